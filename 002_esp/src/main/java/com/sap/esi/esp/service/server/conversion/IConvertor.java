package com.sap.esi.esp.service.server.conversion;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.Set;

/**
 * One conversion unit. Its id must be unique and keys its persistent executed marker.
 */
public interface IConvertor {

    void execute() throws TechnicalException;

    String getId();

    String getLocalaizableErrorMessage();

    /**
     * @return Ids which should be already converted before it
     */
    Set<String> dependsOnConvertors();
}
