package com.sap.esi.esp.lib.mm.config.dt;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;

import java.util.Arrays;

import javax.xml.namespace.QName;

/**
 * Subject node of type "OP". Its parent is the InterfaceData whose getOperationData created it.
 */
public class OperationData implements SubjectNode {
	private final com.sap.engine.services.webservices.espbase.configuration.OperationData internalOperationData;
	private final InterfaceData interfaceData;
	private QName name = null;
	private PropertyList[] propertyLists = null;

	protected OperationData(
			com.sap.engine.services.webservices.espbase.configuration.OperationData operationData, InterfaceData interfaceData) {
		this.internalOperationData = operationData;
		this.interfaceData = interfaceData;
	}

	/**
	 * This method returns the name of the value node as a javax.xml.namespace.QName. The QName will consist of a local part which contains the name and an
	 * empty String as the uri.
	 *
	 * @return the name of the value node as a javax.xml.namespace.QName
	 */
	public QName getName() {
		if (name == null) {
			// The single-argument QName gets an empty namespace URI. The value is cached after the
			// first call.
			name = new QName(internalOperationData.getName());
		}
		return name;
	}

	/**
	 * This method returns the display name of this subject node
	 *
	 * @return the display name
	 */
	public String getDisplayName() {
		return internalOperationData.getName();
	}

	/**
	 * This method returns the state of an entry as a String. The valid states are: [A]djusted [D]irty [T]ransported [V]ersioned An empty String is returned, if
	 * no change can be noticed.
	 *
	 * @return The state of the node
	 */
	public String getState() {
		return "A";
	}

	/**
	 * This method returns the type of the SubjectNode
	 *
	 * @return the type of the node
	 */
	public String getType() {
		return "OP";
	}

	/**
	 * This method returns all property lists of this operation as a <code>PropertyList</code> array
	 *
	 * @return The PropertyList object or an Array object containing PropertyList objects.
	 */
	public PropertyList[] getPropertyLists() {
		// Cached after the first call, so repeated calls return the same wrappers.
		if (propertyLists == null) {
			// Called only for its side effect before getPropertyList, in the same order
			// InterfaceData uses. The result is discarded.
			internalOperationData.getSinglePropertyList();
			PropertyListType[] internalPropertyLists = internalOperationData.getPropertyList();
			this.propertyLists = new PropertyList[internalPropertyLists.length];
			for (int i = 0; i < internalPropertyLists.length; i++) {
				propertyLists[i] = new PropertyListImpl(internalPropertyLists[i]);
			}
		}
		return propertyLists;
	}

	/**
	 * This method returns all config values of current node as a <code>ConfigValue</code> array
	 *
	 * @return The ConfigValue object or an Array object containing ConfigValue objects.
	 */
	public ConfigValue[] getConfigValues() {
		// this SubjectNode does not have ConfigValues
		return new ConfigValue[0];
	}

	/**
	 * This method returns a parent object of this OperationData object (the InterfaceData object)
	 *
	 * @return the InterfaceData object
	 */
	public InterfaceData getInterfaceData() {
		return interfaceData;
	}

	/**
	 * This method returns a String object representing this OperationData object.
	 */
	public String toString() {
		// getPropertyLists runs first so that the field read by Arrays.asList is filled.
		return "OperationData{" +
			   ", name=" + getName() +
			   ", propertyLists=" + (getPropertyLists() == null
									 ? null
									 : Arrays.asList(propertyLists)) +
			   '}';
	}
}
