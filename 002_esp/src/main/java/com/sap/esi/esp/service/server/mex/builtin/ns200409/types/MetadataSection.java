/*
 * Describes one metadata section: Dialect and Identifier URIs plus at most one of three content
 * kinds, an arbitrary SOAP element, a MetadataReference or a Location URI. The int tag
 * _c_validField records which kind is current; each setter switches the tag, and each getter
 * returns null unless the tag matches. The built-in endpoint fills Dialect, Identifier and the
 * SOAP element content. equals and hashCode take the tag into account along with the two URIs.
 */
package com.sap.esi.esp.service.server.mex.builtin.ns200409.types;

import java.net.URI;

public class MetadataSection implements java.io.Serializable {
	private static final long serialVersionUID = -4960564472380577027L;
	private URI _a_Dialect;
    private URI _a_Identifier;

    
    public void setDialect(URI _Dialect) {
        this._a_Dialect = _Dialect;
    }

    public URI getDialect() {
        return this._a_Dialect;
    }

    
    public void setIdentifier(URI _Identifier) {
        this._a_Identifier = _Identifier;
    }

    public URI getIdentifier() {
        return this._a_Identifier;
    }

    // 0 = no content set, 1 = _any, 2 = MetadataReference, 3 = Location
    private int _c_validField;
    
    /**
     * A new section has no content, so isSetContent is false and getContent returns null until a
     * content setter runs.
     */
    public MetadataSection() {
        this._c_validField = 0;
    }

    private javax.xml.soap.SOAPElement _f__any;
    private MetadataReference _f_MetadataReference;
    private URI _f_Location;

    /**
     * When another kind is active, unsetContent clears it first, while setting the same kind again
     * just overwrites it; a null argument still sets the tag to 1, so isSet_any becomes true while
     * get_any returns null.
     */
    public void set_any(javax.xml.soap.SOAPElement __any) {
        if ((this._c_validField != 0)&&(this._c_validField != 1)) {
            unsetContent();
        }
        this._f__any = __any;
        this._c_validField = 1;
    }

    public javax.xml.soap.SOAPElement get_any() {
        if (this._c_validField != 1) {
            return null;
        }
        return this._f__any;
    }

    public boolean isSet_any() {
        return (this._c_validField == 1);
    }

    /**
     * Follows the same switching rule as set_any, with tag 2.
     */
    public void setMetadataReference(MetadataReference _MetadataReference) {
        if ((this._c_validField != 0)&&(this._c_validField != 2)) {
            unsetContent();
        }
        this._f_MetadataReference = _MetadataReference;
        this._c_validField = 2;
    }

    public MetadataReference getMetadataReference() {
        if (this._c_validField != 2) {
            return null;
        }
        return this._f_MetadataReference;
    }

    public boolean isSetMetadataReference() {
        return (this._c_validField == 2);
    }

    /**
     * Follows the same switching rule with tag 3; for example, after set_any(e) then
     * setLocation(u), get_any returns null and the stored element reference is dropped.
     */
    public void setLocation(URI _Location) {
        if ((this._c_validField != 0)&&(this._c_validField != 3)) {
            unsetContent();
        }
        this._f_Location = _Location;
        this._c_validField = 3;
    }

    public URI getLocation() {
        if (this._c_validField != 3) {
            return null;
        }
        return this._f_Location;
    }

    public boolean isSetLocation() {
        return (this._c_validField == 3);
    }

    /**
     * Dispatches on the tag to the matching getter, so the result is a SOAPElement, a
     * MetadataReference or a URI, or null when no content is set.
     */
    public Object getContent() {
        switch (this._c_validField) {
            case  1:
                return get_any();
            case  2:
                return getMetadataReference();
            case  3:
                return getLocation();
            default:
                return null;
        }
    }

    public boolean isSetContent() {
        return (this._c_validField != 0);
    }

    /**
     * Nulls only the field for the current tag, which is enough because the setters clear the
     * previous kind on every switch, so the other content fields are already null; tag 0 matches
     * no case but is still reset.
     */
    public void unsetContent() {
        switch (this._c_validField) {
            case  1:
                this._f__any = null;
                break;
            case  2:
                this._f_MetadataReference = null;
                break;
            case  3:
                this._f_Location = null;
                break;
        }
        this._c_validField = 0;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof MetadataSection)) {
            return false;
        }
        MetadataSection typed = ((MetadataSection)object);
        if (this._a_Dialect != null) {
            if (typed._a_Dialect == null) {
                return false;
            }
            if (!this._a_Dialect.equals(typed._a_Dialect)) {
                return false;
            }
        } else {
            if (typed._a_Dialect != null) {
                return false;
            }
        }
        if (this._a_Identifier != null) {
            if (typed._a_Identifier == null) {
                return false;
            }
            if (!this._a_Identifier.equals(typed._a_Identifier)) {
                return false;
            }
        } else {
            if (typed._a_Identifier != null) {
                return false;
            }
        }
        // Sections holding different content kinds are never equal, even if both payloads are
        // null; only the field for the shared tag is compared.
        if (this._c_validField != typed._c_validField) {
            return false;
        }
        switch (this._c_validField) {
            case  1:
                if (this._f__any != null) {
                    if (typed._f__any == null) {
                        return false;
                    }
                    // SOAP element content is compared by its toString text, not by node identity.
                    if (!(this._f__any.toString()).equals(typed._f__any.toString())) {
                        return false;
                    }
                } else {
                    if (typed._f__any != null) {
                        return false;
                    }
                }
                break;
            case  2:
                if (this._f_MetadataReference != null) {
                    if (typed._f_MetadataReference == null) {
                        return false;
                    }
                    if (!this._f_MetadataReference.equals(typed._f_MetadataReference)) {
                        return false;
                    }
                } else {
                    if (typed._f_MetadataReference != null) {
                        return false;
                    }
                }
                break;
            case  3:
                if (this._f_Location != null) {
                    if (typed._f_Location == null) {
                        return false;
                    }
                    if (!this._f_Location.equals(typed._f_Location)) {
                        return false;
                    }
                } else {
                    if (typed._f_Location != null) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Adds the attribute hashes and the active content's hash, then multiplies by the tag so that
     * the same values under different kinds usually differ: a Dialect hash of 5 plus a content
     * hash of 7 gives 12 times 3 = 36 as a Location but 12 as element content. With no content the
     * tag is 0, the multiply is skipped, and the result is the attribute sum.
     */
    public int hashCode() {
        int result = 0;
        if (_a_Dialect != null) {
            result = (result+_a_Dialect.hashCode());
        }
        if (_a_Identifier != null) {
            result = (result+_a_Identifier.hashCode());
        }
        switch (this._c_validField) {
            case  1:
                if (_f__any != null) {
                    result = (result+_f__any.toString().hashCode());
                }
                result = (result*this._c_validField);
                break;
            case  2:
                if (_f_MetadataReference != null) {
                    result = (result+_f_MetadataReference.hashCode());
                }
                result = (result*this._c_validField);
                break;
            case  3:
                if (_f_Location != null) {
                    result = (result+_f_Location.hashCode());
                }
                result = (result*this._c_validField);
                break;
        }
        return result;
    }
}
