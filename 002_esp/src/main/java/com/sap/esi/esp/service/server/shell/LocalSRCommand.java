/*
 * Runs a shell command that manages the local services registry through the publisher taken from
 * the ESP service interface. exec branches first on the number of arguments and then on their
 * flags to publish, find, hide, list or classify registry entries. Each helper fetches the
 * publisher again from the service interface stored at construction, calls a few of its search,
 * fetch, hide or publish methods, and writes results or stack traces to the command's writer.
 * Requests that match no branch, and many that fail, end by printing the help text. The -publish
 * path hides every service and proxy definition before republishing them.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceContext;
import com.sap.engine.interfaces.shell.Command;
import com.sap.engine.interfaces.shell.Environment;
import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.esregistry.types.ServiceDefinitionsList;
import com.sap.esi.esp.esregistry.types.TechnicalSearchAttributes;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.sr.PhysicalSystem;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValue;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupKey;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupSearchAttributes;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystem;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemList;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * getName, getGroup and getSupportedShellProviderNames describe the command to the shell interface
 * it implements, and exec does the work.
 */
public class LocalSRCommand extends UTF8Command implements Command {

  /**
   * Looked up once in the constructor and shared by every subcommand; all registry access goes
   * through the publisher it returns.
   */
  private final ESPServiceInterface espService;
  /**
   * Some failure paths trace here at DEBUG severity, while others only print their stack trace to
   * the command output.
   */
  private static final Location LOCATION = Location.getLocation(LocalSRCommand.class);

    public LocalSRCommand(ServiceContext serviceContext) {
        // The context is cast to the application-service variant, and the interface is looked up
        // by its registered provided-interface name. A context of another type fails with
        // ClassCastException here, at construction, not at first use.
        this.espService = (ESPServiceInterface) 
            ((ApplicationServiceContext) serviceContext).getContainerContext().
                getObjectRegistry().getProvidedInterface("tc~esi~esp~api");
    }

    public void exec(Environment environment, InputStream inputStream, OutputStream os, String[] args) { 
      // All output goes through this writer from the superclass helper, including stack traces and
      // help text.
      PrintWriter pw = getPrintWriter(os);
      // This is fetched and cast before any argument check, so even a bare help request needs the
      // publisher to be of the implementation class.
      SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl) 
              espService.getSOALocalSRPublisher();
      if (args.length == 0) {
          pw.println(getHelpMessage());
          return;
      }

      // These are the single-flag commands. Each matching branch returns, except -publishCG when
      // it fails: it falls through the remaining checks and ends at the help text at the end of
      // exec.
      if (args.length == 1) {
          if (args[0].equalsIgnoreCase("-deletedb")) {
              try {
                  // A failure is printed and traced at DEBUG. Either way the command returns
                  // without printing help.
                  lsr.cleanLocalSR();
              } catch (SRTechnicalException e) {
                  e.printStackTrace(pw);
                  LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
              }
              return;
          }
          
          if (args[0].equalsIgnoreCase("-classifications")) {
              try {
                listAllClassificationSystems(pw);
              } catch (Exception e) {
                  e.printStackTrace(pw);
                  LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
              }
              return;
          }
          
          if (args[0].equalsIgnoreCase("-publishCG")) {
              try {
                  lsr.publishAllConsumerGroups();
                  return;
              } catch (TechnicalException e) {
                  e.printStackTrace(pw);
                  LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
              }
          }
          
          if (args[0].equalsIgnoreCase("-publish")) {
              try {
                  
                  // hide everything published so far before republishing
                  hideAllInterfaceDefinitionsFromSR(false, pw);
                  // Service definitions are hidden first and proxy definitions second, the same
                  // order in which they are republished below.
                  hideAllInterfaceDefinitionsFromSR(true, pw);
                  
                  // The fetch uses the flag false, the same value the hide call above uses for
                  // service definitions.
                  InterfaceDefinition[] serviceDefinitions = 
                      espService.getInterfaceDefinitions(false);
                  
                  // Both arrays line up by index with serviceDefinitions: entry i holds the
                  // application name and the SR publication data of definition i, found by its
                  // name. For example, three definitions give two arrays of length 3, filled by
                  // the loop.
                  String[] appNamesService = 
                      new String [serviceDefinitions.length];
                  SrPublicationData [] srPublicationDatasService =
                      new SrPublicationData [serviceDefinitions.length];
                  for(int i = 0; i < serviceDefinitions.length; i++){
                      appNamesService[i] = 
                          serviceDefinitions[i].getApplicationName();
                      
                      srPublicationDatasService[i] = espService.
                          getSRConfigurationManager().
                          getSrPublicationData(serviceDefinitions[i].getName());
                      
                  }
                  
                  // The catch is local, so a failure while publishing service definitions is
                  // printed and the proxy definitions are still published. The trailing false and
                  // 1 are passed as they are; the boolean matches the flag used to fetch these
                  // definitions.
                  try {
                      lsr.publishInterfaceDefinitions(
                          lsr.getPhysicalSystemId(), serviceDefinitions, 
                              appNamesService, srPublicationDatasService, 
                                  false, 1);
                  } catch (SRTechnicalException e) {
                      e.printStackTrace(pw);
                  }

                  // The explicit null cast to HashMap selects the overload that takes a map.
                  InterfaceDefinition[] proxyDefinitions = 
                      espService.getInterfaceDefinitions(true, (HashMap) null);
                  
                  String[] appNamesProxy = 
                      new String [proxyDefinitions.length];
                  // Only application names are filled in for proxies. This array keeps the null
                  // entries a new Java array starts with.
                  SrPublicationData [] srPublicationDatasProxy =
                      new SrPublicationData [proxyDefinitions.length];
                  for(int i = 0; i < proxyDefinitions.length; i++){
                      appNamesProxy[i] = 
                          proxyDefinitions[i].getApplicationName();
                  }
                  
                  // Published with true. A failure is printed, and the command still returns
                  // without printing help.
                  try {
                      lsr.publishInterfaceDefinitions(
                          lsr.getPhysicalSystemId(), proxyDefinitions, 
                              appNamesProxy, srPublicationDatasProxy, 
                                  true, 1);
                  } catch (SRTechnicalException e) {
                      e.printStackTrace(pw);
                  }

                  return;

              } catch (Throwable e) {
                  e.printStackTrace(pw);
                  pw.println(getHelpMessage());
                  return;
              }
          }
      }
      
      // These are the two-argument commands. Any combination that does not return earlier ends
      // with the help text at the end of this block.
      if (args.length == 2) {
          
          if (args[0].equalsIgnoreCase("-publishPS")) {
              // args[1] is not read. The physical system is built entirely from fixed values and
              // carries one flat classification code under a fixed classification namespace.
              try {
                
                  PhysicalSystem ps = new PhysicalSystem();
                  ps.setSldId("LKG.SystemHome.qqqq");
                  ps.setType((byte) 2);
                  ps.setSystemName("LKG");
                  ps.setHost("qqqq");
                  ClassificationType[] arrCl = new ClassificationType[1];
                  arrCl[0] = new ClassificationType();
                  arrCl[0].setQname(
                      new QName("http://uddi.sap.com/classification", "testFlat"));
                  arrCl[0].setCode("flat1");
                  
                  RootClassificationType rct = new RootClassificationType();
                  rct.setClassification(arrCl);
                  SrPublicationData classifications = new SrPublicationData();
                  classifications.setClassifications(rct);
                  
                  ps.setClassifications(classifications);
                  
                  // Neither success nor failure returns here. Control goes on to the -list check
                  // and then prints the help text.
                  lsr.publishPhysicalSystem(ps);
                    
              } catch (TechnicalException e) {
                  e.printStackTrace(pw);
                  LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
              } 
          }
          
          // Both flags must match. Any other second flag, or a failed listing, falls through to
          // the help text.
          if (args[0].equalsIgnoreCase("-list") && args[1].equalsIgnoreCase("-ps")) {
            try {
              listPhysicalSystems(pw);
              return;
            } catch (Exception e) {
                e.printStackTrace(pw);
            }
          }
          
          pw.println(getHelpMessage());
          return;
          
      }
      
      // These are the three-argument commands: -find or -hide, then a kind flag and an id. Within
      // each group the kind checks run in order. A failing branch prints its trace, no later kind
      // matches, and the group's help text is printed. For example, -find -cg X calls
      // listConsumerGroups with X.
      if (args.length == 3) {
          
          if (args[0].equalsIgnoreCase("-find")) {
              if (args[1].equalsIgnoreCase("-sd")) {
                  try {
                      // Searches service definitions named args[2] on every physical system
                      // through the star wildcard, with the consumer flag false; -pr below differs
                      // only by passing true.
                      listInterfaceDefinitions(args[2], "*", false, pw);
                      return;
                  } catch (Exception e) {
                      e.printStackTrace(pw);
                  }
              }
              if (args[1].equalsIgnoreCase("-cg")) {
                  try {
                      listConsumerGroups(args[2], pw);
                      return;
                  } catch (Exception e) {
                      e.printStackTrace(pw);
                  }
              }
              if (args[1].equalsIgnoreCase("-pr")) {
                  try {
                      listInterfaceDefinitions(args[2], "*", true, pw);
                      return;
                  } catch (Exception e) {
                      e.printStackTrace(pw);
                  }
              }
              
              pw.println(getHelpMessage());
              return;

          }
      
          if (args[0].equalsIgnoreCase("-hide")) {
          if (args[1].equalsIgnoreCase("-sd")) {
              try {
                  // Only an exact single star hides every service definition. Anything else, even
                  // a pattern such as A*, is passed on as one id.
                  if (args[2].equals("*")) {
                      hideAllInterfaceDefinitionsFromSR(false, pw);
                      return;
                  }
                  hideInterfaceDefinitions (args[2], pw);
                  return;
              } catch (Exception e) {
                  e.printStackTrace(pw);
              }
          }
          if (args[1].equalsIgnoreCase("-cg")) {
              try {
                  hideConsumerGroup (args[2], pw);
                  return;
              } catch (Exception e) {
                  e.printStackTrace(pw);
              }
          }
          if (args[1].equalsIgnoreCase("-pr")) {
              try {
                  if (args[2].equals("*")) {
                      hideAllInterfaceDefinitionsFromSR(true, pw);
                      return;
                  }
                  // Proxy ids go through the same by-id hide as service definitions. On success
                  // this returns, so no help message is printed.
                  hideInterfaceDefinitions (args[2], pw);
                  return;
              } catch (Exception e) {
                  e.printStackTrace(pw);
              }
          }
          // Everything registered for the named application is hidden in one publisher call.
          if (args[1].equalsIgnoreCase("-app")) {
            try {
              hideAllEntitiesByApplication (args[2], pw);
              return;
            } catch (Exception e) {
              e.printStackTrace(pw);
            }
          }
          if (args[1].equalsIgnoreCase("-ps")) {
              try {
                  hidePhysicalSystem (args[2], pw);
                  return;
              } catch (Exception e) {
                  e.printStackTrace(pw);
              }
          }
          
          pw.println(getHelpMessage());
          return;
      }
          
      }
      
      // The four arguments are -add, the classification local part, the value and the port type
      // name, in that order. The local part is joined with a fixed namespace to form the
      // classification system QName.
      if (args.length == 4) {

          if (args[0].equalsIgnoreCase("-add")) {
            String classificationLocalpart = args[1];
            String value = args[2];
            String portTypeName = args[3];
            try {
              addClassificationSystemValueForServiceDefinition(portTypeName, 
                  new QName("http://uddi.sap.com/classification", classificationLocalpart), value, pw);
                return;
            } catch (Exception e) {
                // A failure prints the trace followed by the help text.
                e.printStackTrace(pw);
                pw.println(getHelpMessage());
                return;
            }
          }          
      }
      
      // Reached by argument counts above four, and by the fall-through cases described above.
      pw.println(getHelpMessage());
      
    }
    
    /**
     * Hides one definition by its id. A failure is printed here and rethrown wrapped, so exec then
     * prints a second trace for the wrapper.
     */
    private void hideInterfaceDefinitions (String logicalKey, PrintWriter pw)
        throws Exception {
      
      SOALocalSRPublisherImpl lsr = 
          (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      try {
        lsr.hideInterfaceDefinitionById(logicalKey);
      } catch (Exception e) {
        e.printStackTrace(pw);
        throw new Exception (e);
      }
    }

    /**
     * For every service definition found by port type name, replaces all references to one
     * classification system with a single new value, then republishes the changed definitions in
     * one call. SRTechnicalException is printed and rethrown wrapped; other exceptions propagate
     * unchanged.
     */
    private void addClassificationSystemValueForServiceDefinition (String portTypeName, 
        QName classificationSystem, String value, PrintWriter pw)
        throws Exception {
      
      SOALocalSRPublisherImpl lsr = 
          (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      List<ServiceDefinition> listSD = new ArrayList<ServiceDefinition>(); 
      try {
        TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
        technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] {""});
        // Searches by name, collects the keys of the hits in result order, and fetches the full
        // definitions by those keys.
        ServiceDefinitionsList definitionsList = lsr.findInterfaceDefinitionsByName(portTypeName, null, 
            technicalSearchAttributes, 0, 1000);
        String[] Keys = new String[definitionsList.getServiceDefinitionInfos().length];
        for (int i=0; i<definitionsList.getServiceDefinitionInfos().length; i++) {
          Keys[i] = definitionsList.getServiceDefinitionInfos()[i].getKey();
        }
        ServiceDefinition [] serviceDefinitions = lsr.getServiceDefinitions(Keys);
        
        for (ServiceDefinition sd : serviceDefinitions) {
          Classifications cls = sd.getClassifications();
          ClassificationReference[] arrCLRef = cls.getClassificationReferences();
          List<ClassificationReference> listCLRef = new ArrayList<ClassificationReference>();
          // keep all references except those of the classification system being replaced
          if (arrCLRef != null) {
            for (ClassificationReference clRef : arrCLRef) {
              // A reference is kept when its system differs in either local part or namespace, so
              // only an exact QName match is dropped. For example, with existing systems {ns}A and
              // {ns}B and {ns}A being replaced, only {ns}B remains before the new A value is
              // added.
              if (!clRef.getClassificationSystemKey().getQname().getLocalPart().equals(classificationSystem.getLocalPart())
                  ||
                  !clRef.getClassificationSystemKey().getQname().getNamespaceURI().equals(classificationSystem.getNamespaceURI())
                  ) {
                listCLRef.add(clRef);
              }
            }
          }
          // The filtered references are written back before addNewClassification, which takes this
          // Classifications object and returns the one set on the definition.
          cls.setClassificationReferences(listCLRef.
            toArray(new ClassificationReference[listCLRef.size()]));
          cls = lsr.addNewClassification(cls, classificationSystem, value);
          sd.setClassifications(cls);
          listSD.add(sd);
        }
        
        // All modified definitions are published together after the loop. A search with no hits
        // publishes an empty array.
        lsr.publishServiceDefinitionsOfSRType(listSD.
            toArray(new ServiceDefinition[listSD.size()]));
      } catch (SRTechnicalException e) {
        e.printStackTrace(pw);
        throw new Exception (e);
      }
    }

    private void hidePhysicalSystem (String logicalKey, PrintWriter pw)
    throws Exception {
      
      SOALocalSRPublisherImpl lsr = 
          (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      // The publisher takes an array of keys, so the single id is wrapped in a one-element array.
      String[] psKey = new String[1];
      psKey[0] = logicalKey;
      try {
        lsr.hidePhysicalSystem(psKey);
      } catch (Exception e) {
        e.printStackTrace(pw);
        throw new Exception (e);
      }
    }

    private void hideConsumerGroup (String logicalKey, PrintWriter pw)
        throws Exception {
      
      SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      // Consumer groups are hidden by key objects, and only the logical key is set on this one.
      ConsumerGroupKey[] cgKey = new ConsumerGroupKey[1];
      cgKey[0] = new ConsumerGroupKey();
      cgKey[0].setLogicalKey(logicalKey);
      try {
        lsr.hideConsumerGroups(cgKey);
      } catch (Exception e) {
        e.printStackTrace(pw);
        throw new Exception (e);
      }
    }

    /**
     * Prints each definition named serviceDefinitionName on the given physical system; consumer
     * selects proxy rather than service definitions. A search failure is printed with its trace.
     * Every failure, that one included, reaches the caller as a new Exception with no message or
     * cause.
     */
    private void listInterfaceDefinitions (String serviceDefinitionName, 
        String physicalSystem, boolean consumer, PrintWriter pw) throws Exception {
      
      SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      try {
        ServiceDefinitionsList definitionsList;
        try {
          TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
          technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] {physicalSystem});
          definitionsList = lsr.findInterfaceDefinitionsByName(serviceDefinitionName, 
              null, technicalSearchAttributes, 0, 1000, consumer);
        } catch (SRTechnicalException e) {
          e.printStackTrace(pw);
          throw new Exception (e);
        }
        String[] uddikeys = new String[definitionsList.getServiceDefinitionInfos().length];
        for (int i=0; i<definitionsList.getServiceDefinitionInfos().length; i++) {
          uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i].getKey();
        }
        com.sap.esi.esp.esregistry.types.ServiceDefinition [] response = 
            lsr.getInterfaceDefinitions(uddikeys);
        // A null response prints nothing. Each definition is rendered by Utility.toString with the
        // package prefix argument and followed by a blank line.
        if (response != null) {
          for (com.sap.esi.esp.esregistry.types.ServiceDefinition sdt : response) {
              pw.println(Utility.toString(sdt, "com.sap."));
              pw.println("");
          }
        }
      } catch (Exception e) {
          throw new Exception ();
      }
    }

    /**
     * Uses the publisher through its interface type, without the cast the other helpers make, and
     * sets the name as the only search attribute. A failure reaches the caller as a bare Exception
     * without cause, so exec prints only the wrapper's trace.
     */
    private void listConsumerGroups (String name, PrintWriter pw) throws Exception {
      SOALocalSRPublisher lsr = espService.getSOALocalSRPublisher();

      ConsumerGroupSearchAttributes search = new ConsumerGroupSearchAttributes();
      search.setName(name);
      try {
        ConsumerGroup[] cgArr = lsr.findConsumerGroups(search);
        for (ConsumerGroup cg : cgArr) {
            pw.println(Utility.toString(cg, "com.sap."));
            pw.println("");
        }
      } catch (Exception e) {
          throw new Exception ();
      }
    
    }

    /**
     * Prints every classification system. For systems of type FLAT it also fetches all their
     * values and prints them under a heading. A dashed separator follows each system. A null list
     * or null system array prints nothing. Exceptions propagate to exec, which prints and traces
     * them.
     */
    private void listAllClassificationSystems (PrintWriter pw) throws Exception {
      SOALocalSRPublisherImpl lsr = 
          (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      ClassificationSystemList list = lsr.getAllClassificationSystems();
      if (list != null) {
        ClassificationSystem[] arrCL = list.getClassificationSystems();
        if (arrCL != null) {
          for (int i=0; i < arrCL.length; i++) {
            pw.println(Utility.toString(arrCL[i], "com.sap."));
            
            // The type string is compared with FLAT case-sensitively, so other spellings skip the
            // value listing.
            if (arrCL[i].getType().equals("FLAT")) {
              ClassificationSystemKey csk = new ClassificationSystemKey();
              csk.setQname(arrCL[i].getQname());
              ClassificationSystemValueList listValues = lsr.getAllClassificationValues(csk);
              ClassificationSystemValue[] arrValues = listValues.getClassificationSystemValue();
              pw.println("");
              pw.println("Classification system values : ");
              pw.println("");
              for (int j=0; j<arrValues.length; j++) {
                pw.println(Utility.toString(arrValues[j], "com.sap."));
              }
            }
            pw.println("");
            pw.println("-------------------------------------------------------");
            pw.println("");
          }
        }
        
      }
    }

    private void listPhysicalSystems (PrintWriter pw) throws Exception {
      SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      try {
      // Both search patterns are wildcards. Results are printed with no separator between systems.
      PhysicalSystem[] psArr = lsr.findPhysicalSystems("*", "*", 0, null);    
      for (PhysicalSystem ps : psArr) {
        pw.println(Utility.toString(ps, "com.sap."));
      }
      } catch (Exception e) {
          throw new Exception ();
      }
    }

    /**
     * Hides all interface definitions published by this system.
     * @param consumer true hides the proxy definitions, false the service definitions
     * @throws Exception if searching or hiding the definitions fails
     */
    public void hideAllInterfaceDefinitionsFromSR(boolean consumer, PrintWriter pw) throws Exception {
      SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      try {
          TechnicalSearchAttributes technicalSearchAttributes = new TechnicalSearchAttributes();
          // Searches every definition name with the wildcard for the given consumer flag, then
          // hides all the keys from that one search in a single call.
          technicalSearchAttributes.setPhysicalSystemSldIDs(new String[] {""});
          ServiceDefinitionsList definitionsList = lsr.findInterfaceDefinitionsByName("*", null, 
              technicalSearchAttributes, 0, 1000, consumer);
          String[] uddikeys = new String[definitionsList.getServiceDefinitionInfos().length];
          for (int i=0; i<definitionsList.getServiceDefinitionInfos().length; i++) {
            uddikeys[i] = definitionsList.getServiceDefinitionInfos()[i].getKey();
          }
          lsr.hideInterfaceDefinitions(uddikeys);
      } catch (Exception e) {
          // The cause is kept and traced. In -publish this aborts the whole command before anything is
          // republished.
          LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
          throw new Exception (e);
      }
    }

    /**
     * Hides all entities (Service Definitions, Proxy Definitions, Consumer Groups) 
     * registered for the given application.
     * @param appName name of the application
     * @throws Exception if hiding the entities fails
     */
    public void hideAllEntitiesByApplication(String appName, PrintWriter pw) throws Exception {
      SOALocalSRPublisherImpl lsr = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
      try {
          // Delegates to the publisher in one call. A failure reaches the caller as a bare
          // Exception, without the cause and without a trace here.
          lsr.hideEntitiesByApplication(appName);
      } catch (Exception e) {
          throw new Exception ();
      }
    }

    /**
     * Name of the command in the shell, typed before the flags, as in esplsr -find -sd X.
     */
    public String getName() {
        return "esplsr";
    }    
    
    public String getGroup() {
        return "ESPX";
    }
    
    /**
     * The single shell provider name this command is offered for.
     */
    public String[] getSupportedShellProviderNames() {
        return new String[]{"InQMyShell"};
    }
    
    /**
     * Lines are separated by CR LF and the text is framed by blank lines. exec prints it on every
     * unmatched path and on several failure paths.
     */
    public String getHelpMessage() {
        return 
            "\r\n"+ 
            "Local Services Registry Command:\r\n" +
            "  -publish                                               - publish all Service Definitions and Proxy Definitions in the Local Services Registry\r\n" +
            "  -publishCG                                             - publish all Service Groups in the Local Services Registry\r\n" +
            "  -find -<sd/cg/pr> <Id>                                 - find <Service Definitions/Service Groups/WS Proxy>\r\n" +
            "  -deletedb                                              - delete all Service Definitions, Proxy Definitions and Service Groups from the Local Services Registry\r\n" +
            "  -initps                                                - classify Provider Systems for the overview page\r\n" +
            "  -classifications                                       - list all Classification Systems and their values from the Local Services Registry\r\n" +
            "  -list -<ps>                                            - list <Physical Systems> from the Local Services Registry>\r\n" +
            "  -add -<classification_name_localpart> -<classification_value>    - adds classification system with default namespace (http://uddi.sap.com/classification) plus its value. If there is already values for this classification they will be deleted\r\n" +
            "  -hide -<sd/cg/pr/ps/app> <Id>                          - hide <Service Definitions/Consumer Groups/WS Proxy/Physical System/SD,PR and SG for application>\r\n" +
            "\r\n";
    }
}
