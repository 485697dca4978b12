package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.Logger;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Abstract class to represent a UDDI Key.
 */
public abstract class CombinedKey implements IUddiKey, Cloneable, INormalizable, Serializable {
	/** Logger Object */
	private static final Logger logger = Logger.getLogger(CombinedKey.class
			.getName());

	private URI uddiKey;
	private String logicalKey;
	private boolean isNormalized = false;

	/**
	 * -- empty constructor
	 */

	public CombinedKey() {

	}

	/**
	 * Retrieves the URI instance which contains the Standard UDDI Key. If not
	 * supplied, this key will be empty
	 * 
	 * @return the uddiKey
	 */
	public URI getUddiKey() {
		return uddiKey;
	}

	/**
	 * Sets a Standard UDDI Key to this object. The supplied uri will be
	 * normalized by removing leading and trailing spaces. Duplicate Whitespaces
	 * are NOT removed. Entity-Id's shall be stored case-sensitive.
	 * 
	 * @param uddiKey
	 *            the uddiKey to set
	 */
	public void setUddiKey(URI uddiKey) {
		try {
			// A null argument clears the stored key.
			if (uddiKey == null) {
				this.uddiKey = uddiKey;
			} else {
				// Trim the Uri
				String nomalizedUddiKey = StringUtil
						.normalize(uddiKey.toString());

				// A key that is blank after trimming is ignored and the previous key is kept.
				if (!StringUtil.isNullOrBlank(nomalizedUddiKey)) {
					this.uddiKey = new URI(nomalizedUddiKey);
				}

			}
		} catch (final URISyntaxException se) {
			// A parse failure is logged, not thrown, and the previous key stays in place.
			logger.error("setUddiKey", se, "SOA.sr.000000");
		}
	}

	/**
	 * Retrieves the SAP ESI Key which is used for SAP specific Extension
	 * 
	 * @return the logicalKey
	 */
	public String getLogicalKey() {
		return logicalKey;
	}

	/**
	 * Sets the SAP ESI Key for this Object. The supplied LogicalKey will be
	 * normalized by removing leading and trailing spaces. Duplicate Whitespaces
	 * will be replaced by just one space.
	 * 
	 * @param logicalKey
	 *            the logicalKey to set
	 */
	public void setLogicalKey(String logicalKey) {
		this.logicalKey = StringUtil.collapseAllWhiteSpaces(logicalKey);
	}

	public int hashCode() {
		final int PRIME = 31;
		int result = 31;

		// The UDDI key is hashed when its text is not blank, else the logical key; with neither,
		// the hash is the constant 31.
		if ((uddiKey != null) && !uddiKey.toString().trim().equals("")) {
			result = PRIME + getUddiKey().hashCode();
		} else if ((logicalKey != null) && !getLogicalKey().trim().equals("")) {
			result = PRIME + getLogicalKey().hashCode();
		}

		return result;
	}

	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		final CombinedKey other = (CombinedKey) obj;
		// Stays false when neither side gives a usable pair, so two distinct objects with no keys
		// are never equal.
		boolean equal = false;

		// The UDDI key decides only when both sides have non-blank text; otherwise both logical
		// keys are compared.
		if ((getUddiKey() != null) && !getUddiKey().toString().trim().equals("")
				&& (other.getUddiKey() != null)
				&& !other.getUddiKey().toString().trim().equals("")) {
			equal = getUddiKey().equals(other.getUddiKey());
		} else if ((getLogicalKey() != null)
				&& !getLogicalKey().trim().equals("")
				&& (other.getLogicalKey() != null)
				&& !other.getLogicalKey().trim().equals("")) {
			equal = logicalKey.equals(other.logicalKey);
		}

		return equal;
	}

	@Override
	public boolean isNormalized() {
		return isNormalized;
	}

	@Override
	public void normalizeFields() {
		if (isNormalized) {
			return;
		}

		if (logicalKey != null) {
			// Goes through setLogicalKey, so whitespace is collapsed again after normalization.
			this.setLogicalKey(ServicesRegistryUtils
					.normalizeString(getLogicalKey()));
		}

		// remove empty uddi'key
		if ((uddiKey != null) && uddiKey.toString().trim().equals("")) {
			// A blank UDDI key is cleared to null, so later checks need not test for blank text.
			uddiKey = null;
		}

		// remove empty logical key
		if ((logicalKey != null) && logicalKey.trim().equals("")) {
			logicalKey = null;
		}

		isNormalized = true;
	}

	public String toString() {
		String result = new String(getClass().getName() + ": ");
		if (uddiKey != null) {
			result = result + " uddikey = " + uddiKey;
		}

		if (logicalKey != null) {
			result = result + " uddikey = " + logicalKey;
		}
		return result;
	}
}
