package com.sap.esi.esp.lib.mass.sr;

import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.GroupClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;

/**
 *
 * This class represents Physical System of the MASS service.
 * Note, that this is sort of data model object , not the mass service 
 */


public class PhysicalSystem {
    /**
     * These are the intended codes for the type field. setType accepts any byte without checking
     * it against them.
     */
    public static final byte TYPE_JAVA = 2;
    public static final byte TYPE_ABAP = 1;
    public static final byte TYPE_IS = 3;
    public static final byte TYPE_ESR = 4;
    public static final byte TYPE_OTHER = 5;

    protected String logicalKey;
	
	protected String uddiKey;
	
	protected String sldId;
	
	protected String host;
	
	protected String systemName;

    /**
     * Holds 0 until setType is called, which matches none of the TYPE_ constants.
     */
    protected byte type;

    protected String abapClient;

    protected String installationNumber;

    protected SrPublicationData classifications;


    /**
     * This method returns the logical id of the given system.
     *
     * @return Returns the logicalKey.
     */
    public String getLogicalKey() {
        return logicalKey;
    }

    public void setLogicalKey(String logicalKey) {
        this.logicalKey = logicalKey;
    }

    /**
     * @return Returns the uddikey.
     */
    public String getUddiKey() {
        return uddiKey;
    }

	/**
	 * @param uddikey The uddikey to set.
	 */
	public void setUddiKey(String uddikey) {
        this.uddiKey = uddikey;
    }

    /**
     * @return Returns the sldId.
     */
    public String getSldId() {
        return sldId;
    }

	/**
	 * @param sldId The sldId to set.
	 */
    public void setSldId(String sldId) {
        this.sldId = sldId;
    }

    /**
     * @return Returns the host.
     */
    public String getHost() {
        return host;
    }

	/**
	 * @param host The host to set.
	 */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @return Returns the systemName.
     */
    public String getSystemName() {
        return systemName;
    }

	/**
	 * @param systemName The systemName to set.
	 */
    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    /**
     * @return Returns the type.
     */
    public byte getType() {
        return type;
    }

	/**
	 * @param type The type to set.
	 */
    public void setType(byte type) {
        this.type = type;
    }

    /**
     * @return Returns the abapClient.
     */
    public String getAbapClient() {
        return abapClient;
    }

    /**
     * @param abapClient The abapClient to set.
	 */
    public void setAbapClient(String abapClient) {
        this.abapClient = abapClient;
    }

    /**
     * @return Returns the installationNumber.
     */
    public String getInstallationNumber() {
        return installationNumber;
    }

	/**
	 * @param installationNumber The installationNumber to set.
	 */
    public void setInstallationNumber(String installationNumber) {
        this.installationNumber = installationNumber;
    }

    public SrPublicationData getClassifications() {
        return classifications;
    }

    public void setClassifications(SrPublicationData classifications) {
        this.classifications = classifications;
    }



    /**
     * The output spans several lines, because printClassifications separates its entries with
     * CRLF.
     */
    public String toString() {
        return "PhysicalSystem{" +
                "logicalKey='" + logicalKey + '\'' +
                ", uddiKey='" + uddiKey + '\'' +
                ", sldId='" + sldId + '\'' +
                ", host='" + host + '\'' +
                ", systemName='" + systemName + '\'' +
                ", type=" + type +
                ", abapClient='" + abapClient + '\'' +
                ", installationNumber='" + installationNumber + '\'' +
                ", classifications=" + printClassifications(classifications) +
                '}';
    }


    /**
     * Returns null when there are no classifications, so toString then shows
     * "classifications=null". Otherwise the nested classification container and both of its arrays
     * must be non-null, or this throws NullPointerException.
     */
    public String printClassifications(SrPublicationData classifications) {
        if (classifications == null) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        ClassificationType[] classificationTypes = classifications.getClassifications().getClassification();
        // Each entry is written as qname=code plus CRLF. For example, qname Q with code C becomes
        // "Q=C\r\n".
        result.append("classifications:\r\n");
        for (int i = 0; i < classificationTypes.length; i++) {
            ClassificationType classificationType = classificationTypes[i];
            result.append(classificationType.getQname()).append("=").append(classificationType.getCode()).append("\r\n");
        }

        // This header is written even when there are no group classifications.
        result.append("group classifications:\r\n");
        GroupClassificationType[] groupClassificationTypes = classifications.getClassifications().getGroupClassification();
        for (int i = 0; i < groupClassificationTypes.length; i++) {
            GroupClassificationType groupClassificationType = groupClassificationTypes[i];
            groupClassificationType.getQname();
            // Each group name line is followed by that group's own entries, in the same qname=code
            // form as above.
            result.append("group name =").append(groupClassificationType.getQname()).append("\r\n");

            ClassificationType[] classificationTypes1 = groupClassificationType.getClassification();
            for (int j = 0; j < classificationTypes1.length; j++) {

                ClassificationType classificationType = classificationTypes1[j];
                result.append(classificationType.getQname()).append("=").append(classificationType.getCode()).append("\r\n");
            }
        }
        return result.toString();
    }

}
