package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.soap.SOAPElement;

/**
 * Java content class for EndpointReferenceType complex type.
 * <p>Holds the address, the optional reference parameters and metadata,
 * and any further extension elements.
 * 
 */
public class EndpointReferenceType
    implements Serializable
{

    /**
     * Kept fixed so instances serialized with this class still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = 2329673768763780812L;
    /**
     * Address, reference parameters and metadata may each be null. In equals and hashCode, a null
     * field matches only null and adds 0 to the hash.
     */
    private AttributedURIType address;
    private ReferenceParametersType referenceParameters;
    private MetadataType metadata;

    /**
     * Constructor.
     * 
     */
    public EndpointReferenceType() {
        super();
    }
    
    /**
     * Sets the address property.
     * 
     * @param address
     *     allowed object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.AttributedURIType}
     *     
     */
    public void setAddress(AttributedURIType address) {
        this.address = address;
    }

    /**
     * Gets the address property.
     * 
     * @return
     *     possible object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.AttributedURIType}
     *     
     */
    public AttributedURIType getAddress() {
        return address;
    }

    /**
     * Sets the referenceParameters property.
     * 
     * @param referenceParameters
     *     allowed object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.ReferenceParametersType}
     *     
     */
    public void setReferenceParameters(ReferenceParametersType referenceParameters) {
        this.referenceParameters = referenceParameters;
    }

    /**
     * Gets the referenceParameters property.
     * 
     * @return
     *     possible object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.ReferenceParametersType}
     *     
     */
    public ReferenceParametersType getReferenceParameters() {
        return referenceParameters;
    }

    /**
     * Sets the metadata property.
     * 
     * @param metadata
     *     allowed object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.MetadataType}
     *     
     */
    public void setMetadata(MetadataType metadata) {
        this.metadata = metadata;
    }

    /**
     * Gets the metadata property.
     * 
     * @return
     *     possible object is
     *     {@link com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2.MetadataType}
     *     
     */
    public MetadataType getMetadata() {
        return metadata;
    }
    
    
    /**
     * Never holds null entries, because set_any drops them before adding.
     */
    private ArrayList anyList = new ArrayList();
    /**
     * Sets the any property; null entries are skipped.
     * 
     * @param any
     *     allowed object is
     *     {@link javax.xml.soap.SOAPElement[] }
     *     
     */
    public void set_any(SOAPElement[] any) {
        // Clearing first makes each call a replacement rather than an append. A null array leaves
        // the list empty; {e1, null, e2} stores two elements.
        anyList.clear();
        if (any != null) {
            for (int i = 0; i < any.length; i++) {
                if (any[i] != null) {
                    anyList.add(any[i]);
                }
            }
        }
    }

    /**
     * Gets the any property.
     * 
     * @return
     *     possible object is
     *     {@link javax.xml.soap.SOAPElement[]}
     *     
     */
    public SOAPElement[] get_any() {
        // A new array is built on each call, so changing it does not alter this object. An empty
        // list gives a zero-length array.
        SOAPElement[] result = new SOAPElement[anyList.size()];
        anyList.toArray(result);
        return result;
    }  
    

    /**
     * Compares this object to another object of the same type.
     * 
     * @param object
     *     The object to compare to.
     * @return
     *     true if the values of the fields of the two objects are equivalent; false otherwise.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof EndpointReferenceType)) {
            return false;
        }

        // result only ever goes from true to false, so every field is checked even after a
        // mismatch.
        boolean result = true;

        EndpointReferenceType typed = (EndpointReferenceType)object;
        if (address != null) {
            if (typed.address == null) {
                result = false;
            } else if (!address.equals(typed.address)) {
                result = false;
            }
        } else {
            if (typed.address != null) {
                result = false;
            }
        }
        if (referenceParameters != null) {
            if (typed.referenceParameters == null) {
                result = false;
            } else if (!referenceParameters.equals(typed.referenceParameters)) {
                result = false;
            }
        } else {
            if (typed.referenceParameters != null) {
                result = false;
            }
        }
        if (metadata != null) {
            if (typed.metadata == null) {
                result = false;
            } else if (!metadata.equals(typed.metadata)) {
                result = false;
            }
        } else {
            if (typed.metadata != null) {
                result = false;
            }
        }
        // compare the any elements one by one by their string form
        SOAPElement[] thisAny = get_any();
        SOAPElement[] otherAny = typed.get_any();
        if (thisAny != null) {
            if (otherAny == null) {
                result = false;
            } else {
                if (thisAny.length != otherAny.length) {
                    result = false;
                } else {
                    // Elements are paired by position, so the same elements in a different order
                    // are unequal.
                    for (int i = 0; i < thisAny.length; i++) {
                        if (thisAny[i] != null) {
                            if (otherAny[i] == null) {
                                result = false;
                            } else {
                                if (!thisAny[i].toString().equals(otherAny[i].toString())) {
                                    result = false;
                                }
                            }
                        } else {
                            if (otherAny[i] != null) {
                                result = false;
                            }
                        }
                    }
                }
            }
        } else {
            if (otherAny != null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        // Sum of the component hashes, with null fields adding 0. An instance with no fields set
        // and no any elements hashes to 0.
        int result = 0;
        if (address != null) {
            result += address.hashCode();
        }
        if (referenceParameters != null) {
            result += referenceParameters.hashCode();
        }
        if (metadata != null) {
            result += metadata.hashCode();
        }
        // hash the any elements by their string form
        SOAPElement[] thisAny = get_any();
        if (thisAny != null) {
            for (int i = 0; i < thisAny.length; i++) {
                if (thisAny[i] != null) {
                    // Uses the same toString form that equals compares, so equal instances get
                    // equal hashes. The sum ignores order, so reordered elements share a hash
                    // while being unequal, which the equals/hashCode contract allows.
                    result += thisAny[i].toString().hashCode();
                }
            }
        }
        return result;
    }

}
