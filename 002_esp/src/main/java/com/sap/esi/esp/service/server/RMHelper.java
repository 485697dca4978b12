/*
 * Builds a fixed, in-memory catalogue of web service configuration options as a four-level tree:
 * subject-feature groups, the features in each group, the allowed properties of each feature, and
 * the permitted values of each property. getSOAPApplication is the only public method. It calls
 * createSubjectFeatures, which picks the groups. getSAP_ITSAMWSFeatureDataList then uses an int
 * group code to pick one feature builder, and that builder calls the property-list and value-list
 * builders below it. The only state is the consumer/provider flag set in the constructor. It
 * decides whether the transport binding group is included and which reliable message exchange
 * properties and defaults are produced. Every call creates new objects, and nothing is cached
 * between calls.
 */
package com.sap.esi.esp.service.server;

import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureDataList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.ArrayList;
import java.util.Vector;

/**
 * After construction the instance holds only the consumer flag, and nothing reassigns it, so
 * repeated calls on one instance build equal but separate object trees.
 */
public class RMHelper {
	
	/**
	 * Group codes used as the case labels in getSAP_ITSAMWSFeatureDataList. They are final fields
	 * with constant initializers, which is what allows them as case labels. They must stay
	 * distinct, because duplicate labels do not compile, and a code with no matching case gives a
	 * feature list whose data was never set.
	 */
	private final int SECURITY_TYPE = 1;
	private final int TRANSPORT_BINDING_TYPE = 2;
	private final int SESSION_HANDLING_TYPE = 3;
	private final int ADDRESSING_TYPE = 4;
	private final int RELIABLE_MESSAGING_TYPE = 5;
	private final int TRANSACTION_HANDLING_TYPE = 6;
	
	/**
	 * Group labels. getSAP_ITSAMWSSubjectFeature uses each one as both the name and the display
	 * name of its group, so changing the visible label also changes the identifier.
	 */
	private final String SECURITY_NAME = "Security";
	private final String TRANSPORT_BINDING_NAME = "Transport Binding";
	private final String SESSION_HANDLING_NAME = "Session Handling";
	private final String ADDRESSING_NAME = "Addressing";
	private final String RELIABLE_MESSAGING_NAME = "Reliable Messaging";
	private final String TRANSACTION_HANDLING_NAME = "Transaction Handling";

	/**
	 * Two-letter scope codes stored on each allowed property to say at which level it applies. The
	 * builders here use interface, interface-operation, binding and binding-operation scope.
	 */
	public final static String SCOPE_INTERFACE = "IF";
	public final static String SCOPE_INTERFACE_OPERATION = "OP";
	public final static String SCOPE_BINDING = "BN";
	public final static String SCOPE_BINDING_OPERATION = "BO";
	public final static String SCOPE_GLOBAL_SETTINGS = "GS";
	
	/**
	 * Cardinality codes written as short strings, with the words OR and N spelled out in the text.
	 */
	public final static String CARDINALITY_ZERO = "0";
	public final static String CARDINALITY_ZERO_OR_ONE = "0_OR_1";
	public final static String CARDINALITY_ZERO_OR_N = "0_OR_N";
	public final static String CARDINALITY_ONE = "1";
	public final static String CARDINALITY_ONE_OR_N = "1_OR_N";
	
	/**
	 * Type tags passed unchanged to setType. Their capitalisation differs from one to the next
	 * (Boolean, ENUM, Integer, STRING), so code that compares a property's type should use these
	 * constants rather than retyping the text.
	 */
	public final static String BOOLEAN_TYPE = "Boolean";
	public final static String ENUMERATION_TYPE = "ENUM";
	public final static String INTEGER_TYPE = "Integer";
	public final static String STRING_TYPE = "STRING";
	
	/**
	 * True selects consumer content and false selects provider content. It is read by
	 * createSubjectFeatures and getRMExAllowedProperty, and only the constructor assigns it.
	 */
	private boolean isWebServiceConsumer;
	
	public RMHelper(final boolean isWebServiceConsumer) {
		this.isWebServiceConsumer = isWebServiceConsumer;
	}

	/**
	 * Returns the whole catalogue for the side chosen at construction. The cast from Object[]
	 * succeeds because createSubjectFeatures allocates an array whose runtime component type is
	 * the subject feature type.
	 */
	public SAP_ITSAMWSSubjectFeature[] getSOAPApplication(final String soapApplicationID) throws TechnicalException {
		return (SAP_ITSAMWSSubjectFeature[])createSubjectFeatures();						
	}
	
	private Object[] createSubjectFeatures() {

		SAP_ITSAMWSSubjectFeature[] SAP_ITSAMWSSubjectFeatures;
		// Consumers get all six groups in code order 1 to 6. Providers get five, without transport
		// binding, so every index after security moves down by one; for a provider, index 1 is
		// session handling.
		if(isWebServiceConsumer) {
			SAP_ITSAMWSSubjectFeatures = new SAP_ITSAMWSSubjectFeature[6];
			SAP_ITSAMWSSubjectFeatures[0] = getSAP_ITSAMWSSubjectFeature(SECURITY_NAME , SECURITY_TYPE);
			SAP_ITSAMWSSubjectFeatures[1] = getSAP_ITSAMWSSubjectFeature(TRANSPORT_BINDING_NAME, TRANSPORT_BINDING_TYPE );
			SAP_ITSAMWSSubjectFeatures[2] = getSAP_ITSAMWSSubjectFeature(SESSION_HANDLING_NAME, SESSION_HANDLING_TYPE);
			SAP_ITSAMWSSubjectFeatures[3] = getSAP_ITSAMWSSubjectFeature(ADDRESSING_NAME, ADDRESSING_TYPE);
			SAP_ITSAMWSSubjectFeatures[4] = getSAP_ITSAMWSSubjectFeature(RELIABLE_MESSAGING_NAME,RELIABLE_MESSAGING_TYPE);
			SAP_ITSAMWSSubjectFeatures[5] = getSAP_ITSAMWSSubjectFeature(TRANSACTION_HANDLING_NAME, TRANSACTION_HANDLING_TYPE);
		} else {
			SAP_ITSAMWSSubjectFeatures = new SAP_ITSAMWSSubjectFeature[5];
			SAP_ITSAMWSSubjectFeatures[0] = getSAP_ITSAMWSSubjectFeature(SECURITY_NAME , SECURITY_TYPE);
			SAP_ITSAMWSSubjectFeatures[1] = getSAP_ITSAMWSSubjectFeature(SESSION_HANDLING_NAME, SESSION_HANDLING_TYPE);
			SAP_ITSAMWSSubjectFeatures[2] = getSAP_ITSAMWSSubjectFeature(ADDRESSING_NAME, ADDRESSING_TYPE);
			SAP_ITSAMWSSubjectFeatures[3] = getSAP_ITSAMWSSubjectFeature(RELIABLE_MESSAGING_NAME,RELIABLE_MESSAGING_TYPE);
			SAP_ITSAMWSSubjectFeatures[4] = getSAP_ITSAMWSSubjectFeature(TRANSACTION_HANDLING_NAME, TRANSACTION_HANDLING_TYPE);
		}
		
		return SAP_ITSAMWSSubjectFeatures;
	}

	/**
	 * Builds one group node with an empty description, reusing the display name as its name. Its
	 * feature list is built from the type code, so the label and the code must be passed as
	 * matching pairs.
	 */
	private SAP_ITSAMWSSubjectFeature getSAP_ITSAMWSSubjectFeature(final String displayName, final int type) {
		SAP_ITSAMWSSubjectFeature subjectFeature = new SAP_ITSAMWSSubjectFeature();
		subjectFeature.setName(displayName);
		subjectFeature.setDisplayName(displayName);
		subjectFeature.setDescription("" );
		subjectFeature.setFeatures(getSAP_ITSAMWSFeatureDataList(type));
		return subjectFeature;
	}

	/**
	 * Sends a group code to its feature builder and wraps the resulting array in a new list. Each
	 * builder returns a new array on every call, so no two groups share feature objects.
	 */
	private SAP_ITSAMWSFeatureDataList getSAP_ITSAMWSFeatureDataList(final int type) {
		SAP_ITSAMWSFeatureDataList dataList = new SAP_ITSAMWSFeatureDataList();
		
		switch (type) {
			case SECURITY_TYPE : 
				dataList.setFeatureDatas(getSecuritySAP_ITSAMWSFeatureData());
			break;
			case TRANSPORT_BINDING_TYPE : 
				dataList.setFeatureDatas(getTransportBindingSAP_ITSAMWSFeatureData());
			break;
			case SESSION_HANDLING_TYPE :
				dataList.setFeatureDatas(getSessionHandlingSAP_ITSAMWSFeatureData());			
			break;
			case ADDRESSING_TYPE : 
				dataList.setFeatureDatas(getAddressingSAP_ITSAMWSFeatureData());
			break;
			case RELIABLE_MESSAGING_TYPE : 
				dataList.setFeatureDatas(getReliableMessagingSAP_ITSAMWSFeatureData());
			break;
			case TRANSACTION_HANDLING_TYPE : 
				dataList.setFeatureDatas(getTransactionHandlingSAP_ITSAMWSFeatureData());
			break;
		}
		return dataList;
	}
	
	/**
	 * Security group with two features in fixed slots: transport guarantee at index 0 and
	 * authentication at index 1. Each has one enumeration property whose permitted values are
	 * built separately.
	 */
	private SAP_ITSAMWSFeatureData[] getSecuritySAP_ITSAMWSFeatureData() {
		final SAP_ITSAMWSFeatureData[] data= new SAP_ITSAMWSFeatureData[2];

		final SAP_ITSAMWSFeatureData dataTG= new SAP_ITSAMWSFeatureData();
		// This name is the same string as the namespace of the Level property built in
		// getTransportGuaranteePropertyListAllowedProperty. Keep the two identical if either
		// changes.
		dataTG.setName("http://www.sap.com/webas/630/soap/features/transportguarantee/");
		dataTG.setDisplayName("Transport Guarantee");
		dataTG.setDescription( "Settings for security of data transport");		
		dataTG.setAllowedPropertyList(getTransportGuaranteePropertyList());
		data[0] = dataTG;
			
		final SAP_ITSAMWSFeatureData dataAUT= new SAP_ITSAMWSFeatureData();
		// Same string as the namespace of the AuthenticationLevel property, which ties the
		// property to this feature.
		dataAUT.setName("http://www.sap.com/webas/630/soap/features/authentication/");
		dataAUT.setDisplayName("Authentication");
		dataAUT.setDescription( "Authentication");		
		dataAUT.setAllowedPropertyList(getAuthenticationPropertyList());
		data[1] = dataAUT;
			

			
		return data;
	}
	/**
	 * Transport binding group, which createSubjectFeatures requests only for consumers. It holds
	 * four features in fixed slots: proxy, socket timeout, keep-alive and compression. Adding a
	 * fifth needs a larger array as well as a new slot.
	 */
	private SAP_ITSAMWSFeatureData[] getTransportBindingSAP_ITSAMWSFeatureData() {
		final SAP_ITSAMWSFeatureData[] data= new SAP_ITSAMWSFeatureData[4];

		final SAP_ITSAMWSFeatureData dataP= new SAP_ITSAMWSFeatureData();
		dataP.setName("http://www.sap.com/webas/630/soap/features/proxy");
		dataP.setDisplayName("Http Proxy");
		dataP.setDescription( "Http Proxy");		
		dataP.setAllowedPropertyList(getProxyPropertyList());
		data[0] = dataP;

		final SAP_ITSAMWSFeatureData dataTB= new SAP_ITSAMWSFeatureData();
		dataTB.setName("http://www.sap.com/webas/630/soap/features/timeout/");
		dataTB.setDisplayName("Socket Timeout");	
		dataTB.setDescription( "Socket Timeout");		
		dataTB.setAllowedPropertyList(getSocketTimeoutPropertyList());
		data[1] = dataTB;

		final SAP_ITSAMWSFeatureData dataK= new SAP_ITSAMWSFeatureData();
		// Same string as the namespace of the keepAliveStatus property built for this feature.
		dataK.setName("http://www.sap.com/webas/630/soap/features/http/keepAlive");			
		dataK.setDisplayName("Connection Keep Alive");
		dataK.setDescription( "Connection Keep Alive");		
		dataK.setAllowedPropertyList(getKeepAlivePropertyList());
		data[2] = dataK;

		final SAP_ITSAMWSFeatureData dataZip= new SAP_ITSAMWSFeatureData();
		// Same string as the namespace of the compressResponse property built for this feature.
		dataZip.setName("http://www.sap.com/webas/630/soap/features/http/gzip");	
		dataZip.setDisplayName("Compression");
		dataZip.setDescription( "Compression");
		dataZip.setAllowedPropertyList(getCompressionPropertyList());
		data[3] = dataZip;
			
		return data;
	}
			
	/**
	 * Session group with a single feature holding one boolean switch. The feature name matches the
	 * namespace of its enableSession property.
	 */
	private SAP_ITSAMWSFeatureData[] getSessionHandlingSAP_ITSAMWSFeatureData() {
		final SAP_ITSAMWSFeatureData[] data= new SAP_ITSAMWSFeatureData[1];

		final SAP_ITSAMWSFeatureData dataSH= new SAP_ITSAMWSFeatureData();
		dataSH.setName("http://www.sap.com/webas/630/soap/features/session/");	
		dataSH.setDisplayName("Stateful communication");
		dataSH.setDescription( "This feature defines properties of a session oriented communication.");
		dataSH.setAllowedPropertyList(getSessionHandlingPropertyList());	
		data[0] = dataSH;
			
		return data;
	}

	/**
	 * Addressing group with one feature, whose name is the same string as the NAMESPACE shared by
	 * its six properties.
	 */
	private SAP_ITSAMWSFeatureData[] getAddressingSAP_ITSAMWSFeatureData() {
		final SAP_ITSAMWSFeatureData[] data= new SAP_ITSAMWSFeatureData[1];

		final SAP_ITSAMWSFeatureData dataA= new SAP_ITSAMWSFeatureData();
		dataA.setName("http://www.sap.com/710/soap/features/WSAddressing/");
		dataA.setDisplayName("WS Addressing");
		dataA.setDescription( "Transfer WS addressing information in SOAP header.");
		dataA.setAllowedPropertyList(getAddressingPropertyList());
		data[0] = dataA;
			
		return data;
	}
	/**
	 * Wraps a newly built property array in a new list object. The other property-list wrappers
	 * below follow the same pattern, and the array builders do the real work.
	 */
	private SAP_ITSAMWSAllowedPropertyList getAddressingPropertyList(){
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getAddressingPropertyListAllowedProperty());
		return allowedPropertyList;
	}
	/**
	 * Collects the six addressing properties in a Vector and converts them to a typed array sized
	 * to the count. New properties can therefore be added here without keeping track of indexes,
	 * unlike the fixed-size builders.
	 */
	private SAP_ITSAMWSAllowedProperty[] getAddressingPropertyListAllowedProperty() {
		final Vector<SAP_ITSAMWSAllowedProperty> allowedProperties = new Vector<SAP_ITSAMWSAllowedProperty>();
		// One namespace for all six properties. It matches the feature name set in
		// getAddressingSAP_ITSAMWSFeatureData.
		String NAMESPACE = "http://www.sap.com/710/soap/features/WSAddressing/";
		
		SAP_ITSAMWSAllowedProperty prop1 = new SAP_ITSAMWSAllowedProperty();
		prop1.setDisplayName("Transfer WS address");	
		prop1.setDefaultValue("false");
		prop1.setDescription("Do a WS address transfer");	
		// The encrypted flag is one character. It is a blank here, and in this class only the
		// proxy password sets it to X.
		prop1.setEncrypted(" ");
		prop1.setName("enabled");	
		prop1.setNamespace(NAMESPACE);
		// The on/off switch has interface scope. The protocol and reference parameters have
		// binding scope, and the three action strings have interface-operation scope.
		prop1.setScope(SCOPE_INTERFACE);
		prop1.setType(BOOLEAN_TYPE);
		// Of the six addressing properties, only this one has its visible flag set to X; the other
		// five set a blank.
		prop1.setVisible("X");
		prop1.setPropertyValueList(getBooleanValues());
		allowedProperties.add(prop1);
		
		SAP_ITSAMWSAllowedProperty prop2 = new SAP_ITSAMWSAllowedProperty();
		prop2.setDisplayName("WS addressing protocol");	
		// The default equals the stored value of the only entry in getWSAProtocolValues, so the
		// default is one of the permitted choices.
		prop2.setDefaultValue("http://www.w3.org/2005/03/addressing");
		prop2.setDescription("Protocol for WS addressing");	
		prop2.setEncrypted(" ");
		prop2.setName("WSAProtocol");	
		prop2.setNamespace(NAMESPACE);
		prop2.setScope(SCOPE_BINDING);
		prop2.setType(ENUMERATION_TYPE);
		prop2.setVisible(" ");
		prop2.setPropertyValueList(getWSAProtocolValues());
		allowedProperties.add(prop2);
		
		SAP_ITSAMWSAllowedProperty prop3 = new SAP_ITSAMWSAllowedProperty();
		prop3.setDisplayName("Action for input message");	
		// Free-text properties here default to an empty string and get the empty value list from
		// getStringPropertyValues, so no fixed choices are offered.
		prop3.setDefaultValue("");
		prop3.setDescription("Action string for SOAP input message");	
		prop3.setEncrypted(" ");
		prop3.setName("InputAction");	
		prop3.setNamespace(NAMESPACE);
		prop3.setScope(SCOPE_INTERFACE_OPERATION);
		prop3.setType(STRING_TYPE);
		prop3.setVisible(" ");
		prop3.setPropertyValueList(getStringPropertyValues());
		allowedProperties.add(prop3);

		SAP_ITSAMWSAllowedProperty prop3_1 = new SAP_ITSAMWSAllowedProperty();
		prop3_1.setDisplayName("Action for output message");	
		prop3_1.setDefaultValue("");
		prop3_1.setDescription("Action string for SOAP output message");	
		prop3_1.setEncrypted(" ");
		prop3_1.setName("OutputAction");	
		prop3_1.setNamespace(NAMESPACE);
		prop3_1.setScope(SCOPE_INTERFACE_OPERATION);
		prop3_1.setType(STRING_TYPE);
		prop3_1.setVisible(" ");
		prop3_1.setPropertyValueList(getStringPropertyValues());
		allowedProperties.add(prop3_1);
		
		SAP_ITSAMWSAllowedProperty prop3_2 = new SAP_ITSAMWSAllowedProperty();
		prop3_2.setDisplayName("Action for fault message");	
		prop3_2.setDefaultValue("");
		prop3_2.setDescription("Action string for SOAP fault message");	
		prop3_2.setEncrypted(" ");
		prop3_2.setName("FaultAction");	
		prop3_2.setNamespace(NAMESPACE);
		prop3_2.setScope(SCOPE_INTERFACE_OPERATION);
		prop3_2.setType(STRING_TYPE);
		prop3_2.setVisible(" ");
		prop3_2.setPropertyValueList(getStringPropertyValues());
		allowedProperties.add(prop3_2);
		
		SAP_ITSAMWSAllowedProperty prop4 = new SAP_ITSAMWSAllowedProperty();
		prop4.setDisplayName("Reference parameters");	
		prop4.setDefaultValue("");
		prop4.setDescription("Strings, which are provided by server and send as reference parameters via SOAP header.");	
		prop4.setEncrypted(" ");
		prop4.setName("ReferenceParameters");	
		prop4.setNamespace(NAMESPACE);
		prop4.setScope(SCOPE_BINDING);
		prop4.setType(STRING_TYPE);
		prop4.setVisible(" ");
		prop4.setPropertyValueList(getStringPropertyValues());
		allowedProperties.add(prop4);
		
		
		// Passing a correctly sized typed array makes toArray fill and return that array, with
		// runtime type matching the declared return type.
		return allowedProperties.toArray(new SAP_ITSAMWSAllowedProperty[allowedProperties.size()]);
	}
	private SAP_ITSAMWSPropertyValueList getWSAProtocolValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getWSAProtocolValueArray());
		return propertyValueList;
	}

	/**
	 * A single permitted value: a description, the display value WS-A, and the stored value, which
	 * is the same string used as prop2's default.
	 */
	private SAP_ITSAMWSPropertyValue[] getWSAProtocolValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[1];
		propertyValues[0] = getPropertyValue("Use WS-A as WS Addressing Protocol", "WS-A", "http://www.w3.org/2005/03/addressing");
		return propertyValues;
	}

	/**
	 * Two features in fixed slots: index 0 is a simple on/off switch, and index 1 holds the
	 * detailed exchange settings, whose content depends on the consumer flag.
	 */
	private SAP_ITSAMWSFeatureData[] getReliableMessagingSAP_ITSAMWSFeatureData() {
		final SAP_ITSAMWSFeatureData[] data= new SAP_ITSAMWSFeatureData[2];

		final SAP_ITSAMWSFeatureData dataRM= new SAP_ITSAMWSFeatureData();
		dataRM.setName("http://www.sap.com/NW05/soap/features/wsrm/");
		dataRM.setDisplayName("Reliable Messaging");
		dataRM.setDescription( "Reliable message exchange");
		dataRM.setAllowedPropertyList(getRMPropertyList());
		data[0] = dataRM;
			
		final SAP_ITSAMWSFeatureData dataRMEx= new SAP_ITSAMWSFeatureData();
		dataRMEx.setName("http://www.sap.com/710/soap/features/reliableMessaging/");
		dataRMEx.setDisplayName("Reliable message exchange");
		dataRMEx.setDescription( "Reliable message exchange");
		dataRMEx.setAllowedPropertyList(getRMExPropertyList());
		data[1] = dataRMEx;
		
		return data;
	}
			
	/**
	 * Transaction group with one feature holding one boolean property. The feature name matches
	 * that property's namespace.
	 */
	private SAP_ITSAMWSFeatureData[] getTransactionHandlingSAP_ITSAMWSFeatureData() {
		final SAP_ITSAMWSFeatureData[] data= new SAP_ITSAMWSFeatureData[1];

		final SAP_ITSAMWSFeatureData dataTH= new SAP_ITSAMWSFeatureData();
		dataTH.setName("http://www.sap.com/710/features/transactionHandling/");
		dataTH.setDisplayName("Transactional behaviour");
		dataTH.setDescription( "Description of transactional behaviour of the messaging infrastructure.");
		dataTH.setAllowedPropertyList(getTransactionHandlingPropertyList());
		data[0] = dataTH;
				
		return data;
	}
	
	private SAP_ITSAMWSAllowedPropertyList getSocketTimeoutPropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getSocketTimeoutPropertyListAllowedProperty());
		return allowedPropertyList;
	}

	/**
	 * The timeout is typed as a string, with default text 60000 and an empty value list. The text
	 * is not parsed or range-checked here, so any string passes through this layer.
	 */
	private SAP_ITSAMWSAllowedProperty[] getSocketTimeoutPropertyListAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];
	
		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDisplayName("Socket Timeout");	
		allowedProperty.setDefaultValue("60000");
		allowedProperty.setDescription("Sets client socket timeout");	
		allowedProperty.setEncrypted(" ");
		allowedProperty.setNamespace("http://www.sap.com/webas/710/soap/features/transportbinding/");
		allowedProperty.setName("socketTimeout");	
		allowedProperty.setScope(SCOPE_BINDING);
		allowedProperty.setType(STRING_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getStringPropertyValues());
		allowedProperties[0] = allowedProperty;
			
		return allowedProperties;
	}
	private SAP_ITSAMWSAllowedPropertyList getProxyPropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getProxyPropertyListAllowedProperty());
		return allowedPropertyList;
	}
		
	/**
	 * Four proxy settings in fixed slots 0 to 3. All are binding-scoped free text with empty
	 * defaults and visible set to X. The array length must equal the number of filled slots, or
	 * trailing entries stay null.
	 */
	private SAP_ITSAMWSAllowedProperty[] getProxyPropertyListAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[4];
			
		SAP_ITSAMWSAllowedProperty prop1 = new SAP_ITSAMWSAllowedProperty();
		prop1.setDisplayName("Proxy Host");	
		prop1.setDefaultValue("");
		prop1.setDescription("Client http proxy host");	
		prop1.setEncrypted(" ");
		prop1.setNamespace("http://www.sap.com/webas/630/soap/features/proxy");
		prop1.setName("proxyHost");	
		prop1.setScope(SCOPE_BINDING);
		prop1.setType(STRING_TYPE);
		prop1.setVisible("X");
		prop1.setPropertyValueList(getStringPropertyValues());
		allowedProperties[0] = prop1;

		SAP_ITSAMWSAllowedProperty prop2 = new SAP_ITSAMWSAllowedProperty();
		prop2.setDisplayName("Proxy Port");	
		prop2.setDefaultValue("");
		prop2.setDescription("Client http proxy port");	
		prop2.setEncrypted(" ");
		prop2.setNamespace("http://www.sap.com/webas/630/soap/features/proxy");
		prop2.setName("proxyPort");	
		prop2.setScope(SCOPE_BINDING);
		prop2.setType(STRING_TYPE);
		prop2.setVisible("X");
		prop2.setPropertyValueList(getStringPropertyValues());
		allowedProperties[1] = prop2;

		SAP_ITSAMWSAllowedProperty prop3 = new SAP_ITSAMWSAllowedProperty();
		prop3.setDisplayName("Proxy User");	
		prop3.setDefaultValue("");
		prop3.setDescription("Client http proxy user");	
		prop3.setEncrypted(" ");
		prop3.setNamespace("http://www.sap.com/webas/630/soap/features/proxy");
		prop3.setName("proxyUser");	
		prop3.setScope(SCOPE_BINDING);
		prop3.setType(STRING_TYPE);
		prop3.setVisible("X");
		prop3.setPropertyValueList(getStringPropertyValues());
		allowedProperties[2] = prop3;

		SAP_ITSAMWSAllowedProperty prop4 = new SAP_ITSAMWSAllowedProperty();
		prop4.setDisplayName("Proxy Password");	
		prop4.setDefaultValue("");
		prop4.setDescription("Client http proxy password");	
		// This is the one property in this class whose encrypted flag is X rather than a blank.
		prop4.setEncrypted("X");
		prop4.setNamespace("http://www.sap.com/webas/630/soap/features/proxy");
		prop4.setName("proxyPassword");	
		prop4.setScope(SCOPE_BINDING);
		prop4.setType(STRING_TYPE);
		prop4.setVisible("X");
		prop4.setPropertyValueList(getStringPropertyValues());
		allowedProperties[3] = prop4;
																		
		return allowedProperties;
	}
	
	private SAP_ITSAMWSAllowedPropertyList getKeepAlivePropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getKeepAlivePropertyListAllowedProperty());
		return allowedPropertyList;
	}

	/**
	 * A single boolean keep-alive switch with default false. It uses the shared no/yes value list,
	 * so false appears there as the display value no.
	 */
	private SAP_ITSAMWSAllowedProperty[] getKeepAlivePropertyListAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];
	
		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDisplayName("Connection Keep Alive");	
		allowedProperty.setDefaultValue("false");
		allowedProperty.setDescription("Whether the client to reuse connections");
		allowedProperty.setEncrypted(" ");	
		allowedProperty.setName("keepAliveStatus");	
		allowedProperty.setNamespace("http://www.sap.com/webas/630/soap/features/http/keepAlive");
		allowedProperty.setScope(SCOPE_BINDING);
		allowedProperty.setType(BOOLEAN_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getBooleanValues());
		allowedProperties[0] = allowedProperty;
			
		return allowedProperties;
	}

	private SAP_ITSAMWSAllowedPropertyList getCompressionPropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getCompressionPropertyListAllowedProperty());
		return allowedPropertyList;
	}
	
	/**
	 * A single boolean compression switch with binding scope and default false. The value list
	 * comes from getBooleanValues, so it is a new instance each time.
	 */
	private SAP_ITSAMWSAllowedProperty[] getCompressionPropertyListAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];
	
		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDisplayName("Compress Response");	
		allowedProperty.setDefaultValue("false");
		allowedProperty.setDescription( "Whether the client accepts gzip response");
		allowedProperty.setEncrypted(" ");	
		allowedProperty.setName("compressResponse");	
		allowedProperty.setNamespace("http://www.sap.com/webas/630/soap/features/http/gzip");
		allowedProperty.setScope(SCOPE_BINDING);
		allowedProperty.setType(BOOLEAN_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getBooleanValues());
		allowedProperties[0] = allowedProperty;

		return allowedProperties;
	}

	private SAP_ITSAMWSAllowedPropertyList getTransportGuaranteePropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getTransportGuaranteePropertyListAllowedProperty());
		return allowedPropertyList;
	}
	
	/**
	 * One enumeration property. Its default None equals the stored value of entry 0 in
	 * getTransportGuaranteePropertyValueArray.
	 */
	private SAP_ITSAMWSAllowedProperty[] getTransportGuaranteePropertyListAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];

		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDisplayName("Transport Guarantee Level");	
		allowedProperty.setDefaultValue("None");
		allowedProperty.setDescription("Minimal Transport Guarantee Level");	
		allowedProperty.setEncrypted(" ");
		allowedProperty.setName("Level");	
		allowedProperty.setNamespace("http://www.sap.com/webas/630/soap/features/transportguarantee/");
		allowedProperty.setScope(SCOPE_INTERFACE);
		allowedProperty.setType(ENUMERATION_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getTransportGuaranteePropertyListPropertyValues());
		allowedProperties[0] = allowedProperty;
			

		return allowedProperties;
	}

	private SAP_ITSAMWSPropertyValueList getTransportGuaranteePropertyListPropertyValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getTransportGuaranteePropertyValueArray());
		return propertyValueList;
	}

	/**
	 * Two levels. The stored values are None and Both, while the description and display text use
	 * longer labels. The property default selects entry 0.
	 */
	private SAP_ITSAMWSPropertyValue[] getTransportGuaranteePropertyValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[2];
	
		propertyValues[0] = getPropertyValue("No minimum level", "No minimum level", "None");
		propertyValues[1] = getPropertyValue("Integrity & Confidentiality", "Integrity & Confidentiality", "Both");
								
		return propertyValues;
	}

	/**
	 * Builds one permitted value from three strings in parameter order: description, display text,
	 * stored value. Callers pass the display text before the stored value; for example, no/false
	 * and yes/true in getBooleanValueArray.
	 */
	private SAP_ITSAMWSPropertyValue getPropertyValue(final String description, final String displayValue, final String value) {
		final SAP_ITSAMWSPropertyValue propertyValue = new SAP_ITSAMWSPropertyValue();
			
		propertyValue.setDescription(description);
		propertyValue.setDisplayValue(displayValue);
		propertyValue.setValue(value);
			
		return propertyValue;
	}
	
	private SAP_ITSAMWSAllowedPropertyList getAuthenticationPropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getAuthenticationAllowedProperty());
		return allowedPropertyList;
	}
	
	/**
	 * Authentication level enumeration with interface scope. Its default None is the stored value
	 * of entry 0 in getAuthenticationPropertyValueArray.
	 */
	private SAP_ITSAMWSAllowedProperty[] getAuthenticationAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];

		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDefaultValue("None");
		allowedProperty.setDisplayName("Authentication Level");	
		allowedProperty.setDescription("Minimal Authentication Level");
		allowedProperty.setEncrypted(" ");	
		allowedProperty.setName("AuthenticationLevel");
		allowedProperty.setNamespace("http://www.sap.com/webas/630/soap/features/authentication/");
		allowedProperty.setScope(SCOPE_INTERFACE );
		allowedProperty.setType(ENUMERATION_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getAuthenticationPropertyValues());
		allowedProperties[0] = allowedProperty;
			
		return  allowedProperties;
	}
	
	private SAP_ITSAMWSPropertyValueList getAuthenticationPropertyValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getAuthenticationPropertyValueArray());
		return propertyValueList;
	}

	/**
	 * Three entries in order: None, Basic, Strong. Each entry's display text and stored value are
	 * the same; only the description is longer.
	 */
	private SAP_ITSAMWSPropertyValue[] getAuthenticationPropertyValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[3];
	
		propertyValues[0] = getPropertyValue("No minimum level","None","None");
		propertyValues[1] = getPropertyValue("Password based authentication methods","Basic","Basic");
		propertyValues[2] = getPropertyValue("Certificate based authentication methods","Strong","Strong");
			
		return  propertyValues;
	}

	private SAP_ITSAMWSAllowedPropertyList getSessionHandlingPropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getSessionHandlingAllowedProperty());	
		return allowedPropertyList;
	}
	
	/**
	 * One boolean with interface scope and default false. Its namespace equals the session
	 * feature's name.
	 */
	private SAP_ITSAMWSAllowedProperty[] getSessionHandlingAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];

		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDefaultValue("false");
		allowedProperty.setDisplayName("Enable stateful communication");	
		allowedProperty.setDescription("This property defines, if a stateful communication for a Web Service call is performed.");
		allowedProperty.setEncrypted(" ");	
		allowedProperty.setName("enableSession");
		allowedProperty.setNamespace("http://www.sap.com/webas/630/soap/features/session/");
		allowedProperty.setScope(SCOPE_INTERFACE);
		allowedProperty.setType(BOOLEAN_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getBooleanValues());
		allowedProperties[0] = allowedProperty;
			
		return allowedProperties;
	}


	private SAP_ITSAMWSAllowedPropertyList getRMPropertyList(){
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getRMAllowedProperty());
		return allowedPropertyList;
	}
	/**
	 * Wraps the exchange properties, whose number and defaults depend on the consumer flag, in a
	 * new list.
	 */
	private SAP_ITSAMWSAllowedPropertyList getRMExPropertyList(){
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getRMExAllowedProperty());
		return allowedPropertyList;
	}
	
	/**
	 * Builds one on/off property with interface-operation scope. A raw ArrayList is used, and the
	 * typed argument to toArray sets the runtime array type, which is why the cast succeeds.
	 */
	private SAP_ITSAMWSAllowedProperty[] getRMAllowedProperty() {		
		ArrayList allowedProperties = new ArrayList();

		SAP_ITSAMWSAllowedProperty prop1 = new SAP_ITSAMWSAllowedProperty();
		prop1.setDefaultValue("false");
		prop1.setDisplayName("RM enabled");	
		prop1.setDescription("Enabling of Reliable Messaging");	
		prop1.setEncrypted(" ");	
		prop1.setName("enableWSRM");
		prop1.setNamespace("http://www.sap.com/NW05/soap/features/wsrm/");
		prop1.setScope(SCOPE_INTERFACE_OPERATION);
		prop1.setType(BOOLEAN_TYPE);
		prop1.setVisible("X");
		prop1.setPropertyValueList(getBooleanValues());
		allowedProperties.add(prop1);
		
		return (SAP_ITSAMWSAllowedProperty[]) allowedProperties.toArray(new SAP_ITSAMWSAllowedProperty[allowedProperties.size()]);
	}

	/**
	 * The property set depends on the consumer flag. For a consumer: protocol, handshake,
	 * transport pattern, retransmission interval, inactivity timeout, sequence lifetime and
	 * backoff, seven entries. For a provider: protocol, handshake, transport pattern,
	 * acknowledgement interval and backoff, five entries. The array follows the order of the add
	 * calls, so backoff is last on both sides.
	 */
	private SAP_ITSAMWSAllowedProperty[] getRMExAllowedProperty(){		
		ArrayList allowedProperties = new ArrayList();
		String NAMESPACE = "http://www.sap.com/710/soap/features/reliableMessaging/"; 
		
		SAP_ITSAMWSAllowedProperty prop1 = new SAP_ITSAMWSAllowedProperty();
		// The default equals the stored value of the only protocol entry in
		// get_RM_PROTOCOL_PropertyValueArray.
		prop1.setDefaultValue("http://schemas.xmlsoap.org/ws/2005/02/rm");
		prop1.setDisplayName("RM protocol");	
		prop1.setDescription("Protocol for reliable messaging");	
		prop1.setEncrypted(" ");	
		prop1.setName("RMprotocol");
		prop1.setNamespace(NAMESPACE);
		prop1.setScope(SCOPE_BINDING);
		prop1.setType(ENUMERATION_TYPE);
		prop1.setVisible("X");
		prop1.setPropertyValueList(get_RM_PROTOCOL_PropertyValues());
		allowedProperties.add(prop1);
		
		SAP_ITSAMWSAllowedProperty prop3 = new SAP_ITSAMWSAllowedProperty();
		// The default Simplex equals the stored value of entry 0 in
		// getCreateSequenceHandshakePropertyValueArray. The scope is per binding operation.
		prop3.setDefaultValue("Simplex");
		prop3.setDisplayName("Create Sequence Handshake");
		prop3.setDescription("Specifies that the CreateSequence/CreateSequenceResponse (CS/CSR) handshake must be made in duplex mode, where an WS-RM offer have to applied and an inbound reliable sequence must be created.");	
		prop3.setEncrypted(" ");
		prop3.setName("CreateSequenceHandshake");
		prop3.setNamespace(NAMESPACE);
		prop3.setScope(SCOPE_BINDING_OPERATION);
		prop3.setType(ENUMERATION_TYPE);
		prop3.setVisible("");
		prop3.setPropertyValueList(getCreateSequenceHandshakePropertyValues());
		allowedProperties.add(prop3);
		
		SAP_ITSAMWSAllowedProperty prop4 = new SAP_ITSAMWSAllowedProperty();
		// The default depends on the side: consumers get Sync and providers Async. Both are stored
		// values in getTransportPatternPropertyValueArray.
		if (isWebServiceConsumer)
			prop4.setDefaultValue("Sync");
		else
			prop4.setDefaultValue("Async");
		prop4.setDisplayName("Defines the WS-RM SOAP processing mode");
		prop4.setDescription("Depending on the WSDL binding type one one-way or request-response operation can be processed in synchronous or asynchronous manner. In case of request-response and asynchronous transport pattern the responses have to be sent to a specified by the client callback endpoint.");	
		prop4.setEncrypted(" ");
		prop4.setName("TransportPattern");
		prop4.setNamespace(NAMESPACE);
		prop4.setScope(SCOPE_BINDING_OPERATION);
		prop4.setType(ENUMERATION_TYPE);
		prop4.setVisible("");
		prop4.setPropertyValueList(getTransportPatternPropertyValues());
		allowedProperties.add(prop4);

		// Consumer-only timing settings, all binding-scoped free text with visible set to X. The
		// retransmission interval defaults to 600, and the inactivity timeout and sequence
		// lifetime both default to 0.
		if (isWebServiceConsumer) {
			SAP_ITSAMWSAllowedProperty prop31 = new SAP_ITSAMWSAllowedProperty();
			prop31.setDefaultValue("600");
			prop31.setDisplayName("Retransmission interval in seconds");
			prop31.setDescription("Specifies the interval for retransmission of a message in seconds.");
			prop31.setEncrypted(" ");
			prop31.setName("RetransmissionInterval");
			// This literal has the same text as NAMESPACE above. Editing one without the other
			// would place these properties in a different namespace from the rest of the feature.
			prop31.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
			prop31.setScope(SCOPE_BINDING);
			prop31.setType(STRING_TYPE);
			prop31.setVisible("X");
			prop31.setPropertyValueList(getStringPropertyValues());
			allowedProperties.add(prop31);
			
			SAP_ITSAMWSAllowedProperty prop41 = new SAP_ITSAMWSAllowedProperty();
			prop41.setDefaultValue("0");
			prop41.setDisplayName("Inactivity Timeout in seconds");
			prop41.setDescription("Specifies some time interval in seconds within the termination of a sequence will not be performed.");
			prop41.setEncrypted(" ");
			prop41.setName("InactivityTimeout");
			prop41.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
			prop41.setScope(SCOPE_BINDING);
			prop41.setType(STRING_TYPE);
			prop41.setVisible("X");
			prop41.setPropertyValueList(getStringPropertyValues());
			allowedProperties.add(prop41);

			SAP_ITSAMWSAllowedProperty prop5 = new SAP_ITSAMWSAllowedProperty();
			prop5.setDefaultValue("0");
			prop5.setDisplayName("Lifetime in seconds of a sequence");
			prop5.setDescription("Describes the lifetime of a message sequence.");
			prop5.setEncrypted(" ");
			prop5.setName("SequenceLifetime");
			prop5.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
			prop5.setScope(SCOPE_BINDING);
			prop5.setType(STRING_TYPE);
			prop5.setVisible("X");
			prop5.setPropertyValueList(getStringPropertyValues());
			allowedProperties.add(prop5);
		} else { //provider specific
			// The provider side gets only an acknowledgement interval, also defaulting to 600, in
			// place of the three consumer timing settings.
			SAP_ITSAMWSAllowedProperty prop31 = new SAP_ITSAMWSAllowedProperty();
			prop31.setDefaultValue("600");
			prop31.setDisplayName("Acknowledgement interval");	
			prop31.setDescription("Specifies a time interval for sending seperate acknowledgements.");	
			prop31.setEncrypted(" ");
			prop31.setName("AckInterval");	
			prop31.setNamespace("http://www.sap.com/710/soap/features/reliableMessaging/");
			prop31.setScope(SCOPE_BINDING);
			prop31.setType(STRING_TYPE);
			prop31.setVisible("X");
			prop31.setPropertyValueList(getStringPropertyValues());
			allowedProperties.add(prop31);
		}
		
		// Added for both sides after the side-specific block. Its default true matches the yes
		// entry of the shared boolean values.
		SAP_ITSAMWSAllowedProperty prop2 = new SAP_ITSAMWSAllowedProperty();
		prop2.setDefaultValue("true");
		prop2.setDisplayName("Exponential backoff mechanism configuration for retransmission of the messages");	
		prop2.setDescription("Exponential backoff mechanism configuration for retransmission of the messages");	
		prop2.setEncrypted(" ");	
		prop2.setName("ExponentialBackoff");
		prop2.setNamespace(NAMESPACE);
		prop2.setScope(SCOPE_BINDING);
		prop2.setType(BOOLEAN_TYPE);
		prop2.setVisible("X");
		prop2.setPropertyValueList(getBooleanValues());
		allowedProperties.add(prop2);
			
		// Converts to a typed array of the exact size, so its length is seven for a consumer and
		// five for a provider.
		return (SAP_ITSAMWSAllowedProperty[]) allowedProperties.toArray(new SAP_ITSAMWSAllowedProperty[allowedProperties.size()]);
	}

	private SAP_ITSAMWSPropertyValueList getTransportPatternPropertyValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getTransportPatternPropertyValueArray());
		return propertyValueList;
	}
	private SAP_ITSAMWSPropertyValueList getCreateSequenceHandshakePropertyValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getCreateSequenceHandshakePropertyValueArray());
		return propertyValueList;
	}

	/**
	 * Two choices: index 0 is Sync and index 1 is Async. These are the two defaults chosen by side
	 * in getRMExAllowedProperty.
	 */
	private SAP_ITSAMWSPropertyValue[] getTransportPatternPropertyValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[2];
	
		propertyValues[0] = getPropertyValue("Synchrounous WS-RM SOAP processing mode","Sync","Sync");
		propertyValues[1] = getPropertyValue("Asynchrounous WS-RM SOAP processing mode","Async","Async");
		
		return propertyValues;
	}

	/**
	 * Two choices: index 0 is Simplex, which is the property default, and index 1 is Duplex. Each
	 * has the same display text and stored value.
	 */
	private SAP_ITSAMWSPropertyValue[] getCreateSequenceHandshakePropertyValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[2];
	
		propertyValues[0] = getPropertyValue("Simplex WS-RM Create Sequence Handshake","Simplex","Simplex");
		propertyValues[1] = getPropertyValue("Duplex WS-RM Create Sequence Handshake","Duplex","Duplex");
		
		return propertyValues;
	}

	private SAP_ITSAMWSPropertyValueList get_RM_PROTOCOL_PropertyValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(get_RM_PROTOCOL_PropertyValueArray());
		return propertyValueList;
	}

	/**
	 * A single choice whose stored value is the same string as the RMprotocol default.
	 */
	private SAP_ITSAMWSPropertyValue[] get_RM_PROTOCOL_PropertyValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[1];
	
		propertyValues[0] = getPropertyValue("Use of WS-RM as Reliable Messaging Protocol", "WS-RM", "http://schemas.xmlsoap.org/ws/2005/02/rm");
		return propertyValues;
	}

	/**
	 * Value list for free-text properties. It is a new list holding a zero-length array rather
	 * than an unset one, created again on each call.
	 */
	private SAP_ITSAMWSPropertyValueList getStringPropertyValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(new SAP_ITSAMWSPropertyValue[0]);
		return propertyValueList;
	}

	private SAP_ITSAMWSAllowedPropertyList getTransactionHandlingPropertyList() {
		final SAP_ITSAMWSAllowedPropertyList allowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		allowedPropertyList.setAllowedProperties(getTransactionHandlingAllowedProperty());
		return allowedPropertyList;
	}
		
	/**
	 * One boolean with interface-operation scope and default false. Its namespace equals the
	 * transaction feature's name.
	 */
	private SAP_ITSAMWSAllowedProperty[] getTransactionHandlingAllowedProperty() {
		final SAP_ITSAMWSAllowedProperty[] allowedProperties = new SAP_ITSAMWSAllowedProperty[1];
	
		SAP_ITSAMWSAllowedProperty allowedProperty = new SAP_ITSAMWSAllowedProperty();
		allowedProperty.setDefaultValue("false");
		allowedProperty.setDisplayName("Control of commit/rollback via framework");	
		allowedProperty.setDescription("The framework is responsible for the finalisation of transactions(commmit or rollback).");	
		allowedProperty.setEncrypted(" ");	
		allowedProperty.setName("EnableCommitHandling");
		allowedProperty.setNamespace("http://www.sap.com/710/features/transactionHandling/");
		allowedProperty.setScope(SCOPE_INTERFACE_OPERATION);
		allowedProperty.setType(BOOLEAN_TYPE);
		allowedProperty.setVisible("X");
		allowedProperty.setPropertyValueList(getBooleanValues());
		allowedProperties[0] = allowedProperty;
			
		return allowedProperties;
	}
		
	/**
	 * Used by every boolean property in this class. Each call builds a new list, so editing one
	 * property's values does not affect another's.
	 */
	private SAP_ITSAMWSPropertyValueList getBooleanValues() {
		final SAP_ITSAMWSPropertyValueList propertyValueList = new SAP_ITSAMWSPropertyValueList();
		propertyValueList.setPropertyValues(getBooleanValueArray());
		return propertyValueList;
	}

	/**
	 * Stored values false and true, shown as no and yes, in that order, with empty descriptions.
	 * Every boolean default set in this class is either false or true, so each matches one of
	 * these entries.
	 */
	private SAP_ITSAMWSPropertyValue[] getBooleanValueArray() {
		final SAP_ITSAMWSPropertyValue[] propertyValues = new SAP_ITSAMWSPropertyValue[2];
	
		propertyValues[0] = getPropertyValue("","no","false");
		propertyValues[1] = getPropertyValue("","yes","true");
								
		return propertyValues;
	}

}
