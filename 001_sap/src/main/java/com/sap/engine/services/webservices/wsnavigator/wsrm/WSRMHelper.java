package com.sap.engine.services.webservices.wsnavigator.wsrm;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;

/**
 * The implementation of this interface is bound to JNDI name given in {@link #JNDI_NAME} constant.
 */
public interface WSRMHelper {
    
    /**
     * The implementation is bound in JNDI under this name. Lookups must use exactly this string to
     * find the helper.
     */
    public static final String JNDI_NAME = "tc~esi~esp~lib~wsrmhelper";
    
    /**
     * The method return the WSRM messge id. If the parameter given is not a WSRM client
     * or the client does not exist in WSRM table in the DB the <code>null</code> is returned.
     * 
     * @param endpoint endpoint of the client that belongs to the application which has WSRM
     * @return  id of the WSRM client or <code>null</code>
     */
    String getWSRMMessageID(String endpoint);
    
    /**
     * The method returns all information in the WSRM table for the given message id. 
     * 
     * @param messageID WSRM client id
     * @return WSRM object 
     * @throws TechnicalException in case of error
     */
    WSRMMessageData getMessageData(String messageID) throws TechnicalException;
    
    /**
     * The method return the current status of given message id.
     *  
     * @param messageID 
     * @return WSRM message status
     * @throws TechnicalException
     */
    WSRMMessageStatus getMessageStatus(String messageID) throws TechnicalException;
    
    
    /**
     * The method cancels the message with the given message id.
     * 
     * @param messageID 
     * @throws TechnicalException
     */
    void cancelMessage(String messageID) throws TechnicalException;
    
    
    /**
     * Takes the same WSRM message id as cancelMessage and getMessageStatus. Failures surface as
     * TechnicalException.
     */
    void resendMessage(String messageID) throws TechnicalException;
}
