package com.sap.esi.esp.service.server.admin;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.esi.esp.adm.be.model.BindingData;
import com.sap.esi.esp.adm.be.model.InterfaceDefinition;
import com.sap.esi.esp.adm.be.model.InterfaceDefinitionInfo;
import com.sap.esi.esp.adm.be.model.ProfileAssignment;
import com.sap.esi.esp.adm.be.model.ProfileConfig;
import com.sap.esi.esp.adm.be.model.ProfileConfigID;
import com.sap.esi.esp.adm.be.model.RTConfig;
import com.sap.esi.esp.adm.be.model.UIMetaData;
import com.sap.esi.esp.lib.mm.config.exceptions.InvalidBehaviorException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import javax.management.openmbean.CompositeData;

/**
 * This interface defines the Configuration MBean interface for the ESP. It
 * provides methods to read the different configuration entities, create
 * bindings and assign profiles to runtime configuaration.<br>
 *
 *
 * Entities are represented as OpenMBean data structures.
 */
public interface WSConfigManagerMBean
{

	/**
	 * Read the UI metadata required for editing Web Services configuration. The
	 * information is retrieved by the UI once at startup. It contains
	 * semantical limitations without any information about their location in
	 * the schema. As soon as web services entities are instantiated they are
	 * validated internaly versus the corresponding schema.<p>
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @return {@link com.sap.esi.esp.adm.be.model.UIMetaData UIMetaData}
	 *         structure
	 *
	 * @throws TechnicalException -
	 *             error occured (causes for example : WS integration API not
	 *             initialized; locking session was removed due to timeout)
	 */
	UIMetaData[] getUIMetaData(boolean lock) throws TechnicalException;

	/**
	 * @return the string representinf the version of the mbean
	 */
	String getVersion() throws TechnicalException;

	/**
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @param interfaceFilter -
	 *            criteria to be used to reduce the number of returned
	 *            interfaces.It can be used to reduce the lenght of the
	 *            interface names based on the prefix. It can be empty. If the
	 *            array contains multiple objects they are merged with AND.
	 *
	 * @return set of {@link com.sap.esi.esp.adm.be.model.InterfaceDefinitionInfo
	 *         InterfaceDefinitionInfo} structures which contains the interface
	 *         name and assigned namespace used for configuration.
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	InterfaceDefinitionInfo[] getInterfaceDefinitions(boolean lock,
		CompositeData[] interfaceFilter) throws TechnicalException;

	/**
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @param interfaceName -
	 *            the name which unique identifies an interface definition
	 *
	 * @return {@link com.sap.esi.esp.adm.be.model.InterfaceDefinition
	 *         InterfaceDefinition} structures which contains the attributes and
	 *         base interfaces definitions.
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	InterfaceDefinition getInterfaceDefinition(boolean lock, String interfaceName)
		throws TechnicalException;

	/**
	 * Read runtime configuration entity identified by the name and version.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @param configName -
	 *            unique name of the runtime configuration
	 *
	 * @param configVersion -
	 *            defined version for the configuration. May be empty if
	 *            requested configuration does not yet exist.
	 *
	 * @return {@link com.sap.esi.esp.adm.be.model.RTConfig RTConfig} structure
	 *         with all nested entities: endpoints, transports and their bindings.
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	RTConfig readRTConfig(boolean lock, String configName, String configVersion)
		throws TechnicalException;

	/**
	 * Delete the existing runtime configuration entity including referencing
	 * objects endpoints , transports.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @param configName -
	 *            name of the configuration which is to be deleted
	 *
	 * @param configVersion -
	 *            specified version of the configuration or empty string even if
	 *            configuration itself is unversioned
	 *
	 * @throws ObjectNotExistsException -
	 *             web services configuration specified by name does not exists
	 *
	 * @throws ObjectNotLockedException -
	 *             current interface configuration is not locked
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void deleteRTConfig(boolean lock, String configName, String configVersion) throws ObjectNotExistsException,
		ObjectNotLockedException, TechnicalException;

	/**
	 * The web services configuration identified by name and version has to be
	 * locked
	 *
	 * @param configName -
	 *            name of the configuration requested to be locked
	 * @param configVersion -
	 *            defined version for the locked configuration. May be empty
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 * @throws ObjectLockedException -
	 *             configuration is alredy locked by currently authenticated
	 *             user code
	 * @throws ObjectNotExistsException -
	 *             configuration specified by name is not existing
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void lockRTConfig(boolean lock, String configName, String configVersion)
		throws ObjectLockedException, ObjectNotExistsException, TechnicalException;

	/**
	 * The explicitely locked configuration with specified name and version wil
	 * be explicitely unlocked.
	 *
	 * @param configName -
	 *            name of the configuration requested to be unlocked
	 * @param configVersion -
	 *            defined version for the unlocked configuration. May be empty
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 * @throws ObjectLockedException -
	 *             configuration is alredy locked by currently authenticated
	 *             user code
	 * @throws ObjectNotLockedException -
	 *             current configuration is not locked
	 * @throws ObjectNotExistsException -
	 *             configuration specified by name is not existing
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void unlockRTConfig(boolean lock, String configName, String configVersion)
		throws ObjectLockedException, ObjectNotLockedException, ObjectNotExistsException, TechnicalException;

	/**
	 * The runtime configuration entity to be stored.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user.<br>
	 *
	 * @param config -
	 *            {@link com.sap.esi.esp.adm.be.model.RTConfig RTConfig} structure
	 *            to be saved, which also contains referencing objects endpoints
	 *            and transports.
	 *
	 * @throws ObjectExistsException -
	 *             that configuration has to be configuraion of the authenticated
	 *             user and if exists it does not allow overwriting the
	 *             configuration with a new one
	 *
	 * @throws InvalidBehaviorException -
	 *             invalid/inconsistent informations are provided for at least
	 *             one of the entities
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void createRTConfig(boolean lock, CompositeData config) throws ObjectExistsException,
		InvalidBehaviorException, TechnicalException;

	/**
	 * @param config -
	 *            the structure containing the new revision of the entity to be
	 *            updated.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user.<br>
	 *
	 * @throws ObjectNotExistsException -
	 *             interface specified by the uncnhged name in the provided
	 *             binding does not exists
	 *
	 * @throws ObjectNotLockedException -
	 *             current interface configuration is not locked
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void updateRTConfig(boolean lock, CompositeData config) throws ObjectNotExistsException,
		ObjectNotLockedException, TechnicalException;

	/**
	 * @param binding -
	 *            the structure containing the new revision of the entity to be
	 *            updated.
	 *
	 * @param config -
	 *            the runtime configuration the binding belongs to
	 *
	 * @throws TechnicalException -
	 *             thrown when the binding could not be updated
	 */
	BindingData updateDefaultBinding(CompositeData binding, CompositeData config) throws TechnicalException;

	/**
	 * Read the set of {@link com.sap.esi.esp.adm.be.model.ProfileConfigID
	 * ProfileConfigID} for all existing profiles which match the provided
	 * criteria.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 * 				sure that this version of MBean will be always used by this user
	 *
	 * @param profileFilter -
	 *            the array of the filters to be used for filtering the profiles
	 *            in the resulting set. May be not specified. If the array
	 *            contains multiple objects they are merged with AND.
	 *
	 * @return the set of {@link com.sap.esi.esp.adm.be.model.ProfileConfigID
	 *        ProfileConfigID} objects containing the name and the username of
	 *        locking user code
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	ProfileConfigID[] getProfiles(boolean lock, CompositeData[] profileFilter)
		throws TechnicalException;

	/**
	 * The web services profile identified by name has to be locked
	 *
	 * @param profileName -
	 *            name of the profile requested to be locked
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @throws ObjectLockedException -
	 *             profile is alredy locked by currently authenticated
	 *             user code
	 * @throws ObjectNotExistsException -
	 *             profile specified by name is not existing
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void lockProfile(boolean lock, String profileName) throws ObjectLockedException,
		ObjectNotExistsException, TechnicalException;

	/**
	 * The web services profile identified by name has to be
	 * unlocked
	 *
	 * @param profileName -
	 *            name of the profile requested to be unlocked
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 *
	 * @throws ObjectLockedException -
	 *             current profile configuration is not locked by currently
	 *             authenticated user
	 * @throws ObjectNotExistsException -
	 *             profile specifiedd by name is not existing
	 * @throws ObjectNotLockedException -
	 *             current profile configuration is not locked
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void unlockProfile(boolean lock, String profileName) throws ObjectLockedException,
		ObjectNotLockedException, ObjectNotExistsException, TechnicalException;

	/**
	 * Creating the profile from the provided web service profile configuration
	 * structure. The profile name must be unique.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @param profileConfig -
	 *            the structure {@link com.sap.esi.esp.adm.be.model.ProfileConfig
	 *            ProfileConfig} containing the profile properties
	 *
	 * @throws ObjectExistsException -
	 *             object with the name specified in the structure to be
	 *             created already exists
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void createProfile(boolean lock, CompositeData profileConfig) throws ObjectExistsException,
		TechnicalException;

	/**
	 * Read the web services profile configuration identified by name from
	 * active revision.
	 *
	 * @param profileName -
	 *            the name which identifies the user defined profile
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @return {@link com.sap.esi.esp.adm.be.model.ProfileConfig ProfileConfig}
	 *         containing the profile properties
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	ProfileConfig readProfile(boolean lock, String profileName) throws TechnicalException;

	/**
	 * Update the web services profile configuration which was identified by
	 * profile name.
	 *
	 * @param profile -
	 *            the {@link com.sap.esi.esp.adm.be.model.ProfileConfig
	 *            ProfileConfig} containing all properties which are to be
	 *            updated.
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @throws ObjectNotExistsException -
	 *             web services profile specified by profile name does not exists
	 *
	 * @throws ObjectNotLockedException -
	 *             current profile configuration is not locked
	 *
	 * @throws InvalidBehaviorException -
	 *             client of this method has no local runtime configuration i.e.
	 *             no read-update call was invoked
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void updateProfile(boolean lock, CompositeData profile) throws ObjectNotExistsException,
		ObjectNotLockedException, InvalidBehaviorException, TechnicalException;

	/**
	 * Delete the specified profile
	 *
	 * @param profileName -
	 *            the profile to be deleted specified by name
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @throws ObjectNotExistsException -
	 *             profile specified by name is not existing
	 * @throws ObjectNotLockedException -
	 *             current profile configuration is not locked
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void deleteProfile(boolean lock, String profileName) throws ObjectNotExistsException,
		ObjectNotLockedException, TechnicalException;

	/**
	 * Create the set of usage definitions for already existing profiles which
	 * will be used to associate the profile with an interface (or transport) in
	 * the context of runtime configuration.
	 *
	 * @param profileAssignments -
	 *            array of assignment configuration definitions. If the
	 *            resulting entity contains empty profile name (to be applied as
	 *            global profile) it means that it is applicable for the whole
	 *            service.<br>
	 *            <br>
	 *            The profile name identifies uniquely any profile definition.
	 *            Any of the profile assignment definitions must consist
	 *            {@link com.sap.esi.esp.adm.be.model.ProfileAssignment
	 *            ProfileAssignment} using fully qualified interface name,
	 *            binding or complete transport path
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @throws ObjectExistsException -
	 *             if join point link specified can not be applied as the global
	 *             profile because existing
	 *
	 * @throws ObjectNotExistsException -
	 *             interface name and/or binding specified for updated entity
	 *             does not exists
	 *
	 * @throws InvalidBehaviorException -
	 *             invalid arguments e.g. due to illegal combination of join
	 *             point parameters
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void createAssignment(boolean lock, CompositeData[] profileAssignments) throws ObjectExistsException,
		ObjectNotExistsException, InvalidBehaviorException, TechnicalException;

	/**
	 * Delete the profile assignments specified by array of assignments.
	 * Assignments belonging to this profile and not specified in this method
	 * must remain there
	 *
	 * @param profileName -
	 *            name of the profile the assignments belong to
	 *
	 * @param profileAssignments -
	 *            array of assignment configuration definitions. If the
	 *            resulting entity contains empty profile name (to be applied as
	 *            global profile) it means that it is applicable for the whole
	 *            service.<br>
	 *            <br>
	 *            The profile name identifies uniquely any profile definition.
	 *            Any of the profile assignment definitions must consist
	 *            {@link com.sap.esi.esp.adm.be.model.ProfileAssignment
	 *            ProfileAssignment} using fully qualified interface name,
	 *            binding or complete transport path
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @throws ObjectNotExistsException -
	 *             interface name, profile name and/or binding specified for
	 *             updated entity does not exists
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	void deleteAssignment(boolean lock, String profileName,
		CompositeData[] profileAssignments)
		throws ObjectNotExistsException, TechnicalException;

	/**
	 * Return the complete list of assignments for the specified profile name
	 *
	 * @param profileName -
	 *            name of the profile for which assignments are requested
	 *
	 * @param lock -
	 *            if set to true the read operation is considered as locking
	 *            i.e. server creates a session for this user in order to make
	 *            sure that this version of MBean will be always used by this
	 *            user
	 *
	 * @return the array of the profile assignments
	 *
	 * @throws ObjectNotExistsException -
	 *             provided profile name does not exists
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	ProfileAssignment[] getAssignments(boolean lock, String profileName)
		throws ObjectNotExistsException, TechnicalException;

	/**
	 * @param configName -
	 *            name of the RT configuration
	 *
	 * @param configVersion -
	 *            specified version of the configuration or empty string even if
	 *            configuration itself is unversioned
	 *
	 * @return One or more structures {@link com.sap.engine.interfaces.webservices.runtime.WSDLInfo}
	 *         representing the WSDL file already generated and available for
	 *         registration at WSDL repository. The services names defined in
	 *         the WSDL files correspond to the configured endpoint names which
	 *         means that if the source RT configuration contains n endpoints
	 *         the result will contain n structures each representing one
	 *         WSDL with only one service.
	 *
	 * @throws ObjectNotExistsException -
	 *             the RT configuration specified by name is not existing
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */

	WSDLInfo[] getRTConfigWSDL(String configName, String configVersion) throws ObjectNotExistsException,
		TechnicalException;

	/**
	 * @param configName -
	 *            name of the RT configuration
	 *
	 * @param configVersion -
	 *            specified version of the configuration or empty string even if
	 *            configuration itself is unversioned
	 *
	 * @param protocolTransport -
	 *            transport to be processed
	 *
	 * @param bindingName -
	 *            name of the binding to be processed
	 *
	 * @return One or more structures {@link com.sap.engine.interfaces.webservices.runtime.WSDLInfo}
	 *         representing the WSDL file already generated and available for
	 *         registration at WSDL repository.
	 *
	 * @throws ObjectNotExistsException -
	 *             the RT configuration, binding or transport specified by name
	 *             is not existing
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	WSDLInfo[] getBindingWSDL(String configName, String configVersion, String protocolTransport, String bindingName)
		throws ObjectNotExistsException, TechnicalException;

	/**
	 * @param interfaceName -
	 *            name of the interface
	 *
	 * @return One or more structures {@link com.sap.engine.interfaces.webservices.runtime.WSDLInfo}
	 *         representing the WSDL file already generated and available for
	 *         registration at WSDL repository.
	 *
	 * @throws ObjectNotExistsException -
	 *             the interface specified by name is not existing
	 *
	 * @throws TechnicalException -
	 *             thrown e.g. when caller does not permited lock the data but
	 * 				method was invoked as locking
	 */
	WSDLInfo[] getInterfaceWSDL(String interfaceName) throws ObjectNotExistsException,
		TechnicalException;
}
