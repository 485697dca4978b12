package com.sap.esi.esp.service.server.mex.builtin.ns200409.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Schema description of the mex MetadataSection: the unqualified attributes Dialect and
 * Identifier (xsd:anyURI) and a choice of one content, a MetadataReference, a Location or any
 * element (the metadata itself).
 */
public class MetadataSectionSD extends GeneratedComplexType {

	static final String MEX = "http://schemas.xmlsoap.org/ws/2004/09/mex";

	private static final AttributeInfo[] ATTRIBUTEINFO = { attribute("Dialect"), attribute("Identifier") };

	private static final FieldInfo[] FIELDINFO = {
			field(MEX, "MetadataReference", 1, 1, "com.sap.esi.esp.service.server.mex.builtin.ns200409.types.MetadataReference"),
			field(MEX, "Location", 1, 1, "java.net.URI"),
			field("", "_any", 5, 1, "javax.xml.soap.SOAPElement") };

	static AttributeInfo attribute(String name) {
		AttributeInfo attribute = new AttributeInfo();
		attribute.fieldLocalName = name;
		attribute.fieldUri = "";
		attribute.fieldJavaName = name;
		attribute.typeJavaName = "java.net.URI";
		attribute.getterMethod = "get" + name;
		attribute.setterMethod = "set" + name;
		attribute.checkMethod = null;
		return attribute;
	}

	/**
	 * A field read and written through get/set with its Java name; a wildcard
	 * (model 5) has an empty local name. A field that may repeat may also be absent.
	 */
	static FieldInfo field(String uri, String javaName, int model, int maxOccurs, String typeJavaName) {
		FieldInfo field = new FieldInfo();
		field.fieldJavaName = javaName;
		field.fieldLocalName = model == 5 ? "" : javaName;
		field.fieldUri = uri;
		field.fieldModel = model;
		field.minOccurs = maxOccurs == 1 ? 1 : 0;
		field.maxOccurs = maxOccurs;
		field.typeJavaName = typeJavaName;
		field.getterMethod = "get" + javaName;
		field.setterMethod = "set" + javaName;
		return field;
	}

	public String _d_originalUri() {
		return MEX;
	}

	public String _d_originalLocalName() {
		return "MetadataSection";
	}

	/** A choice: one content at most. */
	public int _getModelType() {
		return 2;
	}

	public FieldInfo[] _getFields() {
		return FIELDINFO;
	}

	public int _getNumberOfFields() {
		return FIELDINFO.length;
	}

	public AttributeInfo[] _getAttributes() {
		return ATTRIBUTEINFO;
	}

	public int _getNumberOfAttributes() {
		return ATTRIBUTEINFO.length;
	}
}
