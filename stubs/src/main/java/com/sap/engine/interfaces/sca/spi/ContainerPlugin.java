/*
 * Stand-in for the host server's SCA container: a plug-in that takes part in the deploy events
 * of SCA applications. Not the real library.
 */
package com.sap.engine.interfaces.sca.spi;

import java.net.URL;
import java.util.List;

public interface ContainerPlugin {

	String getName();

	/** The ids of the events the plug-in takes part in. */
	List<Integer> getEvents();

	void executeEvent(ContainerPluginParameters params) throws PluginException;

	/** Schemas of the extension elements the plug-in reads from composites. */
	URL[] getXSDs();

	Class[] getJavaTypes();
}
