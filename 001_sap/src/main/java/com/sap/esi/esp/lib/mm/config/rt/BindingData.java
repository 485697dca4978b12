/*
 * Wraps one runtime binding configuration, or holds values passed in directly, and exposes it as a
 * configuration subject node. Most getters fill their field from the wrapped binding on the first
 * call and cache it, so later calls return the cached value. The wrapped binding, service data,
 * consumer flag and variant are transient, so only fields already cached survive serialization;
 * clone forces every lazy value and copies it into a self-contained instance. getURL builds the
 * endpoint path from the service's configuration root and the binding URL, or, with no wrapped
 * binding, from transport-binding URL properties in the first property list. Property lists and
 * operations are created as wrappers that point back to this binding.
 */
package com.sap.esi.esp.lib.mm.config.rt;

import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mm.config.dt.Variant;
import com.sap.esi.esp.lib.mm.config.types.ConfigValue;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.SubjectNode;
import com.sap.esi.esp.lib.mm.config.types.impl.ConfigValueImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import javax.xml.namespace.QName;

public class BindingData implements SubjectNode, Serializable {

	/**
	 * Logger used for the debug traces in getURL and the error logged by getName.
	 */
	private static Location LOCATION = Location
			.getLocation(BindingData.class);

	/**
	 * Bit that getDefaultLogicalPortProperty tests and getDefaultLogicalPortMask sets in a
	 * caller's mask.
	 */
	private static final int DEFAULT_LOGICAL_PORT = 0x40;
   	/**
   	 * Separator that getURL uses to join the configuration root and the binding URL and to ensure
   	 * a leading slash.
   	 */
   	public final String URI_PREFIX = "/";
	/**
	 * Qualified name of the config value that getConfigValues fills with the display name.
	 */
	public static final String LP_NAME = "LP_Name";
	public static final String LP_NAMESPACE = "http://www.sap.com/webas/710/soap/runtime/abap/";
	public static final String DEFAULT_LP_NS = "http://www.sap.com/webas/710/soap/runtime/abap/";
	/**
	 * Qualified name and value of the extra config value that getConfigValues adds when the
	 * default-lp property is true.
	 */
	public static final String DEFAULT_LP_NAME = "LP_is_default";
	public static final String DEFAULT_LP_VALUE = "true";

	static final long serialVersionUID = 8369148997139083954L;

	/**
	 * Transient, so after deserialization these are null, the consumer flag is false, and the lazy
	 * getters can only return fields cached before serialization.
	 */
	private transient com.sap.engine.services.webservices.espbase.configuration.BindingData internalBindingData;
	private transient ServiceData serviceData;
	private transient boolean consumer;

	private transient Variant variant;
	private String bindingUri;
	private String bindingDisplayName;
	private String configurationId;

	private QName name = null;

	private PropertyList[] propertyLists;

	private BindingOperationData[] bindingOperationData;
	private String variantName;
	/**
	 * Cached result of getConfigValues; null means not yet computed.
	 */
	private ConfigValue[] configValues;
	/**
	 * When set, getType reports WSCL instead of a plain binding.
	 */
	private SOAObjectId profileVersionId;

	/**
	 * Cached from the wrapped binding by the matching getters unless set explicitly.
	 */
	private String InterfaceId;
	private String InterfaceMappingId;

	/** the constructor required for cloning */
	protected BindingData() {
	}

	/**
	 * Delegates with no binding URI and no variant name, so getURL computes the URI and
	 * getVariantName returns null.
	 */
	public BindingData(final boolean consumer, final String bindingDisplayName,
			final String configurationId, final QName name,
			final PropertyList[] propertyLists,
			final BindingOperationData[] bindingOperationData) {
		this(bindingDisplayName, configurationId, null, name, propertyLists,
				bindingOperationData, null, consumer);
	}

	/**
	 * A null configurationId is stored as "", so getConfigurationId never needs a wrapped binding
	 * here. A null display name falls back to the QName local part, for example {ns}Port1 gives
	 * Port1, so name must not be null in that case.
	 */
	public BindingData(final String bindingDisplayName,
			final String configurationId, final String bindingUri,
			final QName name, final PropertyList[] propertyLists,
			final BindingOperationData[] bindingOperationData,
			final String variantName, final boolean consumer) {
		if (configurationId == null) {
			this.configurationId = "";
		} else {
			this.configurationId = configurationId;
		}

		if (bindingDisplayName == null) {
			this.bindingDisplayName = name.getLocalPart();
		} else {
			this.bindingDisplayName = bindingDisplayName;
		}
		this.bindingUri = bindingUri;
		this.name = name;
		this.propertyLists = propertyLists;
		this.bindingOperationData = bindingOperationData;
		this.variantName = variantName;
		this.consumer = consumer;
	}

	/**
	 * Wraps a runtime binding and leaves every value field null, so each getter loads its value
	 * lazily. The consumer flag comes from the service's runtime configuration; with no service
	 * data it defaults to true.
	 */
	public BindingData(
			final com.sap.engine.services.webservices.espbase.configuration.BindingData bindingData,
			final ServiceData serviceData) {
		this.internalBindingData = bindingData;
		this.serviceData = serviceData;
		if (serviceData != null)
			this.consumer = serviceData.getRuntimeConfiguration().isClient();
		else
			// for JEE 5
			this.consumer = true;
	}

	/**
	 * Used by the getBindingData factory; with no service data, getURL skips the
	 * configuration-root branch, and getVariant returns the given variant unless it is null.
	 */
	private BindingData(
			final com.sap.engine.services.webservices.espbase.configuration.BindingData internalBindingData,
			final boolean consumer, final Variant variant) {
		this.internalBindingData = internalBindingData;
		this.consumer = consumer;
		this.variant = variant;
	}

	public SOAObjectId getProfileVersionId() {
		return profileVersionId;
	}

	public void setProfileVersionId(SOAObjectId profileVersionId) {
		this.profileVersionId = profileVersionId;
	}

	/**
	 * Null means not loaded; if the wrapped binding also returns null, each call asks it again.
	 */
	public String getVariantName() {
		if (variantName == null && internalBindingData != null) {
			variantName = internalBindingData.getVariantName();
		}

		return variantName;
	}

	public void setInterfaceId(String InterfaceId) {
		this.InterfaceId = InterfaceId;
	}

	public void setInterfaceMappingId(String InterfaceMappingId) {
		this.InterfaceMappingId = InterfaceMappingId;
	}

	public String getInterfaceId() {

		if (InterfaceId == null && internalBindingData != null) {
			InterfaceId = internalBindingData.getInterfaceId();
		}
		return InterfaceId;
	}

	public String getInterfaceMappingId() {

		if (InterfaceMappingId == null && internalBindingData != null) {
			InterfaceMappingId = internalBindingData.getInterfaceMappingId();
		}
		return InterfaceMappingId;
	}

	/**
	 * Returns a cached URI once non-null. For example, with configuration type 0, root app/ and
	 * binding URL svc, the buffer grows to /app/ then /app after the trailing slash is removed,
	 * and finally /app/svc.
	 */
	public String getURL() {
		if (bindingUri == null) {
			if (internalBindingData != null) {
				if (serviceData != null) {
					String configurationRoot = serviceData
							.getConfigurationRoot();
					if (LOCATION.beDebug()) {
						LOCATION.entering("getURL()");
						LOCATION
								.debugT("configurationRoot = "
										+ configurationRoot
										+ " bindingUri = " + bindingUri);
					}
					// A null or empty root leaves bindingUri null, so the fallback below runs.
					if (configurationRoot != null
							&& configurationRoot.length() != 0) {
						StringBuffer buffer = new StringBuffer();
						// Only configuration type 0 prefixes the root; other types yield just the
						// binding URL with a leading slash.
						if (internalBindingData.getConfigurationType() == 0) {
							if (!configurationRoot.startsWith(URI_PREFIX)) {
								buffer.append(URI_PREFIX);
							}
							buffer.append(configurationRoot);
							
							if (configurationRoot.endsWith(URI_PREFIX)) {
								buffer.deleteCharAt(buffer.length() - 1);
							}
						}
						if (!internalBindingData.getUrl().startsWith(URI_PREFIX))
						{
							buffer.append(URI_PREFIX);
						}
						buffer.append(internalBindingData.getUrl());
						bindingUri = buffer.toString();
					}
				}
				// Fallback when there is no service data or no root: consumers keep the URL
				// unchanged, while providers get a leading slash, so svc becomes /svc.
				if (bindingUri == null) {
					if ((consumer)
							|| (internalBindingData.getUrl().startsWith(URI_PREFIX))) {
						bindingUri = internalBindingData.getUrl();
					} else {
						bindingUri = URI_PREFIX
								+ internalBindingData.getUrl();
					}

					if (LOCATION.beDebug()) {
						LOCATION.entering("getURL()");
						LOCATION.debugT("bindingUri = " + bindingUri);
					}
				}
			} else { // JEE 5
				// Without a wrapped binding, the property lists must have been passed to a
				// constructor; URL parts are read from the first list only.
				String urlPath = null;
				String urlProtocol = null;
				String urlHost = null;
				String urlPort = null;
				boolean urlAsProperties = false;
				Property[] props = getPropertyLists()[0].getProperties();
				// Only the four URL properties in the transport-binding namespace are read; if a
				// name repeats, the last value wins.
				for (int i = 0; i < props.length; i++) {
					Property prop = props[i];
					if (prop
							.getName()
							.getNamespaceURI()
							.equals(
									"http://www.sap.com/webas/710/soap/features/transportbinding/")) {
						if (prop.getName().getLocalPart().equals("URLPath")) {
							urlPath = prop.getValue();
							urlAsProperties = true;
						} else if (prop.getName().getLocalPart().equals(
								"URLHost")) {
							urlHost = prop.getValue();
							urlAsProperties = true;
						} else if (prop.getName().getLocalPart().equals(
								"URLPort")) {
							urlPort = prop.getValue();
							urlAsProperties = true;
						} else if (prop.getName().getLocalPart().equals(
								"URLProtocol")) {
							urlProtocol = prop.getValue();
							urlAsProperties = true;
						}
					}
				}

				if (LOCATION.beDebug()) {
					LOCATION.entering("getURL()");
					LOCATION.debugT("urlAsProperties = " + urlAsProperties
							+ " consumer = " + consumer);
				}
				// Consumers need a full URL built from all four parts, while providers use the
				// path alone.
				if (urlAsProperties) {
					if (consumer) {
						try {
							try {
								if (urlProtocol == null || urlPath == null) {
									throw new MalformedURLException("URL protocol or path missing");
								}
								bindingUri = new URL(urlProtocol, urlHost,
										new Integer(urlPort).intValue(),
										urlPath).toExternalForm();
							} catch (NumberFormatException e) {
								LOCATION
										.traceThrowableT(Severity.DEBUG, e
												.getMessage(), e);
							}
						} catch (MalformedURLException e) {
							LOCATION.traceThrowableT(Severity.DEBUG, e
									.getMessage(), e);
						}
					} else {
						bindingUri = urlPath;
					}
				}

				// Stores "" so this branch never returns null and later calls return the cached
				// empty value instead of rescanning.
				if (bindingUri == null)
					bindingUri = "";
			}
		}
		return bindingUri;
	}

	/**
	 * Not cached; null when there is no wrapped binding or it has no URL scheme.
	 */
	public String getURLScheme() {
		String result = null;

		if (internalBindingData != null)
			if (internalBindingData.getUrlScheme() != null)
				result = internalBindingData.getUrlScheme().getValue();

		return result;
	}

	/**
	 * The lazy load only matters for the wrapping constructors, because the value constructor
	 * never stores null.
	 */
	public String getConfigurationId() {
		if (configurationId == null && internalBindingData != null) {
			configurationId = internalBindingData.getConfigurationId();
		}

		return configurationId;
	}

	/**
	 * Builds the name from the wrapped binding's namespace and binding name; a null binding name
	 * is logged as an error and replaced with "".
	 */
	public QName getName() {
		if (name == null) {
			String BindingName = internalBindingData.getBindingName();
			if (BindingName == null) {
				LOCATION
						.errorT("This is a JEE5 ws service and the bindingData name is null");
				BindingName = "";
			}
			name = new QName(internalBindingData.getBindingNamespace(),
					BindingName);
		}

		return name;
	}

	/**
	 * Falls back to the wrapped binding's own name, which differs from the binding name used in
	 * getName.
	 */
	public String getDisplayName() {
		if (bindingDisplayName == null) {
			bindingDisplayName = internalBindingData.getName();
		}
		return bindingDisplayName;
	}

	public String getState() {
		if (internalBindingData == null)
			return "U";
		return internalBindingData.isActive() ? "A" : "I";
	}

	public String getType() {
		if (profileVersionId != null) {
			// It is WSCL
			return "WSCL";
		}
		return "BN"; // binding
	}

	/**
	 * Each wrapper gets the consumer flag and a back reference to this binding. The array is built
	 * once, so lists added to the wrapped binding later are not reflected.
	 */
	public PropertyList[] getPropertyLists() {
		if (propertyLists == null) {
			// just to initialize
			internalBindingData.getSinglePropertyList();
			PropertyListType[] internalPropertyLists = internalBindingData
					.getPropertyList();
			propertyLists = new PropertyList[internalPropertyLists.length];
			for (int i = 0; i < internalPropertyLists.length; i++) {
				propertyLists[i] = new PropertyListImpl(
						internalPropertyLists[i], consumer, this);
			}
		}
		return propertyLists;
	}

	/**
	 * Static helper: returns a default-lp=true property carrying the given id when the mask has
	 * the default logical port bit set, otherwise null.
	 */
	public static Property getDefaultLogicalPortProperty(int mask, int id) {
		if ((mask & DEFAULT_LOGICAL_PORT) != 0) {
			return new PropertyImpl(new QName(
					"http://www.sap.com/webas/java/webservices/framework/",
					"default-lp"), "true", id);
		}
		return null;
	}

	/**
	 * Only consumers can set the bit, and only from a default-lp property equal to true in the
	 * first property list. For example, mask 0x01 becomes 0x41; providers get the mask back
	 * unchanged.
	 */
	public int getDefaultLogicalPortMask(int mask) {
		if (consumer) {
			PropertyList[] propertyList = getPropertyLists();
			if (propertyList != null && propertyList.length > 0) {
				PropertyListImpl propertyListImpl = (PropertyListImpl) propertyList[0];
				Property[] props = propertyListImpl.getProperties();
				for (int i = 0; i < props.length; i++) {
					Property prop = props[i];
					if (prop
							.getName()
							.getNamespaceURI()
							.equals(
									"http://www.sap.com/webas/java/webservices/framework/")
							&& prop.getName().getLocalPart().equals(
									"default-lp")
							&& "true".equals(prop.getValue())) {
						return mask | DEFAULT_LOGICAL_PORT;
					}
				}
			}
		}
		return mask;
	}

	/**
	 * Providers get an empty array. Consumers get LP_Name set to the display name, followed by
	 * LP_is_default=true when the first property list has default-lp set to true. The result is
	 * cached.
	 */
	public ConfigValue[] getConfigValues() {
		if (configValues == null) {
			if (!consumer)
				configValues = new ConfigValue[] {};
			else {
				ConfigValue defaultLP = null;
				PropertyList[] propertyList = getPropertyLists();
				if (propertyList != null && propertyList.length > 0) {
					PropertyListImpl propertyListImpl = (PropertyListImpl) propertyList[0];
					Property[] props = propertyListImpl.getProperties();
					for (int i = 0; i < props.length; i++) {
						Property prop = props[i];
						if (prop
								.getName()
								.getNamespaceURI()
								.equals(
										"http://www.sap.com/webas/java/webservices/framework/")
								&& prop.getName().getLocalPart().equals(
										"default-lp")
								&& "true".equals(prop.getValue())) {
							defaultLP = new ConfigValueImpl(new QName(
									DEFAULT_LP_NS, DEFAULT_LP_NAME),
									DEFAULT_LP_VALUE);
							break;
						}
					}
				}
				if (defaultLP == null)
					configValues = new ConfigValue[] { new ConfigValueImpl(
							new QName(LP_NAMESPACE, LP_NAME), getDisplayName()) };
				else
					configValues = new ConfigValue[] {
							new ConfigValueImpl(new QName(LP_NAMESPACE, LP_NAME),
									getDisplayName()), defaultLP };
			}
		}
		return configValues;
	}

	/**
	 * Each operation wrapper points back to this binding; the field is assigned only after the
	 * array is fully filled.
	 */
	public BindingOperationData[] getBindingOperationData() {
		if (bindingOperationData == null) {
			OperationData[] internalBindingOperationData = internalBindingData
					.getOperation();
			BindingOperationData[] tmpBindingOperationData = new BindingOperationData[internalBindingOperationData.length];
			for (int i = 0; i < internalBindingOperationData.length; i++) {
				tmpBindingOperationData[i] = new BindingOperationData(
						internalBindingOperationData[i], this);
			}
			bindingOperationData = tmpBindingOperationData;
		}
		return bindingOperationData;
	}

	/**
	 * @return a {@link Variant} object associated with this binding data.
	 */
	public Variant getVariant() {
		// Matches variants by the wrapped binding's variant name, so service data and a wrapped
		// binding are required here. If none matches, variant stays null and the search repeats on
		// the next call.
		if (variant == null) {
			Variant[] variants = serviceData.getRuntimeConfiguration()
					.getInterfaceDefinition().getVariants();
			for (int i = 0; i < variants.length; i++) {
				if (variants[i].getName().equals(
						internalBindingData.getVariantName())) {
					variant = variants[i];
					break;
				}
			}
		}

		return variant;
	}

	/**
	 * @return a {@link com.sap.engine.services.webservices.espbase.configuration.BindingData}
	 *         object associated with this {@link BindingData}.
	 */
	public com.sap.engine.services.webservices.espbase.configuration.BindingData getInternalBindingData() {
		return internalBindingData;
	}

	public ServiceData getServiceData() {
		return serviceData;
	}

	/**
	 * @param internalBindingData -
	 *            a {@link com.sap.engine.services.webservices.espbase.configuration.BindingData}
	 *            object associated with this {@link BindingData}.
	 * @param internalVariant -
	 *            a {@link com.sap.engine.services.webservices.espbase.configuration.Variant}
	 *            object associated with the
	 *            {@link com.sap.engine.services.webservices.espbase.configuration.BindingData}.
	 * @return a new {@link BindingData} object.
	 */
	public static BindingData getBindingData(
			final com.sap.engine.services.webservices.espbase.configuration.BindingData internalBindingData,
			final com.sap.engine.services.webservices.espbase.configuration.Variant internalVariant,
			boolean consumer) {
		return new BindingData(internalBindingData, consumer, Variant
				.getVariant(internalVariant, consumer));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BindingData clone() {
		// Calls the getters first so every lazy value is loaded, then deep-copies property lists
		// and operations. The copy has no wrapped binding, service data, variant, profile version
		// id or cached config values, and its cloned operations have no back reference to any
		// binding.
		BindingData result = new BindingData();
		result.consumer = consumer;
		result.name = getName();
		result.bindingUri = getURL();
		result.bindingDisplayName = getDisplayName();
		result.configurationId = getConfigurationId();
		result.variantName = getVariantName();
		PropertyList[] lists = getPropertyLists();

		PropertyList[] resultLists = new PropertyList[lists.length];
		for (int i = 0; i < resultLists.length; i++) {
			resultLists[i] = ((PropertyListImpl) lists[i]).clone();
		}
		result.propertyLists = resultLists;
		result.InterfaceId = InterfaceId;
		result.InterfaceMappingId = InterfaceMappingId;

		BindingOperationData[] datas = getBindingOperationData();

		BindingOperationData[] resultDatas = new BindingOperationData[datas.length];
		for (int i = 0; i < resultDatas.length; i++) {
			resultDatas[i] = datas[i].clone();
		}
		result.bindingOperationData = resultDatas;

		return result;
	}

	@Override
	public int hashCode() {
		// Uses the values compared by equals, loading them lazily when a wrapped binding exists.
		final QName hashName = internalBindingData != null ? getName() : name;
		final String hashDisplayName = internalBindingData != null ? getDisplayName()
				: bindingDisplayName;
		final String hashConfigurationId = getConfigurationId();
		final String hashVariantName = getVariantName();
		int result = hashName != null ? hashName.hashCode() : 0;
		result = 29 * result
				+ (hashDisplayName != null ? hashDisplayName.hashCode() : 0);
		result = 29 * result
				+ (hashConfigurationId != null ? hashConfigurationId.hashCode() : 0);
		result = 29 * result
				+ (hashVariantName != null ? hashVariantName.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(final Object bindingDataObject) {
		if (bindingDataObject instanceof BindingData) {
			final BindingData bindingData = (BindingData) bindingDataObject;

			boolean equal = true;

			equal = (getName() != null && bindingData.getName() != null && getName()
					.equals(bindingData.getName()));

			if (equal) {
				equal = (getDisplayName() != null
						&& bindingData.getDisplayName() != null && getDisplayName()
						.equals(bindingData.getDisplayName()));

				if (equal) {
					equal =  (getConfigurationId() != null
							&& bindingData.getConfigurationId() != null && getConfigurationId()
							.equals(bindingData.getConfigurationId()));

					if (equal) {
						equal =  ((getVariantName() != null
								&& bindingData.getVariantName() != null && getVariantName()
								.equals(bindingData.getVariantName())) || (getVariantName() == null
								&& bindingData.getVariantName() == null));
						
						if (equal) {
							equal =  ((getPropertyLists() != null
									&& bindingData.getPropertyLists() != null && getPropertyLists().length == bindingData
									.getPropertyLists().length) || getPropertyLists() == null
									&& bindingData.getPropertyLists() == null);
							
							if (equal) {
								equal =  ((getBindingOperationData() != null
										&& bindingData.getBindingOperationData() != null && getBindingOperationData().length == bindingData
										.getBindingOperationData().length) || getBindingOperationData() == null
										&& bindingData.getBindingOperationData() == null);
								
								if (equal) {
									
									// Stops at the first list whose preference or property count
									// differs.
									for (int i = 0; i < getPropertyLists().length; i++) {
										equal &= getPropertyLists()[i].getPreference() == bindingData.getPropertyLists()[i].getPreference();
										equal &= getPropertyLists()[i].getProperties().length == bindingData.getPropertyLists()[i].getProperties().length;
										
										if (!equal) {
											break;
										}
										
										for (int j = 0; j < getPropertyLists()[i].getProperties().length; j++) {
											
											final Property oldProperty = getPropertyLists()[i].getProperties()[j];
											final Property newProperty = bindingData.getPropertyLists()[i].getProperties()[j];
											
											equal &=  (((oldProperty.getName().getLocalPart() != null
													&& newProperty.getName().getLocalPart() != null && oldProperty.getName().getLocalPart()
													.equals(newProperty.getName().getLocalPart())) || oldProperty.getName().getLocalPart() == null
													&& newProperty.getName().getLocalPart() == null));
											
											equal &= (((oldProperty.getName().getNamespaceURI() != null
													&& newProperty.getName().getNamespaceURI() != null && oldProperty.getName().getNamespaceURI()
													.equals(newProperty.getName().getNamespaceURI())) || oldProperty.getName().getNamespaceURI() == null
													&& newProperty.getName().getNamespaceURI() == null));
											
											equal &= (((oldProperty.getState() != null
													&& newProperty.getState() != null && oldProperty.getState().equals(newProperty.getState())) || oldProperty
													.getState() == null
													&& newProperty.getState() == null));
											
											equal &= (((oldProperty.getValue() != null
													&& newProperty.getValue() != null && oldProperty.getValue().equals(newProperty.getValue())) || oldProperty.getValue() == null
													&& newProperty.getValue() == null));
											
											if (!equal) {
												return equal;
											}
										}
									}
								}
							}
						}
					}
				}
			}

			return equal;
		}
		return false;
	}

	@Override
	public String toString() {
		// Calls the getters, so printing forces lazy loading, including the URL computation in
		// getURL.
		return new StringBuilder().append("BindingData{").append(", variant=")
				.append(getVariantName()).append(", bindingUri='").append(
						getURL()).append('\'').append(
						", bindingDisplayName='").append(getDisplayName())
				.append('\'').append(", configurationId='").append(
						getConfigurationId()).append('\'').append(", name=")
				.append(getName())
				.append(", propertyLists=")
				.append(
						getPropertyLists() == null ? null : Arrays
								.asList(propertyLists)).append(
						", bindingOperationData=").append(
						getBindingOperationData() == null ? null : Arrays
								.asList(bindingOperationData)).append(
						", profileVersionId=").append(getProfileVersionId())
				.append('}').toString();
	}
}
