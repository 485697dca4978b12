/*
 * Rewrites every stored destination template and every user account by reading each through
 * binaryPersistentHelper and storing it straight back. Each one is thus saved again in the format
 * that storeSOA writes now, which the debug trace names as encrypted.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.ArrayList;
import java.util.Set;

public class EncryptedEntitiesConverter extends AbstractConvertor {

    private static final String ID = "ENCRYPTED_DT_UA";

    public EncryptedEntitiesConverter(ESPServiceInterface espService) {
        super(espService);
    }

    @Override
    public void execute() throws TechnicalException {
        if (beDebug()) {
            traceDebug("will store DestinationTemplates and UserAccounts in encrypted format");
        }
        // All destination templates are written before any user account; an exception from
        // storeSOA stops the run with the remaining objects not rewritten.
        ArrayList<SOAObject> dtemplates = binaryPersistentHelper.readSOAObjects(SOAObjectType.DESTINATION_TEMPLATE);
        for (int i = 0; i < dtemplates.size(); i++) {
            SOAObject next = dtemplates.get(i);
            binaryPersistentHelper.storeSOA(next);

        }

        // Same read-and-store pass for user accounts.
        ArrayList<SOAObject> uaccounts = binaryPersistentHelper.readSOAObjects(SOAObjectType.USER_ACCOUNT);

        for (int i = 0; i < uaccounts.size(); i++) {
            SOAObject next = uaccounts.get(i);
            binaryPersistentHelper.storeSOA(next);
        }

    }

    @Override
    public Set<String> dependsOnConvertors() {
        return null;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getLocalaizableErrorMessage() {
        return "CONVERTOR_ENCRYPTED";
    }



}
