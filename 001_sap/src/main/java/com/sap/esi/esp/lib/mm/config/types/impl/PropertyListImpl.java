/*
 * Holds a property list that is either given directly or built lazily from an internal
 * PropertyListType on the first getProperties call, which caches the array in the properties field
 * that later reads and every mutator work on. When binding data with a non-empty URL is present
 * and no URLPath property exists, URL properties derived from that URL are appended: protocol,
 * host, port and path for a consumer, only the path otherwise. The setters and
 * removeSetupProperties change only the cached array. Serialization first forces the lazy build,
 * because the source fields are transient and only preference and the cached properties are
 * written.
 */
package com.sap.esi.esp.lib.mm.config.types.impl;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.PropertyListState;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public class PropertyListImpl implements PropertyList, Serializable {

	private static final String SETUP_NAMESPACE = "http://www.sap.com/webas/710/soap/features/massconfig/setup";

	private static final long serialVersionUID = 8595737956816913255L;

	private static Location location = Location.getLocation(PropertyListImpl.class);
	
	/**
	 * Sources for the lazy build; they are lost on serialization, so writeObject builds the
	 * properties array before writing.
	 */
	private transient PropertyListType internalPropertyList;
	private transient BindingData ownerBindingData;
	private transient boolean consumer;
	/**
	 * Stays -1 unless set by the two-argument constructor or copied by clone.
	 */
	private int preference = -1;

	private Property[] properties = null;
	
	/**
	 * Used only by clone, which fills preference and properties itself.
	 */
	private PropertyListImpl() {
		super();
	}
	
	/**
	 * The given array is returned as is by getProperties, so no internal list is needed.
	 */
	public PropertyListImpl(int preference, Property[] properties) {
		super();
		this.preference = preference;
		this.properties = properties;
	}

	/**
	 * Main constructor 
	 * @param internalPropertyList internal property list the properties are read from
	 */
	public PropertyListImpl(PropertyListType internalPropertyList) {
		// With no binding data, getProperties maps each internal property one to one.
		super();
		this.internalPropertyList = internalPropertyList;
	}
	
	/**
	 * BindingData constructor
	 * @param internalPropertyList internal property list the properties are read from
	 * @param consumer - consumer or provider
	 * @param bindingData binding data providing the URL
	 */
	public PropertyListImpl(PropertyListType internalPropertyList, boolean consumer, BindingData bindingData) {
		super();
		this.internalPropertyList = internalPropertyList;
		this.ownerBindingData = bindingData;
		this.consumer = consumer;
	}
	
	public int getPreference() {
	    return preference;
    }

	public void setProperties(Property[] props) {
		// Every element must be a PropertyImpl, or arraycopy throws ArrayStoreException; the
		// caller's array is not shared afterwards.
		properties = new PropertyImpl[props.length];
		System.arraycopy(props, 0, properties, 0, props.length);
	}
	
	public void removeSetupProperties() {
		// A HashSet drops equal properties and does not keep the original order in the resulting
		// array.
		Set<Property> newProperties = new HashSet<Property>();
		
		// Reads the field directly, so the list must already be built or set.
		for (Property p : properties) {
			String pNamespace = p.getName().getNamespaceURI();
			if (!pNamespace.equals(SETUP_NAMESPACE)) {
				newProperties.add(p);
			}
		}
		
		properties = newProperties.toArray(new Property[newProperties.size()]);
	}

	/*
	 * @see com.sap.esi.esp.lib.mm.config.types.PropertyList#getProperties()
	 */
	public Property[] getProperties() {
		// The build runs once; later changes to the internal list are not seen.
		if (properties == null) {
			PropertyType[] internalProperties = internalPropertyList.getProperty();
			if (ownerBindingData == null) {
				PropertyImpl[] list = new PropertyImpl[internalProperties.length];
				for (int i=0; i<list.length; i++) {
					// The position i becomes the property's ID.
					list[i] = new PropertyImpl(internalProperties[i], i);
				}
				properties = list;
			}
			else {
				// URL fields in namespace WS_QNAME_NAMESPACE are derived from the BindingData URL
				// unless a URLPath property is already present
				String bindingDataURLString = ownerBindingData.getURL();  
				ArrayList<PropertyImpl> list = new ArrayList<PropertyImpl>(internalProperties.length);
				boolean addProperties = true;
				// A null or empty URL copies the internal properties without adding any.
				if (bindingDataURLString == null || bindingDataURLString.length() == 0) {
					for (int i=0; i<internalProperties.length; i++) {
						list.add(new PropertyImpl(internalProperties[i], i));
					}
				}
				else {
					for (int i=0; i<internalProperties.length; i++) {
						list.add(new PropertyImpl(internalProperties[i], i));
						if (internalProperties[i].getNamespace().equals(WS_QNAME_NAMESPACE) &&
								internalProperties[i].getName().equals(WS_QNAME_URLPath)) {
							// An existing URLPath suppresses all derived URL properties, not just
							// the path.
							addProperties = false;
						}
					}
					
					if (addProperties) {
						if (consumer) { //client side: URLPort, URLPath, URLProtocol, URLHost
							String urlPath;
							String urlProtocol;
							String urlHost;
							String urlPort;
							try {
	                            URL bindingDataURL = new URL(bindingDataURLString);
	                            urlPath = bindingDataURL.getFile();
	                            urlProtocol = bindingDataURL.getProtocol();
	                            urlHost = bindingDataURL.getHost();
	                            urlPort = bindingDataURL.getPort()+"";
                            }
                            catch (MalformedURLException e) {
	                            location.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
	                            //URL cannot be parsed - use the raw URL string for every field
	                            urlPath = bindingDataURLString;
	                            urlProtocol = bindingDataURLString;
	                            urlHost = bindingDataURLString;
	                            urlPort = bindingDataURLString;
                            }
							// Derived IDs continue after the internal ones: with 5 internal
							// properties they get 5, 6, 7 and 8.
							list.add(new PropertyImpl(new QName(WS_QNAME_NAMESPACE, WS_QNAME_URLProtocol), urlProtocol, internalProperties.length));
							list.add(new PropertyImpl(new QName(WS_QNAME_NAMESPACE, WS_QNAME_URLHost), urlHost, internalProperties.length+1));
							list.add(new PropertyImpl(new QName(WS_QNAME_NAMESPACE, WS_QNAME_URLPort), urlPort, internalProperties.length+2));
							list.add(new PropertyImpl(new QName(WS_QNAME_NAMESPACE, WS_QNAME_URLPath), urlPath, internalProperties.length+3));
						}
						else { //service side: only URLPath
							// The whole URL string is stored as the path.
							list.add(new PropertyImpl(new QName(WS_QNAME_NAMESPACE, WS_QNAME_URLPath), bindingDataURLString, internalProperties.length));
						}
					}
				}
				properties = list.toArray(new Property[list.size()]);
			}
		}
		return this.properties;
	}

	/*
	 * @see com.sap.esi.esp.lib.mm.config.types.PropertyList#addProperties(java.util.List)
	 */
	public void addProperties(List<Property> newProps) {
		// Local variable shadowing the field; it may trigger the lazy build.
		Property[] properties;
		if (this.properties == null) {
			properties = getProperties();
			if (properties == null) {
				properties = new Property[0];
			}
		}
		else {
			properties = this.properties;
		}
		
		// A null or empty list returns only after the lazy build has run.
		if (newProps == null || newProps.size() == 0) {
			return;
		}

		 Property[] resizedProperties = new Property[properties.length+newProps.size()];
		 System.arraycopy(properties, 0, resizedProperties, 0, properties.length);
		 
		 for (int i=0;i<newProps.size();i++) {
			 PropertyImpl prop = (PropertyImpl) newProps.get(i);
			 // The caller's property objects are renumbered in place: with 3 existing entries, new
			 // ones get IDs 3, 4 and so on.
			 prop.setID(properties.length+i);
			 resizedProperties[properties.length+i] = prop;
		 }
		 
		 this.properties = resizedProperties; 
	}

    /**
     * Linear search for the first property with an equal QName, building the list first if needed.
     */
    private PropertyImpl getPropertyImpl(QName name) {
		if (this.properties == null) {
			getProperties();
			if (this.properties == null) {
				return null;
			}
		}
		
		for (int i = 0; i < properties.length; i++) {
			PropertyImpl prop = (PropertyImpl) properties[i];
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		
		return null;
	}
	
	public String getState() {
		// Always UNKNOWN, whatever the properties hold.
		return PropertyListState.UNKNOWN;
	}
	
	private void writeObject(final ObjectOutputStream out) throws IOException {
		if (internalPropertyList != null) {
			// Without this the properties built from the transient internal list would be lost.
			getProperties();
		}
		out.defaultWriteObject();
	}

	@Override
	public PropertyList clone() {
		// Deep copy of each PropertyImpl; the result has no internal list or binding data and
		// relies only on its own array.
		PropertyListImpl result = new PropertyListImpl();
		result.preference = this.getPreference();
		Property[] properties = this.getProperties();
		Property[] resultProperties = new Property[properties.length];
		for (int i=0;i<resultProperties.length;i++) {
			resultProperties[i] = ((PropertyImpl)properties[i]).clone();
		}
		result.properties = resultProperties;
		return result;
	}
	
	@Override
	public String toString() {
	    // getProperties here means printing can trigger the lazy build.
	    return "PropertyListImpl{" +
	           ", preference=" + getPreference() + 
	           ", properties=" + (getProperties() == null ? null : Arrays.asList(properties)) +
	           '}';
	}


}
