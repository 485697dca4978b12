package com.sap.esi.esp.lib.mm.config.storage;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * This class provides a container for WSDLs uploaded as a file-system folder for a <code>ServiceReference</code>.
 *
 */
public class ServiceReferenceWSDLS {
	private String serviceRefID;
	
	private String serviceRefFolder;
	
	/**
	 * The map is kept as passed and is not copied; getWsdls returns this same map.
	 */
	private Map<String, InputStream> wsdls;

	/**
	 * Constructor
	 * @param refID reference id
	 * @param refFolder folder title
	 * @param wsdls map file name->InputStream containing wsdl
	 */
	public ServiceReferenceWSDLS(String refID, String refFolder, Map<String, InputStream> wsdls) {
		super();
		this.serviceRefID = refID;
		this.serviceRefFolder = refFolder;
		this.wsdls = wsdls;
	}

	/**
	 * Returns reference id
	 * @return reference id
	 */
	public String getServiceRefID() {
		return serviceRefID;
	}

	/**
	 * Returns folder title
	 * @return folder title
	 */
	public String getServiceRefFolder() {
		return serviceRefFolder;
	}

	/**
	 * Returns Map file name->InputStream containing wsdls 
	 * @return map file name->InputStream containing wsdls
	 */
	public Map<String, InputStream> getWsdls() {
		return wsdls;
	}
	
	/**
	 * Two instances are equal when their ID and folder match and their maps hold the same set of
	 * file names. The stream contents are not compared. ID and folder must be non-null.
	 */
	@Override
    public boolean equals(final Object obj) {
		
		if (!(obj instanceof ServiceReferenceWSDLS) || obj == null) {
			return false;
		}
		
		ServiceReferenceWSDLS compareTo = (ServiceReferenceWSDLS) obj;
		if (this.serviceRefID.equals(compareTo.serviceRefID) &&
				this.serviceRefFolder.equals(compareTo.serviceRefFolder)) {
			
			Set<String> fileNames = this.wsdls.keySet();
			Set<String> compareToFileNames = compareTo.wsdls.keySet();
			
			if (fileNames.size() != compareToFileNames.size()) {
				return false;
			}
			
			for (String fileName : fileNames) {
				if (!compareToFileNames.contains(fileName)) {
					return false;
				}
			}
			
			return true;
		}
		
		return false;
    }
	
	/**
	 * Uses only the ID and the folder, so objects that are equal under equals always share a hash
	 * code.
	 */
	@Override
    public int hashCode() {
	    return this.serviceRefID.hashCode()*31+this.serviceRefFolder.hashCode();
    }
	
}
