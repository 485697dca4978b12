package com.sap.esi.esp.lib.mass.deploy.auth;

import com.sap.engine.services.webservices.jaxrpc.encoding.IdenticObject;

import java.io.Serializable;

/**
 * Type that models a service provider authentication profile. A service provider confines access to its service to authorized subscribers by means
 * of an authentication profile. The authentication profile specifies the {@link AuthenticationType authentication type} that any service consumer is required to satisfy
 * in order to be granted access to the offered business service. 
 * 
 */
public class AuthenticationProfile implements Serializable, IdenticObject {
    private static final long serialVersionUID = 2318718838116050013L;
    private AuthenticationType _f_Type;

    /**
     * Sets the {@link AuthenticationType authentication type} for the authentication profile.
     * @param type The {@link AuthenticationType authentication type}.
     */
    
    public void setType(AuthenticationType type) {
        this._f_Type = type;
    }

    /**
     * Returns the {@link AuthenticationType authentication type} that the authentication profile specifies.
     * @return The authentication type.
     */
    
    public AuthenticationType getType() {
        return _f_Type;
    }

    /**
     * Two profiles are equal when both types are null or the types are equal by value.
     */
    public boolean equals(Object object){
        if(object == null) {
            return false;
        }
        if (object instanceof AuthenticationProfile == false) {
            return false;
        }
        AuthenticationProfile typed = (AuthenticationProfile)object;
        AuthenticationType type1 = _f_Type;
        AuthenticationType type2 = typed._f_Type;
        if (type1 != null) {
            if (type2 == null) {
                return false;
            }
            if (type1.equals(type2) == false) {
                return false;
            }
        } else {
            if (type2 != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null type hashes to 0; otherwise the result is the type's hash, which is the hash of its
     * string value.
     */
    public int hashCode(){
        int result = 0;
        AuthenticationType type1 = _f_Type;
        if (type1 != null) {
            result += type1.hashCode();
        }
        return result;
    }

    /**
     * Identity-based, so equal profiles still return different IDs.
     */
    public String get__ID() {
        return String.valueOf(super.hashCode());
    }

}
