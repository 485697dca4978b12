package com.sap.esi.esp.lib.mass.entity;

import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.DomHelper;
import com.sap.esi.esp.lib.mass.SOAConnectivitySpecificObject;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.xml.SOATransportHelper;
import com.sap.esi.esp.lib.mass.entity.xml.SoaProviderSystemXMLLoader;
import com.sap.esi.esp.lib.mass.entity.xml.providersystem.SoaProviderSystem;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/**
 * Implements communication channel available via ESP.
 * 
 * A destination template defines the properties for connecting to remotely executable operations
 * from one or several service references. The properties referred fully define the communication
 * end point of a service. It contains among others the
 * 
 * <li><b>System type</b>: the type of the system, such as ABAP.</li>
 * <li><b>User name</b>: the name of the user to connect as.</li>
 * <li><b>Password</b>: the password to use.</li>
 * 
 * The profile is the access protocol of the operations referenced via the service references.
 * <i>RFC</i> and <i>WS</i> are currently supported.
 */
public class DestinationTemplate extends SOAObject implements SOAConnectivitySpecificObject {
	public static final SOAObjectId LOCAL_WS_PROVIDER_SYSTEM_ID = new SOAObjectId("711", "$$$", SOAObjectType.DESTINATION_TEMPLATE);
	
	private static final long serialVersionUID = -1198155635572848812L;
	private Property[] commonProperties;
	private Property[] metaDataConnectionSettings;
	private Hashtable<String, Property[]> connectivityProperties;
	private SOAObjectId profile;
	private Hashtable<String, SOAObjectId> connectivityProfiles;
	protected static final String META_DATA_CONNECTION_SETTINGS_TAG_NAME = "metaDataConnectionSesttings";
	protected static final String MEDA_DATA_CONNECTION_SETTINGS_DATA_TAG_NAME = "metaDataConnectionSettingsData";
	protected static final String DESTINATION_TEMPLATE_TAG_NAME = "destination-template";
	protected static final String PROFILE_TAG_NAME = "profile";
	
	/**
	 * Get all properties associated with the destination template that
	 * are applicable for a given connectivity type.
	 * That is common properties for all connectivity types and connectivity type
	 * specific properties.
	 * 
	 * @param connectivityType
	 * @return
	 */
	public Property[] getAllProperties(String connectivityType) {
        // Keep the retro-compatibility with older version of API.
        if (metaDataConnectionSettings != null) {
               // When legacy settings are present they are returned as is for every connectivity
               // type, and common properties are not merged in.
               return metaDataConnectionSettings;
        }
		
		Property[] commonProps = getCommonProperties();
		Property[] specificProps = getProperties(connectivityType);
		Property[] allProps = null;
		
		if (specificProps == null) {
			allProps = new Property[commonProps.length];
			System.arraycopy(commonProps, 0, allProps, 0, commonProps.length);
		} else if (commonProps == null) {
			allProps = new Property[specificProps.length];
			System.arraycopy(specificProps, 0, allProps, 0, specificProps.length);
		} else {
			// Common properties come first and specific ones are appended in their own order. For
			// example, common {A=1} and specific {A=1, B=2} give {A=1, B=2}.
			List<Property> allPropsList = new ArrayList<Property>(Arrays.asList(commonProps));
			for (Property specificProp : specificProps) {
				boolean propExist = false;
				for (Property commonProp : commonProps) {
					// A specific property is dropped only when both its name and its value match a
					// common one. The same name with a different value keeps both entries.
					if (specificProp.getName().equals(commonProp.getName()) && specificProp.getValue().equals(commonProp.getValue())) {
						propExist = true;
					}
				}
				if (!propExist) {
					allPropsList.add(specificProp);
				}
			}
			allProps = allPropsList.toArray(new Property[allPropsList.size()]);
		}
		return allProps;
	}
	
	/**
	 * Get common properties associated with this destination template.
	 * Properties out of the "http://www.sap.com/webas/720/soap/features/destination" 
	 * namespace are interpreted as common properties and are returned within this array/collection.
	 *  
	 * @return 
	 */
	public Property[] getCommonProperties(){
		// Common properties are derived once from the WS settings and then cached. WS settings
		// changed later are not reflected until setCommonProperties replaces the cache.
		if (commonProperties == null) {
			List<Property> listOfCommonProps = new ArrayList<Property>();
			Property[] wsSettings = getProperties("WS");
			// getProperties("WS") returns null when the table exists without a WS entry. That case
			// caches an empty array.
			if (wsSettings == null) {
				commonProperties = new Property[0];
			} else {
				for (Property p : wsSettings) {
					String pName = p.getName().getLocalPart();
					String pNamespace = p.getName().getNamespaceURI();
					
					// DestinationReference and Type are left out even though they are in the
					// destination namespace, so derived common properties never carry them.
					if (pNamespace.equals("http://www.sap.com/webas/720/soap/features/destination") && !(pName.equals("DestinationReference") || pName.equals("Type"))) {
						listOfCommonProps.add(p);
					}
				}
				commonProperties = new Property[listOfCommonProps.size()];
				listOfCommonProps.toArray(commonProperties);
			}	
		}
		return commonProperties;
	}

	/**
	 * Set common properties to be associated with this destination template.
	 * Properties out of the "http://www.sap.com/webas/720/soap/features/destination" 
	 * namespace are interpreted as common properties, but this is not enforced by the API.
	 *  
	 * @param _commonProperties 
	 */
	public void setCommonProperties(Property[] _commonProperties){
		commonProperties = _commonProperties;
	}

	/**
	 * The table of key-value pairs of connection properties that are used to
	 * connect to the system and access the desired operations.
	 * Note: This is equivalent to getMetaDataConnectionSettings("WS")
	 * 
	 * @return
	 * 
	 * @deprecated Use getProperties(String connectivityType) instead.
	 */
	@Deprecated
	public Property[] getMetaDataConnectionSettings() {
		return getProperties("WS");
	}

	/**
	 * The table of key-value pairs of connection properties that are used to
	 * connect to the "Web Service" connection type.
	 * Note: This is equivalent to adding an entry for connectivity type
	 * "WS" using method setMetaDataConnectionSettings(String connectivityType, Property[] metaDataConnectionSettings).
	 * 
	 * @param metaDataConnectionSettings
	 * 
	 * @deprecated Use setProperties(String connectivityType, Property[] metaDataConnectionSettings) instead.
	 */
	@Deprecated
	public void setMetaDataConnectionSettings(Property[] metaDataConnectionSettings) {
		setProperties("WS", metaDataConnectionSettings);
	}

	/**
	 * Checks if template supports specified connectivity type
	 * 
	 * @param connectivityType
	 * @return
	 * @deprecated use isConnectivityTypeSupported method
	 * @see #isConnectivityTypeSupported
	 */
	@Deprecated
	public boolean supportsConnectivityType(String connectivityType) {
		return isConnectivityTypeSupported(connectivityType);
	}
	
	/**
	 * Checks if template supports specified connectivity type
	 * 
	 * @param connectivityType
	 * @return
	 */
	public boolean isConnectivityTypeSupported(String connectivityType) {
		if (connectivityProperties == null) {
			// This aims to keep compatibility with existing API
			// where the connectivity properties were stored in metaDataConnectionSettings
			if (metaDataConnectionSettings == null) return false;
			// In legacy mode only the exact, case-sensitive "WS" counts as supported.
			return "WS".equals(connectivityType);
			
		} else {
			return connectivityProperties.containsKey(connectivityType);
		}
	}
	
	/**
	 * Get the supported connectivity types for this destination template.
	 * 
	 * @return
	 */
	public String[] getConnectivityTypes() {
		if (connectivityProperties == null) {
			// This aims to keep compatibility with existing API
			// where the connectivity properties were stored in metaDataConnectionSettings
			if (metaDataConnectionSettings != null) {
				return new String[] {"WS"};
			} else return new String[0];
		} else {
			String[] result = new String[connectivityProperties.size()];
			int i = 0;
			// The order follows Hashtable enumeration, not insertion order.
			for (Enumeration<String> enumeration = connectivityProperties.keys(); enumeration.hasMoreElements();) {
				String key = enumeration.nextElement();
				result[i++] = key;
			}
			return result;
		}
	}
	
	/**
	 * Removes whole entry that should help connecting via specified connectivity type.
	 * 
	 * @param connectivityType
	 * 
	 * @deprecated use removeProperties
	 * @see #removeProperties
	 */
	@Deprecated
	public void removeConnectivityType(String connectivityType) {	
		// Only "WS" is removed. Any other type is left untouched.
		if ("WS".equals(connectivityType)) {
			removeProperties(connectivityType);
		}
	}
	
	/**
	 * Removes whole entry that should help connecting via specified connectivity type.
	 * Removes also profile specific for specified connectivity type
	 * 
	 * @param connectivityType
	 */
	public void removeProperties(String connectivityType) {	
		// Clearing the legacy fields also drops the WS profile. This keeps legacy-mode lookups
		// from reporting WS afterwards.
		if ("WS".equals(connectivityType)) {
			metaDataConnectionSettings = null;
			profile = null;
		}
		if (connectivityProperties != null) {
			connectivityProperties.remove(connectivityType);
		}
		// Without a profile table, only a WS removal affects profiles, through the field cleared
		// above.
		if (connectivityProfiles != null) {
			connectivityProfiles.remove(connectivityType);
		}
	}
	
	/**
	 * The table of key-value pairs of connection properties that specified
	 * type is connected with.
	 * 
	 * @param connectivityType
	 * @return
	 * 
	 * @deprecated Use getProperties(connectivityType) instead
	 * @see #getProperties
	 */
	@Deprecated
	public Property[] getMetaDataConnectionSettings(String connectivityType) {	
		return getProperties(connectivityType);
	}
	
	/**
	 * The table of key-value pairs of connection properties that specified
	 * type is connected with.
	 * 
	 * @param connectivityType
	 * @return
	 */
	public Property[] getProperties(String connectivityType) {
		if (connectivityProperties == null) {
			// This aims to keep compatibility with existing API
			// where the connectivity properties were stored in metaDataConnectionSettings
			if ("WS".equals(connectivityType)) {
				if (metaDataConnectionSettings != null) {
					return metaDataConnectionSettings;
				}
				return new Property[0];
			}
			return new Property[0];
			
		} else return connectivityProperties.get(connectivityType);
	}
	
	/**
	 * The table of key-value pairs of connection properties that specified
	 * type is connected with.
	 * 
	 * @param connectivityType
	 * @param metaDataConnectionSettings
	 * 
	 * @deprecated use setProperties
	 * @see #setProperties
	 */
	@Deprecated
	public void setMetaDataConnectionSettings(String connectivityType, Property[] metaDataConnectionSettings) {
		setProperties(connectivityType, metaDataConnectionSettings);
	}
	
	/**
	 * The table of key-value pairs of connection properties that specified
	 * type is connected with.
	 * 
	 * @param connectivityType
	 * @param metaDataConnectionSettings
	 */
	public void setProperties(String connectivityType, Property[] metaDataConnectionSettings) {
		if (connectivityProperties == null) {
			connectivityProperties = new Hashtable<String, Property[]>();
			// Once the table exists, getProperties reads only the table. The legacy WS settings
			// are copied in first so they stay visible.
			if (this.metaDataConnectionSettings != null)
				connectivityProperties.put("WS", this.metaDataConnectionSettings);
		}
		// Hashtable rejects null keys and values, so a null type or a null array throws
		// NullPointerException.
		connectivityProperties.put(connectivityType, metaDataConnectionSettings);
	}
	
	/**
	 * The profile of the access protocol of the operations referenced via the service references.
	 * Note: This is equivalent to getProfile("WS")
	 * 
	 * @return
	 * 
	 * @see com.sap.esi.esp.lib.mass.entity.Profile
	 * 
	 * @deprecated Use getProfile(String connectivityType) instead.
	 */
	@Deprecated
	public SOAObjectId getProfile() {
		return getProfile("WS");
	}

	/**
	 * The profile of the access protocol of the operations referenced via the service references.
	 * Note: This is equivalent to setting the profile for "WS"
	 * type using method setProfile(String connectivityType, SOAObjectId profile).
	 * 
	 * @param profile
	 * 
	 * @see com.sap.esi.esp.lib.mass.entity.Profile
	 * 
	 * @deprecated Use setProfile(String connectivityType, SOAObjectId profile) instead.
	 */
	@Deprecated
	public void setProfile(SOAObjectId profile) {
		setProfile("WS", profile);
	}
	
	/**
	 * The profile of the access protocol of the operations referenced via the service references.
	 * 
	 * @param connectivityType
	 * @return
	 * 
	 * @see com.sap.esi.esp.lib.mass.entity.Profile
	 */
	public SOAObjectId getProfile(String connectivityType) {
		if (connectivityProfiles != null) {
			return connectivityProfiles.get(connectivityType);
		} else {
			// The legacy path matches "WS" ignoring case, but the table lookup above is
			// case-sensitive.
			if (connectivityType.equalsIgnoreCase("WS")) {
				return profile;
			}
		}
		return null; // TODO Maybe add a default connectivity type.
	}
	
	/**
	 * The profile of the access protocol of the operations referenced via the service references.
	 * 
	 * @param connectivityType
	 * @param profile
	 * 
	 * @see com.sap.esi.esp.lib.mass.entity.Profile
	 */
	public void setProfile(String connectivityType, SOAObjectId profile) {
		if (connectivityProfiles == null) {
			connectivityProfiles = new Hashtable<String, SOAObjectId>();
			// The same migration as setProperties applies: getProfile ignores the legacy field
			// once the table exists, so the field is carried over as the WS entry.
			if (this.profile != null)
				connectivityProfiles.put("WS", this.profile);
		}
		// A null profile or type throws NullPointerException because Hashtable rejects nulls.
		connectivityProfiles.put(connectivityType, profile);
	}
	
	/**
	 * @return hashtable of profiles stored for connectivity types
	 */
	public Hashtable<String, SOAObjectId> getConnectivityProfiles() {
		// Create hashtable of profiles if no connectivity properties are defined
		if (connectivityProfiles == null) {
			// Calling this getter creates the table as a side effect. From then on getProfile no
			// longer falls back to the legacy field.
			connectivityProfiles = new Hashtable<String, SOAObjectId>();
			if (profile != null)
				connectivityProfiles.put("WS", profile);
		}
		
		return connectivityProfiles;
	}
	
	/**
	 * Returns the connectivity descriptor URN for the given connectivity type, or null if the type is unknown.
	 */
	public String getConnectivityDescriptor(String connectivityType) {
		if (connectivityType.equalsIgnoreCase("WS")) {
			return "URN:SAP-COM:SOAP:RUNTIME:WS:CONNECTIVITY";
		} else if (connectivityType.equalsIgnoreCase("RFC")) {
			return "URN:SAP-COM:SOAP:RUNTIME:RFC:CONNECTIVITY";
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
        StringBuffer sb = new StringBuffer();
        if (connectivityProperties != null) {
               for (String connectivityType : connectivityProperties.keySet()) {
                     // Each type is listed with its properties, for example "WS:{[...]}".
                     sb.append(String.format("%s:{%s}", connectivityType, Arrays.asList(connectivityProperties.get(connectivityType))));
               }
        }

        return new StringBuilder().append("DestinationTemplate{").append(super.toString()).append('\'')
                     .append("metaDataConnectionSettings=").append(metaDataConnectionSettings == null ? null : Arrays.asList(metaDataConnectionSettings))
                     .append("commonProperties=").append(commonProperties == null ? null : Arrays.asList(commonProperties))
                     .append(", connectivityProperties=").append(connectivityProperties == null ? null : sb.toString())
                     .append(", profile=").append(profile == null ? null : Arrays.asList(profile))
                     .append(", connectivityProfiles=").append(connectivityProfiles == null ? null : Arrays.asList(connectivityProfiles)).append('}').toString();
	}
	
	@Override
	public DestinationTemplate cloneSOA() {
		DestinationTemplate result = new DestinationTemplate();
		
		result.setInfo(getInfo().cloneSOA());
		// Properties are copied through cloneProperties and profile ids through cloneSOA. The
		// clone's tables are new, so changes to it do not reach this object's tables.
		result.metaDataConnectionSettings = SOAObject.cloneProperties(metaDataConnectionSettings);
		result.commonProperties = SOAObject.cloneProperties(commonProperties);
		if (profile != null) {
			result.profile = profile.cloneSOA();
		}
		
		if (connectivityProperties != null) {
			result.connectivityProperties = new Hashtable<String, Property[]>(connectivityProperties.size());
			for (Enumeration<String> enumeration = connectivityProperties.keys(); enumeration.hasMoreElements();) {
				String key = enumeration.nextElement();
				Property[] value = SOAObject.cloneProperties(connectivityProperties.get(key));
				result.connectivityProperties.put(key, value);
			}
		}
		
		if (connectivityProfiles != null) {
			result.connectivityProfiles = new Hashtable<String, SOAObjectId>(connectivityProfiles.size());
			for (Enumeration<String> enumeration = connectivityProfiles.keys(); enumeration.hasMoreElements();) {
				String key = enumeration.nextElement();
				// Hashtable holds no null values, so every entry can be cloned here.
				SOAObjectId value = connectivityProfiles.get(key).cloneSOA();
				result.connectivityProfiles.put(key, value);
			}
		}
		
		
		return result;
	}
	
	@Override
	public void check() throws TechnicalException {
		if (soaObjectInfo == null) {
			throw new TechnicalException("Incorrect instance of DestinationTemplate. Field [soaObjectInfo] is NULL." + toString());
		}
		// Check connectivity info
		if (metaDataConnectionSettings == null && connectivityProperties == null ) {
			throw new TechnicalException("Incorrect instance of DestinationTemplate. Connectivity related properties are not set. Fields [metaDataConnectionSettings] and [connectivityProperties] are NULL. " + toString());
		}
		// Check profile
		if ((profile == null && connectivityProfiles == null) ) {
			throw new TechnicalException("Incorrect instance of DestinationTemplate. Profile is not specified. Fields [profile] and [connectivityProfiles] are NULL." + toString());
		}
		soaObjectInfo.check();		
	}
	
	@Override
	public void deserialize(InputStream  inXmlStream) throws TechnicalException {
		try {
			// The XML is first loaded into a separate template, and its content is then copied
			// into this one. Entries already present for other types are kept, and types that
			// reappear are overwritten.
			SoaProviderSystem providerSystem = SoaProviderSystemXMLLoader.load(inXmlStream);
			DestinationTemplate destinationTemplate = SOATransportHelper.convertToDestinationTemplate(providerSystem);
			setInfo(destinationTemplate.getInfo());
			// This copies the other template's cached or derived common properties, so they are
			// fixed at load time.
			setCommonProperties(destinationTemplate.getCommonProperties());
			
			for (String connectivityType : destinationTemplate.getConnectivityTypes()) {
				setProperties(connectivityType, destinationTemplate.getProperties(connectivityType));
				// A null profile is skipped because setProfile would throw on a null Hashtable
				// value.
				if (destinationTemplate.getProfile(connectivityType) != null) {
					setProfile(connectivityType, destinationTemplate.getProfile(connectivityType));
				}
			}
		} catch (TypeMappingException e) {
			throw new TechnicalException(e);
		} catch (IOException e) {
			throw new TechnicalException(e);
		}

	}
	
	public String getSLDId() {
		String sldId ="";
		
		// getCommonProperties returns null only after setCommonProperties(null). The WS settings
		// are used only in that case.
		Property[] properties = getCommonProperties();
		
		if( properties == null ){
			properties = getMetaDataConnectionSettings();
		}
		
		String systemType = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "System" ) );
		
		// The system type picks the ID scheme. Java uses SID and hostname, ABAP adds client and
		// installation number, and every other type uses DestinationReference.
		if ("Java".equalsIgnoreCase(systemType)) {
			// Construct JavaSystem ID
			String hostname = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "Hostname"));
			String sid = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "SID" ) );
			sldId = DestinationConverter.generateJavaSystemSLDID(sid,hostname);
			
		} else if ("ABAP".equalsIgnoreCase(systemType)) {
			// Construct AbapSystem ID
			String hostname = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "Hostname"));
			String sid = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "SID" ) );
			String installationNumber = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "Installation" ) );
			String client = DestinationConverter.getPropertyValue( properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "Client" ) );
			
			sldId = DestinationConverter.generateABAPSystemSLDID(sid,hostname, client, installationNumber);
		} else if("Integration Server".equalsIgnoreCase(systemType)) {			
			// Common properties derived from the WS settings leave out DestinationReference, so
			// this lookup relies on common properties set explicitly or on the legacy fallback
			// above.
			sldId = DestinationConverter.getPropertyValue(properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "DestinationReference"));
		} else {
			sldId = DestinationConverter.getPropertyValue(properties, new QName("http://www.sap.com/webas/720/soap/features/destination", "DestinationReference"));
		}
		
		// A missing or empty ID falls back to the key of the object's own id.
		if( sldId == null || "".equals(sldId) ){
			sldId = getInfo().getId().getKey();
		}
		return sldId;
	}
	
	/**
	 * Serializes this destination template into an XML document.
	 * 
	 * @return
	 * @throws TechnicalException
	 */
	@Override
	public Document serialize() throws TechnicalException {
		SoaProviderSystem  providerSystem = SOATransportHelper.convertToProviderSystem(this);
		// The provider system is written to a byte buffer and parsed back, which produces a DOM
		// Document from the stream-based store API.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		InputStream inputStream;
		try {
			SoaProviderSystemXMLLoader.store(providerSystem, outputStream);
			inputStream = new ByteArrayInputStream(outputStream.toByteArray());
			return DomHelper.createDocument(inputStream);
		} catch (TypeMappingException e) {
			throw new TechnicalException(e);
		} catch (IOException e) {
			throw new TechnicalException(e);
		}
	}
}
