/*
 * Extends the runtime binding record with what is needed to call a service found at runtime: the
 * WSDL location it was recorded from, a user and password, a socket timeout and a manual-edit
 * flag. Everything else goes to the base class. Equality compares these added fields and then
 * defers to the base comparison, while the hash adds only the three strings to the base hash.
 */
package com.sap.esi.esp.lib.mm.config.rt;

import com.sap.esi.esp.lib.mm.config.types.PropertyList;

import javax.xml.namespace.QName;

public class DynamicBindingData extends BindingData {

    private static final long serialVersionUID = -7340658185200794014L;
    // WSDL recorded from.
    private String wsdlURL;
    // USERNAME to be used on invocation.
    private String user;
    // PASSWORD to be used on invocation.
    private String pass;
    // Socket timeout in milliseconds
    private int socketTimeout = 60000;
    private boolean isManuallyEdited;

    /**
     * Copies display name, configuration id, qualified name, property lists and operation data
     * from the given binding, and always sets the consumer flag to true. The URL, user and
     * password start as null, the timeout as 60000 and the edit flag as false.
     */
    public static DynamicBindingData getDynamicBindingData(BindingData bindingData) {
        return new DynamicBindingData(true, bindingData.getDisplayName(), bindingData
                .getConfigurationId(), bindingData.getName(), bindingData.getPropertyLists(),
                bindingData.getBindingOperationData());
    }

    public DynamicBindingData(boolean isConsumer, String displayName, String configurationId, QName name,
            PropertyList[] propertyLists, BindingOperationData[] bindingOperationData) {
        super(isConsumer, displayName, configurationId,
                name, propertyLists, bindingOperationData);
    }

    public DynamicBindingData(String displayName, String configurationId, String endPoint,
            QName name, PropertyList[] propertyLists,
            BindingOperationData[] bindingOperationData, String variantName,
            boolean isConsumer) {
        super(displayName, configurationId, endPoint,
                name, propertyLists,
                bindingOperationData, variantName, isConsumer);
    }

    /**
     * Wraps a binding taken from the web services engine and ties it to the service data that owns
     * it.
     */
    public DynamicBindingData(com.sap.engine.services.webservices.espbase.configuration.BindingData internalBindingData,
            ServiceData parentServiceData) {
        super(internalBindingData, parentServiceData);
    }

    /**
     * The value is in milliseconds, and a new instance holds 60000, which is 60 seconds.
     */
    public int getSocketTimeout() {
        return this.socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /**
     * Returns this same object typed as the base class, not a copy.
     */
    public BindingData getBdata() {
        return this;
    }

    public String getWsdlURL() {
        return wsdlURL;
    }

    public void setWsdlURL(String wsdlURL) {
        this.wsdlURL = wsdlURL;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPass() {
        return this.pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public boolean isManuallyEdited() {
        return isManuallyEdited;
    }

    public void setIsManuallyEdited(boolean isManuallyEdited) {
        this.isManuallyEdited = isManuallyEdited;
    }

    /**
     * Starts from the base hash and folds in the URL, user and password with the multiplier 29,
     * counting a null string as 0. Timeout and edit flag are left out, so two objects that equals
     * accepts still get the same hash.
     */
    public int hashCode() {
        int result = super.hashCode();

        result = 29 * result + (this.wsdlURL != null ? this.wsdlURL.hashCode() : 0);
        result = 29 * result + (this.user != null ? this.user.hashCode() : 0);
        result = 29 * result + (this.pass != null ? this.pass.hashCode() : 0);
        return result;
    }

    public boolean equals(Object bindingDataObject) {

        // Null, a plain BindingData and any other type are never equal to this object. The added
        // fields are checked before the base comparison runs.
        if (bindingDataObject instanceof DynamicBindingData) {
            DynamicBindingData inputDynamicBDataObject = (DynamicBindingData) bindingDataObject;

            if (checkForEquals(getWsdlURL(), inputDynamicBDataObject.getWsdlURL())
                    && checkForEquals(getUser(), inputDynamicBDataObject.getUser())
                    && checkForEquals(getPass(), inputDynamicBDataObject.getPass())
                    && getSocketTimeout() == inputDynamicBDataObject.getSocketTimeout()
                    && isManuallyEdited() == inputDynamicBDataObject.isManuallyEdited()) {
                return super.equals(bindingDataObject);
            }
        }
        return false;
    }

    /**
     * Returns true when both values are null or both are equal, and false when only one is null.
     * For example, (null, "x") gives false.
     */
    private boolean checkForEquals(String value1, String Value2) {
        if ((value1 != null && Value2 != null && value1.equals(Value2))
                || (value1 == null && Value2 == null)) {
            return true;
        }
        return false;
    }
}
