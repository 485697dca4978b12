package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.Description;

import java.io.Serializable;
import java.util.Arrays;

import javax.xml.namespace.QName;

public class Service implements INormalizable, Serializable {
    static final long serialVersionUID = 3588143702727525096L;

    private ServiceEndpoint[] endpoints;

    private QName serviceName; 

    private ServiceKey serviceKey;
    
    /*
     * short human-readable descriptions of this service
     */
    private Description[] descriptions;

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

    /**
     * @return Returns the endpoints.
     */
    public ServiceEndpoint[] getEndpoints() {
        return endpoints;
    }


    /**
     * This is the getter for the service name.
     *
     * NOTE: this property can be null.
     * 
     * @return Returns the serviceName.
     */
    public QName getServiceName() {
        return serviceName;
    }
    
    private boolean isNormalized = false;

    public boolean isNormalized() {
        return this.isNormalized;
    }

     /**
      * Every endpoint is normalized, so the endpoints array must contain no null elements.
      */
     public void normalizeFields() {
        if (this.isNormalized)
            return;
        
        if (this.endpoints != null) {
        	for (int i = 0; i < this.endpoints.length; i++) {
        		this.endpoints[i].normalizeFields();
        	}
        }
        
        // The flag is set only when a service name is present. Without one, each call normalizes
        // the endpoints again.
        if (this.serviceName != null)
            this.isNormalized = true;
    }

    /**
     * Two service objects are identical if their service keys have same value
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Any Service subclass can compare equal here, because instanceof is used rather than an
        // exact class check.
        if (obj == null || (obj instanceof Service)==false)
            return false;

        Service other = (Service) obj;
        boolean equal = false;

        // Equality rests on the service key alone. If either key is null the result is false, unless
        // this object is compared with itself.
        if (this.serviceKey != null && other.getServiceKey() != null) {
            equal = this.serviceKey.equals(other.getServiceKey());
        } 
        
        return equal;
    }
    
    /**
     * Consistent with equals: a null key hashes to 0, and such objects are equal only to
     * themselves.
     */
    public int hashCode() {
    	if (this.serviceKey != null) {
    		return this.serviceKey.hashCode();
    	}
    	
    	return 0;
    }

    /**
     * @param endpoints The endpoints to set.
     */
    public void setEndpoints(ServiceEndpoint[] endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * This is the setter for the service name.
     * 
     * @param serviceName
     *                The serviceName to set.
     */
    public void setServiceName(QName serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * @param ns -
     *                String:namespace URI
     * @param name -
     *                String:name of the service
     */
    public void setServiceName(String ns, String name) {
        // QName rejects a null local name with IllegalArgumentException. A null namespace becomes
        // the empty namespace URI.
        this.serviceName = new QName(ns, name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The service key and descriptions are not printed, only the endpoints and the name.
        return "Service{endpoints=" + (endpoints == null ? null : Arrays.asList(endpoints)) +
                ", serviceName=" + serviceName +
                '}';
    }

    public Description[] getDescriptions() {
		return this.descriptions;
	}

	public void setDescriptions(Description[] descriptions) {
		this.descriptions = descriptions;
	}
}
