package com.sap.esi.uddi.sr.cs.api.types;

import com.sap.esi.uddi.sr.cs.utils.StringUtil;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;

/**
 * This class represents Classification System with all its properties.
 */
public class ClassificationSystem implements Serializable {
	/**
	 * Used only to trace a UDDI key that fails URI parsing.
	 */
	private static final Location location = Location.getLocation(ClassificationSystem.class);
	private static final long serialVersionUID = 524L;

	/**
	 * Defines FLAT type of classification system
	 */
	public final static String FLAT = "FLAT";

	/**
	 * Defines HIERARCHY type of classification system
	 */
	public final static String HIERARCHY = "HIERARCHY";

	/**
	 * Defines GROUP type of classification system
	 */
	public final static String GROUP = "GROUP";

	private URI uddiKey;
	private QName qname;
	private Description[] description;
	private String type;
	/**
	 * The flags start false and isValid starts true. mustHaveDesc and normalizeCodes start null,
	 * and getNormalizeCodes gives null a type-dependent meaning.
	 */
	private Boolean isPredefined = false;
	private Boolean readOnly = false;
	private Boolean onlyOnce = false;
	private Long valuesVersion;
	private Boolean mustHaveDesc;
	private Boolean normalizeCodes;
	private String serializationMethod;
	private String pathSeparator;
	private URI[] groupComponentIds;
	private Boolean mTimeSapModService = false;
	private Boolean mTimeCustModService = false;
	private Boolean IdeSapModService = false;
	private Boolean IdeSapPrgService = false;
	private Boolean IdeCusModService = false;
	private Boolean IdeCustPrgService = false;
	private Boolean isTree = false;
	private Boolean isValid = true;
	private Boolean hasValues = false;
	private ClassificationSystemParameter[] parameters;

	public ClassificationSystem() {
	}

	/**
	 * @return the uddiKey
	 */
	public URI getUddiKey() {
		return uddiKey;
	}

	/**
	 * @param uddiKey
	 *            the uddiKey to set
	 */
	public void setUddiKey(URI uddiKey) {
		// A null key clears the field. Otherwise the normalized form replaces the key only if it
		// is not blank. A blank result, or one that fails URI parsing, leaves the previous key in
		// place, and the parse failure is only traced.
		try {
			if (uddiKey == null) {
				this.uddiKey = uddiKey;
			} else {
				String nomalizedUddiKey = StringUtil.normalize(uddiKey.toString());
				if (!StringUtil.isNullOrBlank(nomalizedUddiKey)) {
					this.uddiKey = new URI(nomalizedUddiKey);
				}
			}
		} catch (URISyntaxException se) {
			location.traceThrowableT(Severity.ERROR, "Error Message" + se.toString(), se);
		}
	}

	/**
	 * @return the description
	 */
	public Description[] getDescription() {
		return description;
	}

	/**
	 * @return the QName
	 */
	public QName getQname() {
		return qname;
	}

	/**
	 * @param qname
	 *            the qname to set
	 */
	public void setQname(QName qname) {
		// A null QName is ignored and the previous value kept. The rebuilt QName keeps only
		// namespace and local part, so any prefix of the argument is dropped.
		if (qname != null) {
			String localPart = StringUtil.removeAllWhitespaces(qname.getLocalPart());
			String namespace = StringUtil.removeAllWhitespaces(qname.getNamespaceURI());
			this.qname = new QName(namespace, localPart);
		}
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(Description[] description) {
		StringUtil.collapseAllWhiteSpaces(description);
		// The array is stored without copying.
		this.description = description;
	}

	/**
	 * 
	 * @return - String, one of the following FLAT,HIERARCHY, GROUP
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 *            - one of the following: FLAT,HIERARCHY, GROUP
	 */
	public void setType(String type) {
		// getNormalizeCodes, getPathSeparator and getIsTree compare this stored value with the
		// constants.
		this.type = StringUtil.collapseAllWhiteSpaces(type);
	}

	/**
	 * 
	 * @return the isPredefined property
	 */

	public Boolean getIsPredefined() {
		return isPredefined;
	}

	/**
	 * 
	 * @param isPredefined
	 *            - is predefined
	 */
	public void setIsPredefined(Boolean isPredefined) {
		this.isPredefined = isPredefined;
	}

	/**
	 * 
	 * @return is it read only
	 */
	public Boolean getReadOnly() {
		return readOnly;
	}

	/**
	 * 
	 * @param readOnly
	 *            - read only flag
	 */
	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * 
	 * @return getOnly Once Flag
	 */
	public Boolean getOnlyOnce() {
		return onlyOnce;
	}

	/**
	 * 
	 * @param onlyOnce
	 *            - only Once flag
	 */
	public void setOnlyOnce(Boolean onlyOnce) {
		this.onlyOnce = onlyOnce;
	}

	/**
	 * Getter for the values version
	 * 
	 * @return Long
	 */
	public Long getValuesVersion() {
		return valuesVersion;
	}

	/**
	 * 
	 * @param valuesVersion
	 *            - version of values
	 */
	public void setValuesVersion(Long valuesVersion) {
		this.valuesVersion = valuesVersion;
	}

	/**
	 * Getter for the mustHaveDesc property
	 * 
	 * @return Boolean - mustHaveDesc
	 */
	public Boolean getMustHaveDesc() {
		return mustHaveDesc;
	}

	/**
	 * Setter for the mustHaveDesc flag.
	 * 
	 * @param mustHaveDesc
	 *            the mustHaveDesc to set
	 */
	public void setMustHaveDesc(Boolean mustHaveDesc) {
		this.mustHaveDesc = mustHaveDesc;
	}

	/**
	 * Getter for the normalizeCodes property
	 * 
	 * @return the normalizeCodes
	 */
	public Boolean getNormalizeCodes() {
		// A null normalizeCodes reads as false for any type other than GROUP and stays null for
		// GROUP. The type must be set before this is called while normalizeCodes is null, because
		// getType() is dereferenced here.
		if (normalizeCodes == null && !getType().equals(ClassificationSystem.GROUP)) {
			return false;
		}
		return normalizeCodes;
	}

	/**
	 * Setter for the normalizeCodes property
	 * 
	 * @param normalizeCodes
	 *            the normalizeCodes to set
	 */
	public void setNormalizeCodes(Boolean normalizeCodes) {
		this.normalizeCodes = normalizeCodes;
	}

	/**
	 * @return the serializationMethod
	 */
	public String getSerializationMethod() {
		return serializationMethod;
	}

	/**
	 * @param serializationMethod
	 *            the serializationMethod to set
	 */
	public void setSerializationMethod(String serializationMethod) {
		this.serializationMethod = serializationMethod;
	}

	/**
	 * @return the pathSeparator
	 */
	public String getPathSeparator() {
		// For a HIERARCHY system with no separator, the default is "^" unless the serialization
		// method is SIMPLE_CODE or CONCATENATE_NO_SEP. A null method counts as neither. The
		// default is written into the field, so it remains even if type or method change later.
		if (this.pathSeparator == null && ClassificationSystem.HIERARCHY.equals(type)) {
			if (!"SIMPLE_CODE".equals(serializationMethod)
					&& !"CONCATENATE_NO_SEP".equals(serializationMethod))
				pathSeparator = "^";

		}
		return pathSeparator;
	}

	/**
	 * @param pathSeparator
	 *            the pathSeparator to set
	 */
	public void setPathSeparator(String pathSeparator) {
		this.pathSeparator = pathSeparator;
	}

	/**
	 * @return the groupComponentIds
	 */
	public URI[] getGroupComponentIds() {
		return groupComponentIds;
	}

	/**
	 * @param groupComponentIds
	 *            the groupComponentIds to set
	 */
	public void setGroupComponentIds(URI[] groupComponentIds) {
		this.groupComponentIds = StringUtil.normalize(groupComponentIds);
	}

	/**
	 * @return the ideCusModService
	 */
	public Boolean getIdeCusModService() {
		return IdeCusModService;
	}

	/**
	 * @return the ideCustPrgService
	 */
	public Boolean getIdeCustPrgService() {
		return IdeCustPrgService;
	}

	/**
	 * @return the ideSapModService
	 */
	public Boolean getIdeSapModService() {
		return IdeSapModService;
	}

	/**
	 * @return the ideSapPrgService
	 */
	public Boolean getIdeSapPrgService() {
		return IdeSapPrgService;
	}

	/**
	 * @return the mTimeCustModService
	 */
	public Boolean getMTimeCustModService() {
		return mTimeCustModService;
	}

	/**
	 * @return the mTimeSapModService
	 */
	public Boolean getMTimeSapModService() {
		return mTimeSapModService;
	}

	/**
	 * @param IdeCusModService
	 *            the ideCusModService to set
	 */
	public void setIdeCusModService(Boolean IdeCusModService) {
		this.IdeCusModService = IdeCusModService;
	}

	/**
	 * @param IdeCustPrgService
	 *            the ideCustPrgService to set
	 */
	public void setIdeCustPrgService(Boolean IdeCustPrgService) {
		this.IdeCustPrgService = IdeCustPrgService;
	}

	/**
	 * @param IdeSapModService
	 *            the ideSapModService to set
	 */
	public void setIdeSapModService(Boolean IdeSapModService) {
		this.IdeSapModService = IdeSapModService;
	}

	/**
	 * @param IdeSapPrgService
	 *            the ideSapPrgService to set
	 */
	public void setIdeSapPrgService(Boolean IdeSapPrgService) {
		this.IdeSapPrgService = IdeSapPrgService;
	}

	/**
	 * @param mTimeCustModService
	 *            the mTimeCustModService to set
	 */
	public void setMTimeCustModService(Boolean mTimeCustModService) {
		this.mTimeCustModService = mTimeCustModService;
	}

	/**
	 * @param mTimeSapModService
	 *            the mTimeSapModService to set
	 */
	public void setMTimeSapModService(Boolean mTimeSapModService) {
		this.mTimeSapModService = mTimeSapModService;
	}

	/**
	 * @return the isTree
	 */
	public Boolean getIsTree() {
		// isTree starts false, so this GROUP default of true applies only after setIsTree(null).
		if (isTree == null && GROUP.equals(type)) {
			return true;
		}
		return isTree;
	}

	/**
	 * @param isTree
	 *            the isTree to set
	 */
	public void setIsTree(Boolean isTree) {
		this.isTree = isTree;
	}

	/**
	 * @return the isValid
	 */
	public Boolean isValid() {
		// The getter has an is prefix but returns Boolean. JavaBeans introspection recognizes
		// is-getters only for primitive boolean.
		return this.isValid;
	}

	/**
	 * @param isValid
	 *            the isValid to set
	 */
	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	/**
	 * @return the hasValues
	 */
	public Boolean getHasValues() {
		return hasValues;
	}

	/**
	 * @param hasValues
	 *            the hasValues to set
	 */
	public void setHasValues(Boolean hasValues) {
		this.hasValues = hasValues;
	}

	/**
	 * @return the parameters
	 */
	public ClassificationSystemParameter[] getParameters() {
		return parameters;
	}

	/**
	 * @param params
	 *            the parameters to set
	 */
	public void setParameters(ClassificationSystemParameter[] params) {
		this.parameters = params;
	}

}
