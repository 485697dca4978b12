package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.proxy.ctc;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/** **WS Destination Properties class** class that provides
 * setter methods for the properties of the ws destination creation
 *
 */
public class WSDestinationProperties {

  // Transport Binding Properties
  public static final String TRANSPORT_BINDING_FEATURE = "http://www.sap.com/webas/710/soap/features/transportbinding/";

  public static final String TRANSPORT_BINDING_FEATURE_SOCKET_TIMEOUT = "socketTimeout";

  // Metering Properties
  public static final String METERING_FEATURE = "http://www.sap.com/webas/710/service/metering/";

  public static final String METERING_FEATURE_PROTOCOL = "Protocol";

  public static final String METERING_FEATURE_LEVEL = "Level";

  // Destination Properties
  public static final String DESTINATION_FEATURE = "http://www.sap.com/webas/720/soap/features/destination";

  public static final String DESTINATION_FEATURE_TYPE = "Type";

  public static final String DESTINATION_FEATURE_DESTINATION_REFERENCE = "DestinationReference";

  // Authentication Feature
  public static final String AUTHENTICATION_FEATURE = "http://www.sap.com/webas/630/soap/features/authentication/";

  // Authentication Method: HTTP Basic Authentication Properties
  public static final String AUTHENTICATION_METHOD_BASIC_USERNAME = "AuthenticationMethod.Basic.Username";

  public static final String AUTHENTICATION_METHOD_BASIC_PASSWORD = "AuthenticationMethod.Basic.Password";

  public static final String HTTP_BASIC = "sapsp:HTTPBasic";

  // Service Discovery Types

  public static final String DISCOVERY_TYPE_WSDL = "WSDL";

  public static final String DISCOVERY_TYPE_WSIL = "WSIL";

  public static final String DISCOVERY_TYPE_SR = "SR";

  /**
   * These fields only mirror the last value passed to a setter. getProperties reads the list,
   * never these fields. Each getter returns "" until its setter runs.
   */
  private String authenticationMethod = "";

  private String authenticationMethodUsername = "";

  private String authenticationMethodPassword = "";

  private String socketTimeout = "";

  private String destinationReference = "";

  private String protocol = "";

  private String level = "";

  private String discoverySystemType = "";

  /** Running index given to each added property. */
  private int id;

  /**
   * Holds properties in call order. Every setter call appends, so setting the same value twice
   * yields two entries with different ids.
   */
  private ArrayList<Property> propertyList;

  /**
   * Initialize the property list.
   */
  public WSDestinationProperties() {
    // id starts at 0 and is pre-incremented, so the first property added by any setter gets 1, the
    // next 2, and so on.
    propertyList = new ArrayList<Property>();
  }

  /**
   * Return the user name.
   *
   * @return - the user name
   */
  @ctc() public String getAuthenticationMethodUsername() {
    return authenticationMethodUsername;
  }

  /**
   * Set the user name.
   *
   * @param value
   *         - the user name
   */
  @ctc() public void setAuthenticationMethodUsername(String value) {
    authenticationMethodUsername = value;

    // Every setter follows this pattern: store the value, then append a new property under its
    // feature namespace with the next id. Setting user name then password gives ids 1 and 2.
    propertyList.add(new PropertyImpl(new QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD_BASIC_USERNAME), "", "D", authenticationMethodUsername, ++id));
  }

  /**
   * Return the password.
   *
   * @return - the password
   */
  @ctc() public String getAuthenticationMethodPassword() {
    return authenticationMethodPassword;
  }

  /**
   * Set the password.
   *
   * @param value
   *         - the password
   */
  @ctc() public void setAuthenticationMethodPassword(String value) {
    authenticationMethodPassword = value;

    // Passes "E" here where every other setter passes "D".
    propertyList.add(new PropertyImpl(new QName(AUTHENTICATION_FEATURE, AUTHENTICATION_METHOD_BASIC_PASSWORD), "", "E", authenticationMethodPassword, ++id));
  }

  /**
   * Return the destination reference.
   *
   * @return - the destination reference
   */
  @ctc() public String getDestinationReference() {
    return destinationReference;
  }

  /**
   * Set the destination reference.
   *
   * @param value
   *         - the destination reference
   */
  @ctc() public void setDestinationReference(String value) {
    destinationReference = value;

    propertyList.add(new PropertyImpl(new QName(DESTINATION_FEATURE, DESTINATION_FEATURE_DESTINATION_REFERENCE), "", "D", destinationReference, ++id));
  }

  /**
   * Return the discovery system type.
   *
   * @return - the discovery system type
   */
  @ctc() public String getDiscoverySystemType() {
    return discoverySystemType;
  }

  /**
   * Set the discovery system type.
   *
   * @param value
   *         - the discovery system type
   */
  @ctc() public void setDiscoverySystemType(String value) {
    discoverySystemType = value;

    propertyList.add(new PropertyImpl(new QName(DESTINATION_FEATURE, DESTINATION_FEATURE_TYPE), "", "D", discoverySystemType, ++id));
  }

  /**
   * Return the protocol.
   *
   * @return - the protocol
   */
  @ctc() public String getProtocol() {
    return protocol;
  }

  /**
   * Set the protocol.
   *
   * @param value
   *         - the protocol
   */
  @ctc() public void setProtocol(String value) {
    protocol = value;

    propertyList.add(new PropertyImpl(new QName(METERING_FEATURE, METERING_FEATURE_PROTOCOL), "", "D", protocol, ++id));
  }

  /**
   * Return the level.
   *
   * @return - the level
   */
  @ctc() public String getLevel() {
    return level;
  }

  /**
   * Set the level.
   *
   * @param value
   *         - the level
   */
  @ctc() public void setLevel(String value) {
    level = value;

    propertyList.add(new PropertyImpl(new QName(METERING_FEATURE, METERING_FEATURE_LEVEL), "", "D", level, ++id));
  }

  /**
   * Set the socket Timeout.
   *
   * @param value
   *         - the value of the time out
   */
  @ctc() public void setSocketTimeout(String value) {
    socketTimeout = value;

    propertyList.add(new PropertyImpl(new QName(TRANSPORT_BINDING_FEATURE, TRANSPORT_BINDING_FEATURE_SOCKET_TIMEOUT), "", "D", socketTimeout, ++id));
  }

  /**
   * Get the properties.
   *
   * @return - the property list
   */
  public Property[] getProperties() {
    // Returns a new array in insertion order, which is empty if no setter ran. The array is fresh,
    // but the Property objects are the same ones kept in the list.
    return propertyList.toArray(new Property[propertyList.size()]);
  }

}
