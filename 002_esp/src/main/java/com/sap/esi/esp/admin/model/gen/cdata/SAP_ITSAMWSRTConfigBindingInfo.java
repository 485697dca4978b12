/*
 * Pairs a configuration name with an array of SAP_ITSAMWSBindingName. The class has no setters, so
 * the two-argument constructor is the only way to fill it.
 */
package com.sap.esi.esp.admin.model.gen.cdata;

public class SAP_ITSAMWSRTConfigBindingInfo {

    private String ConfigName = null;
    private com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingName[] BindingNames;

    /**
     * Leaves both fields null, and with no setters they stay null for the life of the object.
     */
    public SAP_ITSAMWSRTConfigBindingInfo() {
        super();
    }

    public SAP_ITSAMWSRTConfigBindingInfo(String ConfigName,
            com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingName[] BindingNames) {
        super();
        this.ConfigName = ConfigName;
        this.BindingNames = BindingNames;
    }

    public String getConfigName() {
        return ConfigName;
    }

    public com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingName[] getBindingNames() {
        return BindingNames;
    }

}
