/* Stand-in for the host application server's web-services framework (JAX-RPC encoding): describes
 * one XML attribute of a complex type to XMLMarshaller. Not the real library. */
package com.sap.engine.services.webservices.jaxrpc.encoding;

/**
 * The attribute {fieldUri}fieldLocalName is read through getterMethod and written through
 * setterMethod of the bean; a non-null checkMethod (boolean, no arguments) tells whether it is set.
 * The value type is the getter's return type.
 */
public class AttributeInfo {
	public String fieldLocalName;
	public String fieldUri;
	public String fieldJavaName;
	public String typeName;
	public String typeUri;
	public String typeJavaName;
	public String defaultValue;
	public boolean required;
	public String setterMethod;
	public String getterMethod;
	public String checkMethod;
}
