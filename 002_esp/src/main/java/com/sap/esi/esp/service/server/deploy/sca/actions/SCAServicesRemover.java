/*
 * Deploy action that asks the local registry publisher to hide the SCA services of one
 * application, passing the application name with no component name. The publisher is resolved from
 * the ESP service once, in the constructor. perform reports success unless the publisher throws,
 * in which case the error is wrapped as an ActionException. rollback does nothing.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.sr.local.SOALocalSRPublisherImpl;

/**
 * 
 * Hides all services in the applicaton
 * 
 *
 */
public class SCAServicesRemover implements Action {

	private SOALocalSRPublisherImpl localSRPublisher;
	private String appName;
	

	public SCAServicesRemover(String appName, ESPServiceInterface espService) {
		localSRPublisher = (SOALocalSRPublisherImpl) espService.getSOALocalSRPublisher();
		this.appName = appName;
	}

	/* (non-Javadoc)
	 * @see com.sap.esi.esp.service.server.deploy.Action#perform()
	 */
	public boolean perform() throws ActionException {
		try {
			localSRPublisher.hideSCAServicesByApplication(appName, null);
			return true;
		} catch (TechnicalException te) {
			throw new ActionException(te);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.esi.esp.service.server.deploy.Action#rollback()
	 */
	public void rollback() throws ActionException {
	}
}
