package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * NotificationDetails - structure that is used in SREntityFilter
 * 
 */
public class NotificationDetails implements INormalizable, Serializable {
    static final long serialVersionUID = 1L;

    QName qname;

    String value;

    private boolean isNormalized = false;

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.esi.uddi.sr.api.types.INormalizable#isNormalized()
     */

    public boolean isNormalized() {
	return this.isNormalized;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.esi.uddi.sr.api.types.INormalizable#normalizeFields()
     */
    public void normalizeFields() {
	if (this.isNormalized)
	    return;

	// The value is normalized only when a qname is set. With a null qname the value is left as
	// given, and the flag is still set.
	if (this.qname != null)
	    this.value = ServicesRegistryUtils.normalizeString(this.value);

	this.isNormalized = true;
    }

    /**
     * @param qname
     *            The qname to set.
     */
    public void setQname(QName qname) {
	this.qname = qname;
    }

    /**
     * @return Returns the value.
     */
    public String getValue() {
	return value;
    }

    /**
     * @param value
     *            The value to set.
     */
    public void setValue(String value) {
	this.value = value;
    }

    /**
     * @return Returns the qname.
     */
    public QName getQname() {
	return qname;
    }
}
