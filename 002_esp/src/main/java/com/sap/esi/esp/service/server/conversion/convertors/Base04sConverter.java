/*
 * Shared base for the 04s destination converters. It builds destination names of the form
 * appName*appId*index and picks the first index that the destination store does not yet hold.
 * appIds are cached per key while the converter is in use.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.security.core.server.destinations.api.DestinationService;

import java.util.HashMap;

public abstract class Base04sConverter extends AbstractConvertor {

	protected DestinationService destinationService = binaryPersistentHelper
			.getDestinationService();
	protected HashMap<String, String> applicationIds;

	abstract public String getDestinationType();

	public Base04sConverter(ESPServiceInterface espService) {
		super(espService);
	}

	/**
	 * Tries indexes 0, 1, 2, ... until the subclass's destination type has no destination by that
	 * name. For example, if "app*17*0" exists but "app*17*1" does not, "app*17*1" is returned.
	 */
	protected String getNewUnusedDestinationName(String appName, String appId) {

		int nextId = 0;
		String newDestinationName;
		do {
			newDestinationName = composeDestinationName(appName, appId, nextId);
			nextId++;
		} while (destinationService.existsDestination(getDestinationType(),
				newDestinationName));

		return newDestinationName;

	}

	private String composeDestinationName(String appName, String appId,
			int index) {
		return appName + '*' + appId + '*' + index;
	}

	/**
	 * The map is created on first use, and a key keeps its first timestamp-based id for every
	 * later call.
	 */
	protected String getOrCreateUniqueAppId(String key) {
		if (applicationIds == null)
			applicationIds = new HashMap<String, String>();
		String appId = applicationIds.get(key);
		if (appId == null) {
			appId = System.currentTimeMillis() + "";
			applicationIds.put(key, appId);
		}
		return appId;
	}

}
