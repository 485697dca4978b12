/*
 * Keeps the SAML change listeners and hands out one lazily created SAMLModifyManagerImpl, which
 * loads the stored SAML data when first built. Reads go through that manager, and when it changes
 * an entity list it calls onSAMLEntitiesChanged here, which passes the type code to each
 * registered listener.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.interfaces.webservices.admin.saml.SAMLChangeListener;
import com.sap.engine.interfaces.webservices.admin.saml.SAMLConfigManager;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.ArrayList;
import java.util.List;

public class SAMLConfigManagerImpl extends SAMLConfigManager {
	
	private List<SAMLChangeListener> samlChangeListeners;
	
	private SAMLModifyManagerImpl modifyManager;

	private WSConfigurationImpl wsConfigManager;
	
	public SAMLConfigManagerImpl(WSConfigurationImpl _wsConfigManager){
		wsConfigManager = _wsConfigManager;
		samlChangeListeners = new ArrayList<SAMLChangeListener>(1);
	}

	public void registerSAMLChangeListener(SAMLChangeListener listener) {
		synchronized(samlChangeListeners){
			// Duplicates, judged by equals, are skipped so a listener is notified once per change.
			if(samlChangeListeners.contains(listener) == false){ 
				samlChangeListeners.add(listener);
			}
		}
	}
	
	public void unregisterSAMLChangeListener(SAMLChangeListener listener) {
		synchronized(samlChangeListeners){
			samlChangeListeners.remove(listener);
		}
	}

	void onSAMLEntitiesChanged(int type){
		synchronized(samlChangeListeners){
			// Listeners run in registration order while the list's monitor is held, so a slow
			// listener delays register and unregister calls from other threads.
			for(int i=0 ; i < samlChangeListeners.size() ; i++){
				final SAMLChangeListener next = samlChangeListeners.get(i);
				next.onSAMLEntitiesChanged(type);
			}
		}
	}
	
	@Override
	public String getDefaultLocalAttesterName() throws TechnicalException {
		return getSAMLModifyManager().getDefaultLocalAttesterName();
	}
	
	public Object retrieveSAMLEntities(int samlEntitiesType)
			throws TechnicalException, ObjectNotExistsException {
		return getSAMLModifyManager().retrieveSAMLEntities(samlEntitiesType);
	}

	/**
	 * If the constructor throws, the field stays null and the next call tries again.
	 */
	public synchronized SAMLModifyManagerImpl getSAMLModifyManager() throws TechnicalException{
		if(this.modifyManager == null){
			this.modifyManager = new SAMLModifyManagerImpl(wsConfigManager);
		}
		return this.modifyManager;
	}

}
