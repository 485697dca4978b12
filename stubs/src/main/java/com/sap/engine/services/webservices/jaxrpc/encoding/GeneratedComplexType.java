/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): base of the
 * generated beans and serialization descriptors (frm/*SD) that describe a complex type to
 * XMLMarshaller. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.encoding;

import java.io.Serializable;

/**
 * A subclass either is the bean itself, or (a descriptor named in types.xml) describes another
 * bean class whose getters and setters its FieldInfo/AttributeInfo entries name. See FieldInfo
 * for the field models; _getModelType() 2 marks a choice, any other value a sequence.
 */
public class GeneratedComplexType implements Serializable {

	private static final long serialVersionUID = 1L;

	public String _d_originalUri() {
		return "";
	}

	public String _d_originalLocalName() {
		return "";
	}

	public int _getModelType() {
		return 3;
	}

	public FieldInfo[] _getFields() {
		return new FieldInfo[0];
	}

	public int _getNumberOfFields() {
		return 0;
	}

	public AttributeInfo[] _getAttributes() {
		return new AttributeInfo[0];
	}

	public int _getNumberOfAttributes() {
		return 0;
	}

	/**
	 * The inherited fields first, then the type's own.
	 */
	protected static FieldInfo[] _insertFieldInfo(FieldInfo[] parent, FieldInfo[] own) {
		FieldInfo[] result = new FieldInfo[parent.length + own.length];
		System.arraycopy(parent, 0, result, 0, parent.length);
		System.arraycopy(own, 0, result, parent.length, own.length);
		return result;
	}
}
