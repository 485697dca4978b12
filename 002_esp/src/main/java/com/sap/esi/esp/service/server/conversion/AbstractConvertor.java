/*
 * Base for conversion units: it keeps the ESP service and its binary persistence helper for
 * subclasses, compares convertors by id, writes debug traces prefixed with the id, and creates SOA
 * object accessors on demand.
 */
package com.sap.esi.esp.service.server.conversion;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.mass.SOAObjectAccessor;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;

public abstract class AbstractConvertor implements IConvertor {

	/*
	 * Descendants will use this object to access runtime persistence storage
	 */
    protected ESPServiceInterface espService;
    protected BinaryPersistentHelper binaryPersistentHelper;

    private static final Location location = Location.getLocation("com.sap.esi.esp.service.server.conversion");

    public AbstractConvertor(ESPServiceInterface espService) {
        this.espService = espService;
        // The helper is fetched once here, so espService must be non-null at construction.
        this.binaryPersistentHelper = espService.getBinaryPersistentHelper();
    }

    /*
     * Convertors are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IConvertor) {
        	// Two convertors are equal when their getId results match, whatever their concrete
        	// classes.
        	return ((IConvertor)obj).getId().equals(this.getId());
        } else {
        	return false;
        }
    }

    public String traceDebug(String message) {
        // The message is prefixed with this convertor's id; the returned trace id is null when no
        // record is produced.
        LogRecord trace = location.debugT(getId() + ":" + message);
        return trace != null ? trace.getId().toString() : null;
    }

    public boolean beDebug() {
        return location.beDebug();
    }

    /**
     * Access to the stored SOA objects over the ESP service.
     */
    protected SOAObjectAccessor getSOAObjectAccesssor() throws TechnicalException {
        // Each call creates a fresh accessor over the same ESP service.
        return new SOAObjectAccessor(espService);
    }

}
