package com.sap.esi.uddi.sr.cs.api.types;

import com.sap.esi.uddi.sr.api.types.IUddiKey;
import com.sap.esi.uddi.sr.api.utils.Logger;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.namespace.QName;

/**
 * Key of a Classification System. <br>
 * A classification system is identified either by its UDDI key or by the
 * QName composed of namespace and local name.
 */
public class ClassificationSystemKey implements Cloneable, Serializable, IUddiKey {
	private static final Logger logger = Logger
			.getLogger("com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey");
	private static final long serialVersionUID = 0L;
	private URI uddiKey = null;
	private QName qname = null;

	/**
	 * @return the id
	 */
	public URI getUddiKey() {
		return uddiKey;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setUddiKey(URI id) {
		// A null id clears the key. A blank normalized form, or one that fails URI parsing, keeps
		// the previous key, and the failure is only logged.
		try {
			if (id == null) {
				uddiKey = id;
			} else {
				String nomalizedUddiKey = StringUtil.normalize(id.toString());
				if (!StringUtil.isNullOrBlank(nomalizedUddiKey)) {
					this.uddiKey = new URI(nomalizedUddiKey);
				}
			}

		} catch (URISyntaxException se) {
			logger.error("setUddiKey", se, "SOA.sr.000003");

		}
	}

	/**
	 * @return the qname
	 */
	public QName getQname() {
		return qname;
	}

	/**
	 * @param qname
	 *            the qname to set
	 */
	public void setQname(QName qname) {
		// A null QName is ignored. Otherwise only whitespace-free namespace and local part are
		// kept, and any prefix is dropped.
		if (qname != null) {
			String localPart = StringUtil.removeAllWhitespaces(qname.getLocalPart());
			String namespace = StringUtil.removeAllWhitespaces(qname.getNamespaceURI());
			this.qname = new QName(namespace, localPart);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Each part is left out when null, so a key with neither part prints as an empty string.
		String result = "";

		if (uddiKey != null) {
			result += "UDDI Key= " + uddiKey.toString() + " ";
		}

		if (qname != null) {
			result += "QName: Namespace= " + qname.getNamespaceURI() + "; Name=  " + qname.getLocalPart();
		}

		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object arg0) {
		if (this == arg0) {
			return true;
		}

		if (!(arg0 instanceof ClassificationSystemKey)) {
			return false;
		}

		ClassificationSystemKey key = (ClassificationSystemKey) arg0;

		boolean areEqual = false;

		/*
		 * The UDDI key takes precedence; the QNames are compared only when
		 * neither key has a UDDI key
		 */
		if ((uddiKey == null && key.getUddiKey() != null) || (uddiKey != null && key.getUddiKey() == null)) {
			areEqual = false;
		} else if (uddiKey != null && key.getUddiKey() != null) {
			areEqual = uddiKey.equals(key.getUddiKey());
		} else if (qname != null && key.getQname() != null) {
			areEqual = qname.equals(key.getQname());
		}

		return areEqual;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Follows the same precedence as equals, so keys that equal by UDDI key or by QName also
		// hash alike.
		if (uddiKey != null) {
			return 113 * uddiKey.hashCode();
		} else if (qname != null) {
			return 17 * qname.hashCode();
		}

		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// Copies through the setters, so the clone gets the normalized UDDI key and a QName
		// without prefix or whitespace.
		ClassificationSystemKey clone = new ClassificationSystemKey();

		// Implicitly normalizes the UUID
		clone.setUddiKey(uddiKey);
		clone.setQname(qname);

		return clone;
	}
}
