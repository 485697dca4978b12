/*
 * Describes the mex Metadata element to the generated-type encoding framework: its namespace and
 * local name, two repeating fields built with MetadataSectionSD's field helper, and no attributes.
 */
package com.sap.esi.esp.service.server.mex.builtin.ns200409.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

/**
 * Schema description of the mex Metadata: any number of MetadataSection elements, then any
 * extension elements.
 */
public class MetadataSD extends GeneratedComplexType {

	/**
	 * Both fields have maxOccurs Integer.MAX_VALUE, so field gives each minOccurs 0 and either may
	 * be absent; the wildcard (model 5) gets an empty local name.
	 */
	private static final FieldInfo[] FIELDINFO = {
			MetadataSectionSD.field(MetadataSectionSD.MEX, "MetadataSection", 1, Integer.MAX_VALUE,
					"com.sap.esi.esp.service.server.mex.builtin.ns200409.types.MetadataSection[]"),
			MetadataSectionSD.field("", "_any", 5, Integer.MAX_VALUE, "javax.xml.soap.SOAPElement[]") };

	public String _d_originalUri() {
		return MetadataSectionSD.MEX;
	}

	public String _d_originalLocalName() {
		return "Metadata";
	}

	public FieldInfo[] _getFields() {
		return FIELDINFO;
	}

	public int _getNumberOfFields() {
		return FIELDINFO.length;
	}

	/**
	 * A new empty array on each call, while the field getters hand out the one shared FIELDINFO.
	 */
	public AttributeInfo[] _getAttributes() {
		return new AttributeInfo[0];
	}

	public int _getNumberOfAttributes() {
		return 0;
	}
}
