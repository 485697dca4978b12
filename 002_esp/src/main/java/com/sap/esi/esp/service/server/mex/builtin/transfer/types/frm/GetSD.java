/*
 * Supplies serialization metadata for a complex type in the WS-Transfer namespace as a subclass of
 * GeneratedComplexType. Class loading fills two static descriptor arrays: an empty one for
 * attributes and one with a single wildcard field. The first _getFields call replaces the field
 * array with the result of _insertFieldInfo over the parent's descriptors and this one.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class GetSD extends GeneratedComplexType {
	private static AttributeInfo[] ATTRIBUTEINFO;
	private static FieldInfo[] FIELDINFO;

	public String _d_originalUri() {
		return "http://schemas.xmlsoap.org/ws/2004/09/transfer";
	}

	public String _d_originalLocalName() {
		return "";
	}

	private static synchronized void initAttribs() {
		if( ATTRIBUTEINFO != null ) return;
		ATTRIBUTEINFO = new AttributeInfo[0];

	}
	
	private static synchronized void initFields() {
		// The early return keeps an existing array, including one already replaced by _getFields.
		if( FIELDINFO != null ) return;
		FIELDINFO = new FieldInfo[1];
		FIELDINFO[0]= new FieldInfo();
		FIELDINFO[0].defaultValue = null;
		FIELDINFO[0].fieldJavaName = "_any";
		FIELDINFO[0].fieldLocalName = "";
		FIELDINFO[0].fieldModel = 5;
		FIELDINFO[0].fieldUri = "";
		FIELDINFO[0].isSoapArray = false;
		FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
		// Together with maxOccurs, this lets the field hold one or more SOAPElement entries.
		FIELDINFO[0].minOccurs = 1;
		FIELDINFO[0].nillable = false;
		FIELDINFO[0].soapArrayDimensions = 0;
		FIELDINFO[0].soapArrayItemTypeJavaName = null;
		FIELDINFO[0].soapArrayItemTypeLocalName = null;
		FIELDINFO[0].soapArrayItemTypeUri = null;
		FIELDINFO[0].typeJavaName = "javax.xml.soap.SOAPElement[]";
		FIELDINFO[0].typeLocalName = "anyType";
		FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
		FIELDINFO[0].getterMethod = "get_any";
		FIELDINFO[0].setterMethod = "set_any";
		FIELDINFO[0].checkMethod = null;
	}
	
	public int _getModelType(){
		return 3;	  
	}
	
	public GetSD(){
	}

	//Initialization
	static{
		initFields();
		initAttribs();
	}	
	
	/**
	 * Every instance shares this flag. It is declared after the static block, but that block never
	 * reads it, so it starts false.
	 */
	private static boolean init = false;
	
	// Merges the parent's fields in on first call
	public  synchronized FieldInfo[] _getFields(){
		synchronized (GetSD.class) {
		if( !init ) {
			FieldInfo [] parentFI = super._getFields();
			FIELDINFO = _insertFieldInfo(parentFI, FIELDINFO);
			init = true;
		}
		return FIELDINFO;
		
		}
	}

	// Number of Fields
	public int _getNumberOfFields(){
		// Adds the current length of the static field array to the parent's count. Before the
		// first merge, that is 1 plus the parent's count.
		return FIELDINFO.length + super._getNumberOfFields() ;
	}

	// Attributes
	public  AttributeInfo[] _getAttributes(){
		return ATTRIBUTEINFO;
	}

	// Number of Attributes
	public int _getNumberOfAttributes(){
		return ATTRIBUTEINFO.length;
	}

}
