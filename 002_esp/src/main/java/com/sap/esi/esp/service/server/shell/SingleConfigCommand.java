/*
 * Implements an administrative shell command named "esp" that reads and changes web service
 * provider and consumer configurations through the ESPServiceInterface obtained when the command
 * is built. exec picks an action first by argument count and then by the first argument, calls the
 * matching method on that interface, and prints results or help text to one writer. The private
 * list helpers walk a configuration tree level by level, adding two spaces of indent per level.
 * The -migrate action deletes the persisted converter entries and the WSProvider and WSConsumer
 * destinations. listWsClients walks the naming service below a fixed root and prints each client
 * proxy it finds.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceContext;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.engine.interfaces.webservices.admin.saml.SAMLConfigManager;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceData;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.OperationData;
import com.sap.esi.esp.lib.mm.config.dt.Variant;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.ConfigNode;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;
import com.sap.esi.esp.lib.mm.config.wsdl.WSDLReader;
import com.sap.esi.esp.service.server.conversion.convertors.Consumer04sConverter;
import com.sap.esi.esp.service.server.conversion.convertors.DynamicConsumers04sConverter;
import com.sap.esi.esp.service.server.conversion.convertors.Provider04sConverter;
import com.sap.esi.esp.service.server.storage.BinaryPersistentHelperImpl;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.DestinationServiceLocator;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Simple shell command to read/update WS Provider configurations
 * 
 */
public class SingleConfigCommand extends UTF8Command implements Command {

	/**
	 * Root naming context under which client proxies are listed; it also begins every lookup path
	 * that listWsClients prints.
	 */
	private final String WSCLIENTS_OFFSET="wsclients/proxies/";
	/**
	 * Entries whose class name begins with this prefix or with javax.naming.Context are treated by
	 * printWSClient as nested contexts and walked recursively.
	 */
	private final String CONTEXT_CLASS_PREFIX="com.sap.engine.services.jndi.";
	
	/**
	 * Every action of this command goes through this interface; it is set once in the constructor
	 * and never reassigned.
	 */
	private final ESPServiceInterface impl;
	protected static final Location location = Location.getLocation(SingleConfigCommand.class);
	
	public SingleConfigCommand(ServiceContext serviceContext) {
		// The service context must be an ApplicationServiceContext, or this cast throws
		// ClassCastException; the interface is fetched from the object registry under the given
		// name.
		impl = (ESPServiceInterface)((ApplicationServiceContext) serviceContext).getContainerContext().getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
	}
	
	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.shell.Command#exec(com.sap.engine.interfaces.shell.Environment, java.io.InputStream, java.io.OutputStream, java.lang.String[])
	 */
	public void exec(Environment env, InputStream is, OutputStream os,
			String[] params) {
		
		// All output, including help text and stack traces of caught exceptions, goes to this
		// writer.
		PrintWriter pw = getPrintWriter(os);
		
		// With no arguments only the help text is printed.
		if (params.length == 0) {
			pw.println(getHelpMessage());
			return;
		}
		
		// -migrate is matched ignoring case and only when it is the sole argument. Each of the
		// three entry deletions has its own try block, so a TechnicalException in one still lets
		// the next deletion and the destination cleanup run.
		if (params.length == 1 && params[0].equalsIgnoreCase("-migrate")) {
			try {
				// The converter's id is the name of the persisted entry that is deleted.
				String entryName = new Provider04sConverter(impl).getId();
				pw.println("deleting entry : " + entryName);
				binaryPersistentUtil().deleteEntry(entryName);
			} catch (TechnicalException e) {
				e.printStackTrace(pw);
			}
			try {
				String entryName = new Consumer04sConverter(impl).getId();
				pw.println("deleting entry : " + entryName);
				binaryPersistentUtil().deleteEntry(entryName);
			} catch (TechnicalException e) {
				e.printStackTrace(pw);
			}
			try {
				String entryName = new DynamicConsumers04sConverter(impl).getId();
				pw.println("deleting entry : " + entryName);
				binaryPersistentUtil().deleteEntry(entryName);
			} catch (TechnicalException e) {
				e.printStackTrace(pw);
			}
			// delete WS provider and consumer destinations
			try {
				DestinationService dst = DestinationServiceLocator.getPrivilegedInstance();
				List<String> pdstNames = dst.getDestinationNames("WSProvider");
				
				for (int j = 0; j < pdstNames.size(); j++) {					
					String nextDestName = pdstNames.get(j);
					// Only destination names containing "//" are handled; the text before it is
					// the application prefix. For "appA//port1", appIndex is 4 and appPattern
					// becomes "appA//", so every WSProvider destination of that application is
					// removed in one pass.
					int appIndex = nextDestName.indexOf("//");
					if(appIndex != -1){
						String appName = nextDestName.substring(0, appIndex);
						String appPattern = appName + "//";
						
						for (int index = 0; index < pdstNames.size(); index++) {
							String dstName = pdstNames.get(index);
							// The outer loop reaches the same application once per destination it
							// owns, so later passes find names already removed; the
							// existsDestination check skips those instead of removing them again.
							if(dstName.startsWith(appPattern) && dst.existsDestination("WSProvider", dstName)){
								pw.println("deleting provider : " + dstName);
								dst.removeDestination("WSProvider",dstName);
							}							
						}						
					}					
				}
				
				// Consumer destinations are cleaned the same way, from the WSConsumer list.
				List<String> cdstNames = dst.getDestinationNames("WSConsumer");
				
				for (int j = 0; j < cdstNames.size(); j++) {					
					String nextDestName = cdstNames.get(j);
					int appIndex = nextDestName.indexOf("//");
					if(appIndex != -1){
						String appName = nextDestName.substring(0, appIndex);
						String appPattern = appName + "//";
						
						for (int index = 0; index < cdstNames.size(); index++) {
							String dstName = cdstNames.get(index);
							if(dstName.startsWith(appPattern) && dst.existsDestination("WSConsumer", dstName)){
								pw.println("deleting consumer : " + dstName);
								dst.removeDestination("WSConsumer",dstName);
							}							
						}						
					}					
				}
							
			} catch (Exception e) {
				// Any exception ends the remaining destination deletions; it is printed and the
				// command still returns normally.
				e.printStackTrace(pw);
			}
						
			// Returning here keeps the general argument dispatch below from running for -migrate.
			return;
		}
		
		// From here on, actions are chosen by argument count first, so the same option can mean
		// different things. Some options are compared ignoring case and others exactly, for
		// example -listr versus -listjndi.
		try {			
			if (params.length == 1) {
				if (params[0].equalsIgnoreCase("-listr")) {
					// false selects provider configurations, true selects consumer configurations.
					listRuntimeConfigurations(pw, false);
				} else if (params[0].equalsIgnoreCase("-listc")) {
					listRuntimeConfigurations(pw, true);
				} else if (params[0].equals("-listjndi")) {
					listWsClients(pw);
				} else if (params[0].equals("-listsaml")) {
					// The SAML manager is fetched from the interface on each call.
					SAMLConfigManager samlConfigManager = impl.getSAMLConfigManager();
					listSAML(samlConfigManager, pw);
				} else {
					pw.println(getHelpMessage());
				}
			} else if (params.length == 2) {
				// -listr ifname
				if (params[0].equalsIgnoreCase("-readwsdl")) {
					// With two arguments -readwsdl reads the WSDL URL without credentials.
					listWSDLConfigurations(pw, params);
				} else if (params[0].equals("-listwsdl")) {
					// Lists the WSDLs of the interface named by the second argument; the first two
					// lookup arguments are passed as null.
					WSDLInfo[] array = impl.getWsReverseProxyConfiguration().getInterfaceWSDL(null,null,params[1],false);
					listWSDL(array, pw);
				} else if (params[0].equals("-listc")) {
					// For a consumer interface, prints each logical port with its auth type and
					// endpoint URL, followed by a blank line.
					String[] lpNames = impl.getLogicalPortNames(params[1]);
					for (int j = 0; j < lpNames.length; j++) {
						String lpName = lpNames[j];
						pw.println("logical port : " + lpName);
						pw.println("auth type : " + impl.getLogicalPortAuthType(params[1], lpName));
						pw.println("endpoint url : " + impl.getLogicalPortEnpointUrl(params[1], lpName));
						pw.println();
					}
				} else if (params[0].equals("-listr")) {
					// For a provider interface, prints each runtime configuration, its service
					// endpoints and each endpoint's auth types.
					RuntimeConfiguration[] rtConfigs = impl.getRuntimeConfigurations(false, params[1]);
					for (int j = 0; j < rtConfigs.length; j++) {
						String rtConfigName = rtConfigs[j].getName();
						String[] seNames = impl.getServiceEndpointNames(params[1], rtConfigName);					
						pw.println("service : " + rtConfigName);
						for (int k = 0; k < seNames.length; k++) {
							String seName = seNames[k];							
							pw.println("  service endpoint : " + seName);
							String[] authTypes = impl.getServiceEndpointAuthType(params[1], rtConfigName, seName);
							for (int l = 0; l < authTypes.length; l++) {
								String authType = authTypes[l];
								pw.println("    auth type : " + authType);
							}
							pw.println();
						}
					}
				} else if (params[0].equals("-listlp")){					
					String[] logicalPorts = impl.getLogicalPortNames(params[1]);
					// defaultLP stays empty when no default exists, so usually no port is marked.
					// For ports "lp1" and "lp2" with default "lp2", the output is "lp1 " and "lp2
					// (default logical port)".
					String defaultLP = "";
			        try {
			      	  defaultLP = impl.getDefaultLogicalPort(params[1]);
					} catch (ObjectNotExistsException e) {								
						pw.println("No default logical port found");
					}					
					for (String logicalPort : logicalPorts) {
						String equals = "";
			        	if (logicalPort.equals(defaultLP)) {
			        		equals = "(default logical port)";
			        	} 
			        	pw.println(logicalPort + " " + equals);
					}
				} else {
					pw.println(getHelpMessage());
				}
			} 
			// -creater / -listr / -listc ifName rtName
			else if (params.length == 3) {
					if (params[0].equalsIgnoreCase("-creater")) {
						// With three arguments -creater always creates an endpoint named
						// "ShellCreatedEndpoint" with security "sapsp:None".
						impl.createServiceEndpoint(params[1], params[2], "ShellCreatedEndpoint", new String[] {"sapsp:None"});
					} else if (params[0].equalsIgnoreCase("-listr")) {
						listRuntimeConfiguration(pw, false, params[1], params[2]);
					} else if (params[0].equals("-listwsdl")) {
						WSDLInfo[] array = impl.getWsReverseProxyConfiguration().getRTConfigWSDL(null,null,params[2],params[1],false);
						listWSDL(array, pw);
					} else if (params[0].equalsIgnoreCase("-listc")) {
						listRuntimeConfiguration(pw, true, params[1], params[2]);
					} else if (params[0].equalsIgnoreCase("-unlockr")) {
						// readRuntimeConfiguration takes the configuration name before the
						// interface name, so params[2] and params[1] are passed in that order.
						impl.unlockRuntimeConfiguration(impl.readRuntimeConfiguration(false, params[2], params[1]));
					} else if (params[0].equalsIgnoreCase("-unlockc")) {
						impl.unlockRuntimeConfiguration(impl.readRuntimeConfiguration(true, params[2], params[1]));
					} else if (params[0].equalsIgnoreCase("-deleter")) {
						// With three arguments -deleter removes the whole provider configuration;
						// with four it removes a single service endpoint.
						impl.deleteRuntimeConfiguration(impl.readRuntimeConfiguration(false, params[2], params[1]));
					} else if (params[0].equals("-deletec")) {
						impl.deleteLogicalPort(params[1], params[2]);
					} else if (params[0].equals("-default_lp")) {

			            String ifdefName = params[1];
			            String rtName = params[2];
			            
			            try {
			            	// Missing logical ports and technical errors are reported here as
			            	// plain messages and not as stack traces.
			            	impl.setDefaultLogicalPort(ifdefName, rtName);
			            	pw.println("Default logical port has been successfully set");
			            } catch (ObjectNotExistsException e) {
			            	pw.println("The specified logical port was not found: " + e.getMessage());
			            } catch (TechnicalException e) {
			            	pw.println("Error occured while trying to find the logical port: " + e.getMessage());
			            }				            
					} else {
						pw.println(getHelpMessage());
					}
			 } 
			// -createc ifname lpname endpointurl
			else if (params.length == 4) {
				// Unlike the two-argument form, this -readwsdl match is case-sensitive; the third
				// and fourth arguments are the user name and password.
				if (params[0].equals("-readwsdl")) {
					listWSDLConfigurations(pw, params);
				} else if (params[0].equals("-createc")) {
					// Creates a logical port without authentication from interface name, port name
					// and endpoint URL.
					impl.createLogicalPortNoAuth(params[1], params[2], params[3]);
				} else if (params[0].equals("-updatec")) {
					// Only the endpoint URL of an existing logical port is replaced.
					impl.updateLogicalPortEndpoint(params[1], params[2], params[3]);
				} else if (params[0].equals("-deleter")) {
					// Deletes one service endpoint: interface name, configuration name, endpoint
					// name.
					impl.deleteServiceEndpoint(params[1], params[2], params[3]);
				} else {
					pw.println(getHelpMessage());
				}
			} else if (params.length == 5) {
				 if (params[0].equals("-listwsdl")) {
						// The binding WSDL lookup receives the fifth, third and second arguments,
						// in that order.
						WSDLInfo[] array = impl.getWsReverseProxyConfiguration().getBindingWSDL(null,null,params[4],params[2],params[1],false);
						listWSDL(array, pw);					
				} else if (params[0].equals("-createc") && params[4].equals("-sso")) {
					impl.createLogicalPortSSO(params[1], params[2], params[3]);
				} else if (params[0].equals("-creater")) {
					// The fifth argument is the single security value given to the new endpoint.
					impl.createServiceEndpoint(params[1], params[2], params[3], new String[] {params[4]});
				} else {
					pw.println(getHelpMessage());
				}
			} else if (params.length == 6) {
				if (params[0].equals("-createc")) {
					// The fifth and sixth arguments are the user name and password for the logical
					// port.
					impl.createLogicalPortUser(params[1], params[2], params[3], params[4], params[5]);
				} else {
					pw.println(getHelpMessage());
				}
			} else {
				pw.println(getHelpMessage());
			}
		} catch(TechnicalException e) {
			// Failures are printed to the shell and traced at DEBUG severity; catching Throwable
			// keeps any error from reaching the shell framework.
			e.printStackTrace(pw);
			location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		} catch(Throwable e) {
			e.printStackTrace(pw);
			location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}		
	}


	/**
	 * Prints URL, style and mode for each WSDL; an empty array prints nothing.
	 */
	private void listWSDL(WSDLInfo[] array, PrintWriter pw) {
		for (int i = 0; i < array.length; i++) {
			WSDLInfo wsdl = array[i];
			pw.println(wsdl.getUrl());
			pw.println("            style =" + wsdl.getStyle());
			pw.println("            mode  = " + wsdl.getMode());
		}
	}

	/**
	 * Lists a single runtime configuration (-listr / -listc ifName rtName).
	 * 
	 * @param pw
	 * @param consumer
	 * @param ifName
	 * @param rtName
	 * @throws TechnicalException 
	 * @throws ObjectNotExistsException 
	 */
	private void listRuntimeConfiguration(PrintWriter pw, boolean consumer, String ifName, String rtName) throws ObjectNotExistsException, TechnicalException {

		// The consumer flag chooses provider or consumer storage; the configuration name comes
		// before the interface name.
		RuntimeConfiguration rtConfig = impl.readRuntimeConfiguration(consumer, rtName, ifName);
			
		pw.println("application: " + rtConfig.getInterfaceDefinition().getApplicationName());		
		pw.println("ifDefinition: " + rtConfig.getInterfaceDefinitionName());
		pw.println("rtConfig: " + rtConfig.getName());
		pw.println();
		
		pw.println("<<< rt config >>>");
		// The runtime configuration itself is printed as a ConfigNode with an empty indent.
		listConfigNode("", pw, rtConfig);
		
		pw.println("<<< design time >>>");
		// get variant 
		Variant variant = rtConfig.getInterfaceDefinition().getVariants()[0];
		
		pw.println("<<< variant >>>");
		listConfigNode("",pw,variant);
		
		InterfaceData interfaceData = variant.getInterfaceData();

		pw.println("<<< interface data >>>");
		listSubjectNode("",pw,interfaceData);
		
		OperationData[] datas = interfaceData.getOperationData();
		// Operation data may be null or empty, in which case its section header is left out.
		if ( datas != null && datas.length > 0 ) {
			pw.println("<<< operation data >>>");
			for (int i = 0; i < datas.length; i++) {
				OperationData data = datas[i];
				listSubjectNode("",pw,data);
			}				
		}

		pw.println();
		
		pw.println("<<< runtime >>>");

		ServiceData serviceData = rtConfig.getServiceData();

		pw.println("<<< service data >>>");
		listSubjectNode("",pw,serviceData);
		
		String configRoot = serviceData.getConfigurationRoot();
		pw.println("configRoot = " + configRoot);

		// Per binding, prints its subject node, each binding operation, then configuration id, URL
		// and URL scheme, the same as listBindingData does.
		BindingData[] bdatas = serviceData.getBindingData();
		for (int i = 0; i < bdatas.length; i++) {			
			BindingData bdata = bdatas[i];
			pw.println("<<< binding data >>>");
			listSubjectNode("",pw,bdata);
			
			BindingOperationData[] bopDatas = bdata.getBindingOperationData();
			for (int j = 0; j < bopDatas.length; j++) {
				BindingOperationData bopData = bopDatas[j];
				pw.println("<<< binding operation data >>>");
				listSubjectNode("",pw,bopData);
			}
			
			String configurationId = bdata.getConfigurationId();
			pw.println("configurationId = " + configurationId);
			
			String url = bdata.getURL();
			pw.println("url = " + url);
			
			String urlScheme = bdata.getURLScheme();
			pw.println("urlScheme = " + urlScheme);
		}
		
	}

	/**
	 * Prints the node's English description, name, state and type, then each subject node indented
	 * by two more spaces; the "subject nodes" header is repeated before every node.
	 */
	private void listConfigNode( final String offset, PrintWriter pw, ConfigNode configNode) {
		String desc = configNode.getDescription("EN");
		pw.println(offset + "ConfigNode desc = " + desc);
		
		String name = configNode.getName();
		pw.println(offset + "ConfigNode name = " + name);
		
		String state = configNode.getState();
		pw.println(offset + "ConfigNode state = " + state);

		String type = configNode.getType();
		pw.println(offset + "ConfigNode type = " + type);

		SubjectNode[] nodes = configNode.getSubjectNodes();
		if (nodes != null && nodes.length > 0) {
			for (int i = 0; i < nodes.length; i++) {
				pw.println(offset + "ConfigNode subject nodes ");
				SubjectNode node = nodes[i];
				listSubjectNode(offset + "  ",pw,node);
			}			
		} else {
			pw.println(offset + "ConfigNode no subject nodes ");
		}
	}

	/**
	 * Indentation grows by two spaces per level: with offset "", config values print at "  ",
	 * property lists at "  " and their properties at "    ".
	 */
	private void listSubjectNode(final String offset, PrintWriter pw, SubjectNode subjectNode) {
		
		String displayName = subjectNode.getDisplayName();
		pw.println(offset+"SubjectNode displayName = " + displayName);
		
		javax.xml.namespace.QName name = subjectNode.getName();
		pw.println(offset+"SubjectNode name = " + name);
		
		String state = subjectNode.getState();
		pw.println(offset+"SubjectNode state = " + state);
		
		String type = subjectNode.getType();
		pw.println(offset+"SubjectNode type = " + type);

		// Null and empty arrays of config values and property lists both print a "no ..." line.
		ConfigValue[] configValues = subjectNode.getConfigValues();
		if (configValues != null && configValues.length > 0) {
			pw.println(offset+"SubjectNode config values");
			for (int i = 0; i < configValues.length; i++) {
				ConfigValue configValue = configValues[i];
				listConfigValue(offset + "  ",pw,configValue);
			}
		} else {
			pw.println(offset+"SubjectNode no config values");
		} 
		
		PropertyList[] propertyLists = subjectNode.getPropertyLists();
		if (propertyLists != null && propertyLists.length > 0) {
			pw.println(offset+"SubjectNode property lists");
			listPropertyList(offset + "  ",pw,propertyLists);
		} else {
			pw.println(offset+"SubjectNode no property lists");
		}
	}

	/**
	 * Prints a config value's qualified name and its string value at the given indent.
	 */
	private void listConfigValue(final String offset, PrintWriter pw, ConfigValue configValue) {		
		javax.xml.namespace.QName name = configValue.getName();
		pw.println(offset+"ConfigValue name = " + name);
		
		String value = configValue.getValue();
		pw.println(offset+"ConfigValue value = " + value);		
	}

	/**
	 * Each list prints its preference and state, then its properties two spaces deeper.
	 */
	private void listPropertyList(final String offset, PrintWriter pw, PropertyList[] propertyLists) {
		for (int i = 0; i < propertyLists.length; i++) {
			PropertyList list = propertyLists[i];

			int preference = list.getPreference();
			pw.println(offset+"preference = " + preference);

			String state = list.getState();
			pw.println(offset+"state = " + state);

			Property[] p = list.getProperties();
			listProperties(offset+"  ", pw, p);
		}
	}

	/**
	 * Prints display name, numeric id, qualified name, state and value for each property.
	 */
	private void listProperties(final String offset, PrintWriter pw, Property[] p) {
		for (int j = 0; j < p.length; j++) {
			Property property = p[j];
			
			String displayName = property.getDisplayName();
			pw.println(offset+"Property displayName = " + displayName);
			
			int id = property.getID();
			pw.println(offset+"Property id = " + id);

			javax.xml.namespace.QName name = property.getName();
			pw.println(offset+"Property name = " + name);

			String state = property.getState();
			pw.println(offset+"Property state = " + state);

			String value = property.getValue();
			pw.println(offset+"Property value = " + value);
		}
	}

	/**
	 * params[1] is the WSDL URL; credentials are set only when exactly four arguments were given,
	 * so the two-argument form reads without them.
	 */
	private void listWSDLConfigurations(PrintWriter pw, String[] params) throws ObjectNotExistsException, TechnicalException {
		String wsdlUrl = params[1];
		
		WSDLReader wsdlReader = new WSDLReader(wsdlUrl);						
		if (params.length == 4) {
			wsdlReader.setCredentials(params[2], params[3]);
		}
		
		BindingData[] datas = wsdlReader.getBindingDatas();
		listBindingData(pw, datas);			
	}

	/**
	 * Each interface definition is printed with its application's status, STARTED when the
	 * application is registered and STOPPED otherwise, followed by its runtime configuration
	 * names. The per-item try lets one failing definition be printed as a stack trace while the
	 * rest are still listed.
	 */
	private void listRuntimeConfigurations(PrintWriter pw, boolean consumer) throws ObjectNotExistsException, TechnicalException {
		if (consumer) {
			pw.println("consumer configurations: ");
		} else {
			pw.println("provider configurations: ");
		}
		
		InterfaceDefinition[] interfaceDefinitions = impl.getInterfaceDefinitions(consumer);
		for (int j = 0; j < interfaceDefinitions.length; j++) {
			try {
				InterfaceDefinition interfaceDefinition = interfaceDefinitions[j];
				String applicationStatus=impl.isApplicationRegistered(interfaceDefinition.getApplicationName())?"STARTED":"STOPPED";
				pw.println("application : " + interfaceDefinition.getApplicationName() + " is " +applicationStatus);
				pw.println("  interface : " + interfaceDefinition.getName());
				RuntimeConfiguration[] rtConfigs = interfaceDefinition.getRuntimeConfigurations();

				for (int k = 0; k < rtConfigs.length; k++) {
					RuntimeConfiguration rtConfig = rtConfigs[k];
					pw.println("     rtConfig : " + rtConfig.getName());
				}
				pw.println();
			} catch (TechnicalException e) {
				e.printStackTrace(pw);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.shell.Command#getGroup()
	 */
	public String getGroup() {
		// Shell group under which this command is registered.
		return "ESPX";
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.shell.Command#getHelpMessage()
	 */
	public String getHelpMessage() {
		try {
			// The help text includes the version read from the interface; when that read fails,
			// the exception text is returned in place of the help, so every help path shows the
			// error instead.
			return "\r\n" +
			       "ESP shell command version " + impl.getVersion() + "\r\n" +  
			        	  "Parameters:\r\n" +
			              "  -listr [ifName rtName] - lists all providers or a specific configuration\r\n" +
			              "  -listc [ifName rtName] - lists all clients or a specific configuration\r\n" +
			              "  -listr [ifName] - lists all service endpoints in webservice\r\n" +
			              "  -listc [ifName] - lists all logical ports in ws client\r\n" +
			              "  " + "\r\n" + 
			              "  -listsaml - lists saml " + "\r\n" + 
			              "  -listlp ifdefName - lists all logical ports and shows the default logical port, if set\r\n" +
                          "  -default_lp ifdefName rtName - set the default logical port\r\n" + 
			              "  -listjndi - lists wsclients in naming service\r\n" +
			              "  -listwsdl ifName {rtName {bdNamespace bdName}}- lists wsdl " + "\r\n" + 
			              "  -readwsdl wsdlUrl {username password}- reads wsdl from url " + "\r\n" +
			              "  " + "\r\n" + 
			              "  -creater ifName rtname - creates provider configuration\r\n" +
					      "  -deleter ifName rtname - deletes provider configuration\r\n" +
			              "  " + "\r\n" + 
			              "  -createc ifName lpname endpointUrl {username password} - creates logical port" + "\r\n" +
			              "  -createc ifName lpname endpointUrl -sso - creates logical port with sso" + "\r\n" +
			              "  -creater ifName rtName serviceEndpointName [sapsp:None|sapsp:HTTPBasic|sapsp:HTTPSSO2] - creates serviceEndpoint with that security" + "\r\n" +
			              "  -updatec ifName lpname endpointUrl - updates logical port endpoint url\r\n" +
			              "  -deletec ifName lpname - deletes logical port\r\n" + 

			              "  -deleter ifName rtName serviceEndpointName - deletes service endpoint\r\n" +
			              "  " + "\r\n" + 

						  "  -migrate  - clean migrated 04s content\r\n" +
			              "";
						  
		} catch (TechnicalException e) {
			location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			return e.toString();
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.engine.interfaces.shell.Command#getName()
	 */
	public String getName() {
		// Name typed in the shell to run this command.
		return "esp";		
	}

	public String[] getSupportedShellProviderNames() {
		// Shell providers for which this command is offered.
		return new String[] { "InQMyShell" };
	}

	/**
	 * Used for bindings read straight from a WSDL URL; prints each binding, its operations,
	 * configuration id, URL and URL scheme.
	 */
	private void listBindingData(PrintWriter pw, BindingData[] bdatas) {
		for (int i = 0; i < bdatas.length; i++) {
			BindingData bdata = bdatas[i];
			pw.println("<<< binding data >>>");
			listSubjectNode("",pw,bdata);
			
			BindingOperationData[] bopDatas = bdata.getBindingOperationData();
			for (int j = 0; j < bopDatas.length; j++) {
				BindingOperationData bopData = bopDatas[j];
				pw.println("<<< binding operation data >>>");
				listSubjectNode("",pw,bopData);
			}
			String configurationId = bdata.getConfigurationId();
			pw.println("configurationId = " + configurationId);
			String url = bdata.getURL();
			pw.println("url = " + url);
			String urlScheme = bdata.getURLScheme();
			pw.println("urlScheme = " + urlScheme);
		}
	}
	
	/**
	 * Prints the default local attester name, then three result sets; any exception is wrapped in
	 * TechnicalException so exec prints and traces it.
	 */
	private void listSAML(SAMLConfigManager manager, PrintWriter pw) throws TechnicalException {
		try {
			pw.println("listing saml, default name : " + manager.getDefaultLocalAttesterName());
			
			listSAML("retrieveLocalSAMLAttesters",manager.retrieveLocalSAMLAttesters(), pw);
			listSAML("retrieveSAMLAttestingEntities",manager.retrieveSAMLAttestingEntities(), pw);
			listSAML("retrieveSAMLIssuers()",manager.retrieveSAMLIssuers(), pw);
			
		} catch (Exception e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * The result is handled as a PropertyListType array; any other type throws ClassCastException.
	 * A null result prints "null" as its size and stops.
	 */
	private void listSAML(String title, Object o, PrintWriter pw) {
		pw.println("      listing : " + title);
		if (o == null) {
			pw.println("      array size : " + (PropertyListType[]) o);
			return;
		}
		PropertyListType[] array = (PropertyListType[]) o;
		pw.println("      array size : " + array.length);
		
		for (int i = 0; i < array.length; i++) {
			PropertyListType propertyListType = array[i];
			PropertyType[] propertyTypes = propertyListType.getProperty();
			for (int j = 0; j < propertyTypes.length; j++) {
				PropertyType propertyType = propertyTypes[j];
				// j counts from 0 again for each property list, so the numbers are positions
				// within one list.
				pw.println("            number: " + j + " name: " + propertyType.getName() + " namespace: " + propertyType.getNamespace() + " value: "+ propertyType.get_value());
			}
		}

	}
	
	public void listWsClients(PrintWriter pw) {
		// The "domain" property is set to "true" in the environment used to build the initial
		// context.
		final Hashtable<String, String> env = new Hashtable<String, String>();
		env.put("domain", "true");
		    
		Context wsClientsOffset;
		try {
			final Context root = new InitialContext(env);
			// If the root context or the proxies subcontext cannot be found, the error is printed
			// and nothing is listed.
			wsClientsOffset = (Context) root.lookup(WSCLIENTS_OFFSET);
		} catch (NamingException e) {
			e.printStackTrace(pw);;
			return; 
		}   
		   
		try {			
			// The walk has three fixed levels, provider, application and client, each read with
			// list("") for its direct children.
			NamingEnumeration<NameClassPair> namingEnumeration = wsClientsOffset.list(""); // provider names
			while (namingEnumeration.hasMore()) {
			    NameClassPair nameClassPair = namingEnumeration.next();
			    String provider = nameClassPair.getName();			    
			    pw.println("provider = " + provider);
			    
			    Context providerContext = (Context) wsClientsOffset.lookup(provider);			    			    
			    NamingEnumeration<NameClassPair> applictionEnumeration = providerContext.list(""); // applications
			    while (applictionEnumeration.hasMore()) {
			    	NameClassPair applicationNamePair = applictionEnumeration.next();
			    	String applictionName = applicationNamePair.getName();
			    	pw.println("  application = " + applictionName);
			    	
				    Context applicationContext = (Context) providerContext.lookup(applictionName);
				    NamingEnumeration<NameClassPair> clientsEnumeration = applicationContext.list(""); // clients
				    while (clientsEnumeration.hasMore()) {
				      NameClassPair clientsNamePair = clientsEnumeration.next();
				      // The path passed on is the root plus provider and application, for example
				      // "wsclients/proxies/p1/app1" for provider "p1" and application "app1".
				      printWSClient(WSCLIENTS_OFFSET + provider + "/" + applictionName, pw, clientsNamePair, applicationContext);
				    }
			    }			    
			}
		} catch (NamingException e) {
			// A NamingException or ServiceException at any level ends the whole walk after
			// printing.
			e.printStackTrace(pw);
		} catch (ServiceException e) {			
			e.printStackTrace(pw);
		}
	}

	private void printWSClient(String path, PrintWriter pw, NameClassPair clientsNamePair, Context context) throws NamingException, ServiceException {		    
	    // Entries are told apart by their bound class name, not by looking them up first.
	    String className = clientsNamePair.getClassName();
	    
	    // nested naming contexts are traversed recursively
	    if (className.startsWith("javax.naming.Context") 
	    		|| className.startsWith(CONTEXT_CLASS_PREFIX)
	    		) {
	    	// The context parameter is replaced so that the children below are looked up relative
	    	// to the nested context.
	    	context = (Context) context.lookup(clientsNamePair.getName());
	    	NamingEnumeration<NameClassPair> namingEnumeration = context.list(""); 
	    	while(namingEnumeration.hasMore()) {
		    	NameClassPair ncp = namingEnumeration.next();
		    	printWSClient(path + "/" + ncp.getName(), pw, ncp, context);
	    	}
	    } else {
		    String clientName = clientsNamePair.getName();		    
		    pw.println("     clientName = " + clientName);
		    		    		    
		    Object o = context.lookup(clientName);

		    // Only javax.xml.rpc.Service objects are described in detail; any other bound object
		    // prints a single marker line.
		    if (o instanceof Service) {
			    pw.println("             lookup path = " + path + "/" + clientName);
		    	Service wsClientService = (Service) o;
		    	URL locationURL = wsClientService.getWSDLDocumentLocation();									    		    	    
		    	QName serviceName = wsClientService.getServiceName();
		    	pw.println("             url = " + locationURL);
		    	pw.println("             serviceName = " + serviceName);		    	    
		    	    	
		    	// getPorts returns a raw Iterator whose elements are cast to QName.
		    	Iterator ports = wsClientService.getPorts();
		    	while (ports.hasNext()) {
		    		QName qname = (QName) ports.next();
		    		pw.println("             port = " + qname.toString());
		    	}		    	
			} else {
				pw.println("      !!! not instance of " + Service.class);
			}    
	    }
	}
	
	/**
	 * @return binaryPersistentUtil
	 */
	private BinaryPersistentUtil binaryPersistentUtil() {
		// The helper must be a BinaryPersistentHelperImpl or this cast throws ClassCastException;
		// it is fetched again on each call, once per entry deleted by -migrate.
		BinaryPersistentHelperImpl binaryPersistentHelper = (BinaryPersistentHelperImpl) impl.getBinaryPersistentHelper();
		return binaryPersistentHelper.getBinaryPersistentUtil();
	}
	
}
