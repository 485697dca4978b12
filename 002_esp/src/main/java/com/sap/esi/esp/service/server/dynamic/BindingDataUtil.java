package com.sap.esi.esp.service.server.dynamic;

import com.sap.engine.services.webservices.espbase.client.bindings.PublicProperties;
import com.sap.engine.services.webservices.espbase.configuration.BindingData;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.wsdl.WSDLReader;
import com.sap.esi.esp.service.server.query.discovery.ExtendedServiceException;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;

/**
 * Utility class for manipulation with BindingDatas. Provide convenience methods for clonning of BindingDatas and
 * selection of BindingData from arrays of BindingDatas. It also select configuration data for configuration of BindingData
 * inside proxy.
 * @see com.sap.engine.services.webservices.espbase.configuration.BindingData
 *
 */
public class BindingDataUtil
{
    
    public static final Location LOCATION = Location.getLocation(BindingDataUtil.class);
    
    /** The authenticatication method unknown. */
	public static final String AUTHENTICATION_METHOD_UNKNOWN = "AUTHENTICATION_METHOD_UNKNOWN";

    /**
     * Gets the original binding data name.
     *
     * @param wsdlBD the wsdl bd
     *
     * @return the original binding data name
     */
    public static String getOriginalBindingDataName(BindingData wsdlBD)
    {
        return wsdlBD.getSinglePropertyList().getPropertyValue("http://www.sap.com/webas/710/soap/features/transportbinding/", "OriginalWSDLBindingName");
    }
    
    /**
     * Checks if is xi binding data.
     *
     * @param smartBD the smart bd
     *
     * @return true, if is xi binding data
     */
    public static boolean isXIBindingData(com.sap.esi.esp.lib.mm.config.rt.BindingData smartBD)
    {
        // Only the first property list is examined, and the value must be exactly "XI".
        Property [] smartBDProps = smartBD.getPropertyLists()[0].getProperties();
        for (Property smartBDProp : smartBDProps)
        {
            if (smartBDProp.getName().equals(PublicProperties.XI_RUNTIME_ENVIRONMENT_RT_PROP_NAME) && smartBDProp.getValue().equals("XI"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Select binding data by portType and by matching authentication method.
     * @param rtBindingDatas runtime binding datas for the given wsdl
     * @param endpointPortType portType under which is registered endpoint
     * @param destinationsSecAuthnMethod required authentication method
     * @return the first matching binding data, null otherwise
     */
    public static BindingData selectStrongMatchingBindingData(List<BindingData> rtBindingDatas, QName endpointPortType, String destinationsSecAuthnMethod)
    {
       return searchForSecurityMatchingBindingData(rtBindingDatas, endpointPortType, destinationsSecAuthnMethod);
    }

	/**
	 * Select weak matching binding data.
	 * Selects a binding data by comparing URL protocols of available BindingDatas.
	 * If no matching BindingData is found, then only the security authentication method is matched against
	 * available BindingDatas. 
	 * @param configBindinngDatas - array of binding datas with information stored in Definition for the selected endpoint
	 * @param seiPortType the sei PortType QName for the selected endpoint
	 * @param serviceSource the service source
	 * @return the matching binding data if any, null otherwise.
	 */
	public static BindingData selectWeakMatchingBindingData(List<BindingData> configBindinngDatas, QName seiPortType, Destination serviceSource){
	    // Protocol matching is tried first; security matching only runs when it finds nothing.
	    BindingData weakMatchingBindingData =  searchForProtocolMatchingBindingData(configBindinngDatas, seiPortType, serviceSource);
	    if(weakMatchingBindingData != null){
	        return weakMatchingBindingData;
	    }else{
	        // Fallback: takes the first binding data of the port type whose real authentication
	        // method is AUTHENTICATION_METHOD_UNKNOWN, compared ignoring case. That means no
	        // method and no WSDL flag, or "sapsp:None" without the WSDL flag.
	        return searchForSecurityMatchingBindingData(configBindinngDatas, seiPortType, AUTHENTICATION_METHOD_UNKNOWN);
	    }
	}

	/**
	 * Search for security matching binding data.
	 *
	 * @param configBindinngDatas - array of binding datas with information stored in Definition for the selected endpoint
	 * @param seiPortType the sei PortType QName for the selected endpoint
	 * @param requiredSecurity the required authentication method
	 * @return the binding data
	 */
	public static BindingData searchForSecurityMatchingBindingData(List<BindingData> configBindinngDatas, QName seiPortType, String requiredSecurity){
	    BindingData possibleMatchingBD = null;

        // Null entries are skipped. A null port type matches nothing, so null is returned.
        // requiredSecurity must not be null. The first match wins, so list order sets the
        // priority.
        for (BindingData nextBindingData : configBindinngDatas){
            if(nextBindingData == null){
                continue;
            }
            if (seiPortType != null && nextBindingData.getVariantName().equals(seiPortType.getLocalPart())) {
                if (requiredSecurity.equalsIgnoreCase(getBindingDataRealAuthenticationMethod(nextBindingData))){
                    possibleMatchingBD = nextBindingData;
                    if (LOCATION.beDebug()) {

                        String msg = "Select BindingData " + possibleMatchingBD.getBindingName() + " for service interface " + seiPortType + ". Selection is based on Authentication Method matching :" + requiredSecurity;
                        LOCATION.debugT(msg);
                    }
                    break; //get first matching 
                }                    
            }
        }
        return possibleMatchingBD;
	}
	
	/**
	 * Search for protocol matching binding data.
	 *
	 * @param configBindinngDatas the config bindinng datas
	 * @param seiPortType the sei port type
	 * @param serviceSource the service source
	 * @return the binding data
	 */
	public static BindingData searchForProtocolMatchingBindingData(List<BindingData> configBindinngDatas, QName seiPortType, Destination serviceSource){
	    BindingData possibleMatchingBD = null;
	    int serviceSourceType = serviceSource.getDestinationType();
	    // Only destination types 0 and 1 are compared by URL protocol; for any other type null is
	    // returned at once, so the caller falls back to security matching.
	    if (serviceSourceType == 0 || serviceSourceType == 1) {
	        String serviceSourceUrlProtocol = getProtocolFromUrl(serviceSource.getDestinationLink());
	        for (BindingData nextBindingData : configBindinngDatas){
	            if(nextBindingData == null){
	                continue;
	            }
	            if (seiPortType != null && nextBindingData.getVariantName().equals(seiPortType.getLocalPart())) {
	                String endpointUrlprotocol = getProtocolFromUrl(nextBindingData.getUrl());
	                if (serviceSourceUrlProtocol.equalsIgnoreCase(endpointUrlprotocol)) {
	                    possibleMatchingBD = nextBindingData;
	                    if (LOCATION.beDebug()) {
	                        String msg = "Select BindingData " + possibleMatchingBD.getBindingName() + " for service interface " + seiPortType  + "using metadata Destination Template " + serviceSource.getDestinationName() +". Selection is based on URL protocol matching :" + endpointUrlprotocol;
	                        LOCATION.debugT(msg);
	                    }
	                    break; //get first matching 
	                }                    
	            }
	        }
	    }
	    return possibleMatchingBD;

	}

    /**
     * Gets the protocol from url.
     *
     * @param url the url
     *
     * @return the protocol from url
     */
    private static String getProtocolFromUrl(String url){
        int ind = url.indexOf(":");
        return url.substring(0, ind);
    }
	
    /**
     * Get the value of the authentication method property (authentication namespace and name)
     */
    public static String getAuthenticationMethodPropertyTypeValue(PropertyType[] props)
    {
    	// A null array or no matching property gives null. Namespace and name must match exactly,
    	// and the first match wins.
    	if ( null == props )
    		return null;
    	String value = null;
    	for (PropertyType property : props){
    		if (property.getNamespace().equals("http://www.sap.com/webas/630/soap/features/authentication/") && property.getName().equals("AuthenticationMethod")) {
    			value = property.get_value();
    			break;
    		}
    	}
    	return value;
        
    }

    /**
     * Get the value of the authentication method property (authentication namespace and name)
     */
    public static String getAuthenticationMethodPropertyValue(Property[] props)
    {
    	String value = null;

    	// Same rule as for PropertyType, but here the property name is a QName.
    	if ( null == props )
    		return null;
    	
    	for (Property property : props){
    		if (property.getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/") && property.getName().getLocalPart().equals("AuthenticationMethod")) {
    			value = property.getValue();
    			break;
    		}
    	}
    	return value;
    }
    
    /**
     * Search for SOAP11 endpoint
     */
    public static boolean isSOAP11BindingData(BindingData bd)
    {
        PropertyType [] props = bd.getSinglePropertyList().getProperty();
        for (PropertyType prop : props)
        {
            // All three checks ignore case, and any single matching property is enough.
            if (prop.getName().equalsIgnoreCase("SoapVersionRT") && 
                prop.getNamespace().equalsIgnoreCase("http://www.sap.com/webas/710/soap/features/transportbinding/") &&
                prop.get_value().equalsIgnoreCase("SOAP11"))
                return true;
        }
        
        return false;    
    }
    
    /**
     * Filter BindingData array and create a list containing only <code>SOAP/11</code> BindingData structs
     * @param bindingData binding datas to filter
     * @return list of SOAP11 BindingData structs
     */
    public static List<BindingData> getSOAP11BindingDatas(BindingData [] bindingData)
    {
        // Always a new list, empty when nothing matches, in input order; a null array throws.
        List<BindingData> soap11BindingDatas = new ArrayList<BindingData>();
        
        for (BindingData nexgBindningData : bindingData)
        {
            if (isSOAP11BindingData(nexgBindningData))
            {
                
                soap11BindingDatas.add(nexgBindningData);
            }
        }
        return soap11BindingDatas;
    }
    
    public static PropertyType [] getLogicalDestinationPropertiesForBindingData(BindingData selectedBindingData, Destination destination)
    {
        // Order matters: the binding data's socketTimeout, authentication and transport guarantee
        // entries are dropped first, then the destination's are appended. The destination's values
        // therefore replace those rather than duplicating them. Metering entries are not dropped,
        // so both sides can appear.
        List<PropertyType> newProperties = getNeededPropertiesFromSelectedBindingData(selectedBindingData);
        addPropertiesFromLogicalDestination(newProperties, destination);
        
        return newProperties.toArray(new PropertyType[newProperties.size()]);
        
    }
    
    /**
     * This will add to binding data following properties
     * <li>Socket Timeout - socketTimeout
     * <li>All properties in authentication namespace including Authentication Method
     * <li>All properties in transport guarantee namespace
     * <li>Metering pattern namespace 
     * @param newProperties
     * @param destination
     */
    public static void addPropertiesFromLogicalDestination(List<PropertyType> newProperties, Destination destination)
    {
        // The destination timeout is always added as socketTimeout, as its decimal string, e.g.
        // 30000 becomes "30000".
        String timeoutString = String.valueOf(destination.getTimeout()); 
        if (LOCATION.beDebug())
        {
            LOCATION.debugT("Invocation timeout property from destination template: " + timeoutString);
        }
        
        PropertyType timeoutProperty = new PropertyType();
        timeoutProperty.setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
        timeoutProperty.setName("socketTimeout");
        timeoutProperty.set_value(timeoutString);
        
        newProperties.add(timeoutProperty);
        
        // Only authentication, transport guarantee and metering properties of the destination are
        // taken over; all others are ignored.
        Property [] destinationProperties = DestinationConverter.map(destination);
        
        for (int j = 0; j < destinationProperties.length; j++)
        {
            Property nextProperty = destinationProperties[j];
            if (nextProperty.getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/authentication/") ||
                nextProperty.getName().getNamespaceURI().equals("http://www.sap.com/webas/630/soap/features/transportguarantee/") ||
                nextProperty.getName().getNamespaceURI().equals("http://www.sap.com/webas/710/service/metering/"))
            {
                PropertyType propType = new PropertyType();
                propType.setNamespace(nextProperty.getName().getNamespaceURI());
                propType.setName(nextProperty.getName().getLocalPart());
                propType.set_value(nextProperty.getValue());
                newProperties.add(propType);
            }
        }
    }
    
    public static List<PropertyType> getNeededPropertiesFromSelectedBindingData(BindingData selectedBindingData)
    {
        // The returned list holds the same PropertyType instances as the binding data, not copies.
        PropertyType [] oldProperties = selectedBindingData.getSinglePropertyList().getProperty();
        List<PropertyType> newProperties = new ArrayList<PropertyType>();
        
        for (int i = 0; i < oldProperties.length; i++)
        {
            PropertyType oldProperty = oldProperties[i];
            if (oldProperty.getNamespace().equals("http://www.sap.com/webas/710/soap/features/transportbinding/") &&
                    oldProperty.getName().equals("socketTimeout"))
            {
                continue;
            }
            if (oldProperty.getNamespace().equals("http://www.sap.com/webas/630/soap/features/authentication/"))
            {
                continue;
            }
            if (oldProperty.getNamespace().equals("http://www.sap.com/webas/630/soap/features/transportguarantee/"))
            {
                continue;
            }
            newProperties.add(oldProperty);
        }
        
        return newProperties;
    }

    /**
     * Load definitions file by WSDL URL
     * @param wsdlUrl
     * @param metadataResolver
     * @return Defintion object
     * @throws ServiceException if case of missing or error in WSDL
     */
    public static Definitions loadDefinitionsObject(String wsdlUrl, EntityResolver metadataResolver) throws ServiceException
    {
        try
        {
            WSDLLoader wsdlLoader = new WSDLLoader();
            // The same resolver serves WSDL entities and, when it also implements URIResolver, URI
            // resolution of referenced documents.
            wsdlLoader.setWSDLResolver(metadataResolver);
            if(metadataResolver instanceof URIResolver){
                URIResolver uriResolver = (URIResolver)metadataResolver;
                wsdlLoader.setURIResolver(uriResolver);
            }
            return wsdlLoader.load(wsdlUrl);
        }
        catch (WSDLException e)
        {
            // The URL goes into the message so the failing document can be identified.
            throw new ExtendedServiceException("Cannot load WSDL: " + wsdlUrl, e);
        }
    }

    /**
     * Maps the stored method to the one used for matching. No method and the flag set gives
     * "sapsp:None"; no method and no flag gives AUTHENTICATION_METHOD_UNKNOWN. "sapsp:None" in any
     * case without the flag also gives AUTHENTICATION_METHOD_UNKNOWN. Any other value is returned
     * unchanged.
     */
    public static String getBindingDataRealAuthenticationMethod(BindingData bd){
        String authenticationMethodFromBD = getAuthenticationMethodPropertyTypeValue(bd.getSinglePropertyList().getProperty());
        boolean isAuthMethodFromWSDL = isAuthenticationMethodFromWSDL(bd);
        if (authenticationMethodFromBD == null){
            if(isAuthMethodFromWSDL){
                return "sapsp:None";
            }else{ //client or destination definition should set authentication method
                return AUTHENTICATION_METHOD_UNKNOWN;
            }
        }
        if(authenticationMethodFromBD.equalsIgnoreCase("sapsp:None") && !isAuthMethodFromWSDL){ //for BD without ws-policy within WSDL - this should not match
            if (LOCATION.beDebug()){
                LOCATION.debugT("Binding data with authentication method None but there is no ws-policy in WSDL for it " + bd.getName());
            }
            return AUTHENTICATION_METHOD_UNKNOWN;
        }
        if (LOCATION.beDebug()){
            LOCATION.debugT("Binding data " + bd.getName() + " has authentication method: " + authenticationMethodFromBD);
        }
        return authenticationMethodFromBD;
    }
    
	public static boolean isAuthenticationMethodFromWSDL(BindingData bindingData) {
		PropertyType[] props = bindingData.getSinglePropertyList().getProperty();
        if (props == null)
        {
            return false;
        }
        for (PropertyType prop : props)
        {
            // Only the local name is compared, not the namespace. The first such property decides,
            // and only the exact string "true" counts. Missing means false.
            if (prop.getName().equals(PublicProperties.IS_AUTHENTICATION_FROM_WSDL.getLocalPart()))
            {
                return "true".equals(prop.get_value());
            }
        }
        return false;
	}
	
    /**
	 * Create new BindingData for given configBindingData for configuration in runtime environment of this SAP XI.<br/>
	 * The service reference id is set as name of created BindingData.
	 * @param wsdlBindingData initial parsed binding data from WSDL
	 * @param configBindingData loaded configuration of BindingData
     * @param serviceReferenceId - the value of this param will become the new BindingData name/id
	 * @return proxy ready configuration of BindingData
	 */
	public static BindingData createXIBindingData(BindingData wsdlBindingData, com.sap.esi.esp.lib.mm.config.rt.BindingData configBindingData,
	        String serviceReferenceId)
	{
		BindingData configuredBindingData = makeCopy(wsdlBindingData, true);
		
		// Configuration properties are appended to the first list only, with no check for names
		// already present.
		addConfigProperties(configuredBindingData.getPropertyList(), configBindingData.getPropertyLists());
		
		//set service reference id as name of configured BindingData
		configuredBindingData.setName(serviceReferenceId);
		// Marks the result as derived from configuration rather than read from the WSDL.
		configuredBindingData.setOriginal(false);
		return configuredBindingData;
	}

	/**
	 * Create new BindingData for given configBindingData for configuration in runtime environment of the
	 * smart SOAP stack
	 * @param wsdlBindingData initial parsed binding data from WSDL
	 * @param configBindingData loaded configuration of BindingData
	 * @return proxy ready configuration of BindingData
	 * @throws ServiceException
	 */
	public static BindingData createSmartBindingData(BindingData wsdlBindingData, com.sap.esi.esp.lib.mm.config.rt.BindingData configBindingData)
			throws ServiceException
	{
		// Operations start with empty property lists, so only configured operation properties end
		// up on them; XI copies keep the WSDL operation properties instead.
		BindingData configuredBindingData = makeCopy(wsdlBindingData, false);
		
		addConfigProperties(configuredBindingData.getPropertyList(), configBindingData.getPropertyLists());
		
		OperationData [] clonedBindingDataOps = configuredBindingData.getOperation();
		BindingOperationData [] configOps = configBindingData.getBindingOperationData();

		// Equal counts plus the lookup below make every configured operation match a WSDL
		// operation by local name. Any mismatch aborts with ExtendedServiceException.
		if(clonedBindingDataOps.length != configOps.length){
			throw new ExtendedServiceException("Number of operations [" + configOps.length +	"] stored by configuration in BindingData [" + configBindingData.getDisplayName() + "] " +
					"is different by the number of operations [" + clonedBindingDataOps.length + "] in the loaded WSDL.");
		}
		
		for(BindingOperationData configOp : configOps)
		{
			boolean found = false;
			//find same operation in new BindingData
			for( OperationData newBindingOpData : clonedBindingDataOps)
			{
				if(newBindingOpData.getName().equals(configOp.getName().getLocalPart()))
				{
					//add properties to operation and set it to stop search loop
					addConfigProperties(newBindingOpData.getPropertyList(), configOp.getPropertyLists());
					found = true;
					break;
				}
			}
			if ( !found )
				throw new ExtendedServiceException("Operation [" + configOp.getName().getLocalPart() +
					 "] stored by configuration in BindingData [" + configBindingData.getDisplayName() + "] " +
					 "not found in the loaded WSDL.");
		}
		
		// The configured URL and display name replace those taken from the WSDL.
		configuredBindingData.setUrl( configBindingData.getURL() );
		configuredBindingData.setName( configBindingData.getDisplayName() );
		
		configuredBindingData.setOriginal(false);
		
		return configuredBindingData;
	}

    
	/**
	 * Create a copy of BindingData. Method make clon all necessary fields for configuration
	 * need to bind BindingData with configuration.
	 * @param bindingDataToClone bindingData for cloning
	 * @param cloneOperationsPropertyList if false then operations are without property list
	 * @return new BindingData structure
	 */
	public static BindingData makeCopy(BindingData bindingDataToClone, boolean cloneOperationsPropertyList ) {
		// Only the listed fields are carried over. The binding-level properties of the source are
		// not copied: the copy gets one fresh, selected, empty property list.
		BindingData newBd = new BindingData();
		newBd.setName ( bindingDataToClone.getName());
		newBd.setBindingName(bindingDataToClone.getBindingName());
		newBd.setBindingNamespace(bindingDataToClone.getBindingNamespace());
		newBd.setConfigurationId(bindingDataToClone.getConfigurationId());
		newBd.setActive(bindingDataToClone.isActive());
		newBd.setEditable(bindingDataToClone.isEditable());
		newBd.setGroupConfigId(bindingDataToClone.getGroupConfigId());
		newBd.setInterfaceId(bindingDataToClone.getInterfaceId());
		newBd.setInterfaceMappingId(bindingDataToClone.getInterfaceMappingId());
		newBd.setUrl(bindingDataToClone.getUrl());
		newBd.setVariantName(bindingDataToClone.getVariantName());
		newBd.setUrlScheme(bindingDataToClone.getUrlScheme());
		newBd.setConfigValue(bindingDataToClone.getConfigValue());
		newBd.setUDDIEntity(bindingDataToClone.getUDDIEntity());
		
		PropertyListType p = new PropertyListType();
		p.setSelected(Boolean.TRUE);
		newBd.setPropertyList(new PropertyListType[] { p });

		// Operations are copied one to one, keeping their order.
		OperationData[] thisOps = bindingDataToClone.getOperation();
		OperationData[] newIOps = new OperationData[thisOps.length];
		for ( int i= 0; i< thisOps.length; i++){
			newIOps[i] = makeCopy(thisOps[i], cloneOperationsPropertyList);
		}

		newBd.setOperation(newIOps);
		return newBd;
	}
	
	/**
	 * Create a copy of operation. Method make clon all necessary fields for configuration
	 * need to bind operation with configuration.
	 * @param operationDataToClone operation for cloning
	 * @param clonePropertyList if false then operation is without property list
	 * @return new OperationData structure
	 */
	private static OperationData makeCopy(OperationData operationDataToClone, boolean clonePropertyList) {
		OperationData newIOps = new OperationData();
		newIOps.setName(operationDataToClone.getName());
		newIOps.setConfigValue(operationDataToClone.getConfigValue());
		if(clonePropertyList){
			newIOps.setPropertyList(clonePropertyListType(operationDataToClone.getPropertyList()));
		}else{
			// A one-element selected list, so addConfigProperties can always write to index 0.
			PropertyListType emptyProps[] = {new PropertyListType()};
			emptyProps[0].setSelected(Boolean.TRUE);
			newIOps.setPropertyList(emptyProps);
		}
		return newIOps;
	}
	
    /**
     * Add configuration data property values to prepared <code>BindingData</code>
     * @param internalPropList - the property values of the BindingData.
     * @param configPropList - the property values which need to be added to the internalPropList
     */
    private static void addConfigProperties(PropertyListType[] internalPropList, PropertyList[] configPropList) {
        // Only the first list on each side is used; both arrays need at least one entry.
        Property[] configProps = configPropList[0].getProperties();

        for (Property configProp : configProps)
        {
            PropertyType internalProp = new PropertyType();
            internalProp.setName(configProp.getName().getLocalPart());
            internalProp.setNamespace(configProp.getName().getNamespaceURI());
            internalProp.set_value(configProp.getValue());
            internalPropList[0].addProperty(internalProp);
        }
    }

	/**
	 * Clone wsdl PropertyListType
	 * @param propListToClone
	 * @return
	 */
	private static PropertyListType[] clonePropertyListType(PropertyListType[] propListToClone){
		PropertyListType newPropListType = new PropertyListType();
		// Only the first list is cloned. New PropertyType objects are made, so later changes to
		// the copy do not touch the source's properties.
		PropertyType[] propsToClone = propListToClone[0].getProperty();
		for(PropertyType propToClone : propsToClone){
			PropertyType clonedProp = new PropertyType();
			clonedProp.setName(propToClone.getName());
			clonedProp.setNamespace(propToClone.getNamespace());
			clonedProp.set_value(propToClone.get_value());
			newPropListType.addProperty(clonedProp);
		}
		newPropListType.setSelected(Boolean.TRUE);
		return new PropertyListType[]{newPropListType};
	}

	/**
	 * Loads BindingData arrays from internal wsdl representation (without configuration data).
	 * @param wsdlUrl
	 * @param entityResolver
	 * @return
	 * @throws ServiceException
	 */
	public static BindingData[] readBindingDatasForWSDL( String wsdlUrl, EntityResolver entityResolver ) throws ServiceException {
		BindingData[] bindingDatas;
		try {
			WSDLReader wsdlReader = new WSDLReader(wsdlUrl);
			wsdlReader.setResolver(entityResolver);
			bindingDatas = wsdlReader.getRuntimeBindingDatas();
		} catch (TechnicalException e) {
			// Reader failures surface as ExtendedServiceException so callers only handle
			// ServiceException.
			throw new ExtendedServiceException(e);
		}
		return bindingDatas;
	}
    
    /**
     * Get the security matching endpoint.
     * 
     * @param bindingDatas binding data array
	 * @param destination
	 * @param endpointPortType PortType name
	 * @return index of matching endpoint (by variant name and equal security), -1 if no such was found
     */
    public static int getSecurityMatchingEndpoint(BindingData[] bindingDatas, Destination destination, QName endpointPortType) {
        // get destination security type
        String authTypeValue = BindingDataUtil.getAuthenticationMethodPropertyValue(destination.getProps());
        // Without an authentication method on the destination no endpoint can match, and -1 is
        // returned.
        if (authTypeValue != null) {
        	if ( LOCATION.beDebug() ) {
                LOCATION.debugT("destination security type is : " + authTypeValue);
        	}
            // search for endpoint with same security Type
            for (int i = 0; i < bindingDatas.length; i++) {
            	// A null port type matches every binding data. Unlike
            	// searchForSecurityMatchingBindingData, this compares the raw stored method,
            	// case-sensitively, and returns the index of the first hit.
            	if ( null == endpointPortType
            		|| (null != endpointPortType &&
            			bindingDatas[i].getVariantName().equals(endpointPortType.getLocalPart()) )) {
                	// compare the security type
                	String bindingDataAuthentication = BindingDataUtil.getAuthenticationMethodPropertyTypeValue(bindingDatas[i].getSinglePropertyList().getProperty());
                	if (authTypeValue.equals(bindingDataAuthentication)) {
						if ( LOCATION.beDebug() )
							LOCATION.debugT("found matching service endpoint with the same security type : " + bindingDatas[i].getName());
						return i;
                	}
                }
                // if reached here then not matching
            } // for each end point
        }// if type available
        else {
        	if (LOCATION.beDebug())
        		LOCATION.debugT("cannot resolve destination security type");
        }
        return -1;
	}
	

    /**
     * Select binding data. The destination security type is used only when more than one binding data is available.
     * 
     * @param destination
     * @param bindingDatas
     * @param portTypeName
     * @return
     * @throws ExtendedServiceException 
     */
    public static BindingData selectBindingData(Destination destination, BindingData[] bindingDatas, QName portTypeName) throws ExtendedServiceException {
        BindingData selected = null;
		// With one binding data the destination's security is never checked. With zero, no port
		// type leads to reading index 0, which throws ArrayIndexOutOfBoundsException.
		int selectedIndex = -1;
		// Destination is used only when there is more than one endpoint
		if (bindingDatas.length > 1)
			selectedIndex = getSecurityMatchingEndpoint(bindingDatas, destination, portTypeName);
		else if ( LOCATION.beDebug() )
        	LOCATION.debugT("The binding data is only one and will directly call it, without matching against destination security type");

		// if not selected yet, just get the portType name (even it it doesn't match the destination)
		if (selectedIndex == -1) {
			if ( LOCATION.beDebug() )
				LOCATION.debugT("cannot find matching destination security type with endpoint security type");
			// Have portType name
			if (portTypeName != null) {
				// Security matching failed or was skipped, so the first binding data of the port
				// type wins whatever its security. A single binding data of another port type
				// throws here.
				for (int i = 0; i < bindingDatas.length; i++) {
					BindingData bindingData = bindingDatas[i];
					// search for same port name
					if (bindingData.getVariantName().equals(portTypeName.getLocalPart())) {
						selectedIndex = i;
						break;
					}
				}
				if (selectedIndex == -1)
					throw new ExtendedServiceException("no such port type : " + portTypeName.toString());
				else if ( LOCATION.beDebug() )
					LOCATION.debugT("will use this binding : " + bindingDatas[selectedIndex]);
			}
			else { // there is no portTypeName
				// can use the first one and ignore all others
				selectedIndex = 0;
				if ( LOCATION.beDebug() )
					LOCATION.debugT("will use the first binding : " + bindingDatas[selectedIndex]);
			}
		}// handle selectedIndex == -1
    	//have found a matching endpoint, select it
        selected = bindingDatas[selectedIndex];
        return selected;
    }


}
