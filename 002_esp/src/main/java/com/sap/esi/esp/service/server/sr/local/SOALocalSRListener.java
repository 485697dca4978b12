/*
 * Routes ESP service events to the publisher. Deploying an application publishes its entities, and
 * undeploying hides them. Redeploying first hides service and process definitions, then publishes
 * the same way as a deploy. Creating, deleting or updating a web service each republish its
 * interface definition with the argument 1, and any other event or object type is ignored.
 */
package com.sap.esi.esp.service.server.sr.local;

import com.sap.esi.esp.lib.mm.config.ESPServiceListener;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;

public class SOALocalSRListener implements ESPServiceListener {
	private SOALocalSRPublisherImpl soaLocalSRImpl;

	SOALocalSRListener(SOALocalSRPublisherImpl soaLocalSRPublisherImpl) {
		this.soaLocalSRImpl = soaLocalSRPublisherImpl;
	}

	public String getListenerId() {
		return this.getClass().getName();
	}

	public void receive(final EVENT_TYPE eventType,
			final OBJECT_TYPE objectType, final Object obj,
			final Object... additionalParams) throws TechnicalException {

		if (objectType == OBJECT_TYPE.APPLICATION) {
			// For application events the payload is the application name.
			final String appName = (String) obj;

			if (eventType == EVENT_TYPE.DEPLOYED) {
				soaLocalSRImpl.publishEntitiesByApplicationOnDeploy(appName);
			} else if (eventType == EVENT_TYPE.REDEPLOYED) {
				soaLocalSRImpl
						.hideSDandPDByApplicationWithoutReferenceProxiesAndSCAServices(appName);
				soaLocalSRImpl.publishEntitiesByApplicationOnDeploy(appName);
			} else if (eventType == EVENT_TYPE.UNDEPLOYED) {
				soaLocalSRImpl.hideEntitiesByApplication(appName);
			}

		} else if (objectType == OBJECT_TYPE.WS_SERVICE) {
			// For web-service events the payload must be a RuntimeConfiguration, or the cast
			// fails.
			RuntimeConfiguration rtConfig = (RuntimeConfiguration) obj;
			if (eventType == EVENT_TYPE.CREATED) {
				soaLocalSRImpl.publishInterfaceDefinition(rtConfig
						.getInterfaceDefinition(), 1);

			} else if (eventType == EVENT_TYPE.DELETED) {

				soaLocalSRImpl.publishInterfaceDefinition(rtConfig
						.getInterfaceDefinition(), 1);
			} else if (eventType == EVENT_TYPE.UPDATED) {

				soaLocalSRImpl.publishInterfaceDefinition(rtConfig
						.getInterfaceDefinition(), 1);
			}
		}

	}
}
