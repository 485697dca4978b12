/*
 * Wraps one runtime operation configuration of a binding, or holds a name and property lists
 * passed in directly, and exposes it as a configuration subject node. The name and property lists
 * are derived from the wrapped operation on first use and cached. The wrapped operation and parent
 * binding are transient, so writeObject loads both cached fields before default serialization.
 * State is taken from the parent binding, and config values are always empty.
 */
package com.sap.esi.esp.lib.mm.config.rt;

import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

import javax.xml.namespace.QName;

public class BindingOperationData implements SubjectNode, Serializable {

	static final long serialVersionUID = -1816427053857916506L;

	private transient OperationData internalBindingOperationData;
	private transient BindingData bindingData;

	private QName name;
	private PropertyList[] propertyLists;

	/**
	 * the constructor required for cloning.
	 */
	private BindingOperationData() {
	}

	public BindingOperationData(final PropertyList[] propertyLists,
			final QName name) {
		this.propertyLists = propertyLists;
		this.name = name;
	}

	protected BindingOperationData(
			final OperationData bindingOperationData,
			final BindingData bindingData) {
		this.internalBindingOperationData = bindingOperationData;
		this.bindingData = bindingData;
	}

	public void setBindingData(final BindingData bindingData) {
		this.bindingData = bindingData;
	}

	public QName getName() {
		if (name == null) {
			// Uses the operation name as a local part with no namespace.
			name = new QName(internalBindingOperationData.getName());
		}
		return name;
	}

	/**
	 * Not cached: prefers the wrapped operation's name, otherwise the stored name's local part.
	 */
	public String getDisplayName() {
		if (internalBindingOperationData != null) {
			return internalBindingOperationData.getName();
		}
		return name.getLocalPart();
	}

	/**
	 * Follows the parent binding's state; "" when there is no parent, as after cloning or
	 * deserialization.
	 */
	public String getState() {
		if (bindingData != null) {
			return bindingData.getState();
		}
		return "";
	}

	public String getType() {
		return "BO";
	}

	/**
	 * Wrappers are built without a consumer flag or back reference, unlike those built by the
	 * binding; the array is cached after the first call.
	 */
	public PropertyList[] getPropertyLists() {
		if (propertyLists == null) {
			// just to initialize
			internalBindingOperationData.getSinglePropertyList();
			PropertyListType[] internalPropertyLists = internalBindingOperationData
					.getPropertyList();
			propertyLists = new PropertyList[internalPropertyLists.length];
			for (int i = 0; i < internalPropertyLists.length; i++) {
				propertyLists[i] = new PropertyListImpl(
						internalPropertyLists[i]);
			}
		}
		return propertyLists;
	}

	public ConfigValue[] getConfigValues() {
		return new ConfigValue[] {};
	}

	public BindingData getBindingData() {
		return bindingData;
	}

	/**
	 * Loads name and property lists while the transient operation is still present, so the
	 * deserialized copy keeps them.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		if (internalBindingOperationData != null) {
			getName();
			getPropertyLists();
		}
		out.defaultWriteObject();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BindingOperationData clone() {
		// The copy has no parent binding; call setBindingData to attach one.
		BindingOperationData result = new BindingOperationData();
		result.name = getName();
		PropertyList[] lists = getPropertyLists();

		PropertyList[] resultLists = new PropertyList[lists.length];
		for (int i = 0; i < resultLists.length; i++) {
			resultLists[i] = ((PropertyListImpl) lists[i]).clone();
		}
		result.propertyLists = resultLists;

		return result;
	}

	@Override
	public String toString() {
		return "BindingOperationData{" + ", name=" + getName()
				+ ", propertyLists=" + (getPropertyLists() == null ? null : Arrays.asList(propertyLists)) + '}';
	}
}
