package com.sap.esi.uddi.sr.api.types;

import java.io.Serializable;

/**
 * Data transfer object encapsing the parameters to the
 * SRService#deleteService method.
 *  
 */

public class DeleteServiceIdentifier implements INormalizable, Serializable {
	
	private static final long serialVersionUID = -7972004097230922959L;

	private ServiceDefinitionKey serviceDefinitionKey;

	private ServiceKey serviceKey;
	
	private boolean isNormalized = false;

    public boolean isNormalized() {
        return this.isNormalized;
    }

    /**
     * Normalizes whichever keys are present, then sets the flag. A key assigned after this runs is
     * never normalized, because later calls return early.
     */
    public void normalizeFields() {

    	if (this.isNormalized)
    		return;

    	if (this.serviceDefinitionKey != null)
    		this.serviceDefinitionKey.normalizeFields();
    	
    	if (this.serviceKey != null)
    		this.serviceKey.normalizeFields();

    	// Set last, so a call with both keys null still marks the object normalized.
    	this.isNormalized = true;
    }

    /**
	 * @return Returns the serviceDefinitionKey.
	 */
	public ServiceDefinitionKey getServiceDefinitionKey() {
		return serviceDefinitionKey;
	}
	
	/**
	 * @param serviceDefinitionKey The serviceDefinitionKey to set.
	 */
	public void setServiceDefinitionKey(ServiceDefinitionKey serviceDefinitionKey) {
		this.serviceDefinitionKey = serviceDefinitionKey;
	}
	/**
	 * @return Returns the serviceKey.
	 */
	public ServiceKey getServiceKey() {
		return serviceKey;
	}
	
	/**
	 * @param serviceKey The serviceKey to set.
	 */
	public void setServiceKey(ServiceKey serviceKey) {
		this.serviceKey = serviceKey;
	}
}
