/*
 * Represents a qualified name as composite open data made of a namespace string and a local-name
 * string. Both can be read and written, and an instance can also be built from existing
 * CompositeData.
 */
package com.sap.esi.esp.adm.be.model.impl;

import com.sap.esi.esp.adm.be.model.QName;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.SimpleType;

/**
 * {@link QName} as open-MBean data.
 */
public class QNameImpl extends CompositeDataImpl implements QName {

	/**
	 * Serves as the name item of ConfigValueImpl, PropertyImpl, OperationDataImpl,
	 * InterfaceDataImpl, ServiceDataImpl and ServiceDataInfoImpl, so it is initialized before any
	 * of them.
	 */
	static final CompositeType TYPE = compositeType(QName.class, QNameImpl::new,
			"namespace", SimpleType.STRING,
			"localName", SimpleType.STRING);

	public QNameImpl() {
		super(TYPE);
	}

	public QNameImpl(CompositeData data) {
		super(TYPE, data);
	}

	public String getNamespace() {
		return item("namespace");
	}

	public void setNamespace(String namespace) throws OpenDataException {
		set("namespace", namespace);
	}

	public String getLocalName() {
		return item("localName");
	}

	public void setLocalName(String localName) throws OpenDataException {
		set("localName", localName);
	}
}
