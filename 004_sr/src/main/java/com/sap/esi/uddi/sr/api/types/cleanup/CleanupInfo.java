/*
 * Describes one entry reported for cleanup: name, namespace, physical system, type, storage,
 * timestamp, WSDL URL and an integer error type, plus its key. getDescription turns the error type
 * into text, and toString gives a one-line dump of most fields.
 */
package com.sap.esi.uddi.sr.api.types.cleanup;

import java.net.URI;
import java.util.Date;

public class CleanupInfo {

	private CleanupInfoKey cleanupInfoKey;
    private String name;
    private String namespace;
    private String physicalSystem;
    private String type;
    private String storage;
    /**
     * The setter keeps the caller's Date object, so later changes to that object show here.
     */
    private Date timestamp;
    private int errorType;
    private URI wsdlURL;

    /**
     * Only this error code has its own text; getDescription reports every other value as unknown.
     */
    static final int ERROR_UNAVAILABLE_TYPE = 1;
    static final String ERROR_UNAVAILABLE_DESCRIPTION = "Service is unavailable";
    static final String ERROR_UNKNOWN_DESCRIPTION = "Unknown error";
    
    
    
    
    public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public CleanupInfoKey getCleanupInfoKey() {
		return cleanupInfoKey;
	}

	public void setCleanupInfoKey(CleanupInfoKey cleanupInfoKey) {
		this.cleanupInfoKey = cleanupInfoKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getPhysicalSystem() {
		return physicalSystem;
	}

	public void setPhysicalSystem(String physicalSystem) {
		this.physicalSystem = physicalSystem;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}
	
	/**
	 * Maps the code through a switch. errorType 1 yields 'Service is unavailable', while 0 (the
	 * value a new object starts with) or any other value yields 'Unknown error', so the result is
	 * never null.
	 */
	public String getDescription(){
		String description = null;
		
		switch(this.getErrorType()){
		
		case ERROR_UNAVAILABLE_TYPE:
			description = ERROR_UNAVAILABLE_DESCRIPTION;
			break;
			
		default:
			description = ERROR_UNKNOWN_DESCRIPTION;
			break;
		}
		
	    return description;
	}
	
	public int getErrorType() {
		return errorType;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
	
	
	@Override
	public String toString(){
		// Parts are appended without separators; the key is included only when set, and storage
		// and timestamp are left out.
		StringBuilder builder = new StringBuilder();
		builder.append("CleanUpInfoObject: ");
		
		if(this.cleanupInfoKey != null)	{
			builder.append("CleanUpInfoKey= " + this.cleanupInfoKey.toString() );
		}
		
		builder.append("Error Type= " + this.errorType);
		builder.append("Type= "+ this.type);
		builder.append("Name= " + this.name);
		builder.append("Namespace= " + this.namespace);
		builder.append("WSDLRIL + " + this.wsdlURL);
		builder.append("PhysicalSystem= " + this.physicalSystem);
		
		
		return builder.toString();
	}

	public URI getWsdlURL() {
		return wsdlURL;
	}

	public void setWsdlURL(URI wsdlURL) {
		this.wsdlURL = wsdlURL;
	}

}
