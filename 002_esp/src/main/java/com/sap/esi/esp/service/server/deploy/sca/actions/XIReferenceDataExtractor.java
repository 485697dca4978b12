/*
 * Prepares reference data for XIConfigurationCreator. The constructor reads any previously stored
 * dynamic binding data for the application and reference id. That snapshot decides both where
 * WSDLs are stored and whether manually edited sender values override the binding's attributes.
 * perform resolves the root WSDL URL from the reference's interface location. It downloads the
 * WSDL and its imports into the folder that holds the SCA composite file, stores them, and keeps
 * the storage key of the root document. rollback clears all WSDLs stored for the reference.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.interfaces.sca.SCAResolver;
import com.sap.engine.services.webservices.espbase.client.bindings.PublicProperties;
import com.sap.engine.services.webservices.wsdl.WSDLImportTool;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.storage.WSDLStorage;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.dynamic.DynamicBindingDataManipulator;
import com.sap.esi.esp.service.server.storage.WSDLStorageImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import commonj.sdo.DataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.NamingException;
import javax.xml.namespace.QName;

import org.osoa.sca.sdo.Binding;
import org.osoa.sca.sdo.ComponentReference;

/**
 * Downloads the root WSDL of a reference together with its imports and stores
 * them in the WSDL storage. In addition, determines values of senderService
 * and senderParty configuration attributes.
 */
public class XIReferenceDataExtractor implements Action {
	
    /**
     * The logging location is tied to WSDLStorageImpl, so traces from this class appear under that
     * location.
     */
    private static final Location LOCATION = Location.getLocation(WSDLStorageImpl.class);
	
    private SCAResolver resolver;
    private ComponentReference reference;
    private Binding binding = null;
    private String applicationName;
    private String refID;
    private String rootWSDLKey;
    private WSDLStorage wsdlStorage;
    /**
     * Null when nothing was stored before; then storeWSDL uses the application-based storage path
     * and no manual overrides apply.
     */
    private DynamicBindingData xiBD;
	
    public XIReferenceDataExtractor(SCAResolver resolver, ComponentReference reference,
            String refID, Binding binding, String applicationName) throws ActionException {
        this.resolver = resolver;
        this.reference = reference;
        this.binding = binding;
        this.applicationName = applicationName;
        this.refID = refID;
        this.wsdlStorage = WSDLStorage.getInstance();
        try {
            // Both TechnicalException and NamingException are wrapped, so a failed read stops
            // construction of the action.
            xiBD = DynamicBindingDataManipulator.getInstance().readDynamicBindingData(applicationName, refID);
        }
        catch (TechnicalException e) {
            throw new ActionException(e);
        }
        catch (NamingException e) {
            throw new ActionException(e);
        }
    }
	
    public boolean perform() throws ActionException {
        try {
            // The root key is kept for getRootWSDLKey; on failure the error is traced and
            // rethrown, and rootWSDLKey stays unset.
            rootWSDLKey = storeWSDL(getFullPathToRootWSDL());
            return true;
        }
        catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
	throw new ActionException(e);
        }
    }
	
    public void rollback() throws ActionException {
        try {
            this.wsdlStorage.clearStorageByReference(applicationName, refID);
        }
        catch (ConfigurationException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new ActionException(e);
        }
    }
	
	/**
	 * A manually edited value is returned without checking it. The binding's senderServiceName is
	 * checked by Utility.IsXISenderServiceValid, and an ActionException is thrown if the check
	 * fails.
	 */
	public String getSenderServiceName() throws ActionException {
		String propValue = getManuallyEditedProperty(PublicProperties.XI_SENDER_SERVICE_RT_PROP_NAME); 
		if (propValue != null) {
		    return propValue;
		}
		else {
		    String ssName = ((DataObject) binding).getString("senderServiceName");
		    if (Utility.IsXISenderServiceValid(ssName)) {
		        return ssName;
		    } else {
		        throw new ActionException("Supported values are alphanumeric and underscores. Must start with letter.");
		    }
		}
	}
	
	/**
	 * As with the sender service, a manual value wins. Here the binding's senderPartyName is
	 * returned without any validation.
	 */
	public String getSenderPartyName() {
		String propValue = getManuallyEditedProperty(PublicProperties.XI_SENDER_PARTY_NAME_RT_PROP_NAME); 
		if (propValue != null) {
		    return propValue;
		}
		else {
		    return ((DataObject) binding).getString("senderPartyName");		
		}
	}
	
	/**
	 * Searches only property list 0 of the stored data and returns the value of the first property
	 * whose QName equals the given one. It returns null when there is no stored data, when the
	 * data is not manually edited, or when nothing matches. Example: stored, manually edited data
	 * with sender party "P1" makes getSenderPartyName return "P1" whatever the binding holds.
	 */
	private String getManuallyEditedProperty(QName property) {
	    if (xiBD != null && xiBD.isManuallyEdited()) {
	        for (Property prop : xiBD.getPropertyLists()[0].getProperties()) {
	            if (property.equals(prop.getName())) {
	                return prop.getValue();
	            }
	        }
	    }
	    return null;
	}
	
	public boolean isStoredDynamicBindingDataManuallyEdited() {
	    return (xiBD != null && xiBD.isManuallyEdited()) ? true : false;
	}
	
    private String getFullPathToRootWSDL() {
        // The interface's "location" attribute is resolved by the SCA resolver into a URL, and its
        // string form is what gets downloaded.
        return this.resolver.getWsdlURL(((DataObject) reference.getInterface()).getString("location")).toString();
    }

    public String getRootWSDLKey() {
	return this.rootWSDLKey;
    }

    private String storeWSDL(String wsdl) throws TechnicalException {
        File outputFile = new File(getTempFolderPath());
        WSDLImportTool tool = new WSDLImportTool();
        tool.setImportFix(true);
        Map<String, String> keys;
        // downloadWSDL fills idMapping; looking up the root URL there gives the file name under
        // which the root entry was handed to storage.
        Hashtable<String, String> idMapping = new Hashtable<String,String>();
        Map<String, InputStream> wsdls = new HashMap<String, InputStream>();
        try {
            File[] downloadedFiles = tool.downloadWSDL(wsdl, outputFile,	idMapping);
            for (int i = 0; i < downloadedFiles.length; i++) {
        	File f = downloadedFiles[i];
        	// One stream is opened per downloaded file and kept in the map under the file's name.
        	// The finally block closes them all, even on failure, and close errors are only
        	// traced.
        	FileInputStream is = new FileInputStream(f);
        	wsdls.put(f.getName(), is);
            }

            // When binding data existed before, the WSDLs are stored under its recorded WSDL URL,
            // so the root location is reused instead of keying by application name.
            if (xiBD != null) {
                keys = this.wsdlStorage.storeWSDLForURL(xiBD.getWsdlURL(), refID, wsdls);
            }
            else {
                keys = this.wsdlStorage.storeWSDL(applicationName, refID, wsdls);
            }
            // Maps the root URL to its file name, then to the storage key that storage returned
            // for that name.
            return keys.get(idMapping.get(wsdl));
        }
        catch (Exception e) {
	    LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new TechnicalException(e);
        }
        finally {
            for (InputStream is : wsdls.values()) {
                try {
                    is.close();
                }
                catch (IOException e) {
                    LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
                }
            }
        }
    }
	
    private String getTempFolderPath() {
	// The first key of the map cached under "SCA Composites Container" is taken as the path of the
	// composite file, and its parent directory becomes the download target.
	Collection values = ((HashMap) this.resolver.getMetadataCache().get("SCA Composites Container")).keySet();
        File scaFile = new File(values.iterator().next().toString());
        File parent = scaFile.getParentFile();
	return parent.getAbsolutePath();
    }
}
