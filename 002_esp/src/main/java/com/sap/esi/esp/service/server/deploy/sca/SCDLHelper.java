package com.sap.esi.esp.service.server.deploy.sca;

import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.services.webservices.espbase.sr.ClassificationsXMLLoader;
import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.GroupClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.WireInfo;
import com.sap.esi.esp.lib.mass.deploy.ClassificationSystemValue;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.uddi.sr.ClassificationFactory;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import commonj.sdo.DataObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osoa.sca.sdo.ComponentReference;
import org.osoa.sca.sdo.ComponentService;
import org.osoa.sca.sdo.Composite;

/**
 * The goal of this class is to parse SCDL and classifications.xml file
 * and store data into primitive types (list, map, etc.)
 * 
 */
public class SCDLHelper {
	
	private static final Location LOCATION = Location.getLocation(SCDLHelper.class);
    /**
     * Resolved once at class load from the class loader of SmartConfigPlugin. Both values are used
     * only when logging a classification file that cannot be opened.
     */
    private static String dcName =LOGManipulator.getDcNameByClassLoader(SmartConfigPlugin.class.getClassLoader());
	  private static String csnComponent = LOGManipulator.getCsnComponentByDCName(dcName);


	public SCDLHelper() {
    }
    
	
	/**
     * Find all wires inside SCDL and return wires in a list for the specified application
     * @param ctx
     * @param compositeName
     * @return List of all wires
     */
    public List<WireInfo> getWireInfoList(DeployContext ctx, QName compositeName) throws TechnicalException {
    	/**
    	 * Check before if there are wires in SCDL :
    	 * If no resolver object, it means that there are no wires.
    	 */
    	if (ctx.getResolver() == null) {
    		// No resolver means no wires; a new mutable list is returned on every call.
    		return new ArrayList<WireInfo>();
    	}
        Composite composite = ctx.getResolver().getComposite(compositeName);
        List<DataObject> wireListDataObject = ((DataObject)composite).getList("wire");
        /**
         * Converting list of wires from DataObject to list of WireInfo
         * For each wire, also checks the coherence of the data.
         */
        List<WireInfo> wireObjDataList = new ArrayList<WireInfo>(wireListDataObject.size());
        Iterator<DataObject> wireListDataObjectIterator = wireListDataObject.iterator();
        
        while (wireListDataObjectIterator.hasNext()) {
        	DataObject wireDataObject = wireListDataObjectIterator.next();
        	WireInfo wire = createWireInfo(wireDataObject, ctx.getAppName());
            // The message is only built when debug tracing is on.
            if (LOCATION.beDebug())
            {
                String message = "Deploying wire: " + wire;
                LOGManipulator.trace(Severity.DEBUG, LOCATION, "SOA.cfg.0000140", message, new Object[0]);
            }
        	// Duplicates are found with List.contains, which relies on WireInfo.equals. A single
        	// duplicate aborts the whole list rather than being skipped.
        	if (wireObjDataList.contains(wire)) {
				String message = "Duplicate definition of wire : " + wire;
				LOGManipulator.trace(Severity.ERROR, LOCATION, "SOA.cfg.0000146", message, new Object[0]);
				throw new TechnicalException(message);
			}
        	// If no errors detected, add the wire to the list
        	wireObjDataList.add(wire);
        }
        return wireObjDataList;
    }
    
    /**
     * return all service groups read form given SCDL 
     * @param ctx
     * @return
     * @throws TechnicalException
     */
    public List<ConsumerGroup> getServiceGroups(DeployContext ctx) throws TechnicalException {
    	/**
    	 * Check before if there are attachments :
    	 * If no resolver object, it means that there are no attachments.
    	 */
    	if (ctx.getResolver() == null) {
    		return new ArrayList<ConsumerGroup>();
    	}
    	
    	String sgName;
    	DataObject serviceGroupsDataObject;
    	DataObject lsClassificationLinkDataObject;
    	List<DataObject> serviceGroupDataObjectList;
    	List<DataObject> lsValueDataObject;
    	List<ConsumerGroup> serviceGroupList = new ArrayList<ConsumerGroup>();    	
    	String link;
    	ConsumerGroup serviceGroup;
    	
    	Map<QName,Composite> compositesMap = ctx.getResolver().getComposites();
   
	  	// Collects groups from every composite the resolver knows, not from one only. Object ids
	  	// are built from the application name and sgName, so equal sgName values in different
	  	// composites give ids built from the same values.
	  	for ( Composite composite : compositesMap.values()	  	){			
	    	
	  			serviceGroupsDataObject = ((DataObject)composite).getDataObject("serviceGroups");
	    	
	  			if (serviceGroupsDataObject != null) {
	  				
			    	serviceGroupDataObjectList = serviceGroupsDataObject.getList("serviceGroup");
			    	
			    	
			    	if (serviceGroupDataObjectList != null) {
						for (DataObject sgdo : serviceGroupDataObjectList) {
						    sgName = sgdo.getString("sgName"); //$NON-NLS-1$
					   		lsClassificationLinkDataObject = sgdo.getDataObject("classificationLink");
					   		lsValueDataObject = sgdo.getList("value");
					   		// A group without values still yields one entry of empty strings,
					   		// because the called method handles a null list.
					   		ClassificationSystemValue[] classificationSystemValues = createServiceGroupClassificationSystemValues(lsValueDataObject);
					    	link = null;
					    	if (lsClassificationLinkDataObject != null){
					    		link = lsClassificationLinkDataObject.getString("link");
					    	}
					    	
					    	
					    	LogicalSystem lSys = new LogicalSystem();
					        if (lsValueDataObject != null){
					        	lSys.setValue(classificationSystemValues);
					        }		        
					        lSys.setClassificationLink(link);
					        SrPublicationData data = getClassifications(ctx.getResolver(), link);
					        // create data to be merged 
					        // Set SCDLDeployment to classification data
					        SrPublicationData dataNew = new SrPublicationData();
					        // Every group declared in SCDL is flagged SCDLDeployment. When the
					        // group has no classification link, getClassifications returns null
					        // and the merge returns just this flag data.
					        ClassificationType[] classificationTypes = ClassificationFactory.createClassificationTypes(new String[] {"SCDLDeployment"}, new QName[] {SOALocalSRPublisher.CONFIGURATION_FLAGS});
					        RootClassificationType root = new RootClassificationType();
					        root.setClassification(classificationTypes);
					        dataNew.setClassifications(root);
					        data = mergeSRDatas (data, dataNew); 
					        LocalizableText description = new LocalizableText("Service group reference", Locale.ENGLISH); //$NON-NLS-1$
					        LogicalSystem logicalSystem = lSys;
					        serviceGroup = new ConsumerGroup(logicalSystem , data , description);
					        SOAObjectInfo info = new SOAObjectInfo();
					        SOAObjectId id = new SOAObjectId(ctx.getAppName(), sgName, SOAObjectType.CONSUMER_GROUP);
					        info.setId(id);
					        info.setDisplayName(sgName);
					        info.setIsHiddenObject(false);
					        info.setDescription("Service group reference"); //$NON-NLS-1$
					        serviceGroup.setInfo(info);
					  	   	serviceGroupList.add(serviceGroup);
					   }
			    	}	    	
		  		}
	    }
    	return serviceGroupList;
    }
    
    /**
     * Create a sing array of string representing classification system value.
     * 
     * @param lsValueDataObjectList
     * @return
     */
    private ClassificationSystemValue[] createServiceGroupClassificationSystemValues(List<DataObject> lsValueDataObjectList){
    	
    	List<String> nameList = null;
    	List<String> namespaceList = null;
    	List<String> codeList = null;
    	
    	
    	// Without values, one entry with an empty name, namespace and code is produced instead of
    	// an empty array. Otherwise the three lists grow in step, one element per value, so the
    	// arrays passed on always have equal length.
    	if (lsValueDataObjectList == null){
    		nameList = new ArrayList<String>(1);
    		nameList.add("");
    		namespaceList = new ArrayList<String>(1);
    		namespaceList.add("");
    		codeList = new ArrayList<String>(1);
    		codeList.add("");
    	}else{
    		//create correct size lists
    		nameList = new ArrayList<String>(lsValueDataObjectList.size());
    		namespaceList = new ArrayList<String>(lsValueDataObjectList.size());
    		codeList = new ArrayList<String>(lsValueDataObjectList.size());
    		
    		//Loop over all values in SCDL
    		for (DataObject valueDataObject : lsValueDataObjectList){
    			// A missing child yields "" rather than null; otherwise the child's property at
    			// index 1 is read.
    			nameList.add(getDataObjectValueAsString(valueDataObject.getDataObject("name"), 1));
    			namespaceList.add(getDataObjectValueAsString(valueDataObject.getDataObject("namespace"),1));
    			codeList.add(getDataObjectValueAsString(valueDataObject.getDataObject("code"), 1));
    		}
    	}
    	
    	//create classification system value array
    	return ClassificationFactory.createClassificationSystemValues(	nameList.toArray(new String[nameList.size()]), 
    																namespaceList.toArray(new String[namespaceList.size()]), 
    																codeList.toArray(new String[codeList.size()]));
    }
    
    
    /**
     * Returns the value at 'postion' in given DataObject;
     * 
     * @param dataObject
     * @param position
     * @return
     */
    private String getDataObjectValueAsString(DataObject dataObject, int position){
    	// Defaults to "" so callers never receive null for a missing child object.
    	String value = "";
    	// if not null return value
    	if (dataObject != null){
    		value = dataObject.getString(position);
    	}
    	return value;
    }
    
    /**
     * Method creates a service group with the localServiceReference id and standalone flag.
     * 
     * @param localServiceReference
     * @param applicationName
     * @return
     */
    public ConsumerGroup createServiceGroup(ServiceReferenceExt localServiceReference, String applicationName) {
		SrPublicationData data = new SrPublicationData();
		ClassificationType[] classificationtypes = ClassificationFactory.createClassificationTypes(new String[] {"SCDLDeployment", "SCDLDeploymentAutoGenerated"}, new QName[] {SOALocalSRPublisher.CONFIGURATION_FLAGS, SOALocalSRPublisher.CONFIGURATION_FLAGS});
		RootClassificationType root = new RootClassificationType();
		root.setClassification(classificationtypes);		
		data.setClassifications(root);
    	LogicalSystem logicalSystem = new LogicalSystem();
        if (LOCATION.beDebug()){
            String message = "Generating system service group with Id: " + localServiceReference.getId();
            LOGManipulator.trace(Severity.DEBUG, LOCATION, "SOA.cfg.0000132", message, new Object[0]);
        }
        LocalizableText description = new LocalizableText("Standalone reference", Locale.ENGLISH);
        ConsumerGroup serviceGroup = new ConsumerGroup(logicalSystem, data, description);
        SOAObjectId id = new SOAObjectId(applicationName, localServiceReference.getId(), SOAObjectType.CONSUMER_GROUP);
        SOAObjectInfo info = new SOAObjectInfo();
        info.setId(id);
        info.setDisplayName(localServiceReference.getId());
        info.setIsHiddenObject(true);
        info.setDescription("Standalone reference"); //$NON-NLS-1$
        serviceGroup.setInfo(info);
        //add group reference to the service reference
        localServiceReference.setLogicalSystemName(localServiceReference.getId());
        return serviceGroup;
    }
    
    
    /**
     * Return ServiceReference created with data taken from SCDL
     * @param resolver
     * @param compositeName
     * @param componentName
     * @param reference
     * @param bindingType
     * @param componentImplementationType
     * @return
     * @throws TechnicalException
     */
    public ServiceReferenceExt createServiceReference(SCAResolver resolver, QName compositeName, String componentName, ComponentReference reference, 
    		String bindingType, String componentImplementationType) throws TechnicalException {
    	DataObject referenceDataObject = (DataObject) reference;
        // Get name of the interface. Note there is no Service Interface name specific to a composite, it contains the relative path inside the bar.
        String refInterface = ((DataObject)reference.getInterface()).getString("interface");
        
        String srvRefName = referenceDataObject.getString("name");
        
        String sgName = referenceDataObject.getString("serviceGroup");
        
        // Get authentication profile
        String authProfile = referenceDataObject.getString("authenticationProfile");
        /**
         * Set businessOrTechnicalUser by default if none is set explicitly
         */
        if(authProfile == null){
        	// Default used when the reference declares no profile. The same string also selects
        	// the authentication type set below.
        	authProfile = "businessOrTechnicalUser";
        }

        // create a new service reference
        com.sap.esi.esp.lib.mass.deploy.ServiceReference srvRef = new com.sap.esi.esp.lib.mass.deploy.ServiceReference();
        srvRef.setType(bindingType);
        //Generate ServiceReference Id for ServiceReference
        String serviceReferenceId = generateServiceReferenceId(componentImplementationType, compositeName, 
        									componentName, reference.getName(), bindingType);
        
        srvRef.setId(serviceReferenceId);
        srvRef.setLogicalSystemName(sgName);


        QName referenceInterfaceName = getServiceReferenceInterfaceName(reference, refInterface, srvRef);
        /**
         * We have now to set the service reference namespace and name
         */
        srvRef.setName(referenceInterfaceName.getLocalPart());
        srvRef.setNamespace(referenceInterfaceName.getNamespaceURI());
        /**
         * Create a new service reference from service
         */
        final ServiceReferenceExt srvRefExt = new ServiceReferenceExt(srvRef);        
		// set authentication profile and corresp auth type to service reference
		srvRefExt.setAuthenticationProfileName(authProfile);
		srvRefExt.setAuthType(AuthenticationType.fromString(authProfile));
        
        // retrieve classifications XML from SCDL
        String classificationLink = ((DataObject)reference).getString("classificationLink");
        SrPublicationData data = getClassifications(resolver, classificationLink);
        // add new classifications with service reference name, component name and composite name
        data = addNewClassification(data, SOALocalSRPublisher.SCA_REFERENCE_NAME_KEY, srvRefName);
        data = addNewClassification(data, SOALocalSRPublisher.SCA_COMPONENT_NAME_KEY, componentName);
        data = addNewClassification(data, SOALocalSRPublisher.SCA_COMPOSITE_NAME_KEY, compositeName.getLocalPart());
        // set classification to the service reference
        srvRefExt.setClassifications(data);
        
        return srvRefExt;
    }
    
    /**
     * Create Wire Info object based on wire data object
     * @param wireDataObject
     * @param applicationName
     * @return
     */
    private WireInfo createWireInfo(DataObject wireDataObject, String applicationName) throws TechnicalException {
        String wireSource = wireDataObject.getString("source");
        String wireTarget = wireDataObject.getString("target");
        String priority = wireDataObject.getString("priority");
        Long priorityLong;
        try {
        	// A missing or empty priority counts as 0. Anything Long cannot parse, including
        	// surrounding spaces, becomes a TechnicalException. Values below 0 are rejected too,
        	// so a stored priority is always 0 or greater.
        	if (priority == null || priority.length() == 0) {
				priority = "0";
			}
        	priorityLong = new Long(priority);
        	// This TechnicalException is not a NumberFormatException, so it passes through the
        	// catch below unchanged.
        	if (priorityLong < 0) {
        		String message = "Incorrect wire priority (value must be greater or equals 0) : " + priority;
				LOGManipulator.trace(Severity.ERROR, LOCATION, "SOA.cfg.0000146" , message, new Object[0]);
				throw new TechnicalException(message);
				
			}
		} catch (NumberFormatException e) {
			String message = "Incorrect wire priority (value must be integer) : " + priority;
			LOGManipulator.trace(Severity.ERROR, LOCATION, "SOA.cfg.0000146" , message, new Object[0]);
			throw new TechnicalException(message, e);
		}
		WireInfo wire = new WireInfo();
        // Source and target are expected as "component/name": "Orders/stockRef" gives component
        // "Orders" and reference "stockRef". The component ends at the last '/' and the name
        // starts after it, so the two parts never overlap.
        wire.setSourceComponent(wireSource.substring(0,wireSource.lastIndexOf('/')));
        wire.setSourceReference(wireSource.substring(wireSource.lastIndexOf('/')+1));
        wire.setTargetComponent(wireTarget.substring(0,wireTarget.lastIndexOf('/')));
        wire.setTargetService(wireTarget.substring(wireTarget.lastIndexOf('/')+1));
        wire.setApplicationName(applicationName);
        wire.setPriority(priorityLong);
        return wire;
    }

    
    /**
     * Create corrected service reference id if component implementation is Web Dynpro
     * @param componentImplementationName
     * @param compositeName
     * @param componentName
     * @param referenceName
     * @param type
     * @return
     */
	private String generateServiceReferenceId(String componentImplementationName, QName compositeName, String componentName,	String referenceName,  String type) {
		String serviceReferenceId = "";
		// Local bindings take precedence: they always get a generated id with a null type, even
		// for Web Dynpro components.
		if ("Local".equals(type)){
			serviceReferenceId = Utility.generateServiceReferenceId(compositeName, componentName, referenceName, null);
		}else {
			// For Web Dynpro
			if("WebDypnroComponentImplementation".equals(componentImplementationName)) {
				serviceReferenceId = referenceName;
			}else{
				serviceReferenceId = Utility.generateServiceReferenceId(compositeName, componentName, referenceName, type);
			}
		}
		return serviceReferenceId;
	}
    
    /**
     * Returns QName of ServiceReference based on information contained in ComponentReference given 
     * and type of interface.
     * @param reference
     * @param refInterface
     * @param srvRef
     * @return
     * @throws TechnicalException
     */
    private QName getServiceReferenceInterfaceName(ComponentReference reference, String refInterface, ServiceReference srvRef) throws TechnicalException {
        
    	QName interfaceName = null;
    	
        DataObject interfaceDataObject = (DataObject)reference.getInterface();
        // For java interface
        if (interfaceDataObject.getType().getName().equals("JavaInterface")) {
        	interfaceName = new QName(getNamespaceFromJavaInterface(refInterface), getLocalpartFromJavaInterface(refInterface));
        // For WSDL interface
        }else if (interfaceDataObject.getType().getName().equals("WSDLPortType")){
        	interfaceName = new QName(getNamespaceFromWSDLInterface(refInterface), getLocalpartFromWSDLInterface(refInterface));
        // For Web Dynpro interface
        } else if (interfaceDataObject.getType().getName().equals("WebDypnroComponentAdobeInterface")) {
        	interfaceName = new QName(getNamespaceFromWebDynproAdobeInterface((DataObject)reference.getInterface()), getLocalpartFromWebDynproAdobeInterface((DataObject)reference.getInterface()));
		} else if (interfaceDataObject.getType().getName().equals(
				"WebDypnroComponentInterface")) {
			interfaceName = new QName(getNamespaceFromWebDynproInterface((DataObject)reference.getInterface()), getLocalpartFromWebDynproInterface((DataObject)reference.getInterface()));
        }else {
            throw new TechnicalException("Unregistered interface : " + ((DataObject)reference.getInterface()).getType().getName());
        }    
		return interfaceName;
	}

    
    /**
     * Take a component service 
     * @param service
     * @param refInterface
     * @return QName of the service interface
     * @throws TechnicalException
     */
   public static QName getServiceInterfaceName(ComponentService service, String refInterface) throws TechnicalException {
        
    	String localPart = "";
    	String namespace = "";
    	
		//Check if the interface is Java based
        if (((DataObject)service.getInterface()).getType().getName().equals("JavaInterface")) {
        	localPart = getLocalpartFromJavaInterface(refInterface);
        	namespace = getNamespaceFromJavaInterface(refInterface);
        // For WSDL interface
        }else if (((DataObject)service.getInterface()).getType().getName().equals("WSDLPortType")){
        	localPart = getLocalpartFromWSDLInterface(refInterface);
        	namespace = getNamespaceFromWSDLInterface(refInterface);
        } else if (((DataObject)service.getInterface()).getType().getName().equals("WebDypnroComponentAdobeInterface")) {
        	localPart = getLocalpartFromWebDynproAdobeInterface((DataObject)service.getInterface());
        	namespace = getNamespaceFromWebDynproAdobeInterface((DataObject)service.getInterface());
		} else if (((DataObject)service.getInterface()).getType().getName().equals(
				"WebDypnroComponentInterface")) {
			localPart = getLocalpartFromWebDynproInterface((DataObject)service.getInterface());
        	namespace = getNamespaceFromWebDynproInterface((DataObject)service.getInterface());
        // any other interface is not supported
        }else {
            throw new TechnicalException("Unregistered interface : " + ((DataObject)service.getInterface()).getType().getName());
        }           
	   
	   return new QName(namespace,localPart);
	}


	private static String getNamespaceFromWSDLInterface(String _interface) {
		// Expects the SCA form "namespace#wsdl.portType(Name)", so "urn:a#wsdl.portType(Order)"
		// gives namespace "urn:a". The '#' must be present.
		return _interface.substring(0,_interface.indexOf("#"));
	}

    
    private static String getLocalpartFromWSDLInterface(String _interface) {
        // Takes the text between the first '(' and the first ')', so the example above yields
        // "Order".
        int begin = _interface.indexOf("(");
        int end = _interface.indexOf(")");
        return _interface.substring(begin+1, end);
    }
    
    
    private static String getNamespaceFromJavaInterface(String _interface) {
		// A fully qualified class name is split at the last '.', so "com.acme.OrderIF" gives
		// namespace "com.acme". The string must contain at least one '.'.
		return _interface.substring(0,_interface.lastIndexOf("."));
	}

    private static String getLocalpartFromJavaInterface(String _interface) {
		// The same example gives "OrderIF"; with no '.' the whole string is returned.
		return _interface.substring(_interface.lastIndexOf(".")+1, _interface.length());
	}

    /****
     * Namespace :
     * 1. Composite name with namespace: Takes the template-name, removes characters after the last ".".
     * 2. Composite name without namespace and template contains two different tags: Takes just the template-name, removes characters after the last ".".
     * 3. Composite name without namespace and template contains just one tag : takes the whole dc-vendor value.
     *  
     * Localpart : 
     * 1. Composite name with namespace: takes the template-name, removes characters after the last ".".
     * 2. Composite name without namespace and template contains two different tags: Takes just the template-name, removes characters after the last ".".
     * 3. Composite name without namespace and template contains just one tag : takes the whole template-name.
     * @param obj
     * @return
     */
	private static String getNamespaceFromWebDynproAdobeInterface(DataObject obj) {
		// The namespace drops the last two dot-separated segments, so "p.q.Name.ext" gives "p.q"
		// and "q.Name.ext" gives "q". With at most one '.', as in "Name.ext" or "Name", dc-vendor
		// is used instead.
		String tmp = obj.getString("template-name");
		int firstIndex = tmp.indexOf(".");
		int lastIndex = tmp.lastIndexOf(".");
		if (firstIndex == lastIndex) {
			return obj.getString("dc-vendor");
		}
		tmp = tmp.substring(0, lastIndex);
		lastIndex = tmp.lastIndexOf(".");
		tmp = tmp.substring(0, lastIndex);
		return tmp;
	}
	
	private static String getLocalpartFromWebDynproAdobeInterface(DataObject obj) {
		// The local part keeps the last two segments, so "p.q.Name.ext" gives "Name.ext". With at
		// most one '.' the whole template-name is returned.
		String tmp = obj.getString("template-name");
		int firstIndex = tmp.indexOf(".");
		int lastIndex = tmp.lastIndexOf(".");
		if (firstIndex == lastIndex) {
			return tmp;
		}
		String s = tmp.substring(0, lastIndex);
		lastIndex = s.lastIndexOf(".");
		tmp = tmp.substring(lastIndex + 1, tmp.length());
		return tmp;
	}
	
	/****
     * Namespace : (if "." in name)
     * 1. Interface name with namespace: Takes the interface-name, removes characters after the last ".".
     * 2. Interface name without namespace and interface contains two different tags: Takes just the interface-name, removes characters after the last ".".
     * 3. Interface name without namespace and interface contains just one tag : takes the whole dc-vendor value.
     *  
     * Localpart : 
     * 1. Interface name with namespace: takes the interface-name, removes characters after the last ".".
     * 2. Interface name without namespace and interface contains two different tags: Takes just the interface-name, removes characters after the last ".".
     * 3. Interface name without namespace and interface contains just one tag : takes the whole interface-name.
     * 
     * else
     * Namespace: dc-vendor
     * Localpart: interface-name 
     * @param obj
     * @return
     */
	private static String getNamespaceFromWebDynproInterface(DataObject obj) {
		String tmp = obj.getString("interface-name");
		int firstIndex = tmp.indexOf(".");
		int lastIndex = tmp.lastIndexOf(".");
		// With no '.' in interface-name the namespace is dc-vendor. Otherwise it is everything
		// before the last '.', so "com.x.OrderIF" gives "com.x" and "x.OrderIF" gives "x". The two
		// branches below give the same result.
		if (firstIndex == -1) {
			return obj.getString("dc-vendor");
		}
		if (firstIndex == lastIndex) {
			return tmp.substring(0, lastIndex);
		}
		lastIndex = tmp.lastIndexOf(".");
		tmp = tmp.substring(0, lastIndex);
		return tmp;
	}
	
	private static String getLocalpartFromWebDynproInterface(DataObject obj) {
		String tmp = obj.getString("interface-name");
		int firstIndex = tmp.indexOf(".");
		int lastIndex = tmp.lastIndexOf(".");
		// The whole name is returned when it has no '.'; otherwise the text after the last '.' is
		// returned, so "com.x.OrderIF" gives "OrderIF".
		if (firstIndex == -1) {
			return tmp;
		}
		if (firstIndex == lastIndex) {
			return tmp.substring(lastIndex + 1);
		}
		lastIndex = tmp.lastIndexOf(".");
		tmp = tmp.substring(lastIndex + 1);
		return tmp;
	}

	/**
     * Add new classification to the xml for the service reference. 
     * If the data is not there, it creates the new data as well
     * @param srPublishData
     * @param clName name of the classification
     * @param clValue value of the classification
     * @return
     */
	private SrPublicationData addNewClassification(SrPublicationData srPublishData, QName clName, String clValue){
    	// Builds a fresh SrPublicationData that holds the old flat classifications followed by the
    	// new one. Group classifications of the input root are not carried over. A null input
    	// gives a result with only the new entry.
    	List<ClassificationType> classifications = new ArrayList<ClassificationType>();
    	//add old classifications
    	ClassificationType[] cls = null;
    	if (srPublishData != null){
	    	if (srPublishData.getClassifications() != null){
	        	cls = srPublishData.getClassifications().getClassification();
	    	}
    	
	    	if (cls != null){
	    		for (ClassificationType clType  : cls){
	    			classifications.add(clType);
	    		}
	    	}
    	}    	
    	// add new created classification
    	ClassificationType clType = ClassificationFactory.createClassificationType(clValue, clName);
    	classifications.add(clType);
    	
    	RootClassificationType root = new RootClassificationType(); 
    	root.setClassification(
    			classifications.toArray(new ClassificationType[classifications.size()])
    	);
        srPublishData = new SrPublicationData();
        srPublishData.setClassifications(root);
		return srPublishData;
    }
    
    /**
     * Get classifications.xml file and store the content into SRPublicationData object
     * @param resolver
     * @param classificationsPath
     * @return
     * @throws TechnicalException
     */
	public static SrPublicationData getClassifications(SCAResolver resolver,
			String classificationsPath) throws TechnicalException {
    	// Returns null when the path is null or empty. It also returns null when the resource
    	// cannot be opened, because that failure is only logged. Callers must accept null.
    	SrPublicationData classifications = null;

    	// check the classification link
    	if (classificationsPath != null && !classificationsPath.equals("")) {
			URL url = resolver.getResource(classificationsPath);
			InputStream classificationsEntryStream = null;
			try {
				// A null URL from the resolver surfaces here as an exception and takes the same
				// logged, null-returning path.
				classificationsEntryStream = url.openStream();
			} catch (Exception e) {

				Object args = null;
				LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, null, LOCATION, dcName,
						csnComponent, "SOA.cfg.000053", e.getMessage() + "", new Object[] {args});
			} finally {
				try {
					if (classificationsEntryStream != null) {
						try {
							// Parsing runs only when the stream was opened. An invalid file raises
							// a TechnicalException here instead of returning null.
							classifications = ClassificationsXMLLoader.load(classificationsEntryStream);
						} catch (TypeMappingException e) {
							LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
							throw new TechnicalException("Exception has occurred while loading XML "
									+ classificationsPath
									+ " that describes classifications which are not valid.", e);
						} finally {
							classificationsEntryStream.close();
						}
					}
				} catch (IOException e) {
					LOGManipulator.traceThrowable(Severity.ERROR, LOCATION, "SOA.cfg.000046", e.getMessage() + "", e);
					throw new TechnicalException("Exception has occurred while loading XML " + classificationsPath
							+ " that describes classifications which are not valid.", e);
				}
			}
    	}
    	return classifications;
    }
    
    /**
     * Method merge two receives srPublicationData Objects
     * @param data
     * @param dataNew
     * @return
     */
    private SrPublicationData mergeSRDatas(SrPublicationData data, SrPublicationData dataNew){
    	// If one side is null, the other is returned as it is. Otherwise data is changed in place
    	// and returned: its root gets data's entries followed by dataNew's, for both flat and
    	// group classifications.
    	if (data == null && dataNew == null)
    		// return null
    		return null;
    	if (data == null)
    		// return dataNew
    		return dataNew;
    	if (dataNew == null)
    		// return data
    		return data;
    	
    	RootClassificationType root = data.getClassifications();
    	RootClassificationType rootNew = dataNew.getClassifications();
    	
    	// If either root is null, data ends up with the other root as it is.
    	if (root== null || rootNew == null){
    		root = (root == null) ? rootNew : root;
    	} else {
        	List<ClassificationType> listClTypeMerged = new ArrayList<ClassificationType>();
        	List<ClassificationType> listClType = Arrays.asList(root.getClassification());
        	
        	if (listClType != null){
				for (ClassificationType type : listClType) {
					listClTypeMerged.add(type);
				}
        	}
        	
        	List<ClassificationType> listClTypeNew = Arrays.asList(rootNew.getClassification());
        	if(listClTypeNew != null){
				for (ClassificationType type : listClTypeNew) {
					listClTypeMerged.add(type);
				}
        	}
			root.setClassification(listClTypeMerged.toArray(new ClassificationType[listClTypeMerged.size()]));

    		
        	// merge Group Classifications
    		// First get the group classification for the old data and put them into list   		
    		List<GroupClassificationType> listGRClTypeMerged = new ArrayList<GroupClassificationType>();
    		List<GroupClassificationType> listGRClType = Arrays.asList(root.getGroupClassification());
    		if (listGRClType != null){
    			for(GroupClassificationType grType : listGRClType){
    				listGRClTypeMerged.add(grType);
    			}    			
    		}
    		
			// merge with GroupClassifications coming from second data object.
			List<GroupClassificationType> listGRClTypeNew = Arrays.asList(rootNew
					.getGroupClassification());
			if (listGRClTypeNew != null) {
				for (GroupClassificationType clType : listGRClTypeNew) {
					listGRClTypeMerged.add(clType);
				}
			}
			// set merged group classifications into root
			root.setGroupClassification(listGRClTypeMerged
					.toArray(new GroupClassificationType[listGRClTypeMerged
							.size()]));
    	}
		data.setClassifications(root);
    	return data;
    }
    
	public  String generateSCDLLogicalKey(String applicationName,
			String serviceId, boolean isConsumer,
			ESPServiceInterface espService) throws TechnicalException {

		String result;
		String serviceSuffix = "#Service";
		String proxySuffix = "#Proxy";
		// An id that already ends in "#Service" or "#Proxy" is used unchanged, without the
		// application prefix. Otherwise application "A" and id "S" give "A#S#Service" for a
		// provider or "A#S#Proxy" for a consumer.
		if (!serviceId.endsWith(serviceSuffix)
				&& !serviceId.endsWith(proxySuffix)) {
			if (!isConsumer) {
				result = applicationName + "#" + serviceId + serviceSuffix;
			} else {
				result = applicationName + "#" + serviceId + proxySuffix;
			}
		} else {
			result = serviceId;
		}
		// The key returned is the result of this descriptor lookup, not the string built above.
		result = espService.getWSDeploymentDescriptorReader()
				.getLogicalKeyByID(result, 0);
		return result;
	}
  
}
