/*
 * Wraps an internal interface definition and lazily builds and caches what hangs off it: Variant
 * wrappers, runtime configurations fetched from the ConfigurationRootImpl, and the SOAP
 * application ID from SoapApplicationRegistry. Each lazy getter computes on its first call and
 * then returns the cached value. setMode must therefore come before the first
 * getRuntimeConfigurations call.
 */
package com.sap.esi.esp.lib.mm.config.dt;

import com.sap.engine.services.webservices.espbase.configuration.cfg.SoapApplicationRegistry;
import com.sap.engine.services.webservices.espbase.configuration.exceptions.ConfigurationException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.impl.ConfigurationRootImpl;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Arrays;

public class InterfaceDefinition {

	private static Location LOCATION = Location.getLocation(InterfaceDefinition.class);

	private final com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition internalInterfaceDefinition;
	private final String applicationName;
	private String soapApplicationID;
	private final boolean client;
	private final ConfigurationRootImpl configurationRoot;
	private Variant[] variants = null;
	private RuntimeConfiguration[] runtimeConfigurations;

	protected InterfaceDefinition(
			com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition interfaceDefinition,
			String applicationName, ConfigurationRootImpl configurationRoot, boolean client) {
		this.internalInterfaceDefinition = interfaceDefinition;
		this.applicationName = applicationName;
		this.client = client;
		this.configurationRoot = configurationRoot;
	}

	/**
	 * Defaults to 1 and is passed unchanged to the runtime-configuration lookup, but only when
	 * that cache is first filled.
	 */
	private int mode = 1;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode(){
		return mode;
	}

	/**
	 * Returns the definition's id, while getDisplayName returns its name, so the two can differ.
	 */
	public String getName() {
		return internalInterfaceDefinition.getId();
	}

	public String getDisplayName() {
		return internalInterfaceDefinition.getName();
	}

	public Variant[] getVariants() {
		if (variants == null) {
			com.sap.engine.services.webservices.espbase.configuration.Variant[] internalVariants =
					internalInterfaceDefinition.getVariant();
			this.variants = new Variant[internalVariants.length];
			for (int i = 0; i < internalVariants.length; i++) {
				// Each wrapper gets this definition as its parent, and the Variant constructor
				// reads isClient from it, so each variant's CD or SD type follows this
				// definition's client flag.
				variants[i] = new Variant(
						internalVariants[i], this);
			}
		}
		return variants;
	}

	public RuntimeConfiguration[] getRuntimeConfigurations() {
		if(this.runtimeConfigurations == null){
			this.runtimeConfigurations =
					configurationRoot.getRuntimeConfigurations(internalInterfaceDefinition, applicationName, mode);
		}
		return runtimeConfigurations;
	}

	public boolean isClient() {
		return client;
	}

	public boolean isXIService() throws WSTechnicalException {
		// The constant is the receiver of equals, so a null application ID yields false rather
		// than an exception.
		return "URN:SAP-COM:SOAP:XMS:APPLICATION:XIP".equals(getSOAPApplicationID());
	}

	public com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition getInternalInterfaceDefinition() {
		return internalInterfaceDefinition;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getSOAPApplicationID() throws WSTechnicalException {
		// A null registry result is not cached, so the lookup runs again on the next call. A
		// ConfigurationException is traced at ERROR level and rethrown wrapped, leaving nothing
		// cached.
		if (soapApplicationID == null) {
			try {
				soapApplicationID =
						SoapApplicationRegistry.getSoapApplicationID(this.getInternalInterfaceDefinition(), this.isClient());
			} catch (ConfigurationException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new WSTechnicalException(e);
			}
		}
		return soapApplicationID;
	}

	/**
	 * This method returns a String object representing this InterfaceDefinition object.
	 */
	public String toString() {
		// getVariants is called before the variants field is read, so printing builds and caches
		// the wrappers if they do not exist yet.
		return "InterfaceDefinition{" +
			   ", applicationName='" + getApplicationName() + '\'' +
			   ", client=" + isClient() +
			   ", variants=" + (getVariants() == null
								? null
								: Arrays.asList(variants)) +
			   '}';
	}
}
