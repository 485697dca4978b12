package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;
import com.sap.esi.uddi.sr.api.types.security.PermissionTemplate;
import com.sap.esi.uddi.sr.api.utils.Logger;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

/**
 * PhysicalSystem type that is used by physical system handlers to pass the
 * physical system object to the client and to persist him.
 * 
 */

public class PhysicalSystem implements ISREntity, Cloneable {
	private static final Logger logger = Logger
	    .getLogger(PhysicalSystem.class.getName());

	static final long serialVersionUID = -896400518614588759L;

	/**
	 * Type and code for : ALL
	 */
	public static final byte ALL = (byte) 0;

	/**
	 * KeyField (cs_guid) for the ALL case.
	 */
	public static final String ALL_KREF_VALUE = "%";

	/**
	 * Type and code for : ABAP
	 */
	public static final byte ABAP = (byte) 1;

	/**
	 * KeyField (cs_guid) for the ABAP case.
	 */
	public static final String ABAP_KREF_VALUE = "abap-client";

	/**
	 * Type and code for : JAVA systems
	 */
	public static final byte JAVA = (byte) 2;

	/**
	 * KeyField (cs_guid) for the JAVA case
	 */
	public static final String JAVA_KREF_VALUE = "sap-j2ee";

	/**
	 * Type and code for : Enterprise Service Repository (ESR)
	 */
	public static final byte ESR = (byte) 4;

	/**
	 * Type and code for : Integration Server (IS)
	 */
	public static final byte IS = (byte) 3;

	/**
	 * KeyField (cs_guid) for the ESR case
	 */
	public static final String ESR_KREF_VALUE = "esr";

	/**
	 * Type and code for : other systems
	 */
	public static final byte OTHER = (byte) 5;

	/**
	 * KeyField (cs_guid) for the OTHER case.
	 */
	public static final String OTHER_KREF_VALUE = "other";

	/**
	 * KeyField (cs_guid) for the IS case.
	 */
	public static final String IS_KREF_VALUE = "is";
	
	/**
	 * physical system key
	 */
	private PhysicalSystemKey physicalSystemKey;

	/**
	 * system name
	 */
	private String SystemName;

	/**
	 * host
	 */
	private String Host;

	/**
	 * system type
	 */
	private byte Type;

	/**
	 * ABAP client
	 */
	private String ABAPClient;

	/**
	 * classification
	 */
	private Classifications classifications;

	/**
	 * inqicates if the object ist normalized
	 */
	private boolean isNormalized = false;

	/**
	 * user permission templates for that entity
	 */
	private PermissionTemplate[] permissions;

	/**
	 * @return the permissions
	 */
	public PermissionTemplate[] getPermissions() {
		return permissions;
	}

	/**
	 * @param permissions
	 *          the permissions to set
	 */
	public void setPermissions(PermissionTemplate[] permissions) {
		this.permissions = permissions;
	}

	public boolean isNormalized() {
		return this.isNormalized;
	}

	/**
	 * Double dispatch: the validator receives this entity and decides which checks apply.
	 */
	public void accept(IValidator validator) throws SRValidationException {
		validator.validate(this);
	}

	/**
	 * Set the combined key.
	 * 
	 * @see CombinedKey
	 */
	public void setCombinedKey(CombinedKey combKey) {
		// The cast means any CombinedKey that is not a PhysicalSystemKey fails here with a
		// ClassCastException.
		this.physicalSystemKey = (PhysicalSystemKey) combKey;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.esi.uddi.sr.api.types.INormalizable#normalizeFields()
	 */
	public void normalizeFields() {
		if (this.isNormalized)
			return;

		if (this.Host != null)
			this.Host = ServicesRegistryUtils.normalizeString(this.Host);

		if (this.physicalSystemKey != null)
			this.physicalSystemKey.normalizeFields();

		if (this.SystemName != null)
			this.SystemName = ServicesRegistryUtils.normalizeString(this.SystemName);

		if (this.ABAPClient != null)
			this.ABAPClient = ServicesRegistryUtils.normalizeString(this.ABAPClient);

		if (this.classifications != null)
			this.classifications.normalizeFields();

		this.isNormalized = true;
	}

	/**
	 * Returns the Host.
	 * 
	 * @return String
	 */
	public String getHost() {
		return Host;
	}

	/**
	 * Returns the SystemName.
	 * 
	 * @return String
	 */
	public String getSystemName() {
		return SystemName;
	}

	/**
	 * Returns the Type.
	 * 
	 * @return byte
	 */
	public byte getType() {
		return Type;
	}

	/**
	 * Sets the Host.
	 * 
	 * @param host
	 *          The Host to set
	 */
	public void setHost(String host) {
		// Whitespace is collapsed on every set, so the stored host is already collapsed before
		// normalizeFields runs. The same applies to the system name and the ABAP client.
		Host = StringUtil.collapseAllWhiteSpaces(host);
	}

	public CombinedKey getCombinedKey() {
		return getPhysicalSystemKey();
	}

	/**
	 * Sets the SystemName.
	 * 
	 * @param systemName
	 *          The SystemName to set
	 */
	public void setSystemName(String systemName) {
		SystemName = StringUtil.collapseAllWhiteSpaces(systemName);
	}

	/**
	 * Sets the Type.
	 * 
	 * @param type
	 *          The Type to set
	 */
	public void setType(byte type) {
		Type = type;
	}

	/**
	 * Returns the Classifications.
	 * 
	 * @return Classifications
	 */
	public Classifications getClassifications() {
		return classifications;
	}

	/**
	 * Sets the Classifications.
	 * 
	 * @param classifications
	 *          The Classifications to set
	 */
	public void setClassifications(Classifications classifications) {
		this.classifications = classifications;
	}

	/**
	 * Returns the ABAPClient.
	 * 
	 * @return String
	 */
	public String getABAPClient() {
		return ABAPClient;
	}

	/**
	 * Sets the ABAPClient.
	 * 
	 * @param ABAPClient
	 *          The ABAPClient to set
	 */
	public void setABAPClient(String ABAPClient) {
		this.ABAPClient = StringUtil.collapseAllWhiteSpaces(ABAPClient);
	}

	public String toString() {
		return new StringBuilder().append("PhysicalSystem").append("{").append(
		    ", PhysicalSystemKey=").append("'").append(this.physicalSystemKey)
		    .append("'").append(", SystemName=").append("'").append(this.SystemName)
		    .append("'").append(", Host=").append("'").append(this.Host).append("'")
		    .append(", Type=").append(this.Type).append(", ABAPClient=").append("'")
		    .append(this.ABAPClient).append("'").append(", classifications=").append(
		        this.classifications).append('}').toString();
	}

	/**
	 * Only the key takes part, matching equals. Two systems with equal keys but different names or
	 * hosts hash and compare as equal. A null key hashes to 31.
	 */
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result
		    + ((physicalSystemKey == null) ? 0 : physicalSystemKey.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance is never equal to a PhysicalSystem.
		if (getClass() != obj.getClass())
			return false;
		final PhysicalSystem other = (PhysicalSystem) obj;
		if (physicalSystemKey == null) {
			if (other.physicalSystemKey != null)
				return false;
		} else if (!physicalSystemKey.equals(other.physicalSystemKey))
			return false;
		return true;
	}

	/**
	 * get the type code for the given kref value
	 * 
	 * @return the type code, ALL if the kref value is unknown
	 */
	public byte getTypeAsByte(String typeString) {
		// Null and unknown strings fall through to ALL. Note that IS maps to 3 and ESR to 4.
		if (ALL_KREF_VALUE.equals(typeString))
			return ALL;

		if (ABAP_KREF_VALUE.equals(typeString))
			return ABAP;

		if (JAVA_KREF_VALUE.equals(typeString))
			return JAVA;

		if (ESR_KREF_VALUE.equals(typeString))
			return ESR;

		if (IS_KREF_VALUE.equals(typeString))
			return IS;

		if (OTHER_KREF_VALUE.equals(typeString))
			return OTHER;

		return ALL;
	}

	/**
	 * get the kref value for the given type code
	 * 
	 * @return the kref value, ALL_KREF_VALUE if the type code is unknown
	 */
	public String getTypeAsStirng(byte typeByte) {
		// This is the inverse of getTypeAsByte for the six known codes. Any other byte yields
		// ALL_KREF_VALUE, so an unknown type round-trips to "%" and then to ALL.
		switch (typeByte) {
		case ALL:
			return ALL_KREF_VALUE;
		case ABAP:
			return ABAP_KREF_VALUE;
		case JAVA:
			return JAVA_KREF_VALUE;
		case ESR:
			return ESR_KREF_VALUE;
		case IS:
			return IS_KREF_VALUE;
		case OTHER:
			return OTHER_KREF_VALUE;
		default:
			return ALL_KREF_VALUE;
		}
	}

	public PhysicalSystemKey getPhysicalSystemKey() {
		return physicalSystemKey;
	}

	public void setPhysicalSystemKey(PhysicalSystemKey physicalSystemKey) {
		this.physicalSystemKey = physicalSystemKey;
	}

	/**
	 * Extract sld id form classifications tree.<br>
	 * If not found sld id from the classifications, return logical key of the
	 * physical system as sld id.
	 * 
	 * @return sld id of the physical system.
	 */
	public String getPhysicalSystemSldId() {

		Classifications classifications = getClassifications();

		// The first reference whose classification system UDDI key matches the physical-system-id
		// key wins, and its value is returned even if null. References with no system key or no
		// UDDI key are skipped.
		if (classifications != null
		    && classifications.getClassificationReferences() != null) {

			for (ClassificationReference classificationReference : classifications
			    .getClassificationReferences()) {

				if (classificationReference.getClassificationSystemKey() != null
				    && "uddi:uddi.sap.com:categorization:physical-system-id"
				        .equals(classificationReference.getClassificationSystemKey()
				            .getUddiKey() == null ? null
				            : classificationReference.getClassificationSystemKey()
				                .getUddiKey().toString())) {
					return classificationReference.getValue();
				}
			}
		}
		// This fallback dereferences the key, so the physical system key must be set when no
		// matching reference exists.
		return getPhysicalSystemKey().getLogicalKey();
	}

	/**
	 * Key, classifications and each permission template are cloned, so the copy shares none of
	 * them with this object. Every permission entry must be non-null. The normalized flag is not
	 * copied, so the clone starts unnormalized.
	 */
	public Object clone() {
		PhysicalSystem clone = new PhysicalSystem();
		if (this.getPhysicalSystemKey() != null) {
			clone.setPhysicalSystemKey((PhysicalSystemKey) this.physicalSystemKey.clone());
		}
		// String fields go through the setters, which collapse whitespace again. Already-collapsed
		// values come out unchanged.
		clone.setABAPClient(this.ABAPClient);
		clone.setHost(this.Host);
		clone.setType(this.Type);
		if (this.getClassifications() != null) {
			clone.setClassifications((Classifications) this.classifications.clone());
		}
		if (this.permissions != null) {
			PermissionTemplate[] new_templates = new PermissionTemplate[this.permissions.length];
			for (int i = 0; i < new_templates.length; ++i) {
				new_templates[i] = (PermissionTemplate) this.permissions[i].clone();
			}
			clone.setPermissions(new_templates);
		}
		clone.setSystemName(this.SystemName);
		return clone;
	}
}
