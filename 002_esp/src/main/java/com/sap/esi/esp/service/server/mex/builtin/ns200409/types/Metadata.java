/*
 * Carries the metadata sections that the built-in endpoint returns, plus a list of extra SOAP
 * elements, each kept in a private ArrayList. getMetadataSection and get_any return new arrays
 * built from those lists, so changing a returned array does not change this object. The setters
 * replace a whole list. equals and hashCode go through both lists element by element.
 */
package com.sap.esi.esp.service.server.mex.builtin.ns200409.types;

public class Metadata implements java.io.Serializable {
	private static final long serialVersionUID = -148466495988517525L;
	private java.util.ArrayList _f_MetadataSection;

    /**
     * Both lists start empty rather than null, so the getters return a zero-length array before
     * any setter has run.
     */
    public Metadata() {
        this._f_MetadataSection = new java.util.ArrayList();
        this._f__any = new java.util.ArrayList();
    }

    
    /**
     * Clears the existing sections first, then copies only the non-null entries; a null array
     * leaves the list empty, and {a, null, b} is stored as [a, b], so later indices can shift from
     * the ones passed in.
     */
    public void setMetadataSection(MetadataSection[] _MetadataSection) {
        this._f_MetadataSection.clear();
        if (_MetadataSection != null) {
            for (int i0 = 0; i0<_MetadataSection.length; i0++) {
                if (_MetadataSection[i0] != null) {
                    this._f_MetadataSection.add(_MetadataSection[i0]);
                }
            }
        }
    }

    public MetadataSection[] getMetadataSection() {
        MetadataSection[] result = new MetadataSection[this._f_MetadataSection.size()];
        this._f_MetadataSection.toArray(result);
        return result;
    }

    private java.util.ArrayList _f__any;

    
    /**
     * Uses the same replace-and-skip-nulls rule as setMetadataSection, here for the extra SOAP
     * elements.
     */
    public void set_any(javax.xml.soap.SOAPElement[] __any) {
        this._f__any.clear();
        if (__any != null) {
            for (int i0 = 0; i0<__any.length; i0++) {
                if (__any[i0] != null) {
                    this._f__any.add(__any[i0]);
                }
            }
        }
    }

    public javax.xml.soap.SOAPElement[] get_any() {
        javax.xml.soap.SOAPElement[] result = new javax.xml.soap.SOAPElement[this._f__any.size()];
        this._f__any.toArray(result);
        return result;
    }

    /**
     * Sections must match in count and order, using their own equals; extra SOAP elements are
     * compared by their toString text rather than as DOM nodes.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof Metadata)) {
            return false;
        }
        Metadata typed = ((Metadata)object);
        MetadataSection[] _f_MetadataSection1 = this.getMetadataSection();
        MetadataSection[] _f_MetadataSection2 = typed.getMetadataSection();
        if (_f_MetadataSection1 != null) {
            if (_f_MetadataSection2 == null) {
                return false;
            }
            if (_f_MetadataSection1.length != _f_MetadataSection2.length) {
                return false;
            }
            for (int i1 = 0; i1 < _f_MetadataSection1.length; i1 ++) {
                if (_f_MetadataSection1[i1] != null) {
                    if (_f_MetadataSection2[i1] == null) {
                        return false;
                    }
                    if (!_f_MetadataSection1[i1].equals(_f_MetadataSection2[i1])) {
                        return false;
                    }
                } else {
                    if (_f_MetadataSection2[i1] != null) {
                        return false;
                    }
                }
            }
        } else {
            if (_f_MetadataSection2 != null) {
                return false;
            }
        }
        javax.xml.soap.SOAPElement[] _f__any1 = this.get_any();
        javax.xml.soap.SOAPElement[] _f__any2 = typed.get_any();
        if (_f__any1 != null) {
            if (_f__any2 == null) {
                return false;
            }
            if (_f__any1.length != _f__any2.length) {
                return false;
            }
            for (int i1 = 0; i1 < _f__any1.length; i1 ++) {
                if (_f__any1[i1] != null) {
                    if (_f__any2[i1] == null) {
                        return false;
                    }
                    // Two distinct element instances count as equal here when their toString
                    // output matches.
                    if (!(_f__any1[i1].toString()).equals(_f__any2[i1].toString())) {
                        return false;
                    }
                } else {
                    if (_f__any2[i1] != null) {
                        return false;
                    }
                }
            }
        } else {
            if (_f__any2 != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the section hashes and the hashes of each element's toString text, so the sum
     * ignores order; two objects holding the same sections in a different order get the same value
     * even though equals tells them apart.
     */
    public int hashCode() {
        int result = 0;
        MetadataSection[] _f_MetadataSection1 = this.getMetadataSection();
        if (_f_MetadataSection1 != null) {
            for (int i1 = 0; i1 < _f_MetadataSection1.length; i1 ++) {
                if (_f_MetadataSection1[i1] != null) {
                    result = (result+_f_MetadataSection1[i1].hashCode());
                }
            }
        }
        javax.xml.soap.SOAPElement[] _f__any1 = this.get_any();
        if (_f__any1 != null) {
            for (int i1 = 0; i1 < _f__any1.length; i1 ++) {
                if (_f__any1[i1] != null) {
                    result = (result+(_f__any1[i1].toString()).hashCode());
                }
            }
        }
        return result;
    }
}
