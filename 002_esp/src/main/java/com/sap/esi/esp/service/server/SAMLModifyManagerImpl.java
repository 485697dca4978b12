/*
 * Holds the SAML configuration in memory as a table keyed by DEFAULT_NAME, SAML_LOCAL_ATTESTERS,
 * SAML_ATTESTING_ENTITIES and SAML_ISSUERS, loaded once from the persistent manager. Each public
 * update takes the SAML lock, changes the table, writes a copy to storage, tells the cluster
 * manager and unlocks in a finally block. updateSAMLClusterCall instead re-reads storage and
 * applies one entity list locally. Entity changes notify listeners through SAMLConfigManagerImpl
 * with the codes 0, 2 and 4.
 */
package com.sap.esi.esp.service.server;

import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.Hashtable;

/**
 * 
 * Is used for SAML configuration modifications. 
 */
public class SAMLModifyManagerImpl {
	
	private String samlDefaultLocalAttesterName;

	/**
	 * Holds only non-null values, since Hashtable rejects null; the update methods remove a key
	 * rather than storing null.
	 */
	private final Hashtable<String,Object> samlHashtable;
	
	private final WSConfigurationImpl wsConfig;
	
	public SAMLModifyManagerImpl(WSConfigurationImpl _wsConfig) throws TechnicalException {
		wsConfig = _wsConfig;
		samlHashtable = readSAML();
		samlDefaultLocalAttesterName = (String) samlHashtable.get("DEFAULT_NAME");
		Object o = samlHashtable.get("SAML_LOCAL_ATTESTERS");
		if(o!=null){
			samlHashtable.put("SAML_LOCAL_ATTESTERS", o);
		}
		
		o = samlHashtable.get("SAML_ATTESTING_ENTITIES");
		if(o!=null){
			samlHashtable.put("SAML_ATTESTING_ENTITIES", o);
		}
		
		o = samlHashtable.get("SAML_ISSUERS");
		if(o!=null){
			samlHashtable.put("SAML_ISSUERS", o);
		}
	}
	
	private Hashtable<String,Object> readSAML() throws TechnicalException{
		// A null result from storage yields an empty table, so every lookup then returns null.
		Hashtable<String,Object>obj = (Hashtable<String,Object>)wsConfig.persistentManager.readSAML();
		if(obj == null){
			obj = new Hashtable<String,Object>();
		}
		return obj;
	}
	
	public Object retrieveSAMLEntities(int samlEntitiesType) throws TechnicalException, ObjectNotExistsException {
		final String samlEntitiesName;
		// Example: type 2 reads SAML_ATTESTING_ENTITIES, while type 1 or 3 matches no case and
		// throws ObjectNotExistsException.
		switch (samlEntitiesType) {
		case 0 :
			samlEntitiesName ="SAML_LOCAL_ATTESTERS"; 
			break;
		case 2 :
			samlEntitiesName ="SAML_ATTESTING_ENTITIES"; 
			break;
		case 4 :
			samlEntitiesName ="SAML_ISSUERS"; 
			break;
		default:
			throw new ObjectNotExistsException("not known saml entity type :"+samlEntitiesType);
		}
		return samlHashtable.get(samlEntitiesName);
	}

	public String getDefaultLocalAttesterName() throws TechnicalException {
		return samlDefaultLocalAttesterName;
	}
	
	/**
	 * Changes memory only; setDefaultLocalAttesterName wraps this with locking, storage and the
	 * cluster call.
	 */
	protected void setDefaultLocalAttesterNameLocal(String defaultLocalAttesterName) throws TechnicalException {
		samlDefaultLocalAttesterName = defaultLocalAttesterName;
		if(defaultLocalAttesterName!= null){
			samlHashtable.put("DEFAULT_NAME",samlDefaultLocalAttesterName);
		}else{
			samlHashtable.remove("DEFAULT_NAME");
		}
	}

	/**
	 * Sets or clears the local attester list, then notifies listeners with code 0; the issuer and
	 * attesting-entity variants below do the same with codes 4 and 2.
	 */
	private void updateLocalSAMLAttestersLocal (Object o) throws TechnicalException{
		if(o!= null){
			samlHashtable.put("SAML_LOCAL_ATTESTERS", o);
		}else{
			samlHashtable.remove("SAML_LOCAL_ATTESTERS");
		}
		((SAMLConfigManagerImpl)wsConfig.getSAMLConfigManager()).onSAMLEntitiesChanged(0);
	}
	
	private void updateSAMLAttestingEntitiesLocal (Object o) throws TechnicalException{
		if(o!= null){
			samlHashtable.put("SAML_ATTESTING_ENTITIES", o);
		}else{
			samlHashtable.remove("SAML_ATTESTING_ENTITIES");
		}
		((SAMLConfigManagerImpl)wsConfig.getSAMLConfigManager()).onSAMLEntitiesChanged(2);
	}
	
	private void updateSAMLIssuersLocal (Object o) throws TechnicalException{
		if(o!= null){
			samlHashtable.put("SAML_ISSUERS", o);
		}else{
			samlHashtable.remove("SAML_ISSUERS");
		}
		((SAMLConfigManagerImpl)wsConfig.getSAMLConfigManager()).onSAMLEntitiesChanged(4);
	}
	

	public void updateSAMLIssuers(Object o) throws TechnicalException{
		// The lock spans the memory change, the write and the cluster call; if a step throws, the
		// lock is still released and the earlier steps keep their effect.
		wsConfig.lockingManager.lockSAML();
		try{
			updateSAMLIssuersLocal(o);
			storeSAML(samlHashtable);
			wsConfig.clusterManager.updateSAML(4);
		} finally {
			wsConfig.lockingManager.unlockSAML();
		}
	}
	
	/**
	 * Synchronized so two cluster calls never apply at once; it reads the whole stored table but
	 * copies only the list named by the code, and other codes throw TechnicalException.
	 */
	protected synchronized void updateSAMLClusterCall(final int samlEntitiesType) throws TechnicalException {
		final Hashtable<String,Object> newSamlHashtable = readSAML();
		switch (samlEntitiesType) {
		case 0 :
			updateLocalSAMLAttestersLocal(newSamlHashtable.get("SAML_LOCAL_ATTESTERS"));
			break;
		case 2 :
			updateSAMLAttestingEntitiesLocal(newSamlHashtable.get("SAML_ATTESTING_ENTITIES"));
			break;
		case 4 :
			updateSAMLIssuersLocal(newSamlHashtable.get("SAML_ISSUERS"));
			break;
		default:
			throw new TechnicalException();
		}
	}
	
	private void storeSAML(final Hashtable<String,Object> samlData) throws TechnicalException{
		// Builds a fresh table from the four known keys so the stored copy holds nothing else;
		// DEFAULT_NAME comes from the field, not from samlData.
		final Hashtable<String,Object>temp = new Hashtable<String,Object>();
		
		if(samlDefaultLocalAttesterName != null){
			temp.put("DEFAULT_NAME", samlDefaultLocalAttesterName);
		}
		Object o = samlData.get("SAML_LOCAL_ATTESTERS");
		if(o!=null){
			temp.put("SAML_LOCAL_ATTESTERS", o);
		}
		o = samlData.get("SAML_ATTESTING_ENTITIES");
		if(o!=null){
			temp.put("SAML_ATTESTING_ENTITIES", o);
		}
		o = samlData.get("SAML_ISSUERS");
		if(o!=null){
			temp.put("SAML_ISSUERS", o);
		}		
		wsConfig.persistentManager.storeSAML(temp);
	}

	public void setDefaultLocalAttesterName(String defaultLocalAttesterName) throws TechnicalException{
		wsConfig.lockingManager.lockSAML();
		try{
			setDefaultLocalAttesterNameLocal(defaultLocalAttesterName);
			storeSAML(samlHashtable);
			// Unlike the entity updates, this notifies no local listeners; it passes the new name,
			// which may be null, to the cluster manager.
			wsConfig.clusterManager.changeNameSAML(defaultLocalAttesterName);
		}finally {
			wsConfig.lockingManager.unlockSAML();
		}
	}
	
	public void updateLocalSAMLAttesters(Object o) throws TechnicalException{
		wsConfig.lockingManager.lockSAML();
		try{
			updateLocalSAMLAttestersLocal(o);
			storeSAML(samlHashtable);
			wsConfig.clusterManager.updateSAML(0);
		}finally {
			wsConfig.lockingManager.unlockSAML();
		}
	}
	
	public void updateSAMLAttestingEntities(Object o) throws TechnicalException{
		wsConfig.lockingManager.lockSAML();
		try{
			updateSAMLAttestingEntitiesLocal(o);
			storeSAML(samlHashtable);
			wsConfig.clusterManager.updateSAML(2);
		}finally {
			wsConfig.lockingManager.unlockSAML();
		}
	}

}
