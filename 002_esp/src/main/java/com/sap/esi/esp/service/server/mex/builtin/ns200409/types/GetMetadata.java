/*
 * Holds the optional Dialect and Identifier URIs of a metadata request as a serializable bean
 * whose equals and hashCode depend only on those two fields.
 */
package com.sap.esi.esp.service.server.mex.builtin.ns200409.types;

import java.net.URI;

public class GetMetadata implements java.io.Serializable {
	private static final long serialVersionUID = -3697658214260142156L;
	private URI _f_Dialect;
    private URI _f_Identifier;

    
    public void setDialect(URI _Dialect) {
        this._f_Dialect = _Dialect;
    }

    public URI getDialect() {
        return this._f_Dialect;
    }

    
    public void setIdentifier(URI _Identifier) {
        this._f_Identifier = _Identifier;
    }

    public URI getIdentifier() {
        return this._f_Identifier;
    }

    /**
     * Two requests are equal when each field is either null in both or equal by URI.equals in
     * both; null or any other type gives false.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof GetMetadata)) {
            return false;
        }
        GetMetadata typed = ((GetMetadata)object);
        if (this._f_Dialect != null) {
            if (typed._f_Dialect == null) {
                return false;
            }
            if (!this._f_Dialect.equals(typed._f_Dialect)) {
                return false;
            }
        } else {
            if (typed._f_Dialect != null) {
                return false;
            }
        }
        if (this._f_Identifier != null) {
            if (typed._f_Identifier == null) {
                return false;
            }
            if (!this._f_Identifier.equals(typed._f_Identifier)) {
                return false;
            }
        } else {
            if (typed._f_Identifier != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the hashes of the non-null fields, so objects that are equal under equals get the same
     * value; with both fields null the result is 0, and swapping the two URIs between the fields
     * gives the same sum.
     */
    public int hashCode() {
        int result = 0;
        if (_f_Dialect != null) {
            result = (result+_f_Dialect.hashCode());
        }
        if (_f_Identifier != null) {
            result = (result+_f_Identifier.hashCode());
        }
        return result;
    }
}
