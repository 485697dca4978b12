/*
 * Adds an authentication type and publication data to a ServiceReference. The authentication type
 * takes part in equals and hashCode together with the inherited fields. The publication data is
 * ignored by both, so two references that differ only in classifications compare equal.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;

/**
 * Extends ServiceReference with an authentication type and publication data.
 *
 */
public class ServiceReferenceExt extends ServiceReference {
    private static final long serialVersionUID = -5639106479619603588L;

    private AuthenticationType authType;

    /** publication data for the service reference. */
    private SrPublicationData classifications;

    /**
     * Creates a new instance of ServiceReferenceExt.
     */
    public ServiceReferenceExt() {}

    /**
     * Copies six inherited fields from srvRef; authType and classifications stay null until set.
     */
    public ServiceReferenceExt (ServiceReference srvRef)
    {
        setAuthenticationProfileName(srvRef.getAuthenticationProfileName());
        setId(srvRef.getId());
        setLogicalSystemName(srvRef.getLogicalSystemName());
        setName(srvRef.getName());
        setNamespace(srvRef.getNamespace());
        setType(srvRef.getType());
    }

    public SrPublicationData getClassifications() {
        return classifications;
    }

    public void setClassifications(SrPublicationData classifications) {
        this.classifications = classifications;
    }

    public AuthenticationType getAuthType()
    {
        return authType;
    }

    public void setAuthType(AuthenticationType authType)
    {
        this.authType = authType;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceReferenceExt)) {
            return false;
        }
        ServiceReferenceExt other = (ServiceReferenceExt) obj;

        // Null-safe comparison: both null counts as a match; otherwise authType.equals decides
        // before the inherited fields are compared.
        if (other.authType == null) {
            if (this.authType != null)
                return false;
        } else {
            if (!other.authType.equals(this.authType))
                return false;
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        if (this.authType == null) {
            return super.hashCode();
        } else {
            // Adds the authType hash times 7 to the inherited hash, so an inherited hash of 100
            // and an authType hash of 3 give 121. Equal objects share authType and inherited
            // fields, so they get the same value.
            return super.hashCode() + 7 * this.authType.hashCode();
        }

    }

    @Override
    public String toString() {
        // The ServiceGroupName label prints the logical system name.
        return "ServiceReferenceExt{" +
                "id=" + getId() +
                '\'' +
                "ServiceGroupName=" + getLogicalSystemName() +
                '\'' +
                "AuthenticationProfileName=" + getAuthenticationProfileName() +
                '\'' +
                "authType=" + getAuthType() +
                '\'' +
                "serviceType=" + getType() +
                '\'' +
                "serviceQName={" + getNamespace() + "}" + getName() +
                '\'' +
                '}';
    }

}
