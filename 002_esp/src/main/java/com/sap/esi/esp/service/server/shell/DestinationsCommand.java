/*
 * Implements the "wsdest" shell command in group ESPX. exec dispatches on the number of arguments
 * and on the first argument, compared case-insensitively. Logical destination templates are
 * handled through the ESP DestinationCreator, and WSProvider or WSConsumer destinations through
 * the DestinationService. Output goes to a writer on the command's output stream. Any failure
 * except VirtualMachineError and ThreadDeath is traced and printed to the environment's error
 * stream. The provider and consumer subcommands accept either a name or a numeric index into the
 * sorted name list printed by -LISTR or -LISTC.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.DestinationCreator;
import com.sap.esi.esp.service.server.dynamic.DIIDestinationsContextImpl;
import com.sap.esi.esp.service.server.query.discovery.DestinationCreatorImpl;
import com.sap.security.core.server.destinations.api.Destination;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.WSDestinationInternal;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.namespace.QName;
import javax.xml.rpc.Service;

public class DestinationsCommand extends UTF8Command implements Command {

	private static final Location LOCATION = Location.getLocation(DestinationsCommand.class);

	/**
	 * Assigned at the start of every exec call and read by the template helpers. Those helpers
	 * therefore work only after exec has set it.
	 */
	private DestinationCreator destinationCreator;
	
	private final ESPServiceInterface esp;
	
	private final DestinationService destinationService;
	
	public DestinationsCommand(ESPServiceInterface esp, DestinationService destinationService) {
		this.esp = esp;
		this.destinationService = destinationService;
	}

	public void exec(Environment env, InputStream is, OutputStream os,String[] params) {
		PrintWriter pw = getPrintWriter(os);

		try {
			destinationCreator = esp.getDestinationCreator();
		    String commandName;
		    String dstName;
		    int length = params.length;
		    // The argument count picks the branch. For example, ["-LIST", "lt", "ns", "If"] has
		    // four arguments and lists bindings for QName("ns", "If"), and any count above four
		    // prints help.
		    switch (length) {
		       case 0:
		    	   listDstTemplates(pw);
		          break;
		       case 1:
		    	   commandName = params[0];
		    	   if ( "-CLEAR".equalsIgnoreCase(commandName) ) {
		    	       // Calls stop on a newly obtained GenericServiceFactory instance, which the
		    	       // help text describes as clearing the dynamic service caches.
		    	       GenericServiceFactory.newInstance().stop();
		    	   } else if ( "-LISTR".equalsIgnoreCase(commandName)) {
	    			   listDestinations("WSProvider", pw);
	    		   } else if ( "-LISTC".equalsIgnoreCase(commandName)) {
	    			   listDestinations("WSConsumer", pw);
		    	   } else {
		    		   pw.println(getHelpMessage());
		    	   }

				  break;
			   case 2:
				   commandName = params[0];
				   dstName = params[1];
				   if ( "-GET".equalsIgnoreCase(commandName) ) {
		    		   getDSTTemplate(dstName, pw);
		    	   } else if ( "-DEL".equalsIgnoreCase(commandName)) {
		    		   delDSTTemplate(dstName, pw);
		    	   } else if ( "-LISTR".equalsIgnoreCase(commandName)) {
	    			   listDestination("WSProvider", dstName, pw);
	    		   } else if ( "-LISTC".equalsIgnoreCase(commandName)) {
	    			   listDestination("WSConsumer", dstName, pw);
		    	   } else if ( "-DELETER".equalsIgnoreCase(commandName)) {
	    			   try {
	    				   // If the argument parses as an integer below the list size, it is
	    				   // replaced by the name at that position in the sorted provider names.
	    				   // For example, names [c, a, b] sort to [a, b, c], so "-DELETER 2"
	    				   // removes "c". A non-numeric or too-large value is used as a literal
	    				   // name.
	    				   Integer index = new Integer(dstName); 
	    				   List dstNames = destinationService.getDestinationNames("WSProvider");
	    				   if ( index.intValue() < dstNames.size() ) {
	    					   Object[] sorted = dstNames.toArray();
	    					   Arrays.sort(sorted);
	    					   dstName = (String) sorted[index.intValue()];
	    				   }				   
	    			   } catch (NumberFormatException e) {
	    			   }
	    			   // Removes whichever name results, either the one picked by index or the
	    			   // argument as given.
	    			   destinationService.removeDestination("WSProvider", dstName);
	    		   } else if ( "-DELETEC".equalsIgnoreCase(commandName)) {
	    			   // Same index-or-name resolution as -DELETER, but over consumer destination
	    			   // names.
	    			   try {
	    				   Integer index = new Integer(dstName); 
	    				   List dstNames = destinationService.getDestinationNames("WSConsumer");
	    				   if ( index.intValue() < dstNames.size() ) {
	    					   Object[] sorted = dstNames.toArray();
	    					   Arrays.sort(sorted);
	    					   dstName = (String) sorted[index.intValue()];
	    				   }				   
	    			   } catch (NumberFormatException e) {
	    			   }
	    			   destinationService.removeDestination("WSConsumer", dstName);
		    	   } else {
		    		   pw.println(getHelpMessage());
		    	   }
				  break;
			   case 3:
				   commandName = params[0];
				   String systemID = params[1];
				   String path = params[2];
				   // For -CREATE, the second argument is the template name, despite being held in
				   // systemID, and the third is a properties file path.
				   if ( "-CREATE".equalsIgnoreCase(commandName) ) {
		    		   createDSTTemplate(systemID, path, pw);
		    	   } else if ( "-LIST".equalsIgnoreCase(commandName) ) {		    	
		    		   // With three arguments, the interface QName has only a local part and no
		    		   // namespace.
		    		   dumpBindingDatas(pw,params[1], new QName(params[2]));
		    	   } else if ( "-GETPORT".equalsIgnoreCase(commandName)) {
		    		   Context ctx = new InitialContext();
		    		   Object serviceObject;
		    		   try {
		    			   // The context is closed in the finally block even when the lookup
		    			   // throws. The looked-up object must be a javax.xml.rpc.Service, or the
		    			   // cast below fails and is reported by the outer catch.
		    			   serviceObject = ctx.lookup(path);
		    		   } finally {
		    			   ctx.close();
		    		   }
		    		   Service service = (Service) serviceObject;
		    		   Object o = DestinationCreatorImpl.getInstance().getPortForWSDLLogicalDestination(systemID, service);
		    		   pw.println("port             : " + o);
		    		   pw.println("port class name  : " + o.getClass().getName());
		    		   pw.println("port classloader : " + o.getClass().getClassLoader());
		    		   pw.println("methods          : ");
		    		   // Prints every public method of the port's runtime class, including
		    		   // inherited ones.
		    		   Method[] m = o.getClass().getMethods();
		    		   for (int i=0; i < m.length; i++) {
		    			   Method method = m[i];
		    			   pw.println("    " + method.toString());
		    		   }
		    	   }  else {
		    		   pw.println(getHelpMessage());
		    	   }
				  break;
			   case 4:
				   commandName = params[0];
				   if ( "-LIST".equalsIgnoreCase(commandName) ) {		    	
		    		   dumpBindingDatas(pw,params[1], new QName(params[2],params[3]));
		    	   } else {
		    		   pw.println(getHelpMessage());
		    	   }
				  break;
			   default:
				   pw.println(getHelpMessage());
		    }
		}  catch ( VirtualMachineError vme) { 
			throw vme; 
		} catch ( ThreadDeath td ) { 
			throw td; 
		} catch ( Throwable e) {
		    printMessage(env, e);
		}
	}
	
	/**
	 * Sorts the names before printing, so each printed index matches the index accepted by -LISTR,
	 * -LISTC, -DELETER and -DELETEC.
	 */
	private void listDestinations(String type, PrintWriter pw) throws DestinationException, RemoteException {
		List names = destinationService.getDestinationNames(type);
		Object[] dstNames = names.toArray();
		Arrays.sort(dstNames);
		for (int j = 0; j < dstNames.length; j++) {
			String nextDestName = (String) dstNames[j];
			pw.println("dstName [" + j + "]:    " + nextDestName);
		}				
	}
	
	/**
	 * Resolves a numeric argument to a sorted name, as exec does for deletes. It then prints the
	 * destination's properties and runtime class. For a WSDestinationInternal, it reflectively
	 * calls every public no-argument method whose name starts with "get", including inherited ones
	 * such as getClass. A PropertyListType result is printed one property per line, and any other
	 * result through string concatenation.
	 */
	private void listDestination(String type, String destName, PrintWriter pw) throws Exception {
		try {
			Integer index = new Integer(destName); 
			List dstNames = destinationService.getDestinationNames(type);
			if ( index.intValue() < dstNames.size() ) {
				Object[] sorted = dstNames.toArray();
				Arrays.sort(sorted);
				destName = (String) sorted[index.intValue()];
			}				   
		} catch (NumberFormatException e) {
		}

		Destination dest = destinationService.getDestination(type, destName);
		pw.println("dstName :    " + dest.getName());
		Properties pros = dest.getDestinationProperties();
		pros.list(pw);
		Class cls = dest.getClass();
		pw.println("type : " + cls.getName());
		if ( dest instanceof WSDestinationInternal ) {
			Method[] methods = cls.getMethods();
			for (int i=0; i < methods.length; i++) {
				Method method = methods[i];
				Class[] params = method.getParameterTypes();
				if ( method.getName().startsWith("get") && ( (params==null) || (params.length == 0) )) {
					// A null argument array is accepted by Method.invoke for a method with no
					// parameters.
					Object o = method.invoke(dest, null);   
					if ( o instanceof PropertyListType ) {
						PropertyListType propertyList = (PropertyListType) o;
						if (propertyList != null) {
							com.sap.engine.services.webservices.espbase.configuration.PropertyType[] props = propertyList.getProperty();
							for (int j=0; j < props.length; j++) {
								com.sap.engine.services.webservices.espbase.configuration.PropertyType prop = props[j];
								pw.println("      property = {" + prop.getNamespace() + "}" + prop.getName() + "=" + prop.get_value());
							}
						}
					} else {
						pw.println("      " + method.getName() + " = {" + o + "}" );
					}
				}
			}			
		}
	
	}
	
	/**
	 * Reads the binding data from the WSDL URL the context reports for the logical name and
	 * interface. It then prints only the single entry that selectBindingData picks, with its
	 * properties.
	 */
	private void dumpBindingDatas(PrintWriter pw, String lmtName, QName interfaceName) throws Exception {
		DIIDestinationsContextImpl diiDestContext = new DIIDestinationsContextImpl(lmtName, interfaceName);	 
		List<BindingData> bindingDatasList = diiDestContext.readBindingDatasFromWSDL(diiDestContext.getWSDLUrl());
		BindingData[] bindingDatas = bindingDatasList.toArray(new BindingData[bindingDatasList.size()]);
		BindingData result = diiDestContext.selectBindingData(bindingDatas, lmtName);
		pw.println("url : " + result.getUrl());
		pw.println("config id    : " + result.getConfigurationId());
		pw.println("name         : " + result.getName());
		pw.println("binding name : " + result.getBindingName());
		pw.println("binding ns   : " + result.getBindingNamespace());
		pw.println("mappings id  : " + result.getInterfaceMappingId());
		pw.println("interface id : " + result.getInterfaceId());
		PropertyType[] props = result.getSinglePropertyList().getProperty();
		for (int i=0; i < props.length; i++) {
			com.sap.engine.services.webservices.espbase.configuration.PropertyType prop = props[i];
			pw.println("    " + prop.getNamespace());
			pw.println("    " + prop.getName());
			pw.println("    " + prop.get_value());
			pw.println();
		}
	}
	
	/**
	 * The success message is printed only if deleteDestination returns without throwing.
	 */
	private void delDSTTemplate(String dstName, PrintWriter pw) throws Exception {
		destinationCreator.deleteDestination(dstName);
		pw.println("successfully deleted the destination with name " + dstName);
	}

	/**
	 * The parameter holds the template name given to -GET.
	 */
	private void getDSTTemplate(String systemID, PrintWriter pw) throws Exception {

		com.sap.esi.esp.lib.mm.config.Destination destination = destinationCreator.getLogicalDestination(systemID);

		String destName = destination.getDestinationName();
		pw.println("destName = "+ destName);
		
		String destLink = destination.getDestinationLink();
		pw.println("destLink = " + destLink);
		
		// destination types: 2 = uddi, 0 = wsil, 1 = wsdl
		int type = destination.getDestinationType();
		// A type value other than 0, 1 or 2 prints no type line at all.
		if (type== 2){
			pw.println("type = uddi");
		}
		
		else if (type== 0) {
			pw.println("type = wsil");
		}
 
		else if (type== 1) {
			pw.println("type = wsdl");
		}
		
		String client = destination.getClient();
		if (client != null){
			pw.println("client = " + client);
		}
		
		String user = destination.getUsername();
		if (user != null){
			pw.println("user = "  + user);
		}
		
		
		int socketTimeout = destination.getTimeout();
		pw.println("socketTimeout = " + socketTimeout);
		
		String sldId = destination.getSldId();
		pw.println("sldId = " + sldId);
		
		// password and language is hidden
		
		pw.println();
				
	}
	
	private void createDSTTemplate(String dstName, String filePath, PrintWriter pw) throws Exception {
		Properties p = new Properties();
        // The stream is closed in the finally block even if loading fails.
        InputStream in = new FileInputStream(filePath);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        // An empty file is rejected before anything is created.
        if ( p.size() == 0) {
        	throw new IllegalArgumentException("no propeties found in the specified file" + filePath);
        }
        com.sap.esi.esp.lib.mm.config.Destination newDestination = getDestination(dstName, p);
		destinationCreator.createDestination(newDestination);
		pw.println("successfully created the newDestination with name " + dstName);
	}


	/**
	 * Chooses the destination kind by precedence. A non-empty BusinessEntityID gives type 2,
	 * otherwise a non-empty WSDL_URL gives type 1, otherwise URL gives type 0, even when URL is
	 * missing. Optional fields are set only when non-empty. For example, a file with only WSDL_URL
	 * gives type 1 and a timeout of 60000.
	 */
	private com.sap.esi.esp.lib.mm.config.Destination getDestination(String destName, Properties p) {
		com.sap.esi.esp.lib.mm.config.Destination result;
		String value = p.getProperty( "BusinessEntityID");
		if ( ( value  != null ) && (value.length() > 0 ) ) {
			result = new com.sap.esi.esp.lib.mm.config.Destination(destName, value, 2);
		} else {
			value = p.getProperty( "WSDL_URL");
			if ( ( value  != null ) && (value.length() > 0 ) ) {
				result = new com.sap.esi.esp.lib.mm.config.Destination(destName, value, 1);
			} else {
				value = p.getProperty( "URL");
				result = new com.sap.esi.esp.lib.mm.config.Destination(destName, value, 0);
			}
		}
		value = p.getProperty( "LogonUser");
		if ( ( value  != null ) && (value.length() > 0 ) ) {
			result.setUsername(value);
		}
		value = p.getProperty( "Password");
		if ( ( value  != null ) && (value.length() > 0 ) ) {
			result.setPassword(value);
		}
		value = p.getProperty( "LogonLanguage");
		if ( ( value  != null ) && (value.length() > 0 ) ) {
			result.setLanguage(value);
		}
		value = p.getProperty( "LogonBCClient");
		if ( ( value  != null ) && (value.length() > 0 ) ) {
			result.setClient(value);
		}
		value = p.getProperty( "TimeOut");
		if ( ( value  != null ) && (value.length() > 0 ) ) {
			// A non-numeric TimeOut throws NumberFormatException, which exec reports, and no
			// destination is created.
			result.setTimeout(Integer.parseInt(value));
		} else {
			result.setTimeout(60000);
		}
		
		return result;
	}

	private void listDstTemplates(PrintWriter pw) throws Exception {
		// These template names are printed unsorted and without index numbers.
		String[] dstNames = destinationCreator.getLogicalDestinationNames();
		for (int j = 0; j < dstNames.length; j++) {
			String dstName = dstNames[j];
			pw.println("dstName :    " + dstName);
		}			
	}

	private static void printMessage(Environment environment, Throwable e) {
		LOCATION.traceThrowableT(Severity.DEBUG, "Unexpected exception occurred in calling WSDEST command." , e);
		// The writer flushes automatically on each println, so the message and stack trace appear
		// right away.
		PrintWriter pw = new PrintWriter(environment.getErrorStream(), true);
		pw.println("Unexpected exception occurred in calling WSDEST command: " + e.getMessage());
		e.printStackTrace(pw);
	}

	public String getGroup() {
		return "ESPX";
	}

	/**
	 * Lists the usage of every argument combination exec accepts. It is printed whenever the
	 * arguments match none of them.
	 */
	public String getHelpMessage() {
			return "\r\nDestination Template Command:\r\n" +
			  "  (none)                   - lists destination names\r\n" +
			  "  -CREATE dstName filePath - create a \"dstName\" destination template with settings from file in \"filePath\" \r\n" +
			  "  -GET    dstName          - list destination details\r\n" +
			  "  -DEL    dstName          - delete the destination\r\n" +
			  "  \r\n" +
			  "  -LISTR                   - list provider destination details\r\n" +
			  "  -LISTR  dstName          - list provider destination details\r\n" +
			  "  -LISTC                   - list consumer destination details\r\n" +
			  "  -LISTC  dstName          - list consumer destination details\r\n" +
			  "  -DELETER    dstName      - delete provider destination\r\n" +
			  "  -DELETEC    dstName      - delete consumer destination\r\n" +
			  "  \r\n" +
			  "  -LIST   ltName ifName    - list the bindings that are read from that destination regarding that interface\r\n" +
			  "  -LIST   ltName ifNamespace ifName    - list the bindings that are read from that destination regarding that interface\r\n" +
			  "  -GETPORT ltName jndiPath - try to create a port out of the service in the jndi\r\n" +
			  "  \r\n" +
			  "  -CLEAR                   - clears the ws clients dynamic services caches\r\n\r\n";
	}

	public String getName() {
		return "wsdest";
	}
	
	public String[] getSupportedShellProviderNames() {
		return new String[] { "InQMyShell" };
	}
	
}
