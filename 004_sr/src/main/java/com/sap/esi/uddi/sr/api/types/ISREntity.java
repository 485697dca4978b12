package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.types.security.PermissionTemplate;

import java.io.Serializable;

/**
 * Interface that is implemented by all Service Registry entities. 
 *
 */
public interface ISREntity extends INormalizable, Serializable, IValidateable {

    
    /**
     * Get entity's combined key
     * @see CombinedKey
     */
   CombinedKey getCombinedKey();

    /**
     * Set entity's combined key
     * @see CombinedKey
     */
    public void setCombinedKey(CombinedKey combKey);

    /**
     * Get classifications
     */
    Classifications getClassifications();

    /**
     * Set classifications
     */
    void setClassifications(Classifications classifications);
    
    /**
     * Get permissions
     */
	PermissionTemplate[] getPermissions();
	
    /**
     * Set permissions
     */
	void setPermissions(PermissionTemplate[] permissions);
	
}
