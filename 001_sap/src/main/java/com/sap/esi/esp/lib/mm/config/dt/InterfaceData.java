package com.sap.esi.esp.lib.mm.config.dt;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;

import java.util.Arrays;

import javax.xml.namespace.QName;

/**
 * Subject node of type "IF" that wraps the engine's interface data under a Variant. The name and
 * property lists are built lazily and cached.
 */
public class InterfaceData implements SubjectNode {
	private final com.sap.engine.services.webservices.espbase.configuration.InterfaceData internalInterfaceData;
	private final Variant variant;
	private QName name = null;
	private PropertyList[] propertyLists = null;
	private OperationData[] operationData = null;

	protected InterfaceData(
			com.sap.engine.services.webservices.espbase.configuration.InterfaceData interfaceData,
			Variant variant) {
		internalInterfaceData = interfaceData;
		this.variant = variant;
	}

	/**
	 * This method returns the name of the value node as a javax.xml.namespace.QName. The QName will consist of a local part which contains the name and o uri
	 * which constains the namespace uri of the name (or an empty String object if the value node has no namespace).
	 *
	 * @return the name of the value node as a javax.xml.namespace.QName
	 */
	public QName getName() {
		// Built once from the namespace and name, and the same QName instance is returned on every
		// later call.
		if (name == null) {
			name = new QName(
					internalInterfaceData.getNamespace(),
					internalInterfaceData.getName());
		}
		return name;
	}

	/**
	 * This method returns the display name of this subject node
	 *
	 * @return the display name
	 */
	public String getDisplayName() {
		return internalInterfaceData.getName();
	}

	/**
	 * This method returns the state of an entry as a String. The valid states are: [A]djusted [D]irty [T]ransported [V]ersioned An empty String is returned, if
	 * no change can be noticed.
	 *
	 * @return The state of the node
	 */
	public String getState() {
		// Always reports the adjusted state "A", because this class tracks no changes.
		return "A";
	}

	/**
	 * This method returns the type of the SubjectNode
	 *
	 * @return the type of the node
	 */
	public String getType() {
		return "IF";
	}

	/**
	 * This method returns all property lists of this interface data as a <code>PropertyList</code> array
	 *
	 * @return The PropertyList object or an Array object containing PropertyList objects.
	 */
	public PropertyList[] getPropertyLists() {
		// Cached after the first call, so the same PropertyListImpl instances are returned each
		// time.
		if (propertyLists == null) {
			internalInterfaceData.getSinglePropertyList(); // (have to be triggered once before cal to getPropertyList())
			PropertyListType[] internalPropertyLists = internalInterfaceData.getPropertyList();
			propertyLists = new PropertyList[internalPropertyLists.length];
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
	 * this method returns all operation data as an OperationData array
	 *
	 * @return the operation data of this interface data
	 */
	public OperationData[] getOperationData() {
		// Unlike the property lists, this array is rebuilt on every call and replaces the field.
		// Each call therefore yields new OperationData wrappers, each with this object as its
		// parent.
		com.sap.engine.services.webservices.espbase.configuration.OperationData[] internalOperationData = internalInterfaceData.getOperation();
		operationData = new OperationData[internalOperationData.length];
		for (int i = 0; i < internalOperationData.length; i++) {
			operationData[i] = new OperationData(
					internalOperationData[i], this);
		}
		return operationData;
	}

	/**
	 * This method returns the parent of this InterfaceData object (the Variant object)
	 *
	 * @return the Variant object this node is a child of
	 */
	public Variant getVariant() {
		return variant;
	}

	/**
	 * This method returns a String object representing this InterfaceData object.
	 */
	public String toString() {
		// The getters run first and fill the fields that Arrays.asList then reads. This also loads
		// each operation's property lists, because OperationData.toString calls its own getter.
		return "InterfaceData{" +
			   ", name=" + getName() +
			   ", propertyLists=" + (getPropertyLists() == null
									 ? null
									 : Arrays.asList(propertyLists)) +
			   ", operationData=" + (getOperationData() == null
									 ? null
									 : Arrays.asList(operationData)) +
			   '}';
	}
}
