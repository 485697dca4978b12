/*
 * Declares manual configuration of web service logical ports. Ports are created and updated from a
 * LogicalPortInfo, removed or read back by their ESBConfigurationObject, and listed for a service
 * reference and a site id. Every operation can throw TechnicalException.
 */
package com.sap.esi.esp.lib.esb.ws;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

public interface WSManualConfigurator {

    public void createConfiguration(LogicalPortInfo portInfo) throws TechnicalException;

    public void updateConfiguration(LogicalPortInfo portInfo) throws TechnicalException;

    public void removeConfiguration(ESBConfigurationObject configObject) throws TechnicalException;
        
    public LogicalPortInfo getConfiguration(ESBConfigurationObject configId) throws TechnicalException;

    public LogicalPortInfo[] getLogicalPortInfo(ServiceReferenceExt serviceReference, String siteId) throws TechnicalException;

}
