/*
 * Deletes the stored WSDLs of one service reference and keeps a copy in memory so that rollback
 * can write them back. perform reads the reference's WSDL set and then clears the storage for it.
 * rollback stores that copy again under the same application name. ConfigurationException,
 * IOException and ObjectNotExistsException are each wrapped in ActionException.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.storage.ServiceReferenceWSDLS;
import com.sap.esi.esp.lib.mm.config.storage.WSDLStorage;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;

import java.io.IOException;

public class XIReferenceDataRemover implements Action {

    private final String refID;
    private final String appName;
    private final WSDLStorage wsdlStorage;
    private ServiceReferenceWSDLS refWSDLS;
	
    public XIReferenceDataRemover(String appName, String refId) {
        this.appName = appName;
        this.refID = refId;
        this.wsdlStorage = WSDLStorage.getInstance();
    }
	
    public boolean perform() throws ActionException {
        try {
            // The copy must be read before clearing; otherwise rollback would have nothing to
            // restore.
            refWSDLS = wsdlStorage.getServiceReferenceWSDLS(appName, refID);
            wsdlStorage.clearStorageByReference(appName, refID);
        }
        catch (ConfigurationException e) {
	    throw new ActionException(e);
        }
        catch (IOException e) {
	    throw new ActionException(e);
        }
        catch (ObjectNotExistsException e) {
	    throw new ActionException(e);
        }
        return true;
    }

    /**
     * Depends on perform having filled refWSDLS; the restore goes through
     * storeServiceReferenceWSDLS with the captured object.
     */
    public void rollback() throws ActionException {
	try {
	    this.wsdlStorage.storeServiceReferenceWSDLS(appName, refWSDLS);
        }
        catch (ConfigurationException e) {
            throw new ActionException(e);
        }
    }
}
