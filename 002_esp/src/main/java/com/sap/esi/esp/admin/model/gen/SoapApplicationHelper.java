/*
 * Converts the web service configuration subjects registered for one SOAP application into the
 * SAP_ITSAM management data objects, with display texts localized for a chosen locale.
 * getSubjectFeatures reads the subject list from SoapApplicationRegistry and hands each entry to a
 * chain of map overloads that descend from subject to feature to property to property value,
 * building the matching array and list wrapper at each level. Every display name, description and
 * display value passes through a localizeText overload, which asks SoapApplicationKeyGenerator for
 * a resource key and looks it up in a bundle that is loaded lazily and then cached in the
 * instance. The consumer flag and the locale are fixed at construction and decide which default
 * values and texts come out.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.engine.services.webservices.espbase.configuration.cfg.SoapApplicationRegistry;
import com.sap.engine.services.webservices.espbase.configuration.exceptions.ConfigurationException;
import com.sap.engine.services.webservices.espbase.configuration.p_set.FeatureType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.PValueType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.PropertyType;
import com.sap.engine.services.webservices.espbase.configuration.p_set.SubjectType;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureDataList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.tc.logging.Location;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Each instance is bound to one SOAP application ID and one locale, and it keeps the loaded
 * resource bundle in a field, so a new instance is needed to change either.
 */
public class SoapApplicationHelper {

	/**
	 * Traces runtime exceptions raised by the registry lookup before they are rethrown.
	 */
	private static final Location LOCATION = Location.getLocation(SoapApplicationHelper.class);;

	public static final String SCOPE_INTERFACE = "IF";
	public static final String SCOPE_INTERFACE_OPERATION = "OP";
	public static final String SCOPE_BINDING = "BN";
	public static final String SCOPE_BINDING_OPERATION = "BO";
	public static final String SCOPE_GLOBAL_SETTINGS = "GS";

	public static final String CARDINALITY_ZERO = "0";
	public static final String CARDINALITY_ZERO_OR_ONE = "0_OR_1";
	public static final String CARDINALITY_ZERO_OR_N = "0_OR_N";
	public static final String CARDINALITY_ONE = "1";
	public static final String CARDINALITY_ONE_OR_N = "1_OR_N";

	public static final String BOOLEAN_TYPE = "Boolean";
	public static final String ENUMERATION_TYPE = "ENUM";
	public static final String INTEGER_TYPE = "Integer";
	public static final String STRING_TYPE = "STRING";


	private String soapApplicationID;
	/**
	 * When true, a property's client-side default value takes precedence over its general default
	 * in the mapped output.
	 */
	private boolean consumer;

	private Locale locale = null;
	/**
	 * Loaded on the first lookup in getLocalizedText; while it stays null, every lookup tries to
	 * load it again.
	 */
	private ResourceBundle resourceBundle = null;

	/**
	 * Without a language, texts are looked up for the JVM default locale.
	 */
	public SoapApplicationHelper(boolean consumer, String soapApplicationID) {
		this(consumer, soapApplicationID, null) ;
	}


	public SoapApplicationHelper(boolean consumer, String soapApplicationID, SAP_ITSAMLocale language) {
		this.soapApplicationID = soapApplicationID;
		this.consumer = consumer;
		this.locale = toLocale(language);
	}

	/**
	 * Uses the most specific locale the given parts allow, e.g. language "de", country "DE" and a
	 * null variant give Locale("de", "DE"); a null language, or a null language field, falls back
	 * to the default locale.
	 */
	private Locale toLocale(SAP_ITSAMLocale language) {
		if (language == null)
			return Locale.getDefault();
		if (language.getLanguage() != null && language.getCountry() != null && language.getVariant() != null)
			return new Locale(language.getLanguage(), language.getCountry(),  language.getVariant());
		if (language.getLanguage() != null && language.getCountry() != null)
			return new Locale(language.getLanguage(), language.getCountry());
		if (language.getLanguage() != null)
			return new Locale(language.getLanguage());
		return Locale.getDefault();
	}

	/**
	 * Returns one entry per registered subject, in registry order; a ConfigurationException is
	 * rethrown wrapped as WSTechnicalException.
	 */
	public SAP_ITSAMWSSubjectFeature[] getSubjectFeatures() throws WSTechnicalException {

		try {

			List<SubjectType> subjectFeatures = null;
			try{
				// A runtime failure is logged through LOCATION and then rethrown unchanged, so it
				// is not wrapped like a ConfigurationException.
				subjectFeatures = SoapApplicationRegistry.getSoapAppSubjects(soapApplicationID);
			}catch(RuntimeException ex){
				LOCATION.catching(ex);
				throw ex;
			}

			SAP_ITSAMWSSubjectFeature[] result = new SAP_ITSAMWSSubjectFeature[subjectFeatures.size()];

			for (int i = 0; i < result.length; i++) {
				result[i] = map(subjectFeatures.get(i));
			}

			return result;

		} catch (ConfigurationException e) {
			throw new WSTechnicalException(e);
		}
	}

	/**
	 * Subject texts use subject-level resource keys; each feature is mapped with its parent
	 * subject so that its keys include the subject name.
	 */
	private SAP_ITSAMWSSubjectFeature map(SubjectType subjectType) {

		SAP_ITSAMWSSubjectFeature wsSubjectFeature = new SAP_ITSAMWSSubjectFeature();
		wsSubjectFeature.setName(subjectType.getName());
		wsSubjectFeature.setDisplayName(localizeText(subjectType,"displayName",subjectType.getDisplayName()));
		wsSubjectFeature.setDescription(localizeText(subjectType,"description",subjectType.getDescription()));

		FeatureType[] featureTypes = subjectType.getFeature();
		SAP_ITSAMWSFeatureData[] wsFeatureDataArray =
			new SAP_ITSAMWSFeatureData[featureTypes.length];
		for (int featureIndex = 0; featureIndex < featureTypes.length; featureIndex++) {
			wsFeatureDataArray[featureIndex] = map(subjectType, featureTypes[featureIndex]);
		}
		SAP_ITSAMWSFeatureDataList wsFeatureDataList = new SAP_ITSAMWSFeatureDataList();
		wsFeatureDataList.setFeatureDatas(wsFeatureDataArray);
		wsSubjectFeature.setFeatures(wsFeatureDataList);

		return wsSubjectFeature;
	}

	/**
	 * The feature's properties become its allowed-property list, and each one is mapped with both
	 * parent types so the keys stay fully qualified.
	 */
	private SAP_ITSAMWSFeatureData map(SubjectType subjectType, FeatureType featureType) {

		SAP_ITSAMWSFeatureData wsFeatureData = new SAP_ITSAMWSFeatureData();
		wsFeatureData.setName(featureType.getName());
		wsFeatureData.setDisplayName(localizeText(subjectType, featureType,"displayName",featureType.getDisplayName()));
		wsFeatureData.setDescription(localizeText(subjectType, featureType, "description",featureType.getDescription()));

		PropertyType[] propertyTypes = featureType.getProperty();
		SAP_ITSAMWSAllowedProperty[] wsAllowedPropertyArray =
			new SAP_ITSAMWSAllowedProperty[propertyTypes.length];
		for (int propertyIndex = 0; propertyIndex < propertyTypes.length; propertyIndex++) {
			wsAllowedPropertyArray[propertyIndex] = map(subjectType, featureType, propertyTypes[propertyIndex]);
		}
		SAP_ITSAMWSAllowedPropertyList wsAllowedPropertyList = new SAP_ITSAMWSAllowedPropertyList();
		wsAllowedPropertyList.setAllowedProperties(wsAllowedPropertyArray);
		wsFeatureData.setAllowedPropertyList(wsAllowedPropertyList);

		return wsFeatureData;
	}

	private SAP_ITSAMWSAllowedProperty map(SubjectType subjectType, FeatureType featureType, PropertyType propertyType) {

		SAP_ITSAMWSAllowedProperty wsAllowedProperty = new SAP_ITSAMWSAllowedProperty();

		// For a consumer, a non-null client default wins; otherwise, including every provider, the
		// general default is used even when it is null.
		if (consumer && propertyType.getDefaultValueClient() != null) {
			wsAllowedProperty.setDefaultValue(propertyType.getDefaultValueClient());
		} else {
			wsAllowedProperty.setDefaultValue(propertyType.getDefaultValue());
		}
		wsAllowedProperty.setDisplayName(localizeText(subjectType, featureType, propertyType, "displayName", propertyType.getDisplayName()));
		wsAllowedProperty.setDescription(localizeText(subjectType, featureType, propertyType, "description", propertyType.getDescription()));
		// A null encrypted flag leaves the field unset rather than mapping it to the blank ABAP
		// false.
		if (propertyType.getEncrypted() != null)
			wsAllowedProperty.setEncrypted(getBooleanABAP(propertyType.getEncrypted().booleanValue()));
		wsAllowedProperty.setName(propertyType.getName());
		// The owning feature's name serves as the property's namespace.
		wsAllowedProperty.setNamespace(featureType.getName());
		wsAllowedProperty.setScope(propertyType.getScope().getValue());
		wsAllowedProperty.setType(propertyType.getType().getValue());
		wsAllowedProperty.setVisible(getBooleanABAP(propertyType.isVisible()));

		// Each permitted value keeps its raw value and gets a display value localized under a key
		// built from the whole subject, feature, property and value path.
		PValueType[] pValueTypes = propertyType.getPValue();
		SAP_ITSAMWSPropertyValue[] wsPropertyValueArray =
			new SAP_ITSAMWSPropertyValue[pValueTypes.length];
		for (int pValueIndex = 0; pValueIndex < pValueTypes.length; pValueIndex++) {
			PValueType pValueType = pValueTypes[pValueIndex];
			wsPropertyValueArray[pValueIndex] = new SAP_ITSAMWSPropertyValue();
			wsPropertyValueArray[pValueIndex].setValue(pValueType.getValue());
			wsPropertyValueArray[pValueIndex].setDisplayValue(localizeText(subjectType, featureType, propertyType, pValueType, "displayValue", pValueType.getDisplayValue()));
		}
		SAP_ITSAMWSPropertyValueList wsPropertyValueList = new SAP_ITSAMWSPropertyValueList();
		wsPropertyValueList.setPropertyValues(wsPropertyValueArray);
		wsAllowedProperty.setPropertyValueList(wsPropertyValueList);

		return wsAllowedProperty;
	}

	// ABAP-style boolean: "X" for true, blank for false
	private String getBooleanABAP(boolean value) {
		if (value) {
			return "X";
		}
		return " ";
	}

	/**
	 * All four overloads differ only in how deep the key goes; each falls back to the text from
	 * the configuration when the bundle lacks the key.
	 */
	private String localizeText(SubjectType subject, String attributeName,
			String defaultValue) {
		String resourceKey = SoapApplicationKeyGenerator.generateKey(subject, attributeName);
		return getLocalizedText(resourceKey, defaultValue);
	}

	private String localizeText(SubjectType subject, FeatureType feature, String attributeName,
			String defaultValue) {
		String resourceKey = SoapApplicationKeyGenerator.generateKey(subject, feature, attributeName);
		return getLocalizedText(resourceKey, defaultValue);
	}

	private String localizeText(SubjectType subject, FeatureType feature,
			PropertyType property, String attributeName, String defaultValue) {
		String resourceKey = SoapApplicationKeyGenerator.generateKey(subject, feature, property, attributeName);
		return getLocalizedText(resourceKey, defaultValue);
	}

	private String localizeText(SubjectType subject, FeatureType feature,
			PropertyType property, PValueType value, String attributeName, String defaultValue) {
		String resourceKey = SoapApplicationKeyGenerator.generateKey(subject, feature, property, value, attributeName);
		return getLocalizedText(resourceKey, defaultValue);
	}

	/**
	 * Uses the bundle "<this package>.SOAPApplications" for the constructor's locale, with the
	 * usual ResourceBundle fallback to less specific bundles.
	 */
	private String getLocalizedText(String resourceKey, String defaultValue) {
		if (resourceBundle == null) {
			try {
				// Any load failure is swallowed, so a missing bundle only means that the
				// configuration texts are returned unchanged.
				resourceBundle = ResourceBundle.getBundle(getClass().getPackage().getName() + ".SOAPApplications", locale);
			} catch (Exception e) {
				// there is no resource bundle for the user's language....
				resourceBundle = null;
			}
		}
		// The key is checked first, so an absent key yields defaultValue instead of a
		// MissingResourceException from getString.
		if (resourceBundle != null && resourceBundle.containsKey(resourceKey)) {
			return resourceBundle.getString(resourceKey);
		} else {
			return defaultValue;
		}
	}

}
