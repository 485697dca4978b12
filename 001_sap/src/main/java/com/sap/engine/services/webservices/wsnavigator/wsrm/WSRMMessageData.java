package com.sap.engine.services.webservices.wsnavigator.wsrm;

import java.sql.Date;

/**
 * The class holding messages of WSRM.
 */
public class WSRMMessageData {
  
  /**
   * A plain holder with no validation. Every field starts as null or 0 and changes only through
   * its setter.
   */
  private String address;
  private String connectionName;
  private String correlationID;
  /**
   * Stored and returned exactly as given, with no transformation.
   */
  private String credential;
  private String errorCategory;
  private String errorCode;
  private String headers; 
  private String messageID;
  /**
   * The enum-typed fields (priority, status, transport, type) stay null until set.
   */
  private WSRMMessagePriority messagePriority;
  /**
   * The time fields are java.sql.Date, as imported, not java.util.Date. The field name makes the
   * accessors getGetNextDeliveryTime and setGetNextDeliveryTime.
   */
  private Date getNextDeliveryTime;
  /**
   * A primitive, so an unset node id reads as 0 and can't be told apart from node 0.
   */
  private int nodeID;
  /**
   * A primitive long, so it reads as 0 until set.
   */
  private long persistUntil;
  private String principalPropagationUser;
  private String protocol;
  private String refToMsgID;
  /**
   * Integer rather than int, so null means not set. Unboxing a null into an int throws
   * NullPointerException.
   */
  private Integer retries;
  /**
   * A primitive long: 0 until set, with no way to tell unset from zero.
   */
  private long retryInterval;
  private Date sentReceiveTime;
  private String sequenceID;
  /**
   * Sequence positions are long; an unset one reads as 0.
   */
  private long sequenceNumber;
  private WSRMMessageStatus status; 
  /**
   * Nullable like retries, so check for null before unboxing.
   */
  private Integer timesFailed;
  private Date transmitDeliverTime;
  private WSRMTransport transport;
  private WSRMMessageType type;
  /**
   * A primitive like persistUntil, so 0 until set.
   */
  private long validUntil;
  /**
   * A primitive int, so 0 until set.
   */
  private int versionNumber;
  
  /**
   * Returns the address of the owning WSRMClient. Address is a String that stores
   * the URL endpoint for the outbound calls through the connector.
   */
  public String getAddress() {
    return address;
  }

  /**
   * Sets the address of the  owning WSRMClient. Address is a String that stores
   * the URL endpoint for the outbound calls through the connector
   */
  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * Gets the connection name through which the message will be sent.
   */
  public String getConnectionName() {
    return connectionName;
  }

  /**
   * Sets the connection name through which the message will be sent.
   */
  public void setConnectionName(String connectionName) {
    this.connectionName = connectionName;
  }

  /**
   * Gets the relatesTo element
   */
  public String getCorrelationID() {
    return correlationID;
  }

  /**
   * Sets the relatesTo element
   */
  public void setCorrelationID(String correlationID) {
    this.correlationID = correlationID;
  }

  /**
   * Gets the credential.
   */
  public String getCredential() {
    return credential;
  }

  /**
   * Sets the credential.
   */
  public void setCredential(String credential) {
    this.credential = credential;
  }

  /**
   * Gets the category of the error.
   */
  public String getErrorCategory() {
    return errorCategory;
  }

  /**
   * Sets the category of the error.
   */
  public void setErrorCategory(String errorCategory) {
    this.errorCategory = errorCategory;
  }

  /**
   * Gets the error code.
   */
  public String getErrorCode() {
    return errorCode;
  }

  /**
   * Sets the error code.
   */
  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  /**
   * Gets the header elements properties: the addressing properties
  and the reliability properties.
   */
  public String getHeaders() {
    return headers;
  }

  /**
   * Sets the header elements properties: the addressing properties
  and the reliability properties.
   */
  public void setHeaders(String headers) {
    this.headers = headers;
  }

  /**
   * Gets the message id of the message for which status is set.
   */
  public String getMessageID() {
    return messageID;
  }

  /**
   * Sets the message id of the message for which status is set.
   */
  public void setMessageID(String messageID) {
    this.messageID = messageID;
  }

  /**
   * Gets the priority of the message.
  Possible values are: HIGH, NORMAL, LOW
   */
  public WSRMMessagePriority getMessagePriority() {
    return messagePriority;
  }

  /**
   * Sets the priority of the message.
  Possible values are: HIGH, NORMAL, LOW
   */
  public void setMessagePriority(WSRMMessagePriority messagePriority) {
    // null is accepted and leaves the priority unset.
    this.messagePriority = messagePriority;
  }

  /**
   * Gets the time when next delivery will be attempted for getting of messages.
   */
  public Date getGetNextDeliveryTime() {
    // Returns the stored Date itself, not a copy, so changing it changes this object.
    return getNextDeliveryTime;
  }

  /**
   * Sets the time when next delivery will be attempted for getting of messages.
   */
  public void setGetNextDeliveryTime(Date getNextDeliveryTime) {
    // Keeps the caller's Date reference, so later changes by the caller show here.
    this.getNextDeliveryTime = getNextDeliveryTime;
  }

  /**
   * Gets the node ID to which the entry belongs
   */
  public int getNodeID() {
    return nodeID;
  }

  /**
   * Sets the node ID the entry belongs to
   */
  public void setNodeID(int nodeID) {
    this.nodeID = nodeID;
  }

  /**
   * Gets the persistance timeout of the sequence.
   */
  public long getPersistUntil() {
    return persistUntil;
  }

  /**
   * Sets the persistance timeout of the sequence.
   */
  public void setPersistUntil(long persistUntil) {
    this.persistUntil = persistUntil;
  }

  /**
   * Gets the username defined for the principal propagation.
   */
  public String getPrincipalPropagationUser() {
    return principalPropagationUser;
  }

  /**
   * Sets the username defined for the principal propagation.
   */
  public void setPrincipalPropagationUser(String principalPropagationUser) {
    this.principalPropagationUser = principalPropagationUser;
  }

  /**
   * Gets the protocol (http/ https) used for the message
   * delivery if such is defined.
   */
  public String getProtocol() {
    return protocol;
  }

  /**
   * Sets the protocol (http/ https) used for the message
   * delivery if such is defined.
   */
  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  /**
   * Gets the MessageID of the message for which the error occurred.
   */
  public String getRefToMsgID() {
    return refToMsgID;
  }

  /**
   * Sets the MessageID of the message for which the error occurred.
   */
  public void setRefToMsgID(String refToMsgID) {
    this.refToMsgID = refToMsgID;
  }

  /**
   * Gets the number of retries counter.
   */
  public Integer getRetries() {
    // May return null when retries was never set.
    return retries;
  }

  /**
   * Sets the number of retries counter.
   */
  public void setRetries(Integer retries) {
    this.retries = retries;
  }

  /**
   * Gets the time interval for retries
   */
  public long getRetryInterval() {
    return retryInterval;
  }

  /**
   * Sets the time interval for retries
   */
  public void setRetryInterval(long retryInterval) {
    this.retryInterval = retryInterval;
  }

  /**
   * Gets the time when the message was sent for the trigger messages and
  the time of receiving for the received messages.
   */
  public Date getSentReceiveTime() {
    // The stored Date is returned directly, as in getGetNextDeliveryTime.
    return sentReceiveTime;
  }

  /**
   * Sets the time when the message was sent for the trigger messages and
  the time of receiving for the received messages.
   */
  public void setSentReceiveTime(Date sentReceiveTime) {
    this.sentReceiveTime = sentReceiveTime;
  }

  /**
   * Gets the sequence identifier defined by the WS-ReliableMessaging standard.
   */
  public String getSequenceID() {
    return sequenceID;
  }

  /**
   * Sets the sequence identifier defined by the WS-ReliableMessaging standard.
   */
  public void setSequenceID(String sequenceID) {
    this.sequenceID = sequenceID;
  }

  /**
   * Gets the number of the message in the sequence defined by the WS-ReliableMessaging
  standard.
   */
  public long getSequenceNumber() {
    return sequenceNumber;
  }

  /**
   * Sets the number of the message in the sequence defined by the WS-ReliableMessaging
  standard.
   */
  public void setSequenceNumber(long sequenceNumber) {
    this.sequenceNumber = sequenceNumber;
  }

  /**
   * Gets the status of the message. Possible values: TO_BE_DELIVERED, NON_DELIVERED,
  DELIVERING, HOLDING, DELIVERED, FAILED, WAITING
  TO_BE_DELIVERED - the message has not been sent so far
  NON_DELIVERED - there are constraints causing the message not to be delivered
   */
  public WSRMMessageStatus getStatus() {
    return status;
  }

  /**
   * Sets the status of the message. Possible values: TO_BE_DELIVERED, NON_DELIVERED,
  DELIVERING, HOLDING, DELIVERED, FAILED, WAITING
  TO_BE_DELIVERED - the message has not been sent so far
  NON_DELIVERED - there are constraints causing the message not to be delivered
   */
  public void setStatus(WSRMMessageStatus status) {
    this.status = status;
  }

  /**
   * Gets the number of the times the communication failed.
   */
  public Integer getTimesFailed() {
    // May return null when timesFailed was never set.
    return timesFailed;
  }

  /**
   * Sets the number of the times the communication failed.
   */
  public void setTimesFailed(Integer timesFailed) {
    this.timesFailed = timesFailed;
  }

  /**
   * Gets the time when the message was sent/started to be delivered for the trigger
  messages and the time of delivering for the received messages.
   */
  public Date getTransmitDeliverTime() {
    // The stored Date is returned directly, so mutations reach this object.
    return transmitDeliverTime;
  }

  /**
   * Sets the time when the message was sent/started to be delivered for the trigger
  messages and the time of delivering for the received messages.
   */
  public void setTransmitDeliverTime(Date transmitDeliverTime) {
    this.transmitDeliverTime = transmitDeliverTime;
  }

  /**
   * Gets the transport type (HTTP/HTTPS/SONIC_MQ/INTERNAL/HTTP_PP/LOOPBACK)
   */
  public WSRMTransport getTransport() {
    return transport;
  }

  /**
   * Sets the transport type (HTTP/HTTPS/SONIC_MQ/INTERNAL/HTTP_PP/LOOPBACK)
   */
  public void setTransport(WSRMTransport transport) {
    this.transport = transport;
  }

  /**
   * Gets the message type: SEND, CALL, RETURN, RECEIVE, REQUEST, RESPONSE, DISPATCHER
   */
  public WSRMMessageType getType() {
    return type;
  }

  /**
   * Sets the message type: SEND, CALL, RETURN, RECEIVE, REQUEST, RESPONSE, DISPATCHER
   */
  public void setType(WSRMMessageType type) {
    this.type = type;
  }

  /**
   * Gets the validity timeout of the message/ sequence.
   */
  public long getValidUntil() {
    return validUntil;
  }

  /**
   * Sets the validity timeout of the message/ sequence.
   */
  public void setValidUntil(long validUntil) {
    this.validUntil = validUntil;
  }    
  
  /**
   * Gets the version information of the message.
   */
  public int getVersionNumber() {
    return versionNumber;
  }

  /**
   * Sets the version information of the message.
   */
  public void setVersionNumber(int versionNumber) {
    this.versionNumber = versionNumber;
  }

}
