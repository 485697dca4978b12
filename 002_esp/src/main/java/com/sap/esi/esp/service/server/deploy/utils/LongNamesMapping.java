package com.sap.esi.esp.service.server.deploy.utils;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.WSDeploymentDescriptionReader;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.storage.BinaryPersistentUtilImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Enumeration;
import java.util.Properties;
import java.util.UUID;

/**
 * This class maintains the mapping between long IDs and the logical keys used for them.
 * The logical keys are persisted in the configuration tree via Configuration Handler.
 *
 * The logical keys and their mapped IDs are stored in the sub-configuration
 * webservices/ID_TO_LOGICALKEY_MAPPING with subconfigs SERVICE_DEFINITIONS, SERVICE_ENDPOINTS,
 * SERVICES, ENDPOINT_BINDING_NAME and SERVICE_DEFINITION_NAME.
 *
 */
public class LongNamesMapping implements
		WSDeploymentDescriptionReader {

	/**
	 * The name of the root configuration of the application.
	 */
	public static final String ROOT_CONFIGURATION_NAME = "webservices";

	/**
	 * Constants for accessing the correct configuration
	 */
	private static final String ID_TO_LOGICALKEY_MAPPING_SUB_CONFIG = "ID_TO_LOGICALKEY_MAPPING";

	//identifiers in the config used as sub-config name
	private static final String SERVICEDEF_ID_TO_LOGICALKEY_MAPPING_ENTRY = "SERVICE_DEFINITIONS";
	private static final String SERVICEENDPOINT_ID_TO_LOGICALKEY_MAPPING_ENTRY = "SERVICE_ENDPOINTS";
	private static final String SERVICE_ID_TO_LOGICALKEY_MAPPING_ENTRY = "SERVICES";
	private static final String ENDPOINT_BINDNIG_NAME_ID_TO_LOGICALKEY_MAPPING_ENTRY = "ENDPOINT_BINDING_NAME";
	private static final String LONG_SD_NAME_ID_TO_SHORT_SD_NAME_MAPPING_ENTRY = "SERVICE_DEFINITION_NAME";

 	/**
	 * Debug and trace location.
	 */
	private static Location LOCATION = Location.getLocation(LongNamesMapping.class);

	/**
	 * Application service context.
	 */
	private ApplicationServiceContext serviceContext;

	/**
	 * Instance of ESP service interface, needed to get access to the SOA config manager.
	 */
	private ESPServiceInterface espService;

	/**
	 * Serializes the read, extend and write back of a mapping in getLogicalKeyByID.
	 */
	private final Object mappingLock = new Object();

	/**
	 * Constructor.
	 */
	public LongNamesMapping(ESPServiceInterface inespService, ApplicationServiceContext inServiceContext){
		// serviceContext may be null; a write then fails at once with TechnicalException.
		this.serviceContext 	= inServiceContext;
		this.espService 		= inespService;
	}

	/**
	 * Based on the given list of properties, store these to the configuration tree.
	 * @param props
	 * @param mode 0->by Service Definitions, 1->by Service Endpoints; 2->by Service; 3->by Endpoint Binding; 4->by long Service Definition name
	 * @throws TechnicalException
	 */
	private void setIDtoLogicalKeysMappings(java.util.Properties props,int mode) throws TechnicalException
	{
		// Tracing failures are not swallowed: an error while formatting the properties aborts the
		// write as TechnicalException.
		if(LOCATION.beDebug()){
			try {
				LOCATION.debugT("write properties " + Utility.toString(props,"com.sap."));
			}
			catch (Exception e){
				throw new TechnicalException(e);
			}
		}
    	// run with this class's loader as context class loader, restored in finally

    	ClassLoader loader = Thread.currentThread().getContextClassLoader();
    	Thread.currentThread().setContextClassLoader(LongNamesMapping.class.getClassLoader());

		ConfigurationHandler h = null;

		//retry up to 5 times on configuration errors
		boolean inconsitentRead = true;
		int i = 0;

		// The monitor on this serializes reads and writes through one instance; this.wait(1000)
		// below releases it while pausing between attempts.
		synchronized (this){
		// At most 5 attempts: failures 1 to 4 each lead to a 1 second wait and the fifth is
		// rethrown, so about 4 seconds of waiting at worst.
		while(inconsitentRead){
		i++;

		try {
			if(serviceContext == null){
				throw new TechnicalException("tc~esi~esp~srv service is not started");
			}
			ConfigurationHandlerFactory configHandlerFactory = serviceContext.getCoreContext().getConfigurationHandlerFactory();
			h = configHandlerFactory.getConfigurationHandler();

			Configuration cr = null;
			// Access 1 is passed on this write path and 0 on the read path; missing configurations
			// are created on the way.
			Configuration c = getLogicalKeysMappingConfiguration(h,ROOT_CONFIGURATION_NAME,ID_TO_LOGICALKEY_MAPPING_SUB_CONFIG,1);


			String section = "";
			// mode picks the sub-configuration, and only 0 to 4 name a section.
			if(mode == 0)
				section = SERVICEDEF_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 1)
				section = SERVICEENDPOINT_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 2)
				section = SERVICE_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 3)
				section = ENDPOINT_BINDNIG_NAME_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 4)
				section = LONG_SD_NAME_ID_TO_SHORT_SD_NAME_MAPPING_ENTRY;

		    if (!c.existsSubConfiguration(section))
		    {
		    	c.createSubConfiguration(section, 1);
		    }

		    cr = c.getSubConfiguration(section);
			PropertySheet propSheet = cr.getPropertySheetInterface();
			// The section is replaced, not merged: all old entries are dropped, so props must hold
			// the complete mapping for the mode. Null props leave the section empty.
			propSheet.deleteAllPropertyEntries();
		    if (props != null){
				propSheet.createPropertyEntries(props);
		    }
		    // Nothing is persisted before commit; closeAllConfigurations in finally runs after it.
		    h.commit();

		    inconsitentRead = false;
		    return;
		}
		catch(ConfigurationException thr){
			if(i>=5){
				inconsitentRead = false;
				LOCATION.traceThrowableT(Severity.ERROR,thr.getMessage(),thr);
				throw new TechnicalException("An error occurred while getting Interface Definitions' logical keys mapping",thr);
			}
			else{
				inconsitentRead = true;
				try {
					this.wait(1000);
				} catch (InterruptedException ie) {
					throw new TechnicalException("An error occurred while waiting for configuration manager",thr);
				}
			}
		}
		finally{
	    	// finally runs after every attempt, on return, retry and rethrow alike, so the handler
	    	// is closed and the caller's context class loader restored each time.
	    	if (h != null){
				try {
					h.closeAllConfigurations();
				} catch (ConfigurationException e) {
					throw new TechnicalException(e);
				}
			}
	    	Thread.currentThread().setContextClassLoader(loader);
		}
	   }//end while......
	  }
	}

	/**
	 * Gets specified sub-configuration for the given root.
	 * If sub-configuration if not created yet, it will be created.
	 *
	 * @param h configuration handler
	 * @param rootName - name of the root confuguration
	 * @param subConfigName - name of the sub-configuration
	 * @param access
	 * @return an instance of configuration
	 * @throws ConfigurationException if any
	 *
	 */
	private Configuration getLogicalKeysMappingConfiguration (ConfigurationHandler h, String rootName, String subConfigName, int access) throws ConfigurationException
	{
		// Only NameNotFoundException leads to creation; other configuration errors reach the
		// caller's retry loop.
		Configuration subConfiguration = null;
		try
		{
			subConfiguration = h.openConfiguration(rootName + '/'+ subConfigName, access);
		}
		catch (NameNotFoundException e)
		{

			// If the root exists only the sub-configuration is created; otherwise the root is
			// obtained through BinaryPersistentUtilImpl and the sub-configuration taken from it.
			if (BinaryPersistentUtilImpl.isConfigurationRootExist(h,rootName))
			{
				subConfiguration = h.createSubConfiguration(rootName + '/'+ subConfigName);
			}
			else
			{
				Configuration rootConfig = BinaryPersistentUtilImpl.getConfiguration(h,ROOT_CONFIGURATION_NAME,access);
				subConfiguration = BinaryPersistentUtilImpl.getSubConfiguration(rootConfig,subConfigName, access);
			}
		}
		return subConfiguration;
	}

	/**
	 * Reads the logical key to ID mappings for the given mode.
	 * Operation is managed via configuration handler. Method reads the data from the webservices/ID_TO_LOGICALKEY_MAPPING configuration (sub)tree.
	 *
	 * @param mode 0->by Service Definitions, 1->by Service Endpoints; 2->by Service; 3->by Endpoint Binding; 4->by long Service Definition name
	 * @return the stored mappings, or null if no section exists for the mode.
	 * @throws <b>TechnicalException</b>
	 */
	private Properties getIDtoLogicalKeysMappings(int mode) throws TechnicalException{

    	// run with this class's loader as context class loader, restored in finally
    	ClassLoader loader = Thread.currentThread().getContextClassLoader();
    	Thread.currentThread().setContextClassLoader(LongNamesMapping.class.getClassLoader());

		ConfigurationHandler h = null;

		//retry up to 5 times on configuration errors
		boolean inconsitentRead = true;
		int i = 0;

		java.util.Properties idToLogicalKeyMappings = null;
		synchronized (this){
		while(inconsitentRead){
		i++;

		try {
			if(serviceContext == null){
				throw new TechnicalException("tc~esi~esp~srv service is not started");
			}
			ConfigurationHandlerFactory configHandlerFactory = serviceContext.getCoreContext().getConfigurationHandlerFactory();
			h = configHandlerFactory.getConfigurationHandler();

			Configuration c = getLogicalKeysMappingConfiguration(h,ROOT_CONFIGURATION_NAME,ID_TO_LOGICALKEY_MAPPING_SUB_CONFIG,0);

			// A missing mapping configuration yields an empty Properties, while a missing section
			// for the mode yields null; callers handle both.
			if(c == null){
				if(LOCATION.beDebug()){
					LOCATION.debugT("subconfiguration doesn't exist : " + ID_TO_LOGICALKEY_MAPPING_SUB_CONFIG + ", no mappings maintained...");
				}
				return new java.util.Properties();
			}

			String section = "";
			if(mode == 0)
				section = SERVICEDEF_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 1)
				section = SERVICEENDPOINT_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 2)
				section = SERVICE_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 3)
				section = ENDPOINT_BINDNIG_NAME_ID_TO_LOGICALKEY_MAPPING_ENTRY;
			if(mode == 4)
				section = LONG_SD_NAME_ID_TO_SHORT_SD_NAME_MAPPING_ENTRY;

		    if (c.existsSubConfiguration(section)){

		    	Configuration subKeyTree = c.getSubConfiguration(section);
		    	PropertySheet props = subKeyTree.getPropertySheetInterface();
		    	idToLogicalKeyMappings = props.getProperties();

		    }

		    inconsitentRead = false;
		    break;
		}
		catch(ConfigurationException thr){
			if(i>=5){
				inconsitentRead = false;
				LOCATION.traceThrowableT(Severity.ERROR,thr.getMessage(),thr);
				throw new TechnicalException("An error occurred while getting Interface Definitions' logical keys mapping",thr);
			}
			else{
				inconsitentRead = true;
				try {
					this.wait(1000);
				} catch (InterruptedException el) {
					throw new TechnicalException("An error occurred while witing for configuration manager",el);
				}
			}
		}
		finally{
	    	if (h != null){
				try {
					h.closeAllConfigurations();
				} catch (ConfigurationException e) {
					throw new TechnicalException(e);
				}
			}
	    	Thread.currentThread().setContextClassLoader(loader);
		}
		}//end while
		}//end sync
		return idToLogicalKeyMappings;
	}

	/**
	 * Returns the ID which is mapped to the given logical key.
	 * For mode 0 an existing Service Definition key is returned unchanged.
	 * If no mapping exists, the logical key itself is returned.
	 *
	 * @param logicalKey
	 * @param mode 0->by Service Definitions; 1->by Service Endpoints; 2->by Service; 3->by Endpoint Binding; 4->by long Service Definition name
	 * @return the ID which is mapped to the given logical key, or the logical key itself.
	 * @throws <b>TechnicalException</b>
	 */
	public String getIDByLogicalKey(String logicalKey, int mode) throws TechnicalException {

		// For mode 0 a key that already names a registered service definition is its own ID; this
		// queries all service definitions before any mapping is read.
		if(mode == 0){
			if(this.isExistingServiceDefinition(logicalKey)){
				return logicalKey;
			}
		}

		java.util.Properties propList = null;
		propList = this.getIDtoLogicalKeysMappings(mode);

		if(propList != null){

			// Keys are compared exactly; the first match wins, and without one the logical key
			// itself is returned.
			Enumeration enumeration = propList.keys();

			while(enumeration.hasMoreElements()){
				String key = (String)enumeration.nextElement();
		        String value = propList.getProperty(key);

				if( key != null && key.equals(logicalKey)){
					return value;
				}
			}
		}

		return logicalKey;
	}

	/**
	 * Returns the logical key for the given ID, limited to 245 characters.
	 * @param ID
	 * 			the ID to map
	 * @param mode
	 * 			0->by Service Definitions; 1->by Service Endpoints; 2->by Service; 3->by Endpoint Binding; 4->by long Service Definition name
	 * @return
	 * 			the logical key of the given ID
	 * @throws <b>TechnicalException</b>
	 */
	public String getLogicalKeyByID(String ID, int mode) throws TechnicalException {
		// 245 is the default length limit for a logical key.
		return this.getLogicalKeyByID(ID, 245, mode);
	}

	public String getLogicalKeyByID(String id, int max_length, int mode) throws TechnicalException {

		// IDs that fit within max_length are their own key and nothing is stored. id must not be
		// null.
		if(id.length() <= max_length){
			return id;
		}

		synchronized (mappingLock){
		java.util.Properties propList = null;
		propList = this.getIDtoLogicalKeysMappings(mode);

		String logicalKey = "";

		if( propList != null){

			// Reverse lookup by value: an ID already mapped gets its stored key back, so repeated
			// calls return the same key.
			Enumeration keys = propList.keys();

			while(keys.hasMoreElements()){
				String key = (String)keys.nextElement();
		        String value = propList.getProperty(key);

		        if(id.equals(value)){
		        	return key;
		        }
			}
		}

		// no mapping yet: build a new key from a random UUID, the mode label and the id,
		// cut to max_length, and store it

		String strMode = "";

		// A mode outside 0 to 4 adds no label.
		switch(mode){
		case 0: // Service Definition
			strMode = "^SD^";
			break;
		case 1: // Service Endpoints (ServiceDefinition to Service relation)
			strMode = "^SE^";
			break;
		case 2: // Service
			strMode = "^SERVICE^";;
			break;
		case 3: // Endpoint_Binding
			strMode = "^ENDPOINT_BINDING_NAME^";
			break;
		case 4: // Long SD
			strMode = "^LONG_SD^";
			break;
		}

		// Example with max_length 245 and mode 0: the 36 UUID characters plus "^SD^" take 40,
		// leaving the first 205 characters of id. The random prefix keeps keys of IDs that share a
		// long start apart.
		logicalKey = UUID.randomUUID().toString() + strMode + id;
		// id is longer than max_length here, so the concatenation is too and substring stays
		// within bounds.
		String normalLK = logicalKey.substring(0, max_length);

		if(propList == null ){
			propList = new Properties();
		}

		// The whole map, old entries plus the new one, is written back because
		// setIDtoLogicalKeysMappings replaces the section.
		propList.setProperty(normalLK, id);
		setIDtoLogicalKeysMappings(propList, mode);

		return normalLK;
		}//end sync
	}

	private boolean isExistingServiceDefinition(String serviceDefinitionKey) throws TechnicalException
	{
		// Fetches every service definition and compares keys one by one, so the cost grows with
		// their number.
		SOAObjectQuery query = new SOAObjectQuery();

		query.setType(SOAObjectType.SERVICE_DEFINITION);
		SOAObject[] objects;

		try
	    {
	    	objects = this.espService.getSoaConfigurationManager().findObjects(query);
	    }
	    catch(TechnicalException e)
	    {
			throw new TechnicalException (e);
	    }

	    for(int i=0; i < objects.length; i++)
	    {
	    	if(objects[i].getInfo().getId().getKey().equals(serviceDefinitionKey)){
	    		return true;
	    	}
	    }

		return false;
	}


}
