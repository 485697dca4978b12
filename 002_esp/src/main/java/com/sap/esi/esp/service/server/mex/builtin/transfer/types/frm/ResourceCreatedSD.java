/*
 * Holds the encoding metadata for a WS-Transfer complex type whose content is one wildcard XML
 * field and no attributes. The descriptor arrays are static and are built once when the class
 * loads. On its first call, _getFields folds the parent's field descriptors into them, guarded by
 * a class-wide flag.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ResourceCreatedSD extends GeneratedComplexType {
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
	
	/**
	 * Builds one descriptor for the _any property; the guard skips the rebuild when the array is
	 * already set.
	 */
	private static synchronized void initFields() {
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
		FIELDINFO[0].minOccurs = 1;
		FIELDINFO[0].nillable = false;
		FIELDINFO[0].soapArrayDimensions = 0;
		FIELDINFO[0].soapArrayItemTypeJavaName = null;
		FIELDINFO[0].soapArrayItemTypeLocalName = null;
		FIELDINFO[0].soapArrayItemTypeUri = null;
		FIELDINFO[0].typeJavaName = "javax.xml.soap.SOAPElement[]";
		FIELDINFO[0].typeLocalName = "anyType";
		// The field's schema type is anyType from the XML Schema namespace, bound in Java to a
		// SOAPElement array.
		FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
		FIELDINFO[0].getterMethod = "get_any";
		FIELDINFO[0].setterMethod = "set_any";
		FIELDINFO[0].checkMethod = null;
	}
	
	public int _getModelType(){
		return 3;	  
	}
	
	public ResourceCreatedSD(){
	}

	//Initialization
	static{
		initFields();
		initAttribs();
	}	
	
	private static boolean init = false;
	
	// Merges the parent's fields in on first call
	public  synchronized FieldInfo[] _getFields(){
		// FIELDINFO and init are static, so locking on the class object as well as the instance
		// serializes the merge across all instances.
		synchronized (ResourceCreatedSD.class) {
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
		return FIELDINFO.length + super._getNumberOfFields() ;
	}

	// Attributes
	public  AttributeInfo[] _getAttributes(){
		return ATTRIBUTEINFO;
	}

	// Number of Attributes
	public int _getNumberOfAttributes(){
		// This is always 0, because initAttribs creates an empty array and nothing else assigns
		// ATTRIBUTEINFO.
		return ATTRIBUTEINFO.length;
	}

}
