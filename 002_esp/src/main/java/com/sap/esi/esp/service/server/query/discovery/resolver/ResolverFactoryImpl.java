package com.sap.esi.esp.service.server.query.discovery.resolver;

import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.ResolverFactory;
import com.sap.esi.esp.service.server.storage.WSDLStorageImpl;

import org.xml.sax.EntityResolver;

public class ResolverFactoryImpl extends ResolverFactory {

	/**
	 * will create new instance - set the same to ResolverFactory class
	 * */
	public static void createInstance() {

		// create new instance
		instance = new ResolverFactoryImpl();
	}

	/**
	 * return resolver according to the destination link - wsdl storage or
	 * wstransport settings
	 * 
	 * @see com.sap.esi.esp.lib.mm.config.ResolverFactory#getResolver(com.sap.esi.esp.lib.mm.config.Destination)
	 */
	public EntityResolver getResolver(Destination dest) {

		// now according if we need wsdl storage resolver or WSTransport settings
		// resolver
		if (WSDLStorageImpl.isFromStorage(dest.getDestinationLink())) {

			return new WSDLStorageResolver();
		} else {

			return new WSTransportSettingsResolverSoa(dest);
		}
	}

}
