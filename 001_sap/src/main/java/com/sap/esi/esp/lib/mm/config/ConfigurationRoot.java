/*
 * Declares the configuration API over interface definitions and runtime configurations grouped by
 * application: lookups go by application, service, interface, binding name and version, while
 * createService, updateService and removeService change services and declare both
 * ObjectNotExistsException and WSTechnicalException. Interface fields are implicitly static and
 * final, so BINDING_NAME_TO_WSDL_MAPPING is one Properties instance shared by every implementation
 * and caller; its reference cannot change but its entries can. Service registry publication data
 * and classification metadata each come in a plain form and an OnDeploy form.
 */
package com.sap.esi.esp.lib.mm.config;

import com.sap.engine.interfaces.webservices.server.WebServicesContainerManipulator;
import com.sap.engine.services.webservices.espbase.configuration.Service;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationsMetaData;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.VariantID;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This is an interface, which the various instances of WSConfiguration helpers
 * implement.
 * 
 * 
 */
public interface ConfigurationRoot {
	/**
	 * Prefix for default service
	 */
	public static final String DEFAULT_SERVICE_PREFIX = "DefaultService_";
	/**
	 * Prefix for default binding
	 */
	public static final String DEFAULT_BINDING_PREFIX = "DefaultBinding_";
	/**
	 * Mapping of binding names to WSDLs
	 */
	static final Properties BINDING_NAME_TO_WSDL_MAPPING = new Properties();

	/**
	 * Readonly API
	 * 
	 * @return all Interface Definitions
	 */
	public InterfaceDefinition[] getInterfaceDefinitons();
	/**
	 * Readonly API
	 * @param applicationName
	 * @return all Interface Definitions
	 */
	public InterfaceDefinition[] getInterfaceDefinitons(String applicationName) throws ObjectNotExistsException;
	
	/**
	 * @return filtered list of all interface definitions
	 */
	public List<InterfaceDefinition> getInterfaceDefinitions(Map<String, String> filter);

	/**
	 * Returns a List like the filtered getter above, but declares WSTechnicalException rather than
	 * ObjectNotExistsException.
	 */
	public List<InterfaceDefinition> getXIDisabledInterfaceDefinitions() throws WSTechnicalException;

	/**
	 * Takes parseVersion as an int, whereas createService and updateService take it as a String.
	 */
	public InterfaceDefinition[] getInterfaceDefinitons(String applicationName,
			int parseVersion) throws ObjectNotExistsException;

    public InterfaceDefinition getInterfaceDefinition(String interfaceName) throws ObjectNotExistsException;
	/**
	 * Alternative single lookup by namespace, WSDL file name and interface version instead of
	 * interface name.
	 */
	public InterfaceDefinition getInterfaceDefinition(String namespace,
			String wsdlFileName, int interfaceVersion)
			throws ObjectNotExistsException;

	/**
	 * The no-argument form declares no checked exception, while the name-based runtime lookups
	 * below all declare ObjectNotExistsException.
	 */
	public RuntimeConfiguration[] getRuntimeConfigurations();

	/**
	 * Two lookups taking one String exist under different method names, since Java overloads
	 * cannot differ by parameter name alone.
	 */
	public RuntimeConfiguration[] getRuntimeConfigurationsByApplication(String interfaceName)
			throws ObjectNotExistsException;
	
	public RuntimeConfiguration[] getRuntimeConfigurations(String applicationName)
			throws ObjectNotExistsException;

	public RuntimeConfiguration[] getRuntimeConfigurations(String applicationName,
			String interfaceName, int faceVersion)
			throws ObjectNotExistsException;

	public RuntimeConfiguration getRuntimeConfiguration(
			String applicationName, String serviceName)
			throws ObjectNotExistsException;

	public RuntimeConfiguration getRuntimeConfiguration(
			String applicationName, String serviceName, String bindingName,
			int bindingVersion) throws ObjectNotExistsException;

    /**
     * Returns a raw Set, so the element type is not fixed by the signature.
     */
    public Set getWSDLStyles(String interfaceName) throws WSTechnicalException;

	/**
	 * The service data is typed Object here and in updateService, so the accepted classes are
	 * decided by each implementation.
	 */
	public RuntimeConfiguration createService(String applicationName,
			Object serviceData, String parseVersion)
			throws ObjectNotExistsException, WSTechnicalException;

	/**
	 * Takes the original private interface object together with the application and service names.
	 */
	public void removeService(
			Object originPrivateInterface,
			String applicationName, String serviceName) 
				throws ObjectNotExistsException, WSTechnicalException;

	public void updateService(String applicationName, Object privateInterface, String parseVersion)
			throws ObjectNotExistsException, WSTechnicalException;

	/**
	 * Returns a BindingData; the signature alone does not say whether the passed binding is
	 * changed or a new one is returned.
	 */
	public BindingData updateBindingDataWithDefaults(BindingData binding, VariantID variantId)
			throws ObjectNotExistsException, WSTechnicalException;

	public String getApplicationName(String serviceName)
			throws ObjectNotExistsException;

	public boolean existsInterfaceDefinition(
			String interfaceName);

	/**
	 * These boolean checks declare no checked exceptions, unlike most getters in this interface.
	 */
	public boolean existsRuntimeConfiguration(String applicationName, String runtimeServiceName);
	
	public boolean isDefaultService(String applicationName,
			String runtimeServiceName);

	public boolean existsApplication(String applicationName);

	public String[] listApplications();

	/**
	 * The second parameter is fully qualified because the simple name InterfaceDefinition is
	 * already imported from the dt package; this lookup declares no checked exception.
	 */
	public RuntimeConfiguration getRuntimeConfiguration(
			Service latestService,
			com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition latestInterface,
			String tmpBindingName);

	public SrPublicationData getSrPublicationData(String applicationName) throws WSTechnicalException;


	/**
	 * The OnDeploy variant also takes a logical key.
	 */
	public SrPublicationData getSrPublicationDataOnDeploy(String applicationName, String logicalKey) throws WSTechnicalException;

    public ClassificationsMetaData[] getClassificationsMetaData(String applicationName) throws WSTechnicalException;

	/**
	 * Unlike the publication-data pair, both classification variants take only the application
	 * name, so they differ by method name alone.
	 */
	public ClassificationsMetaData[] getClassificationsMetaDataOnDeploy(String applicationName) throws WSTechnicalException;

	/**
	 * Exposes the engine's WebServicesContainerManipulator and declares no checked exception.
	 */
	public WebServicesContainerManipulator getWsServiceCtx();

}
