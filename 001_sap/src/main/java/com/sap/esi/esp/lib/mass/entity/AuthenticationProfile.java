package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationType;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * Entity that models a service provider authentication profile. A service provider can confine access to its service to authorized subscribers by means
 * of an authentication profile. The authentication profile specifies an {@link AuthenticationType authentication type} that any service consumer is required to satisfy
 * in order to be granted access to the offered business service. 
 *
 */
public class AuthenticationProfile extends SOAObject {

	private static final long serialVersionUID = 7156275481263828064L;
	private AuthenticationType type;
	
	public AuthenticationProfile() {
	}

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The superclass text comes first, then the type, which prints as its string value or
        // null.
        sb.append("AuthenticationProfile").append("{").append(super.toString()).append('\''); 
        sb.append("type=").append(type).append('}');
        return sb.toString();
    }

    /**
     * The object info must be present and must pass its own check before the type is validated.
     * The first failure throws TechnicalException.
     */
    public void check() throws TechnicalException {
    	if (soaObjectInfo == null) {
    		throw new TechnicalException("Incorrect UID for instance of AuthenticationProfile. " + this.toString());
    	}
    	soaObjectInfo.check();
    	if (type == null) {
    		throw new TechnicalException("Incorrect instance of AuthenticationProfile. No type of authentication is specified. " + this.toString());
    	}
    	
    }

    /**
     * The info is cloned, but the type is the same AuthenticationType instance, shared with the
     * original.
     */
    public SOAObject cloneSOA() {
    	AuthenticationProfile result = new AuthenticationProfile();
        result.setInfo(getInfo().cloneSOA());
        result.setType(type);
        return result;
    }
    
    /**
     * XML deserialization is not supported. This throws UnsupportedOperationException, not
     * TechnicalException.
     */
    public void deserialize(InputStream inXmlStream) throws TechnicalException {
    	throw new UnsupportedOperationException();
	}
    
    /**
     * XML serialization is likewise not supported and always throws UnsupportedOperationException.
     */
    public Document serialize() throws TechnicalException {
    	throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the {@link AuthenticationType authentication type} that the authentication profile specifies.
     * @return The authentication type.
     */
    public AuthenticationType getType() {
        return type;
    }

    /**
     * Sets the {@link AuthenticationType authentication type} for the authentication profile.
     * @param type The {@link AuthenticationType authentication type}.
     */
    public void setType(AuthenticationType type) {
        this.type = type;
    }

}
