package com.sap.esi.esp.lib.mass.entity.xml.profile.frm;

/**
 * Serialization descriptor for the SRTProperties type. Provides the definition of the
 * fields and attributes associated with this type.
 */
public class SRTPropertiesSD extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType {



	private static com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] ATTRIBUTEINFO;
	private static com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] FIELDINFO;

	/**
	*  Returns the namespace URI for the object described by this SD
	*/
	public String _d_originalUri() {
		return "http://sap.com/xi/BASIS";
	}

	/**
	*  Returns the local name for the object described by this SD
	*/
	public String _d_originalLocalName() {
		return "SRTProperties";
	}


	/**
	 * Runs once from the static block below; the null check makes later calls no-ops. The type has
	 * no XML attributes, so the array stays empty.
	 */
	private static synchronized void initAttribs() {
		if (ATTRIBUTEINFO!= null) {
			return;
		}
		ATTRIBUTEINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[0];

	}

	private static synchronized void initFields() {
		if (FIELDINFO!= null) {
			return;
		}
		// One field, "Property". minOccurs 0 with maxOccurs Integer.MAX_VALUE allows zero or more
		// occurrences, carried as an array through getProperty and setProperty.
		FIELDINFO = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[1];

	    FIELDINFO[0] = new com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo();
		FIELDINFO[0].defaultValue = null;
		FIELDINFO[0].fieldJavaName = "Property";
		FIELDINFO[0].fieldLocalName = "Property";
		FIELDINFO[0].fieldModel = 1; 
		FIELDINFO[0].fieldUri = "";
		FIELDINFO[0].isSoapArray = false;
		FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
		FIELDINFO[0].minOccurs = 0;
		FIELDINFO[0].nillable = false;
		FIELDINFO[0].soapArrayDimensions = 0;
		FIELDINFO[0].soapArrayItemTypeJavaName = null;
		FIELDINFO[0].soapArrayItemTypeLocalName = null;
		FIELDINFO[0].soapArrayItemTypeUri = null;
		// Unlike the descriptor in package xml.frm, this one names the SRTProperty class from the
		// profile package.
		FIELDINFO[0].typeJavaName ="com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProperty[]";
		FIELDINFO[0].typeLocalName = "SRTProperty";
		FIELDINFO[0].typeUri = "http://sap.com/xi/BASIS";
		FIELDINFO[0].getterMethod = "getProperty";
		FIELDINFO[0].setterMethod = "setProperty";
		FIELDINFO[0].checkMethod = null;

	}

	static {
		initFields();
		initAttribs();
	}

	public int _getModelType() {
		return 3;
	}

	private static boolean init= false;
	/**
	* Returns information on each field of this SD
	*/
	public synchronized com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] _getFields() {
		synchronized (SRTPropertiesSD.class) {
		// The first call merges the inherited field descriptors with this type's own and stores
		// the result in FIELDINFO. The init flag stops the merge from repeating.
		if (!init) {
			com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo[] ancestorFI = super._getFields();
			FIELDINFO = _insertFieldInfo(ancestorFI, FIELDINFO);
			init = true;
		}
		return FIELDINFO;
		}
	}

	public int _getNumberOfFields() {
		return FIELDINFO.length + super._getNumberOfFields();
	}

	/**
	* Returns information on each attribute of this SD
	*/
	public com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo[] _getAttributes() {
		return ATTRIBUTEINFO;
	}

	public int _getNumberOfAttributes() {
		// Always 0, because ATTRIBUTEINFO is created with length zero.
		return ATTRIBUTEINFO.length;
	}

}
