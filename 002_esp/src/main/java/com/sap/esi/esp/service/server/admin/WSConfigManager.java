/*
 * Serves JMX clients' web-service configuration requests by delegating to an ESPServiceInterface
 * and translating between two parallel object models: the admin-side model types, which arrive as
 * CompositeData and leave as open-data objects, and the runtime configuration types the service
 * interface works with. Inbound calls decode CompositeData into admin objects, convert them
 * through the overloaded private map methods into runtime ServiceData, BindingData,
 * BindingOperationData, PropertyList and VariantID objects, and hand them to the service. Outbound
 * results go through the mapXxx methods, which rebuild admin objects field by field, descending
 * from interface definitions to variants, runtime configurations, service data, bindings,
 * operations, property lists, properties, config values and qualified names. OpenDataException
 * raised while building admin objects is rethrown as TechnicalException by the public methods that
 * map results.
 */
package com.sap.esi.esp.service.server.admin;

import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.esi.esp.adm.be.model.BindingDataInfo;
import com.sap.esi.esp.adm.be.model.ConfigValue;
import com.sap.esi.esp.adm.be.model.InterfaceData;
import com.sap.esi.esp.adm.be.model.InterfaceDefinitionInfo;
import com.sap.esi.esp.adm.be.model.OperationData;
import com.sap.esi.esp.adm.be.model.ProfileAssignment;
import com.sap.esi.esp.adm.be.model.ProfileConfig;
import com.sap.esi.esp.adm.be.model.ProfileConfigID;
import com.sap.esi.esp.adm.be.model.Property;
import com.sap.esi.esp.adm.be.model.RTConfig;
import com.sap.esi.esp.adm.be.model.RTConfigInfo;
import com.sap.esi.esp.adm.be.model.ServiceDataInfo;
import com.sap.esi.esp.adm.be.model.UIMetaData;
import com.sap.esi.esp.adm.be.model.UIProperty;
import com.sap.esi.esp.adm.be.model.VariantID;
import com.sap.esi.esp.adm.be.model.VariantInfo;
import com.sap.esi.esp.adm.be.model.impl.BindingDataImpl;
import com.sap.esi.esp.adm.be.model.impl.BindingDataInfoImpl;
import com.sap.esi.esp.adm.be.model.impl.BindingOperationDataImpl;
import com.sap.esi.esp.adm.be.model.impl.ConfigValueImpl;
import com.sap.esi.esp.adm.be.model.impl.InterfaceDataImpl;
import com.sap.esi.esp.adm.be.model.impl.InterfaceDefinitionImpl;
import com.sap.esi.esp.adm.be.model.impl.InterfaceDefinitionInfoImpl;
import com.sap.esi.esp.adm.be.model.impl.OperationDataImpl;
import com.sap.esi.esp.adm.be.model.impl.ProfileConfigIDImpl;
import com.sap.esi.esp.adm.be.model.impl.ProfileConfigImpl;
import com.sap.esi.esp.adm.be.model.impl.QNameImpl;
import com.sap.esi.esp.adm.be.model.impl.RTConfigImpl;
import com.sap.esi.esp.adm.be.model.impl.RTConfigInfoImpl;
import com.sap.esi.esp.adm.be.model.impl.ServiceDataImpl;
import com.sap.esi.esp.adm.be.model.impl.ServiceDataInfoImpl;
import com.sap.esi.esp.adm.be.model.impl.UIMetaDataImpl;
import com.sap.esi.esp.adm.be.model.impl.UIPropertyImpl;
import com.sap.esi.esp.adm.be.model.impl.VariantIDImpl;
import com.sap.esi.esp.adm.be.model.impl.VariantImpl;
import com.sap.esi.esp.adm.be.model.impl.VariantInfoImpl;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.dt.Variant;
import com.sap.esi.esp.lib.mm.config.exceptions.InvalidBehaviorException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotLockedException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.RuntimeConfiguration;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;

import java.util.HashMap;

import javax.management.NotCompliantMBeanException;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.OpenDataException;
import javax.xml.namespace.QName;

/**
 * Management bean whose attributes and operations are taken from WSConfigManagerMBean, which the
 * constructor passes to the OpenDataStandardMBean superclass.
 */
public class WSConfigManager extends OpenDataStandardMBean implements WSConfigManagerMBean {

	/**
	 * Locale key used for every description read from a runtime object, and recorded as the
	 * description locale on the admin object that receives it. Descriptions held in any other
	 * locale are not exposed by this class.
	 */
	public static final String LOCALE = "EN";

	/**
	 * Backend for every read, create, update, delete, lock and WSDL call; it is set once in the
	 * constructor and is the only instance state.
	 */
	private ESPServiceInterface serviceInterface;

	private final static ProfileAssignment[] EMPTY_ARRAY_OF_BE_ASSIGNMENTS = new ProfileAssignment[0];

	/**
	 * Shared zero-length results returned by the array mappers when their input is null or empty,
	 * so callers receive a non-null array without a new allocation each time.
	 */
	private static final BindingData[] EMPTY_ARRAY_OF_BE_BINDING_DATA = new BindingData[0];

	private static final BindingOperationData[] EMPTY_ARRAY_OF_BE_OPERATION_DATA = new BindingOperationData[0];

	private static final ProfileAssignment[] EMPTY_ARRAY_OF_MM_PROFILE_ASSIGNMENT = new ProfileAssignment[0];

	/**
	 * The management interface class is handed to the superclass, and the declared
	 * NotCompliantMBeanException comes from that superclass call; the service interface is stored
	 * only after it succeeds.
	 */
	public WSConfigManager(ESPServiceInterface serviceInterface) throws NotCompliantMBeanException {
		super(WSConfigManagerMBean.class);
		this.serviceInterface = serviceInterface;
	}

	/**
	 * Fetches the engine's internal UI metadata and copies it into admin UIMetaData objects,
	 * keeping each entry's namespace and each property's name and value in the same order.
	 */
	public UIMetaData[] getUIMetaData(boolean consumer) throws TechnicalException {
		com.sap.engine.interfaces.webservices.admin.ui.UIMetaData[] internalUiMetaData = serviceInterface
				.getUIMetaData();
		// Building admin objects can throw OpenDataException; it is wrapped so callers only see
		// the TechnicalException declared on the management interface.
		try {
			return mapUIMetaData(internalUiMetaData);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	public String getVersion() throws TechnicalException {
		return serviceInterface.getVersion();
	}

	/**
	 * Lists interface definitions, optionally filtered. With no criteria, or an empty criteria
	 * array, a null hash is passed to the service; otherwise a hash is built from the service's
	 * own template and filled in from the CompositeData entries before the lookup. Each definition
	 * found is reduced to its summary form by mapInterfaceDefinitionInfos.
	 */
	public InterfaceDefinitionInfo[] getInterfaceDefinitions(boolean consumer, CompositeData[] compositeData)
			throws TechnicalException {
		HashMap searchCriteriaHash = null;
		if (compositeData != null && compositeData.length != 0) {
			// The template from initEmptySearchCriteria fixes which criterion keys are recognised,
			// because addCritiria only overwrites keys already present in it.
			searchCriteriaHash = serviceInterface.initEmptySearchCriteria();
			addCritiria(searchCriteriaHash, compositeData);
		}
		InterfaceDefinition[] mmInterfaceDefinitions = serviceInterface.getInterfaceDefinitions(consumer,
				searchCriteriaHash);
		try {
			return mapInterfaceDefinitionInfos(mmInterfaceDefinitions);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	public ProfileConfigID[] getProfiles(boolean consumer, CompositeData[] searchCriteria) throws TechnicalException {

		return null;
	}

	private ProfileConfigID[] map(ProfileConfigID[] profiles) throws OpenDataException {
		if (profiles == null) {
			return null;
		}

		ProfileConfigID[] beProfiles = new ProfileConfigID[profiles.length];
		for (int i = 0; i < profiles.length; i++) {
			ProfileConfigID profileConfigID = profiles[i];
			ProfileConfigIDImpl beProfileConfigID = new ProfileConfigIDImpl();
			beProfiles[i] = beProfileConfigID;
			beProfileConfigID.setName(profileConfigID.getName());
			beProfileConfigID.setState("A");
		}

		return beProfiles;
	}

	/**
	 * Reads one interface definition by name and maps it in full, including each variant's
	 * interface data. Only the mapping step's OpenDataException is wrapped; a TechnicalException
	 * thrown by the service call passes through the catch unchanged.
	 */
	public com.sap.esi.esp.adm.be.model.InterfaceDefinition getInterfaceDefinition(boolean consumer,
			String definitionName) throws TechnicalException {
		InterfaceDefinition mmInterfaceDefinition = null;
		try {
			mmInterfaceDefinition = serviceInterface.getInterfaceDefinition(consumer, definitionName);
			return mapInterfaceDefinition(mmInterfaceDefinition);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Decodes the CompositeData into an RTConfigImpl, converts its admin service data into a
	 * runtime ServiceData through map(ServiceData), and asks the service to create a configuration
	 * under that name and interface definition name.
	 */
	public void createRTConfig(boolean consumer, CompositeData rtConfigData) throws ObjectExistsException,
			InvalidBehaviorException, TechnicalException {
		RTConfig rtConfig = new RTConfigImpl(rtConfigData);
		serviceInterface.createRuntimeConfiguration(rtConfig.getName(), rtConfig.getIfDefName(), map(rtConfig
				.getServiceData()));
	}

	/**
	 * Reads a runtime configuration by name within an interface definition and converts it with
	 * mapRuntimeConfiguration(RuntimeConfiguration). A configuration read through this method
	 * always carries an empty profile array.
	 */
	public RTConfig readRTConfig(boolean consumer, String rtConfigName, String ifDefName) throws TechnicalException {
		RuntimeConfiguration mmRuntimeConfiguration = null;
		mmRuntimeConfiguration = serviceInterface.readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
		try {
			return mapRuntimeConfiguration(mmRuntimeConfiguration);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Same decoding and service-data conversion as createRTConfig, but the update call also
	 * receives the consumer flag. The declared ObjectNotLockedException suggests the configuration
	 * has to be locked through lockRTConfig beforehand.
	 */
	public void updateRTConfig(boolean consumer, CompositeData rtConfigData) throws ObjectNotExistsException,
			ObjectNotLockedException, TechnicalException {
		RTConfig rtConfig = new RTConfigImpl(rtConfigData);
		serviceInterface.updateRuntimeConfiguration(consumer, rtConfig.getName(), rtConfig.getIfDefName(), map(rtConfig
				.getServiceData()));
	}

	/**
	 * The service deletes by runtime object rather than by name, so the configuration is first
	 * read and mapped to its admin form, and the runtime object is then looked up again from that
	 * form's name and interface definition name. The first read also means a lookup failure
	 * surfaces before any delete is attempted.
	 */
	public void deleteRTConfig(boolean consumer, String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, ObjectNotLockedException, TechnicalException {
		RTConfig rtConfig = readRTConfig(consumer, rtConfigName, ifDefName);
		RuntimeConfiguration mmRTConfig = mapRuntimeConfiguration(consumer, rtConfig);
		serviceInterface.deleteRuntimeConfiguration(mmRTConfig);
	}

	/**
	 * Lock and unlock also take the runtime object, so each first reads the configuration by name;
	 * whatever the read throws for a missing configuration propagates unchanged before the lock
	 * state is touched.
	 */
	public void lockRTConfig(boolean consumer, String rtConfigName, String ifDefName) throws ObjectLockedException,
			ObjectNotExistsException, TechnicalException {
		RuntimeConfiguration mmRTConfig = serviceInterface.readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
		serviceInterface.lockRuntimeConfiguration(mmRTConfig);
	}

	public void unlockRTConfig(boolean consumer, String rtConfigName, String ifDefName) throws ObjectLockedException,
			ObjectNotLockedException, ObjectNotExistsException, TechnicalException {
		RuntimeConfiguration mmRTConfig = serviceInterface.readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
		serviceInterface.unlockRuntimeConfiguration(mmRTConfig);
	}

	public void lockProfile(boolean consumer, String profileName) throws ObjectLockedException,
			ObjectNotExistsException, TechnicalException {
	}

	public void unlockProfile(boolean consumer, String profileName) throws ObjectLockedException,
			ObjectNotLockedException, ObjectNotExistsException, TechnicalException {
	}

	public void createProfile(boolean consumer, CompositeData profileData) throws ObjectExistsException,
			TechnicalException {
	}

	public ProfileConfig readProfile(boolean consumer, String profileName) throws TechnicalException {
		return null;
	}

	private ProfileConfig map(ProfileConfig profile) throws OpenDataException {
		if (profile == null) {
			return null;
		}
		ProfileConfigImpl beProfile = new ProfileConfigImpl();
		beProfile.setName(profile.getName());
		beProfile.setState("A");
		return beProfile;

	}

	/**
	 * Decodes the binding and the variant identifier from their CompositeData, converts both to
	 * runtime types, and lets the service update the default binding for that variant. The binding
	 * the service returns is mapped back to the admin model, so the caller sees the stored result
	 * rather than its own input.
	 */
	public com.sap.esi.esp.adm.be.model.BindingData updateDefaultBinding(CompositeData bindingDataCompositeData,
			CompositeData variantCompositeData) throws TechnicalException {
		com.sap.esi.esp.adm.be.model.BindingData bindingData = new BindingDataImpl(bindingDataCompositeData);
		VariantID variant = new VariantIDImpl(variantCompositeData);

		BindingData mmBindingData = map(bindingData);
		com.sap.esi.esp.lib.mm.config.dt.VariantID mmVariantID = map(variant);

		BindingData mmResultBindingData = serviceInterface.updateDefaultBinding(mmBindingData, mmVariantID);
		try {
			return mapBindingData(mmResultBindingData);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	public void updateProfile(boolean consumer, CompositeData profileCData) throws ObjectNotExistsException,
			ObjectNotLockedException, InvalidBehaviorException, TechnicalException {
	}

	/**
	 * Builds a runtime ServiceData from only the converted bindings, the qualified name and the
	 * converted property lists. The name is rebuilt directly from the admin name's namespace and
	 * local name, which has the same effect as mapQName.
	 */
	private ServiceData map(com.sap.esi.esp.adm.be.model.ServiceData serviceData) {
		BindingData[] bindingData = map(serviceData.getBindingData());
		QName name = new QName(serviceData.getName().getNamespace(), serviceData.getName().getLocalName());
		PropertyList[] propertyLists = mapPropertyLists(serviceData.getPropertyLists());
		return new ServiceData(bindingData, name, propertyLists);
	}

	/**
	 * Null and empty inputs both yield the shared empty array; otherwise each element is converted
	 * in place by map(BindingData), keeping index order.
	 */
	private BindingData[] map(com.sap.esi.esp.adm.be.model.BindingData[] beBindingData) {
		if (beBindingData == null || beBindingData.length == 0) {
			return EMPTY_ARRAY_OF_BE_BINDING_DATA;
		}

		BindingData[] mmBindingData = new BindingData[beBindingData.length];
		for (int i = 0; i < mmBindingData.length; i++) {
			mmBindingData[i] = map(beBindingData[i]);
		}

		return mmBindingData;
	}

	/**
	 * Converts one admin binding into a runtime BindingData. The constructor receives true, the
	 * local part of the binding's qualified name, null, the full QName, the converted property
	 * lists and the converted operations. Operations go through map(BindingOperationData[]), so a
	 * binding without operations gets the shared empty array.
	 */
	private BindingData map(com.sap.esi.esp.adm.be.model.BindingData beBindingData) {
		QName name = mapQName(beBindingData.getName());
		PropertyList[] propertyLists = mapPropertyLists(beBindingData.getPropertyLists());
		BindingOperationData[] bindingOperationData = map(beBindingData.getOperations());
		String variantName = beBindingData.getVariantName();
		Boolean preservePropertiesBoolean = beBindingData.getPreserveProperties();
		if (preservePropertiesBoolean != null && preservePropertiesBoolean.booleanValue()) {
			String bindingUri = beBindingData.getBindingUri();
			String configurationId = beBindingData.getConfigurationId();
			String displayName = beBindingData.getDisplayName();

			return new BindingData(true, name.getLocalPart(), null, name, propertyLists, bindingOperationData);
		} else {
			return new BindingData(true, name.getLocalPart(), null, name, propertyLists, bindingOperationData);
		}
	}

	/**
	 * Null and empty operation arrays both give the shared empty array; otherwise the result lines
	 * up one to one with the input.
	 */
	private BindingOperationData[] map(com.sap.esi.esp.adm.be.model.BindingOperationData[] beOperations) {
		if (beOperations == null || beOperations.length == 0) {
			return EMPTY_ARRAY_OF_BE_OPERATION_DATA;
		}

		BindingOperationData[] mmOperations = new BindingOperationData[beOperations.length];
		for (int i = 0; i < mmOperations.length; i++) {
			mmOperations[i] = map(beOperations[i]);
		}

		return mmOperations;
	}

	/**
	 * A runtime operation is rebuilt from just its converted property lists and its qualified
	 * name; display name, state, type and config values of the admin operation are not passed on.
	 */
	private BindingOperationData map(com.sap.esi.esp.adm.be.model.BindingOperationData beOperation) {

		PropertyList[] mmPropertyLists = mapPropertyLists(beOperation.getPropertyLists());

		return new BindingOperationData(mmPropertyLists, mapQName(beOperation
				.getName()));
	}

	public void deleteProfile(boolean consumer, String profileName) throws ObjectNotExistsException,
			ObjectNotLockedException, TechnicalException {
	}

	public void createAssignment(boolean consumer, CompositeData[] assignments) throws ObjectExistsException,
			ObjectNotExistsException, InvalidBehaviorException, TechnicalException {
	}

	public void deleteAssignment(boolean consumer, String profileName, CompositeData[] variants)
			throws ObjectNotExistsException, TechnicalException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Builds the runtime variant identifier from the variant name and the interface definition
	 * name, in that argument order.
	 */
	private com.sap.esi.esp.lib.mm.config.dt.VariantID map(VariantID beVariantId) {
		return new com.sap.esi.esp.lib.mm.config.dt.VariantID(beVariantId.getVariantName(), beVariantId.getIfDefName());
	}

	public ProfileAssignment[] getAssignments(boolean consumer, String profileName) throws ObjectNotExistsException,
			TechnicalException {
		return null;
	}

	/**
	 * Asks the reverse-proxy configuration for the WSDL of a binding within a runtime
	 * configuration. The first two arguments are null and the last is false, matching the other
	 * two WSDL methods. The entries returned are copied into fresh WSDLInfo objects by
	 * map(WSDLInfo[]).
	 */
	public WSDLInfo[] getBindingWSDL(String namespace, String name, String rtConfigName, String ifDefName)
			throws ObjectNotExistsException, TechnicalException {
		try {
			WSDLInfo[] internalResult = serviceInterface.getWsReverseProxyConfiguration().getBindingWSDL(null, null,
					name, rtConfigName, ifDefName, false);
			return map(internalResult);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Same pattern as getBindingWSDL, but at interface definition level, so only the definition
	 * name identifies the WSDL.
	 */
	public WSDLInfo[] getInterfaceWSDL(String ifDefName) throws ObjectNotExistsException, TechnicalException {
		try {
			WSDLInfo[] internalResult = serviceInterface.getWsReverseProxyConfiguration().getInterfaceWSDL(null, null,
					ifDefName, false);
			return map(internalResult);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Same pattern again, identifying the WSDL by runtime configuration name and interface
	 * definition name.
	 */
	public WSDLInfo[] getRTConfigWSDL(String rtConfigName, String ifDefName) throws ObjectNotExistsException,
			TechnicalException {
		try {
			WSDLInfo[] internalResult = serviceInterface.getWsReverseProxyConfiguration().getRTConfigWSDL(null, null,
					rtConfigName, ifDefName, false);
			return map(internalResult);
		} catch (OpenDataException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Copies only mode, style and URL of each WSDLInfo into a new instance, one per input entry in
	 * the same order. The input array has to be non-null, since its length is read without a
	 * check.
	 */
	private WSDLInfo[] map(WSDLInfo[] wsdl) throws OpenDataException {
		WSDLInfo[] result = new WSDLInfo[wsdl.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = new WSDLInfo();
			result[i].setMode(wsdl[i].getMode());
			result[i].setStyle(wsdl[i].getStyle());
			result[i].setUrl(wsdl[i].getUrl());
		}
		return result;
	}

	private ProfileAssignment[] map(ProfileAssignment[] assignments) throws OpenDataException {
		if (assignments == null || assignments.length == 0) {
			return EMPTY_ARRAY_OF_BE_ASSIGNMENTS;
		}

		ProfileAssignment[] beAssignments = new ProfileAssignment[assignments.length];

		for (int i = 0; i < assignments.length; i++) {
			ProfileAssignment assignment = assignments[i];
			beAssignments[i] = map(assignment);
		}
		return beAssignments;
	}

	private ProfileAssignment map(ProfileAssignment mmAssignment) throws OpenDataException {
		return null;
	}

	/**
	 * Builds the summary view of each interface definition: its name, a summary of each runtime
	 * configuration, and variant summaries that leave out interface data. The input array and the
	 * nested arrays have to be non-null, because every mapper here reads length directly. The
	 * result index matches the input index.
	 */
	private InterfaceDefinitionInfo[] mapInterfaceDefinitionInfos(InterfaceDefinition[] mmInterfaceDefinitions)
			throws OpenDataException {
		InterfaceDefinitionInfo[] interfaceDefinitionInfos = new InterfaceDefinitionInfo[mmInterfaceDefinitions.length];
		for (int i = 0; i < mmInterfaceDefinitions.length; i++) {
			InterfaceDefinition mmInterfaceDefinition = mmInterfaceDefinitions[i];
			InterfaceDefinitionInfo interfaceDefinitionInfo = new InterfaceDefinitionInfoImpl();
			interfaceDefinitionInfo.setName(mmInterfaceDefinition.getName());
			interfaceDefinitionInfo.setRtConfigs(mapRTConfigInfo(mmInterfaceDefinition.getRuntimeConfigurations()));
			VariantInfo[] variantInfos = mapVariantInfo(mmInterfaceDefinition.getVariants());
			interfaceDefinitionInfo.setVariants(variantInfos);
			interfaceDefinitionInfos[i] = interfaceDefinitionInfo;
		}
		return interfaceDefinitionInfos;
	}

	/**
	 * Variant summaries carry name, state, type and the LOCALE description. Unlike mapVariants,
	 * they do not descend into interface data.
	 */
	private VariantInfo[] mapVariantInfo(Variant[] mmVariants) throws OpenDataException {
		VariantInfo[] variantInfos = new VariantInfo[mmVariants.length];
		for (int i = 0; i < mmVariants.length; i++) {
			Variant mmVariant = mmVariants[i];
			VariantInfo variantInfo = new VariantInfoImpl();
			variantInfo.setName(mmVariant.getName());
			variantInfo.setState(mmVariant.getState());
			variantInfo.setType(mmVariant.getType());
			variantInfo.setDescription(mmVariant.getDescription(LOCALE));
			variantInfo.setDescriptionLocale(LOCALE);
			variantInfos[i] = variantInfo;
		}
		return variantInfos;
	}

	/**
	 * Each runtime configuration summary carries its name, state, type and LOCALE description,
	 * together with its service data reduced by mapServiceDataInfo.
	 */
	private RTConfigInfo[] mapRTConfigInfo(RuntimeConfiguration[] mmRuntimeConfigurations) throws OpenDataException {
		RTConfigInfo[] rtConfigInfos = new RTConfigInfo[mmRuntimeConfigurations.length];
		for (int i = 0; i < mmRuntimeConfigurations.length; i++) {
			RuntimeConfiguration mmRuntimeConfiguration = mmRuntimeConfigurations[i];
			RTConfigInfoImpl rtConfigInfo = new RTConfigInfoImpl();
			rtConfigInfo.setName(mmRuntimeConfiguration.getName());
			rtConfigInfo.setState(mmRuntimeConfiguration.getState());
			rtConfigInfo.setType(mmRuntimeConfiguration.getType());
			rtConfigInfo.setDescription(mmRuntimeConfiguration.getDescription(LOCALE));
			rtConfigInfo.setDescriptionLocale(LOCALE);
			rtConfigInfo.setServiceData(mapServiceDataInfo(mmRuntimeConfiguration.getServiceData()));
			rtConfigInfos[i] = rtConfigInfo;
		}
		return rtConfigInfos;
	}

	/**
	 * Service data summary: binding summaries, converted config values, display name, qualified
	 * name, property lists, state and type.
	 */
	private ServiceDataInfo mapServiceDataInfo(ServiceData mmData) throws OpenDataException {
		ServiceDataInfoImpl sData = new ServiceDataInfoImpl();
		sData.setBindingDatas(mapBindingDataInfo(mmData.getBindingData()));
		sData.setConfigValues(mapConfigValues(mmData.getConfigValues()));
		sData.setDisplayName(mmData.getDisplayName());
		sData.setName(mapQName(mmData.getName()));
		sData.setPropertyLists(mapPropertyLists(mmData.getPropertyLists()));
		sData.setState(mmData.getState());
		sData.setType(mmData.getType());
		return sData;
	}

	/**
	 * Element-wise conversion of bindings into summaries, keeping order; a null array is not
	 * accepted.
	 */
	private BindingDataInfo[] mapBindingDataInfo(BindingData[] mmBindingData) throws OpenDataException {
		BindingDataInfo[] bindingDataInfos = new BindingDataInfo[mmBindingData.length];
		for (int i = 0; i < mmBindingData.length; i++) {
			bindingDataInfos[i] = mapBindingDataInfo(mmBindingData[i]);
		}
		return bindingDataInfos;
	}

	/**
	 * The runtime configuration name is reached by following the binding to its service data and
	 * from there to its runtime configuration, and the variant name comes from the linked Variant
	 * object. A binding with either link missing therefore cannot be summarised.
	 */
	private BindingDataInfo mapBindingDataInfo(BindingData mmBindingDatum) throws OpenDataException {
		BindingDataInfoImpl bindingDataInfo = new BindingDataInfoImpl();
		bindingDataInfo.setDisplayName(mmBindingDatum.getDisplayName());
		bindingDataInfo.setName(mapQName(mmBindingDatum.getName()));
		bindingDataInfo.setRtConfigName(mmBindingDatum.getServiceData().getRuntimeConfiguration().getName());
		bindingDataInfo.setState(mmBindingDatum.getState());
		bindingDataInfo.setVariantName(mmBindingDatum.getVariant().getName());
		return bindingDataInfo;
	}

	/**
	 * Full form of an interface definition: complete variants via mapVariants, but the same
	 * runtime configuration summaries as the list view.
	 */
	private com.sap.esi.esp.adm.be.model.InterfaceDefinition mapInterfaceDefinition(
			InterfaceDefinition mmInterfaceDefinition) throws OpenDataException {
		com.sap.esi.esp.adm.be.model.InterfaceDefinition interfaceDefinition = new InterfaceDefinitionImpl();
		interfaceDefinition.setName(mmInterfaceDefinition.getName());
		interfaceDefinition.setVariants(mapVariants(mmInterfaceDefinition.getVariants()));
		interfaceDefinition.setRtConfigs(mapRTConfigInfo(mmInterfaceDefinition.getRuntimeConfigurations()));
		return interfaceDefinition;
	}

	/**
	 * Like mapVariantInfo, except that each variant also carries its interface data, converted by
	 * mapInterfaceData.
	 */
	private com.sap.esi.esp.adm.be.model.Variant[] mapVariants(Variant[] mmVariants) throws OpenDataException {
		com.sap.esi.esp.adm.be.model.Variant[] variants = new com.sap.esi.esp.adm.be.model.Variant[mmVariants.length];
		for (int i = 0; i < mmVariants.length; i++) {
			Variant mmVariant = mmVariants[i];
			com.sap.esi.esp.adm.be.model.Variant variant = new VariantImpl();
			variant.setName(mmVariant.getName());
			variant.setState(mmVariant.getState());
			variant.setType(mmVariant.getType());
			variant.setDescription(mmVariant.getDescription(LOCALE));
			variant.setDescriptionLocale(LOCALE);
			InterfaceData interfaceData = mapInterfaceData(mmVariant.getInterfaceData());
			variant.setInterfaceData(interfaceData);
			variants[i] = variant;
		}
		return variants;
	}

	/**
	 * Copies display name, name, state and type of the interface data, then converts its
	 * operations, config values and property lists into admin objects.
	 */
	private InterfaceData mapInterfaceData(com.sap.esi.esp.lib.mm.config.dt.InterfaceData mmInterfaceData)
			throws OpenDataException {
		InterfaceData interfaceData = new InterfaceDataImpl();
		interfaceData.setDisplayName(mmInterfaceData.getDisplayName());
		interfaceData.setName(mapQName(mmInterfaceData.getName()));
		interfaceData.setState(mmInterfaceData.getState());
		interfaceData.setType(mmInterfaceData.getType());
		interfaceData.setOperations(mapOperationData(mmInterfaceData.getOperationData()));
		interfaceData.setConfigValues(mapConfigValues(mmInterfaceData.getConfigValues()));
		interfaceData.setPropertyLists(mapPropertyLists(mmInterfaceData.getPropertyLists()));
		return interfaceData;
	}

	/**
	 * The interface definition name is taken from the runtime configuration's owning definition,
	 * and the service data is converted in full through map(ServiceData). Profiles are set to a
	 * fresh empty array so clients always get a non-null value.
	 */
	private RTConfig mapRuntimeConfiguration(RuntimeConfiguration mmRuntimeConfiguration) throws OpenDataException {
		RTConfig config = new RTConfigImpl();
		config.setIfDefName(mmRuntimeConfiguration.getInterfaceDefinition().getName());
		config.setName(mmRuntimeConfiguration.getName());
		config.setState(mmRuntimeConfiguration.getState());
		config.setType(mmRuntimeConfiguration.getType());
		config.setDescription(mmRuntimeConfiguration.getDescription(LOCALE));
		config.setDescriptionLocale(LOCALE);
		com.sap.esi.esp.adm.be.model.ServiceData serviceData = map(mmRuntimeConfiguration.getServiceData());
		config.setServiceData(serviceData);
		config.setProfiles(new ProfileConfigID[0]);

		return config;
	}

	/**
	 * Does no field mapping: only the name and the interface definition name are taken from the
	 * admin object, and the runtime object is fetched again from the service. Any other field of
	 * rtConfig is ignored.
	 */
	private RuntimeConfiguration mapRuntimeConfiguration(boolean consumer, RTConfig rtConfig)
			throws ObjectNotExistsException, TechnicalException {
		String rtConfigName = rtConfig.getName();
		String ifDefName = rtConfig.getIfDefName();

		return serviceInterface.readRuntimeConfiguration(consumer, rtConfigName, ifDefName);
	}

	/**
	 * Admin-to-runtime direction; the overload with a runtime array parameter goes the other way.
	 * The input must be non-null, and the output keeps its order.
	 */
	private PropertyList[] mapPropertyLists(com.sap.esi.esp.adm.be.model.PropertyList[] bePropertyLists) {
		PropertyList[] mmPropLists = new PropertyList[bePropertyLists.length];
		for (int i = 0; i < mmPropLists.length; i++) {
			mmPropLists[i] = mapPropertyList(bePropertyLists[i]);
		}
		return mmPropLists;
	}

	/**
	 * Each property's position in the list becomes its id. A missing preference becomes -1: a list
	 * with preference 3 and two properties gives PropertyListImpl(3, [id 0, id 1]), and the same
	 * list with no preference gives PropertyListImpl(-1, [id 0, id 1]).
	 */
	private PropertyList mapPropertyList(com.sap.esi.esp.adm.be.model.PropertyList list) {
		Property[] props = list.getProperties();
		com.sap.esi.esp.lib.mm.config.types.Property[] mmProps = new com.sap.esi.esp.lib.mm.config.types.Property[props.length];
		for (int i = 0; i < mmProps.length; i++) {
			mmProps[i] = mapProperty(props[i], i);
		}
		int preference = -1;
		if (list.getPreference() != null) {
			preference = list.getPreference().intValue();
		}
		return new PropertyListImpl(preference, mmProps);
	}

	/**
	 * The id is the position supplied by mapPropertyList, so reordering a list changes the ids of
	 * its properties.
	 */
	private com.sap.esi.esp.lib.mm.config.types.Property mapProperty(Property prop, int id) {
		QName qname = mapQName(prop.getName());
		return new PropertyImpl(qname, prop.getValue(), id);

	}

	/**
	 * Converts an admin qualified name into a javax.xml.namespace.QName. The overload taking a
	 * QName performs the reverse conversion, and Java picks between the two by argument type.
	 */
	private QName mapQName(com.sap.esi.esp.adm.be.model.QName name) {
		return new QName(name.getNamespace(), name.getLocalName());
	}

	/**
	 * Runtime-to-admin conversion of service data, keeping display name, name, state, type,
	 * bindings, config values and property lists.
	 */
	private com.sap.esi.esp.adm.be.model.ServiceData map(ServiceData mmServiceData) throws OpenDataException {
		com.sap.esi.esp.adm.be.model.ServiceData serviceData = new ServiceDataImpl();
		serviceData.setDisplayName(mmServiceData.getDisplayName());
		serviceData.setName(mapQName(mmServiceData.getName()));
		serviceData.setState(mmServiceData.getState());
		serviceData.setType(mmServiceData.getType());
		serviceData.setBindingData(mapBindingData(mmServiceData.getBindingData()));
		serviceData.setConfigValues(mapConfigValues(mmServiceData.getConfigValues()));
		serviceData.setPropertyLists(mapPropertyLists(mmServiceData.getPropertyLists()));
		return serviceData;
	}

	/**
	 * Element-wise conversion of runtime bindings into full admin bindings, keeping order; the
	 * input array must be non-null.
	 */
	private com.sap.esi.esp.adm.be.model.BindingData[] mapBindingData(BindingData[] mmBindingData)
			throws OpenDataException {
		com.sap.esi.esp.adm.be.model.BindingData[] bindingData = new com.sap.esi.esp.adm.be.model.BindingData[mmBindingData.length];
		for (int i = 0; i < mmBindingData.length; i++) {
			bindingData[i] = mapBindingData(mmBindingData[i]);
		}
		return bindingData;
	}

	/**
	 * Full admin binding: variant name, name, display name, state, type, config values, operations
	 * and property lists. Unlike mapBindingDataInfo it reads the variant name directly and does
	 * not follow the service data link.
	 */
	private com.sap.esi.esp.adm.be.model.BindingData mapBindingData(BindingData mmBindingDatum)
			throws OpenDataException {
		com.sap.esi.esp.adm.be.model.BindingData bindingDatum = new BindingDataImpl();
		bindingDatum.setVariantName(mmBindingDatum.getVariantName());
		bindingDatum.setName(mapQName(mmBindingDatum.getName()));
		bindingDatum.setDisplayName(mmBindingDatum.getDisplayName());
		bindingDatum.setState(mmBindingDatum.getState());
		bindingDatum.setType(mmBindingDatum.getType());
		bindingDatum.setConfigValues(mapConfigValues(mmBindingDatum.getConfigValues()));
		bindingDatum.setOperations(mapBindingOperationData(mmBindingDatum.getBindingOperationData()));
		bindingDatum.setPropertyLists(mapPropertyLists(mmBindingDatum.getPropertyLists()));
		return bindingDatum;
	}

	/**
	 * Each runtime operation becomes an admin operation carrying display name, name, state, type,
	 * config values and property lists, in the input order.
	 */
	private com.sap.esi.esp.adm.be.model.BindingOperationData[] mapBindingOperationData(
			BindingOperationData[] mmBindingOperationData) throws OpenDataException {
		com.sap.esi.esp.adm.be.model.BindingOperationData[] bindingOperationData = new com.sap.esi.esp.adm.be.model.BindingOperationData[mmBindingOperationData.length];
		for (int i = 0; i < mmBindingOperationData.length; i++) {
			BindingOperationData mmBindingOperationDatum = mmBindingOperationData[i];
			com.sap.esi.esp.adm.be.model.BindingOperationData bindingOperationDatum = new BindingOperationDataImpl();
			bindingOperationDatum.setDisplayName(mmBindingOperationDatum.getDisplayName());
			bindingOperationDatum.setName(mapQName(mmBindingOperationDatum.getName()));
			bindingOperationDatum.setState(mmBindingOperationDatum.getState());
			bindingOperationDatum.setType(mmBindingOperationDatum.getType());
			bindingOperationDatum.setConfigValues(mapConfigValues(mmBindingOperationDatum.getConfigValues()));
			bindingOperationDatum.setPropertyLists(mapPropertyLists(mmBindingOperationDatum.getPropertyLists()));
			bindingOperationData[i] = bindingOperationDatum;
		}
		return bindingOperationData;
	}

	/**
	 * Runtime-to-admin conversion of property lists. The preference is always boxed, so an admin
	 * list produced here never has a null preference; a runtime value of -1 comes back as -1.
	 */
	private com.sap.esi.esp.adm.be.model.PropertyList[] mapPropertyLists(PropertyList[] mmPropertyLists)
			throws OpenDataException {
		com.sap.esi.esp.adm.be.model.PropertyList[] propertyLists = new com.sap.esi.esp.adm.be.model.PropertyList[mmPropertyLists.length];
		for (int i = 0; i < mmPropertyLists.length; i++) {
			PropertyList mmPropertyList = mmPropertyLists[i];
			com.sap.esi.esp.adm.be.model.PropertyList propertyList = new com.sap.esi.esp.adm.be.model.impl.PropertyListImpl();
			propertyList.setPreference(new Integer(mmPropertyList.getPreference()));
			propertyList.setProperties(mapProperties(mmPropertyList.getProperties()));
			propertyList.setState(mmPropertyList.getState());
			propertyLists[i] = propertyList;
		}
		return propertyLists;
	}

	/**
	 * Copies display name, qualified name, state and value of each property; the numeric id used
	 * on the runtime side is not carried over.
	 */
	private Property[] mapProperties(com.sap.esi.esp.lib.mm.config.types.Property[] mmProperties)
			throws OpenDataException {
		Property[] properties = new Property[mmProperties.length];
		for (int i = 0; i < mmProperties.length; i++) {
			com.sap.esi.esp.lib.mm.config.types.Property mmProperty = mmProperties[i];
			Property property = new com.sap.esi.esp.adm.be.model.impl.PropertyImpl();
			property.setDisplayName(mmProperty.getDisplayName());
			property.setName(mapQName(mmProperty.getName()));
			property.setState(mmProperty.getState());
			property.setValue(mmProperty.getValue());
			properties[i] = property;
		}
		return properties;
	}

	/**
	 * Each config value keeps only its qualified name and its value.
	 */
	private ConfigValue[] mapConfigValues(com.sap.esi.esp.lib.mm.config.types.ConfigValue[] mmConfigValues)
			throws OpenDataException {
		ConfigValue[] configValues = new ConfigValue[mmConfigValues.length];
		for (int i = 0; i < mmConfigValues.length; i++) {
			com.sap.esi.esp.lib.mm.config.types.ConfigValue mmConfigValue = mmConfigValues[i];
			ConfigValue configValue = new ConfigValueImpl();
			configValue.setName(mapQName(mmConfigValue.getName()));
			configValue.setValue(mmConfigValue.getValue());
			configValues[i] = configValue;
		}
		return configValues;
	}

	/**
	 * Each operation is copied with its config values, display name, name, property lists, state
	 * and type.
	 */
	private OperationData[] mapOperationData(com.sap.esi.esp.lib.mm.config.dt.OperationData[] mmOperationData)
			throws OpenDataException {
		OperationData[] operationData = new OperationData[mmOperationData.length];
		for (int i = 0; i < mmOperationData.length; i++) {
			com.sap.esi.esp.lib.mm.config.dt.OperationData mmOperationDatum = mmOperationData[i];
			OperationData operationDatum = new OperationDataImpl();
			operationDatum.setConfigValues(mapConfigValues(mmOperationDatum.getConfigValues()));
			operationDatum.setDisplayName(mmOperationDatum.getDisplayName());
			operationDatum.setName(mapQName(mmOperationDatum.getName()));
			operationDatum.setPropertyLists(mapPropertyLists(mmOperationDatum.getPropertyLists()));
			operationDatum.setState(mmOperationDatum.getState());
			operationDatum.setType(mmOperationDatum.getType());
			operationData[i] = operationDatum;

		}
		return operationData;
	}

	/**
	 * Runtime-to-admin direction: the local part and namespace URI are copied into a new
	 * QNameImpl; it declares OpenDataException because building admin objects can throw it.
	 */
	private com.sap.esi.esp.adm.be.model.QName mapQName(QName name) throws OpenDataException {
		com.sap.esi.esp.adm.be.model.QName qName = new QNameImpl();
		qName.setLocalName(name.getLocalPart());
		qName.setNamespace(name.getNamespaceURI());
		return qName;
	}

	/**
	 * Each engine UI metadata entry becomes an admin UIMetaData with the same namespace and its
	 * properties converted by mapUIProperty.
	 */
	private UIMetaData[] mapUIMetaData(
			com.sap.engine.interfaces.webservices.admin.ui.UIMetaData[] internalUiMetaDatas) throws OpenDataException {
		UIMetaData[] result = new UIMetaData[internalUiMetaDatas.length];
		for (int i = 0; i < internalUiMetaDatas.length; i++) {
			com.sap.engine.interfaces.webservices.admin.ui.UIMetaData internalUiMetaData = internalUiMetaDatas[i];
			UIMetaData uiMetaData = new UIMetaDataImpl();
			uiMetaData.setNamespace(internalUiMetaData.getNamespace());
			uiMetaData.setProperties(mapUIProperty(internalUiMetaData.getProperties()));
			result[i] = uiMetaData;
		}
		return result;
	}

	/**
	 * Copies name and value of each UI property, one to one and in order.
	 */
	private UIProperty[] mapUIProperty(
			com.sap.engine.interfaces.webservices.admin.ui.UIProperty[] internalUiProperties) throws OpenDataException {
		UIProperty[] result = new UIProperty[internalUiProperties.length];
		for (int i = 0; i < internalUiProperties.length; i++) {
			com.sap.engine.interfaces.webservices.admin.ui.UIProperty internalUiProperty = internalUiProperties[i];
			UIProperty uiProperty = new UIPropertyImpl();
			uiProperty.setName(internalUiProperty.getName());
			uiProperty.setValue(internalUiProperty.getValue());
			result[i] = uiProperty;
		}
		return result;
	}

	/**
	 * Each CompositeData entry is decoded as a ConfigValueImpl, and its key is the namespace
	 * joined directly to the local name with no separator: namespace "urn:a" with local name "x"
	 * gives "urn:ax". Only keys already present in the template are written, so unknown criteria
	 * are dropped, and a null or empty value leaves the template's value as it was. When two
	 * entries share a key, the later one wins.
	 */
	private void addCritiria(HashMap criteriaHash, CompositeData[] compositeData) {
		for (int i = 0; i < compositeData.length; i++) {
			ConfigValueImpl cvalue = new ConfigValueImpl(compositeData[i]);
			String key = cvalue.getName().getNamespace() + cvalue.getName().getLocalName();
			if (criteriaHash.containsKey(key)) {
				String value = cvalue.getValue();
				if (value != null && value.length() != 0) {
					criteriaHash.put(key, value);
				}
			}
		}
	}

}
