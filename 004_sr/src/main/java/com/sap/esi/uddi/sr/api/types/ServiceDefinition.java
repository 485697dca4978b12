/*
 * Holds the metadata for a service exposed by a physical system. Its identity rests only on
 * serviceDefinitionKey, which also serves as its combined key. Some setters clean values as they
 * arrive: the technical name and documentation collapse whitespace, and configState is
 * lower-cased. normalizeFields runs its pass once and reaches into the descriptions, the key and
 * the classifications. accept hands the object to a validator, and clone builds a deep copy
 * through the setters.
 */
package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;
import com.sap.esi.uddi.sr.api.types.security.PermissionTemplate;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.api.types.Description;
import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.util.Arrays;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * This class contains the metadata for a service that is exposed by a physical system and its WSDL model.
 */

public class ServiceDefinition implements IPhysicalSystemReferal, Cloneable {
    static final long serialVersionUID = 7288392885446988664L;

    /**
     * Read and written through getName and setName; clone hands the same QName instance to the
     * copy.
     */
    private QName qName;
    private PhysicalSystemKey physicalSystemKey;

    private ServiceDefinitionKey serviceDefinitionKey;

    private String wsdlURL;

    private String configState;

    private String TechnicalName;

    private Description[] Descriptions;

    private String documentation;

    private Classifications classifications;

    /**
     * Makes normalizeFields run its pass at most once; no setter clears it, so values set after
     * normalization are kept as given.
     */
    private boolean isNormalized = false;

    private PermissionTemplate[] permissions;

    public PermissionTemplate[] getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionTemplate[] permissions) {
        this.permissions = permissions;
    }

    public CombinedKey getCombinedKey() {
        return getServiceDefinitionKey();
    }

    public boolean isNormalized() {
        return isNormalized;
    }

    /**
     * The cast is unchecked, so a CombinedKey that is not a ServiceDefinitionKey throws
     * ClassCastException; getCombinedKey reads the same field back.
     */
    public void setCombinedKey(CombinedKey combKey) {
        this.serviceDefinitionKey = (ServiceDefinitionKey) combKey;
    }

    /**
     * The flag is set last, so if a nested call throws, for example on a null element in
     * Descriptions, the flag stays false and the next call repeats the whole pass; every
     * Descriptions element must be non-null.
     */
    public void normalizeFields() {
        if (this.isNormalized)
            return;
        if (Descriptions != null)
            for (int i = 0; i < Descriptions.length; i++) {
                Descriptions[i].normalizeFields();
            }

        this.documentation = ServicesRegistryUtils.normalizeString(this.documentation);

        if (this.serviceDefinitionKey != null)
            this.serviceDefinitionKey.normalizeFields();

        this.TechnicalName = ServicesRegistryUtils.normalizeString(this.TechnicalName);

        if (this.classifications != null)
            this.classifications.normalizeFields();

        this.wsdlURL = ServicesRegistryUtils.normalizeString(this.wsdlURL);
        this.configState = ServicesRegistryUtils.normalizeString(this.configState);

        isNormalized = true;
    }

    /**
     * Double dispatch: the validator receives this definition and rejects it by throwing
     * SRValidationException.
     */
    public void accept(IValidator validator) throws SRValidationException {
        validator.validate(this);
    }


    public ServiceDefinitionKey getServiceDefinitionKey() {
        return serviceDefinitionKey;
    }

    public void setServiceDefinitionKey(ServiceDefinitionKey serviceDefinitionKey) {
        this.serviceDefinitionKey = serviceDefinitionKey;
    }

    public String getTechnicalName() {
        return TechnicalName;
    }

    public void setTechnicalName(String technicalName) {
        // Whitespace runs are collapsed at set time, before any normalizeFields call;
        // setDocumentation does the same.
        this.TechnicalName = StringUtil.collapseAllWhiteSpaces(technicalName);
    }

    public Classifications getClassifications() {
        return classifications;
    }

    public Description[] getDescriptions() {
        return Descriptions;
    }

    public String getDocumentation() {
        return documentation;
    }

    public String getWsdlURL() {
        return wsdlURL;
    }

    public void setClassifications(Classifications classifications) {
        this.classifications = classifications;
    }

    public void setDescriptions(Description[] descriptions) {
        this.Descriptions = descriptions;
    }

    public void setDocumentation(String documentation) {
        this.documentation = StringUtil.collapseAllWhiteSpaces(documentation);
    }

    public void setWsdlURL(String wsdlURL) {
        this.wsdlURL = wsdlURL;
    }

    public String toString() {
        return "ServiceDefinition{" +
                "serviceDefinitionKey=" + serviceDefinitionKey +
                ", wsdlURL='" + wsdlURL + '\'' +
                ", TechnicalName='" + TechnicalName + '\'' +
                ", Descriptions=" + (Descriptions == null ? null : Arrays.asList(Descriptions)) +
                ", documentation='" + documentation + '\'' +
                ", classifications=" + classifications +
                '}';
    }

    /**
     * Only the key is compared, so two definitions with equal keys but different WSDL URLs or
     * names are equal, and two with null keys are equal too; hashCode agrees by returning 0 for a
     * null key.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof ServiceDefinition)) return false;

        ServiceDefinition that = (ServiceDefinition) o;

        if (serviceDefinitionKey != null) {
            return serviceDefinitionKey.equals(that.serviceDefinitionKey);
        } else return that.serviceDefinitionKey == null;
    }

    public int hashCode() {
        if (serviceDefinitionKey == null) return 0;
        else return serviceDefinitionKey.hashCode();
    }

    public String getConfigState() {
        return configState;
    }

    /**
     * Lower-cases with the English locale so the result does not depend on the default locale, for
     * example "Active" becomes "active".
     */
    public void setConfigState(String configState) {
        this.configState = configState;
        if (this.configState != null)
            this.configState = this.configState.toLowerCase(Locale.ENGLISH);
    }

    public QName getName() {
        return qName;
    }

    public void setName(QName name) {
        this.qName = name;
    }

    public PhysicalSystemKey getPhysicalSystemKey() {
        return physicalSystemKey;
    }

    public void setPhysicalSystemKey(PhysicalSystemKey physicalSystemKey) {
        this.physicalSystemKey = physicalSystemKey;
    }


    /**
     * The copy is built through the setters, so the technical name and documentation are collapsed
     * again, configState is lower-cased again, and isNormalized starts false. Classifications, the
     * key and each PermissionTemplate are cloned, and each Description is rebuilt from its
     * language and text.
     */
    public Object clone() {
        ServiceDefinition result = new ServiceDefinition();

        if (classifications != null)
            result.setClassifications((Classifications) this.classifications.clone());

        if (configState != null)
            result.setConfigState(new String(this.configState));

        if (Descriptions != null) {
            // Each source element must be non-null; a null entry throws NullPointerException as
            // soon as its language is read.
            Description[] new_desr = new Description[this.Descriptions.length];
            for (int i = 0; i < new_desr.length; i++) {
                new_desr[i] = new Description();
                if (this.Descriptions[i].getLanguage() != null)
                    new_desr[i].setLanguage(this.Descriptions[i].getLanguage());
                if (this.Descriptions[i].getText() != null)
                    new_desr[i].setText(this.Descriptions[i].getText());
            }
            result.setDescriptions(new_desr);
        }

        if (this.documentation != null)
            result.setDocumentation(new String(this.documentation));

        if (permissions != null) {
            PermissionTemplate[] new_templates = new PermissionTemplate[this.permissions.length];
            for (int i = 0; i < new_templates.length; i++) {
                // Each element must be non-null, as with Descriptions.
                new_templates[i] = (PermissionTemplate) this.permissions[i].clone();
            }
            result.setPermissions(new_templates);
        }

        if (this.serviceDefinitionKey != null)
            result.setServiceDefinitionKey((ServiceDefinitionKey) this.serviceDefinitionKey.clone());
        result.setTechnicalName(this.TechnicalName);
        result.setWsdlURL(this.wsdlURL);
        result.setName(this.qName);

        if (this.physicalSystemKey != null) {
            // the physical system key is not copied
        }

        return result;
    }

}
