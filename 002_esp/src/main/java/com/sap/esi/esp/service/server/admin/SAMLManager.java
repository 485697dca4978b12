/*
 * Exposes SAML attester, attesting-entity and issuer settings as a JMX bean. Reads go to the
 * SAMLConfigManager, and their PropertyListType results are mapped into the admin model's
 * PropertyList objects by mapCore2JMX. Writes arrive as open-type CompositeData arrays, which are
 * wrapped in PropertyListImpl and mapped back by mapJMX2Core before the SAMLModifyManagerImpl
 * receives them. Read failures of any kind are rethrown as TechnicalException.
 */
package com.sap.esi.esp.service.server.admin;

import com.sap.engine.interfaces.webservices.admin.saml.SAMLConfigManager;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.adm.be.model.Property;
import com.sap.esi.esp.adm.be.model.PropertyList;
import com.sap.esi.esp.adm.be.model.QName;
import com.sap.esi.esp.adm.be.model.impl.PropertyImpl;
import com.sap.esi.esp.adm.be.model.impl.PropertyListImpl;
import com.sap.esi.esp.adm.be.model.impl.QNameImpl;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.SAMLModifyManagerImpl;

import javax.management.NotCompliantMBeanException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;

/**
 * Reads and writes go through two separate collaborators supplied at construction; the class holds
 * no other state.
 */
public class SAMLManager extends OpenDataStandardMBean implements SAMLManagerMBean {

	private SAMLModifyManagerImpl modifyManager;

	private SAMLConfigManager configManager;

	public SAMLManager(
			SAMLConfigManager samlConfigManager,
			SAMLModifyManagerImpl modifyManager) throws NotCompliantMBeanException {
		// Names SAMLManagerMBean as the management interface, which is why the constructor
		// declares NotCompliantMBeanException.
		super(SAMLManagerMBean.class);

		this.configManager = samlConfigManager;
		this.modifyManager = modifyManager;
	} // SAMLManager()

	public String getDefaultLocalAttesterName() throws TechnicalException {

		try {
			// Any exception from the config manager is rethrown as TechnicalException with the
			// original as its cause.
			return configManager.getDefaultLocalAttesterName();
		} catch (Exception e) {
			throw new TechnicalException(e);
		}
	} // getDefaultLocalAttesterName()

	public PropertyList[] retrieveLocalSAMLAttesters()
			throws TechnicalException {
		try {
			// The core call returns Object, so mapCore2JMX decides between a single list and an
			// array; a null result passes through as null.
			return mapCore2JMX(configManager
					.retrieveLocalSAMLAttesters());
		} catch (Exception e) {
			throw new TechnicalException(e);
		}

	} // retrieveLocalSAMLAttesters()

	public PropertyList[] retrieveSAMLAttestingEntities()
			throws TechnicalException {
		try {
			return mapCore2JMX(configManager
					.retrieveSAMLAttestingEntities());
		} catch (Exception e) {
			throw new TechnicalException(e);
		}
	} // retrieveSAMLAttestingEntities()

	public PropertyList[] retrieveSAMLIssuers() throws TechnicalException {
		try {
			return mapCore2JMX(configManager
					.retrieveSAMLIssuers());
		} catch (Exception e) {
			throw new TechnicalException(e);
		}
	} // retrieveSAMLIssuers()

	public void setDefaultLocalAttesterName(String defaultLocalAttesterName)
			throws TechnicalException {

		// No wrapping here: whatever the modify manager throws reaches the caller unchanged.
		modifyManager.setDefaultLocalAttesterName(defaultLocalAttesterName);
	} // setDefaultLocalAttesterName()

	public void updateLocalSAMLAttesters(CompositeData[] compositeDatas)
			throws TechnicalException {
		// A null array skips the modify manager entirely, while an empty array still sends it an
		// empty PropertyListType array.
		if (compositeDatas != null) {
			PropertyList[] propertyLists = new PropertyList[compositeDatas.length];
			for (int i = 0; i < compositeDatas.length; i++) {
				propertyLists[i] = new PropertyListImpl(compositeDatas[i]);
			}
			modifyManager.updateLocalSAMLAttesters(mapJMX2Core(propertyLists));
		}
	} // updateLocalSAMLAttesters()

	public void updateSAMLAttestingEntities(CompositeData[] compositeDatas)
			throws TechnicalException {
		if (compositeDatas != null) {
			PropertyList[] propertyLists = new PropertyList[compositeDatas.length];
			for (int i = 0; i < compositeDatas.length; i++) {
				propertyLists[i] = new PropertyListImpl(compositeDatas[i]);
			}
			modifyManager.updateSAMLAttestingEntities(mapJMX2Core(propertyLists));
		}
	} // updateSAMLAttestingEntities()

	public void updateSAMLIssuers(CompositeData[] compositeDatas)
			throws TechnicalException {
		if (compositeDatas != null) {
			PropertyList[] propertyLists = new PropertyList[compositeDatas.length];
			for (int i = 0; i < compositeDatas.length; i++) {
				propertyLists[i] = new PropertyListImpl(compositeDatas[i]);
			}
			modifyManager.updateSAMLIssuers(mapJMX2Core(propertyLists));
		}
	} // updateSAMLIssuers()

	/**
	 * Returns Object to match the modify manager's parameter type. Each property's qualified name
	 * is split into local name and namespace and its value is copied; for example, two lists
	 * holding 3 and 1 properties yield a PropertyListType array of length 2 whose entries hold 3
	 * and 1 PropertyType objects.
	 */
	private Object mapJMX2Core(PropertyList[] propertyLists) {
		if (propertyLists == null) {
			return null;
		}
		PropertyListType[] result = new PropertyListType[propertyLists.length];
		for (int i = 0; i < result.length; i++) {
			Property[] props = propertyLists[i].getProperties();
			PropertyType[] list = new PropertyType[props.length];
			for (int j = 0; j < list.length; j++) {
				list[j] = new PropertyType();
				list[j].setName(props[j].getName().getLocalName());
				list[j].setNamespace(props[j].getName().getNamespace());
				list[j].set_value(props[j].getValue());
			}
			result[i] = new PropertyListType();
			result[i].setProperty(list);
		}
		return result;
	}

	/**
	 * Reverse of mapJMX2Core: each PropertyType's name and namespace are rebuilt into a QNameImpl
	 * on a new PropertyImpl.
	 */
	private PropertyList[] mapCore2JMX(Object source)
			throws TechnicalException {
		if (source == null) {
			return null;
		}
		PropertyListType[] array = null;
		if (source instanceof PropertyListType) {
			// A lone PropertyListType is treated as a one-element array, so callers always receive
			// an array.
			array = new PropertyListType[] { (PropertyListType) source };
		} else if (source instanceof PropertyListType[]) {
			array = (PropertyListType[]) source;
		} else {
			// Any other runtime type is rejected, using only its class name as the message.
			throw new TechnicalException(source.getClass().getName());
		}
		try {
			PropertyList[] result = new PropertyList[array.length];
			for (int i = 0; i < result.length; i++) {
				PropertyType[] props = array[i].getProperty();
				Property[] list = new Property[props.length];
				for (int j = 0; j < list.length; j++) {
					list[j] = new PropertyImpl();
					QName qname = new QNameImpl();
					qname.setLocalName(props[j].getName());
					qname.setNamespace(props[j].getNamespace());
					list[j].setName(qname);
					list[j].setValue(props[j].get_value());
				}
				result[i] = new PropertyListImpl();
				result[i].setProperties(list);
			}
			return result;
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}
} // class SAMLManager
