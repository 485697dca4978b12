/*
 * Broadcasts configuration changes to the other cluster elements and applies the ones it receives.
 * Each send method writes its arguments in a fixed order into an ObjectOutputCollection and passes
 * the bytes with a message-type constant to sendToAll. On each receiving element, receive branches
 * on the same constant, reads the values back in the same order and hands them to the matching
 * method of the owning ESPServiceInterfaceImpl. A static field tracks the single registered
 * instance, so building a new helper first unregisters the previous one.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.cluster.ClusterException;
import com.sap.engine.frame.cluster.message.ListenerAlreadyRegisteredException;
import com.sap.engine.frame.cluster.message.MessageAnswer;
import com.sap.engine.frame.cluster.message.MessageListener;
import com.sap.engine.services.webservices.espbase.client.dynamic.GenericServiceFactory;
import com.sap.esi.esp.lib.mass.SOAEventType;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.exception.BaseRuntimeException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;

public class ClusterComunicatorHelper implements MessageListener
{
	// Only a single ClusterComunicatorHelper object may be registered in the MessageContext,
	// otherwise receive() would be invoked once per registration.
	// A previously registered object is invalidated in the constructor.
	private static ClusterComunicatorHelper singleObjectRegisteredInMessageContext;

	// message types sent across cluster
	private static final int SOA_OBJECT_EVENT = 1;
	/**
	 * Sender and receiver must agree on these values because receive dispatches on them; a type
	 * with no branch in receive is only logged at debug level.
	 */
	private static final int CLEAR_DII_CACHE = 2;
	private static final int CREATE_RUNTIME_CONFIGURATION = 5;
	private static final int DELETE_RUNTIME_CONFIGURATION = 6;
	private static final int UPDATE_RUNTIME_CONFIGURATION = 7;
	private static final int UPDATE_REVERSE_PROXY_CONFIGURATION = 8;
	private static final int UPDATE_SAML = 10;
	private static final int NAME_SAML = 11;

    private static final int UPDATE_ESBCONFIGURATION_OBJECTS = 14;
	
	private static final Location LOCATION = Location.getLocation(ClusterComunicatorHelper.class);
	/**
	 * Used both to register and unregister this listener and to send every outgoing message.
	 */
	private ApplicationServiceContext serviceContext;
	private ESPServiceInterfaceImpl owner;

	/**
	 * Steps run in order: unregister any previous instance, register this one, then record it in
	 * the static field. If registration throws, the error is wrapped in TechnicalException and the
	 * static field stays null, because invalidate has already cleared it.
	 */
	ClusterComunicatorHelper(ApplicationServiceContext serviceContext,
			ESPServiceInterfaceImpl owner) throws TechnicalException {
		this.owner = owner;
		this.serviceContext = serviceContext;

		try {
			if (singleObjectRegisteredInMessageContext != null)
				singleObjectRegisteredInMessageContext.invalidate();
			serviceContext.getClusterContext().getMessageContext()
					.registerListener(this);
			
			if (LOCATION.beDebug()) {
				LOCATION.debugT("will register cluster listener " + (Object) this.toString());
		    }
			
			singleObjectRegisteredInMessageContext = this;
		} catch (ListenerAlreadyRegisteredException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * The payload is empty; receive ignores it for this type and only refreshes the owner's
	 * connectivity configuration table.
	 */
	public void sendESBConfugurationObjectsUpdate() {
        sendToAll(new byte[]{}, UPDATE_ESBCONFIGURATION_OBJECTS, 0, 0);
    }

    public void sendUpdateReverseProxyConfiguration() {
        byte[] msg = new byte[]{};
        sendToAll(msg, UPDATE_REVERSE_PROXY_CONFIGURATION, 0, msg.length);
    }
	
	/**
	 * Writes key, namespace, type and event type; receive reads them in that order but passes them
	 * to SOAObjectId as namespace, key, type. An IOException is only traced at debug level, so the
	 * caller cannot tell the event was not sent.
	 */
	public void sendSOAObjectEvent(SOAEventType eventType, SOAObjectId soaObjectId){
		try {
			ObjectOutputCollection collection = new ObjectOutputCollection();
			collection.writeObject(soaObjectId.getKey());
			collection.writeObject(soaObjectId.getKeyNamespace());
			collection.writeObject(soaObjectId.getType());
			collection.writeObject(eventType);
			byte[] msg = collection.toByteArray(); 
			sendToAll(msg, SOA_OBJECT_EVENT, 0, msg.length);
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}
	}
	
	/**
	 * Unlike the other send methods, this one lets an IOException from serialization reach the
	 * caller.
	 */
	public void sendClearDIICache(String appName, String srvRefId) throws IOException {
		ObjectOutputCollection collection = new ObjectOutputCollection();
		collection.writeObject(appName);
		collection.writeObject(srvRefId);
		byte[] msg = collection.toByteArray(); 
		sendToAll(msg, CLEAR_DII_CACHE, 0, msg.length);
	}
	
	/**
	 * Payload order is the two names, then the boolean; receive must read them in exactly this
	 * order.
	 */
	public void createRuntimeConfiguration(String rtConfigName, String ifDefName, boolean updatePrevious) 
	{
		try {
			ObjectOutputCollection collection = new ObjectOutputCollection();
			collection.writeObject(rtConfigName);
			collection.writeObject(ifDefName);
			collection.writeBoolean(updatePrevious);
			byte[] msg = collection.toByteArray();
			sendToAll(msg, CREATE_RUNTIME_CONFIGURATION, 0, msg.length);
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}
	}	

	/**
	 * The payload holds only the two names, which is all that the receiving branch reads.
	 */
	public void deleteRuntimeConfiguration(String rtConfigName, String ifDefName, boolean overDeployedService)
	{
		try {
			ObjectOutputCollection collection = new ObjectOutputCollection();
			collection.writeObject(rtConfigName);
			collection.writeObject(ifDefName);
			byte[] msg = collection.toByteArray();
			sendToAll(msg, DELETE_RUNTIME_CONFIGURATION, 0, msg.length);
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}
	}	

	/**
	 * Here the boolean comes before the names, the reverse of the create message; the receiving
	 * branch mirrors this order.
	 */
	public void updateRuntimeConfiguration(boolean consumer, String rtConfigName, String ifDefName)
	{
		try {
			ObjectOutputCollection collection = new ObjectOutputCollection();
			collection.writeBoolean(consumer);
			collection.writeObject(rtConfigName);
			collection.writeObject(ifDefName);
			byte[] msg = collection.toByteArray();
			sendToAll(msg, UPDATE_RUNTIME_CONFIGURATION, 0, msg.length);
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
		}
	}	

	/**
	 * The payload is a single int, read back with readInt.
	 */
	public void updateSAML(int samlEntitiesType){
	    try {
            ObjectOutputCollection collection = new ObjectOutputCollection();
            collection.writeInt(samlEntitiesType);
            byte[] msg = collection.toByteArray();
            sendToAll(msg, UPDATE_SAML, 0, msg.length);
        } catch (IOException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        }
	}
	
	public void changeNameSAML(String name){
	    try {
            ObjectOutputCollection collection = new ObjectOutputCollection();
            collection.writeObject(name);
            byte[] msg = collection.toByteArray();
            sendToAll(msg, NAME_SAML, 0, msg.length);
        } catch (IOException e) {
            LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        }
	}
	
	/**
	 * Every exception raised while decoding or while calling the owner, including a
	 * ClassCastException if the writer's field order changes, is traced at ERROR and rethrown as
	 * BaseRuntimeException. For example, a SOA object event written as key, namespace, type, event
	 * type is read back as four objects in that same order.
	 */
	public void receive(int clusterId, int messageId, byte[] message,
			int offset, int length) {
		try {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("received cluster message from element : " + clusterId 
						+ ", type : " + messageId 
						+ ", message size : " + length);
			}
			if (messageId == UPDATE_REVERSE_PROXY_CONFIGURATION) {
				owner.updateReverseProxyConfigurationClusterCall();
			} else if (messageId == SOA_OBJECT_EVENT){
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				String key = (String)in.readObject();
				String namespace = (String)in.readObject();
				SOAObjectType type = (SOAObjectType)in.readObject();
				SOAEventType eventType = (SOAEventType)in.readObject();
				SOAObjectId objectId = new SOAObjectId(namespace, key, type);
				owner.updateSOAObjectClusterCall(eventType, objectId);
			} else if (messageId == CLEAR_DII_CACHE){
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				String appName = (String) in.readObject();
				String srvRefId = (String) in.readObject();
				// This type is handled here directly by clearing the dynamic client caches for the
				// given service reference, without going through the owner.
				GenericServiceFactory.clearCachesForServiceRef(appName, srvRefId);
			} else if (messageId == CREATE_RUNTIME_CONFIGURATION) {
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				String rtConfigName = (String) in.readObject();
				String ifDefName = (String) in.readObject();
				boolean updatePrevious = in.readBoolean();
				in.close();
				owner.createRuntimeConfigurationClusterCall(rtConfigName, ifDefName, updatePrevious);
			} else if (messageId == DELETE_RUNTIME_CONFIGURATION) {
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				String rtConfigName = (String) in.readObject();
				String ifDefName = (String) in.readObject();
				in.close();
				owner.deleteRuntimeConfigurationClusterCall(rtConfigName, ifDefName);
			} else if (messageId == UPDATE_RUNTIME_CONFIGURATION) {
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				boolean consumer = in.readBoolean();
				String rtConfigName = (String) in.readObject();
				String ifDefName = (String) in.readObject();
				in.close();
				owner.updateRuntimeConfigurationClusterCall(consumer, rtConfigName, ifDefName);
			} else if (messageId == UPDATE_SAML) {
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				int samlEntitiesType = in.readInt();
				owner.updateSAMLClusterCall(samlEntitiesType);
				in.close();
			} else if (messageId == NAME_SAML) {
				ObjectInputCollection in = new ObjectInputCollection(message, offset, length);
				String name = (String)in.readObject();
				in.close();
				owner.changeNameSAML(name);
			} else if (messageId == UPDATE_ESBCONFIGURATION_OBJECTS) {
				owner.getConnectivityConfigurationManager().updateTableClusterCall();
			} else {
				// An unknown type is only logged with its number; no exception is thrown.
				LOCATION.logT(Severity.DEBUG,messageId+"");				
			}
		} catch (Exception e) {
			LOCATION.traceThrowableT(Severity.ERROR,e.getMessage(), e);
			throw new BaseRuntimeException(LOCATION, e);
		}
	}

	/**
	 * A synchronous message is processed exactly like an asynchronous one and answered with an
	 * empty byte array. If receive throws, no answer is built.
	 */
	public MessageAnswer receiveWait(int clusterId, int messageId,
			byte[] message, int offset, int length) {
		receive(clusterId, messageId, message, offset, length);

		return new MessageAnswer(new byte[] {});

	}

	/**
	 * A ClusterException is traced at debug level and not rethrown, so no send method tells its
	 * caller whether the broadcast succeeded.
	 */
	public void sendToAll(byte message[], int type, int offset, int length) {
		try {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("send asynchronous cluster message type : " + type 
						+ ", message size : " + length);
			}
			serviceContext.getClusterContext().getMessageContext().send(-1,
					(byte) 2, type, message, offset, length);
		} catch (ClusterException ce) {
			LOCATION.traceThrowableT(Severity.DEBUG, ce.getMessage(), ce);
		}
	}
	
	/**
	 * Called by the next instance's constructor; it clears the static field so that only the newly
	 * registered helper stays recorded.
	 */
	void invalidate() {
		if (LOCATION.beDebug()) {
			LOCATION.debugT("will unregister cluster listener " + (Object) this.toString());
	    }
		
		serviceContext.getClusterContext().getMessageContext().unregisterListener();

		singleObjectRegisteredInMessageContext = null;
	}
}
