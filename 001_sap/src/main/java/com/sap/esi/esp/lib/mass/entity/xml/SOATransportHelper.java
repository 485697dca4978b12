/*
 * Converts the library's SOA entities (profile versions, destination templates, configuration
 * scenarios and their properties) to and from their XML-bound transport classes, in both
 * directions. Each convertTo method builds a new target object field by field and hands the detail
 * work to smaller converters: properties go through convertToSRTProperty and convertToProperty,
 * scenario elements through convertToConfigElements and convertToConfigurationElement, and object
 * ids through createSOAObjectInfo. On the export paths, a property whose state is "E" (in any
 * case) is written with an empty value. A destination template is stored as a connectivity map
 * keyed by connectivity type, and its common properties go under the reserved type
 * COMMON_PROPERTIES. All methods are static and share no mutable state, so they can be called in
 * any order.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElement;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigElements;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.QueryObject;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SoaConfigScenario;
import com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.SourceObject;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProfile;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProperties;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProperty;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.ConnectivityMap;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.ConnectivityType;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.Key;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.MetaDataConnectionSettings;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.MetaDataConnectionSettingsData;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.ProviderSystem;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.SoaProviderSystem;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class SOATransportHelper {

	 /**
	  * Reserved connectivity type for a destination template's common properties.
	  * convertToProviderSystem writes it as the first map entry. convertToDestinationTemplate
	  * sends an entry of this type to setCommonProperties instead of setProperties.
	  */
	 public static final String COMMON_PROPERTIES="COMMON_PROPERTIES";
	 
	    /**
	     * Creates a profile <code>SRTProperty</code> from the given <code>Property</code>.
	     * The value of a property in state "E" is written as an empty string.
	     * 
	     * @param property a property object.
	     * @return the profile <code>SRTProperty</code> object.
	     */
	    public static SRTProperty convertToSRTProperty(Property property) {
	        SRTProperty srtProperty = new SRTProperty();
	        srtProperty.setPropertyName(property.getName());
	        // The literal is the receiver of equalsIgnoreCase, so a null state does not throw and
	        // keeps the value, while "e" is treated the same as "E".
	        if (!"E".equalsIgnoreCase(property.getState())) {
	        	srtProperty.setPropertyValue(property.getValue());
	        } else {
	        	srtProperty.setPropertyValue("");
	        }
	        return srtProperty;
	    }
	
	    /**
	     * Creates a <code>Property</code> from the given profile <code>SRTProperty</code>.
	     * 
	     * @param srtProperty a SRT property object.
	     * @return the <code>Property</code> object.
	     */
	    public static Property convertToProperty(SRTProperty srtProperty) {
	        // Only name and value are passed. The SRTProperty written by convertToSRTProperty
	        // holds no state, so after a round trip a former "E" property comes back with value ""
	        // and without its state.
	        return new PropertyImpl(srtProperty.getPropertyName(), srtProperty.getPropertyValue());
	    }
	    
	    /**
	     * Converts each Property in order into an SRTProperty array of the same length and wraps
	     * it in an SRTProperties. An empty input gives an empty array, and a null input throws
	     * NullPointerException at propertyArray.length.
	     */
	    public static SRTProperties convertToSRTProperties(Property[] propertyArray){
	    	SRTProperties srtProperties=new SRTProperties();
	    	SRTProperty[] srtProertyArray=new SRTProperty[propertyArray.length];
	    	for(int i =0;i<propertyArray.length;i++){
	    		srtProertyArray[i]=convertToSRTProperty(propertyArray[i]);
	    	}
	    	srtProperties.setProperty(srtProertyArray);
	    	return srtProperties;
	    }
	    
	    public static Property[] convertToPropertyArray(SRTProperties srtPropertyArray){
	    	// The SRTProperties must hold a non-null array because its length sizes the result.
	    	// The array's runtime type is PropertyImpl[], which works because convertToProperty
	    	// always creates PropertyImpl instances.
	    	Property[] properties=new PropertyImpl[srtPropertyArray.getProperty().length];
	    	SRTProperty[] srtProperties=srtPropertyArray.getProperty();
	    	for(int i=0;i<srtProperties.length;i++){
	    		properties[i]=convertToProperty(srtProperties[i]);
	    	}
	    	return properties;
	    }
	
	    /**
	     * Creates a profile <code>SRTProfile</code> from the given <code>ProfileVersion</code>.
	     * The key namespace of the profile id is taken as the profile version.
	     * 
	     * @param profile a profile version object.
	     * @return the profile <code>SRTProfile</code> object.
	     */
	    public static SRTProfile convertToSRTProfile(ProfileVersion profile) {
	        SRTProfile srtProfile = new SRTProfile();
	        srtProfile.setProfileName(profile.getInfo().getId().getKey());
	        srtProfile.setProfileDescription(profile.getInfo().getDescription());
	        // The profile version comes from the id's key namespace, which must parse as a decimal
	        // integer. For example, namespace "3" gives version 3, while a null or non-numeric
	        // namespace makes Integer.valueOf throw NumberFormatException.
	        srtProfile.setProfileVersion(Integer.valueOf(profile.getInfo().getId().getKeyNamespace()));
	        srtProfile.setConnectivityType(profile.getConnectivityType());
	        // The profile's features become the common properties. convertToProfileVersion
	        // reattaches them with setProperties under the profile's connectivity type.
	        srtProfile.setCommonProperties(convertToSRTProperties(profile.getFeatures()));
	        return srtProfile;
	    }
	
	    /**
	     * Creates a <code>ProfileVersion</code> from the given profile <code>SRTProfile</code>.
	     * 
	     * @param srtProfile a SRT Profile object.
	     * @return the <code>ProfileVersion</code> object.
	     */
	    public static ProfileVersion convertToProfileVersion(SRTProfile srtProfile) {
	        ProfileVersion profile = new ProfileVersion();

	        // Mirrors convertToSRTProfile. The profile name is used as both key and display name,
	        // and the integer version turns back into the key namespace string, so version 3
	        // becomes namespace "3".
	        SOAObjectInfo info = createSOAObjectInfo(srtProfile.getProfileName(),String.valueOf(srtProfile.getProfileVersion()), srtProfile.getProfileName(), srtProfile.getProfileDescription(),
	                SOAObjectType.PROFILE);
	    	profile.setInfo(info);
	        
	        // getCommonProperties must be non-null, because convertToPropertyArray reads the
	        // length of its array.
	        profile.setProperties(srtProfile.getConnectivityType(),convertToPropertyArray(srtProfile.getCommonProperties()));

	        return profile;
	    }
	
	    /**
	     * Creates a <code>DestinationTemplate</code> from the given <code>SoaProviderSystem</code>.
	     * Without a connectivity map, the metadata connection settings are used as "WS" properties.
	     * 
	     * @param soaProviderSystem a provider system object.
	     * @return the <code>DestinationTemplate</code> object.
	     */
	    public static DestinationTemplate convertToDestinationTemplate(
	            SoaProviderSystem soaProviderSystem) {
	    	DestinationTemplate destinationTemplate=new DestinationTemplate();
	        ProviderSystem providerSystem=soaProviderSystem.getDestinationTemplate();
	        
	        // The XML key's local part becomes the id key and its namespace becomes the id
	        // namespace. The type string must exactly match an SOAObjectType constant name, or
	        // valueOf throws IllegalArgumentException.
	        SOAObjectInfo info = createSOAObjectInfo(providerSystem.getKey().getLocalpart(),
	        		providerSystem.getKey().getNamespace(),providerSystem.getDisplayName(), providerSystem.getDescription(),
	        		SOAObjectType.valueOf(providerSystem.getType()));
	        destinationTemplate.setInfo(info);
	        
	        // Two layouts are accepted. Without a connectivity map, the flat metadata connection
	        // settings (which must then be non-null) become the "WS" properties and profile. With
	        // a map, each connectivity entry is dispatched by its type.
	        if(providerSystem.getMetaDataConnectionSettingsMap()==null){
	        	Property[] properties;
	        	MetaDataConnectionSettingsData[] metaDataPropertyArray=providerSystem.getMetaDataConnectionSettings().getMetaDataConnectionSettingsData();
	        	ArrayList<Property> propertyList=new ArrayList<Property>(metaDataPropertyArray.length);
	        	for(MetaDataConnectionSettingsData metaDataProeprty:metaDataPropertyArray){
	        		// Each metadata entry becomes a PropertyImpl named by a QName built from the
	        		// entry key's namespace and local part, keeping display name, state, value and
	        		// id unchanged.
	        		propertyList.add(new PropertyImpl(new QName(metaDataProeprty.getKey().getNamespace(),metaDataProeprty.getKey().getLocalpart()),metaDataProeprty.getDisplayName(),metaDataProeprty.getState(),metaDataProeprty.getValue(),metaDataProeprty.getId()));	        	
	        	 }
	        	properties=propertyList.toArray(new PropertyImpl[propertyList.size()]);	
	        	destinationTemplate.setProperties("WS", properties);
	        	// In this layout the provider system's profile key is read without a null check,
	        	// so a map-less file must carry a profile.
	        	destinationTemplate.setProfile("WS", new SOAObjectId(providerSystem.getProfile().getNamespace(),
		        		providerSystem.getProfile().getLocalpart(),SOAObjectType.PROFILE));
	        }else{
	        	
	        	for(ConnectivityType connectivity:providerSystem.getMetaDataConnectionSettingsMap().getConnectivity()){
		        	// The reserved entry only feeds the common properties; any profile it carries
		        	// is not read.
		        	if(COMMON_PROPERTIES.equals(connectivity.getType())){
		        		MetaDataConnectionSettingsData[] metaDataPropertyArray=connectivity.getProperties().getMetaDataConnectionSettingsData();
	                	ArrayList<Property> propertyList=new ArrayList<Property>(metaDataPropertyArray.length);
	                	for(MetaDataConnectionSettingsData metaDataProeprty:metaDataPropertyArray){
	                		propertyList.add(new PropertyImpl(new QName(metaDataProeprty.getKey().getNamespace(),metaDataProeprty.getKey().getLocalpart()),metaDataProeprty.getDisplayName(),metaDataProeprty.getState(),metaDataProeprty.getValue(),metaDataProeprty.getId()));	        	
	                	 }
	                	destinationTemplate.setCommonProperties(propertyList.toArray(new Property[propertyList.size()]));	        		
		        	}else{
		        		// Any other type string, for example "WS", is used as-is as the key for
		        		// both the properties and the profile of that connectivity.
		        		String type=connectivity.getType();
		        		MetaDataConnectionSettingsData[] metaDataPropertyArray=connectivity.getProperties().getMetaDataConnectionSettingsData();
	                	ArrayList<Property> propertyList=new ArrayList<Property>(metaDataPropertyArray.length);
	                	for(MetaDataConnectionSettingsData metaDataProeprty:metaDataPropertyArray){
	                		propertyList.add(new PropertyImpl(new QName(metaDataProeprty.getKey().getNamespace(),metaDataProeprty.getKey().getLocalpart()),metaDataProeprty.getDisplayName(),metaDataProeprty.getState(),metaDataProeprty.getValue(),metaDataProeprty.getId()));	        	
	                	 }
	                	 destinationTemplate.setProperties(type,propertyList.toArray(new Property[propertyList.size()]));
	                	 
	                	 // In the map layout the profile is optional for each connectivity type.
	                	 if(connectivity.getProfile() != null){
	                		 destinationTemplate.setProfile(type, new SOAObjectId(connectivity.getProfile().getNamespace(),
	     	        			connectivity.getProfile().getLocalpart(),SOAObjectType.PROFILE));
	                	 }
	                	 
		        	}
		        }
	        }
	        
	        return destinationTemplate;
	       
	    }
	
	    /**
	     * Creates a <code>SoaProviderSystem</code> from the given <code>DestinationTemplate</code>.
	     * The common properties are written as the connectivity type "COMMON_PROPERTIES".
	     * 
	     * @param destinationTemplate a DestinationTemplate object.
	     * @return the <code>SoaProviderSystem</code> object.
	     */
	    public static SoaProviderSystem convertToProviderSystem(DestinationTemplate destinationTemplate){
	    	SoaProviderSystem soaProviderSystem=new SoaProviderSystem();
	    	ProviderSystem providerSystem = new ProviderSystem();
	        SOAObjectInfo info = destinationTemplate.getInfo();
	        // A null description is replaced with "" on the info object obtained from the template
	        // before it is copied, so the XML never receives a null description.
	        if (info.getDescription() == null) {
	            info.setDescription("");
	        }
	        providerSystem.setDescription(info.getDescription());
	        // Type, domain scope and activity status are written through toString, so all three
	        // must be non-null here.
	        providerSystem.setType(info.getId().getType().toString());
	        providerSystem.setDisplayName(info.getDisplayName());
	        providerSystem.setDomainScope(info.getDomainScope().toString());
	        providerSystem.setStatus(info.getActivityStatus().toString());
	        // The id's key namespace and key go into the XML key's namespace and local part, the
	        // inverse of what convertToDestinationTemplate reads.
	        Key id = new Key();
	        id.setNamespace(info.getId().getKeyNamespace());
	        id.setLocalpart(info.getId().getKey());
	        providerSystem.setKey(id);
	        
	        // The common properties always get their own connectivity entry, even when there are
	        // none. So every exported map starts with COMMON_PROPERTIES and is read back through
	        // the connectivity-map branch of convertToDestinationTemplate.
	        ArrayList<MetaDataConnectionSettingsData> commonPropertyList=new ArrayList<MetaDataConnectionSettingsData>();
	        ConnectivityType commonConnectivity=new ConnectivityType();
	        commonConnectivity.setType(COMMON_PROPERTIES);
	        for(Property property:destinationTemplate.getCommonProperties()){
	        	MetaDataConnectionSettingsData metaDataProperty=new MetaDataConnectionSettingsData();
	        	metaDataProperty.setDisplayName(property.getDisplayName());
	        	metaDataProperty.setState(property.getState());
	        	// The state must be non-null because equalsIgnoreCase is called on it. State "E"
	        	// exports an empty value and any other state exports the property's value.
	        	if(!property.getState().equalsIgnoreCase("E")){
	        		 metaDataProperty.setValue(property.getValue());
	        	}else{
	        		metaDataProperty.setValue("");
	        	}
	        	Key qname=new Key();
	        	// The property's QName is split into the key's namespace and local part; on import
	        	// the QName constructor joins them again.
	        	qname.setNamespace(property.getName().getNamespaceURI());
	        	qname.setLocalpart(property.getName().getLocalPart());
	        	metaDataProperty.setKey(qname);
	        	metaDataProperty.setId(property.getID());
	        	commonPropertyList.add(metaDataProperty);
	        }
			MetaDataConnectionSettings commonMetadataSettings=new MetaDataConnectionSettings();
			commonMetadataSettings.setMetaDataConnectionSettingsData(commonPropertyList.toArray(new MetaDataConnectionSettingsData[commonPropertyList.size()]));
	        commonConnectivity.setProperties(commonMetadataSettings);
	        
	        ArrayList<ConnectivityType> connectivityList=new ArrayList<ConnectivityType>();
	        connectivityList.add(commonConnectivity);
	        // Each connectivity type gets its own entry after the common one, in the order
	        // getConnectivityTypes returns them. For example, the types ["WS"] produce a two-entry
	        // map: COMMON_PROPERTIES, then WS.
	        for(String connectivityType:destinationTemplate.getConnectivityTypes()){
	        	ConnectivityType connectivity=new ConnectivityType();
	        	connectivity.setType(connectivityType);
	        	Key profileId=new Key();
	        	SOAObjectId connectivityProfileId=destinationTemplate.getProfile(connectivityType);
	        	// A type without a profile gets an entry without a profile key, which the map
	        	// branch of convertToDestinationTemplate accepts.
	        	if(connectivityProfileId!=null){
	        		profileId.setNamespace(connectivityProfileId.getKeyNamespace());
	        		profileId.setLocalpart(connectivityProfileId.getKey());
	        		connectivity.setProfile(profileId);
	        	}
	        	ArrayList<MetaDataConnectionSettingsData> metaDataPropertyList=new ArrayList<MetaDataConnectionSettingsData>();
	        	for(Property property:destinationTemplate.getProperties(connectivityType)){
	        		MetaDataConnectionSettingsData metaDataProperty=new MetaDataConnectionSettingsData();
	        		metaDataProperty.setDisplayName(property.getDisplayName());
	        		metaDataProperty.setState(property.getState());
	        		// Same "E" rule and non-null state requirement as for the common properties
	        		// above.
	        		if(!property.getState().equalsIgnoreCase("E")){
		        		 metaDataProperty.setValue(property.getValue());
		        	}else{
		        		metaDataProperty.setValue("");
		        	}
		        	Key qname=new Key();
		        	qname.setNamespace(property.getName().getNamespaceURI());
		        	qname.setLocalpart(property.getName().getLocalPart());
		        	metaDataProperty.setKey(qname);
	        		metaDataProperty.setId(property.getID());
		        	metaDataPropertyList.add(metaDataProperty);
	        	}
	        	MetaDataConnectionSettings metaDataSettings=new MetaDataConnectionSettings();
	        	metaDataSettings.setMetaDataConnectionSettingsData(metaDataPropertyList.toArray(new MetaDataConnectionSettingsData[metaDataPropertyList.size()]));
	        	connectivity.setProperties(metaDataSettings);
	        	connectivityList.add(connectivity);
	        }
	        // The connectivity map is the only property container written; the flat
	        // MetaDataConnectionSettings and profile fields of the ProviderSystem are left unset.
	        ConnectivityMap connectivityMap=new ConnectivityMap();
	        connectivityMap.setConnectivity(connectivityList.toArray(new ConnectivityType[connectivityList.size()]));
	        providerSystem.setMetaDataConnectionSettingsMap(connectivityMap);
	        soaProviderSystem.setDestinationTemplate(providerSystem);
	        return soaProviderSystem;
	    }
	     
	    /**
	     * Writes the scenario's info fields and its assignments. Type, domain scope and activity
	     * status are written through toString, so they must be non-null.
	     */
	    public static SoaConfigScenario convertToSoaConfigurationScenario(ConfigurationScenario scenario){
	    	SoaConfigScenario soaScenario=new SoaConfigScenario();
	    	SOAObjectInfo info=scenario.getInfo();
	    	com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigurationScenario xsdScenario = new com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.ConfigurationScenario();
	    	xsdScenario.setDescription(info.getDescription());
	     	xsdScenario.setDisplayName(info.getDisplayName());
	    	xsdScenario.setType(info.getId().getType().toString());
	    	xsdScenario.setDomainScope(info.getDomainScope().toString());
	    	xsdScenario.setStatus(info.getActivityStatus().toString());
	    	com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.Key id = new com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.Key();
	        id.setNamespace(info.getId().getKeyNamespace());
	        id.setLocalpart(info.getId().getKey());
	        xsdScenario.setKey(id);
	        // convertToConfigElements writes an empty QueryObject for an assignment that has no
	        // destination.
	        xsdScenario.setConfigurationElements(convertToConfigElements(scenario.getAssignments()));
	        soaScenario.setConfigurationScenario(xsdScenario);
	        
	    	return soaScenario;	
	    }
	     
	    public static ConfigurationScenario convertToConfigurationScenario(SoaConfigScenario soaScenario) {
	    	
	    	ConfigurationScenario scenario=new ConfigurationScenario();
	    	// Only key, display name and description are read back. The type is fixed to
	    	// CONFIGURATION_SCENARIO whatever the XML says, and domain scope and status are not
	    	// restored.
	    	com.sap.esi.esp.lib.mass.entity.xml.configurationscenario.Key scenarioId = soaScenario.getConfigurationScenario().getKey();
	    	
	    	SOAObjectInfo info = createSOAObjectInfo(scenarioId.getLocalpart(),scenarioId.getNamespace(), soaScenario.getConfigurationScenario().getDisplayName(), soaScenario.getConfigurationScenario().getDescription(),
	                SOAObjectType.CONFIGURATION_SCENARIO);
	        scenario.setInfo(info);
	        // An element whose query object is empty becomes an assignment with a null
	        // destination.
	        scenario.simpleSetAssignments(convertToConfigurationElement(soaScenario.getConfigurationScenario().getConfigurationElements()));
	        return scenario;
	    }
	
	    /**
	     * Creates a <code>javax.xml.namespace.QName</code> from the given library QName.
	     * 
	     * @param qname a library qname object.
	     * @return the <code>javax.xml.namespace.QName</code> object.
	     */
	    public static QName convertToQName(com.sap.esi.esp.lib.mass.QName qname) {
	        // The two-argument constructor gives the result the default empty prefix.
	        return new QName(qname.getNamespaceURI(), qname.getLocalPart());
	    }
	
	    /**
	     * Returns the ConfigurationElements for the given ConfigElements.
	     * 
	     * @param configElements the XML configuration elements
	     * @return the converted configuration elements
	     */
	    protected static ConfigurationElement[] convertToConfigurationElement(ConfigElements configElements) {
	        ArrayList<ConfigurationElement> elementsList = new ArrayList<ConfigurationElement>();

	        for(ConfigElement configElement:configElements.getConfigurationElement()){
	        	ConfigurationElement element = new ConfigurationElement();
	        	SOAObjectQuery query=null;            	
	        	// A query is built only when the query object is not empty; otherwise the element
	        	// keeps a null destination.
	        	if(!configElement.getQueryObject().isEmptyObject()){
	        		query=new SOAObjectQuery();
	        		// Status, domain scope and type are optional. A null or empty string leaves
	        		// the query field unset, and any other string must exactly match an enum
	        		// constant name or valueOf throws IllegalArgumentException.
	        		if (configElement.getQueryObject().getStatus() !=null && !configElement.getQueryObject().getStatus().equals("") ) {
	        			query.setActivityStatus(SOAObjectInfo.ActivityStatus.valueOf(configElement.getQueryObject().getStatus()));
	        		}
	        		query.setDescription(configElement.getQueryObject().getDescription());
	        		query.setDisplayName(configElement.getQueryObject().getDisplayName());
	          
	        		if (configElement.getQueryObject().getDomainScope() !=null && !configElement.getQueryObject().getDomainScope().equals("")) {
	        			query.setDomainScope(SOAObjectInfo.DomainScope.valueOf(configElement.getQueryObject().getDomainScope()));
	        		}
	           
	        		query.setKey(configElement.getQueryObject().getLocalpart());
	        		query.setKeyNamespace(configElement.getQueryObject().getNamespace());
	        		if (configElement.getQueryObject().getType() !=null && !configElement.getQueryObject().getType().equals("") ) 
	        		query.setType(SOAObjectType.valueOf(configElement.getQueryObject().getType()));
	        
	                   // profile queries are matched without a key namespace
	                   if(SOAObjectType.PROFILE.toString().equals(configElement.getQueryObject().getType())){
	                   	// This runs after setKeyNamespace above, so for type "PROFILE" the stored
	                   	// namespace is discarded. On export, convertToConfigElements writes that
	                   	// null namespace back as "".
	                   	query.setKeyNamespace(null);
	                   }
	        	
	                  
	               }

	        	// The source object is required: none of its fields is null-checked, and its type
	        	// must name an SOAObjectType constant.
	        	SOAObjectId sourceId = new SOAObjectId(configElement.getSourceObject().getNamespace(), configElement.getSourceObject().getLocalpart(), SOAObjectType.valueOf(configElement
	                    .getSourceObject().getType()));
	              
	            element.setSourceObject(sourceId);
	        	
	            element.setDestinationObject(query);
	        	
	        	elementsList.add(element);
	        }
	       
	        return  elementsList.toArray(new ConfigurationElement[elementsList.size()]);
	    }
	
	    /**
	     * Returns the ConfigElements for the given array of ConfigurationElement.
	     * 
	     * @param elements the configuration elements
	     * @return the XML configuration elements
	     */
	    protected static ConfigElements convertToConfigElements(ConfigurationElement[] elements) {
	        // Elements keep their order, and an empty input gives a ConfigElements holding an
	        // empty array.
	        ConfigElements configElemnets = new ConfigElements();
	        ArrayList<ConfigElement> configElementList = new ArrayList<ConfigElement>(elements.length);
	        for (ConfigurationElement element : elements) {
	            ConfigElement configElement = new ConfigElement();
	            SourceObject source = new SourceObject();
	            source.setNamespace(element.getSourceObject().getKeyNamespace());
	            source.setLocalpart(element.getSourceObject().getKey());
	            source.setType(element.getSourceObject().getType().toString());
	            configElement.setSourceObject(source);
	            QueryObject query = new QueryObject();
	            // With no destination, the QueryObject is added with nothing set. The import side
	            // checks isEmptyObject before building a query from it.
	            if(element.getDestinationObject()!=null){
	                // A null description, domain scope, namespace or status becomes "". Display
	                // name and key are copied as they are, and the type must be non-null because
	                // toString is called on it.
	                if(element.getDestinationObject().getDescription()!=null){
	         	   query.setDescription(element.getDestinationObject().getDescription());
	         	   }else{
	         	   query.setDescription("");
	         	   }
	         	   query.setDisplayName(element.getDestinationObject().getDisplayName());
	         	  if(element.getDestinationObject().getDomainScope()!=null){
	         	   query.setDomainScope(element.getDestinationObject().getDomainScope().toString());
	         	   }else{
	         	   query.setDomainScope("");
	         	   }
	         	   query.setNamespace((element.getDestinationObject().getKeyNamespace()!=null)? element.getDestinationObject().getKeyNamespace() : "");
	         	   query.setLocalpart(element.getDestinationObject().getKey());
	         	   if(element.getDestinationObject().getActivityStatus()!=null){
	         	   query.setStatus(element.getDestinationObject().getActivityStatus().toString());
	         	   }else{
	         	   query.setStatus("");}
	         	   query.setType(element.getDestinationObject().getType().toString());
	            }
	            configElement.setQueryObject(query);
	            configElementList.add(configElement);
	        }
	        configElemnets.setConfigurationElement(configElementList.toArray(new ConfigElement[configElementList.size()]));
	        return configElemnets;
	    }
	
	    
	    /**
	     * Sets only the id, display name and description. The key comes before the namespace in
	     * these parameters, but SOAObjectId takes the namespace first, and every caller passes
	     * them in this key-first order.
	     */
	    protected static SOAObjectInfo createSOAObjectInfo(final String key, final String keyNamespace, final String displayName, final String description,
	            final SOAObjectType type) {
	        SOAObjectInfo info = new SOAObjectInfo();
	        info.setId(new SOAObjectId(keyNamespace, key, type));
	        info.setDisplayName(displayName);
	        info.setDescription(description);
	        return info;
	    }

}
