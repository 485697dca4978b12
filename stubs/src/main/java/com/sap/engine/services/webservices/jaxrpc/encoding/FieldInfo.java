/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): describes
 * one content field of a complex type to XMLMarshaller. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.encoding;

/**
 * How XMLMarshaller treats the field, by fieldModel:
 * <ul>
 * <li>1: a child element {fieldUri}fieldLocalName (fieldUri "" = unqualified), repeated up to
 * maxOccurs times when the getter returns an array;</li>
 * <li>2: a model group: the value is a GeneratedComplexType whose own fields stand inline in this
 * element (no wrapper element); when its _getModelType() is 2 it is a choice, else a sequence;</li>
 * <li>4: the text content of this element (simple content);</li>
 * <li>5: a wildcard: any child element, carried as org.w3c.dom.Element (or SOAPElement).</li>
 * </ul>
 * Values are read through getterMethod, written through setterMethod, and left out when a
 * non-null checkMethod returns false or the value is null (written as xsi:nil when nillable).
 * The value type is the getter's return type.
 */
public class FieldInfo {
	public String defaultValue;
	public String fieldJavaName;
	public String fieldLocalName;
	public int fieldModel;
	public String fieldUri;
	public boolean isSoapArray;
	public int maxOccurs;
	public int minOccurs;
	public boolean nillable;
	public int soapArrayDimensions;
	public String soapArrayItemTypeJavaName;
	public String soapArrayItemTypeLocalName;
	public String soapArrayItemTypeUri;
	public String typeJavaName;
	public String typeLocalName;
	public String typeUri;
	public String getterMethod;
	public String setterMethod;
	public String checkMethod;
}
