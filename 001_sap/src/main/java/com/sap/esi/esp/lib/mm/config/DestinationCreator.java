package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Creates, reads and deletes the destinations used for web service discovery: logical
 * destinations and the destinations of physical systems.
 */
public interface DestinationCreator {

	/**
	 * Creates the logical destination, or updates the one with the same name.
	 */
	public void createDestination(Destination destination) throws TechnicalException;

	public void deleteDestination(String destinationName) throws TargetNotMappedException, TechnicalException;

	public Destination getLogicalDestination(String ltName) throws TargetNotMappedException, TechnicalException;

	public String[] getLogicalDestinationNames() throws TechnicalException;

	public Destination getPhysicalSystemDestination(String systemName) throws TargetNotMappedException,
			TechnicalException;

	/**
	 * Names of the physical systems that support every given connectivity type; all of them when
	 * none is given.
	 */
	public String[] getPhysicalSystemNames(String[] connectivityTypes) throws TechnicalException;
}
