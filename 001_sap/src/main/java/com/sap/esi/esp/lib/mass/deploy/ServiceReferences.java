/*
 * Holds an ordered list of ServiceReference objects behind array-based accessors: setReference
 * copies a given array into an internal list, skipping null entries, and getReference returns a
 * fresh array built from that list. Equality and hashing both go through getReference, so two
 * instances are equal when their lists have the same length and pairwise-equal elements in the
 * same order.
 */
package com.sap.esi.esp.lib.mass.deploy;

import com.sap.engine.services.webservices.jaxrpc.encoding.IdenticObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data type for a list of {@link ServiceReference service references}.
 * 
 */
public class ServiceReferences implements Serializable, IdenticObject {
    private static final long serialVersionUID = -7652061690961326640L;
    /**
     * setReference replaces this list wholesale, and getReference builds a new array from it, so
     * callers never get the list itself.
     */
    private ArrayList _f_Reference = new ArrayList();

    /**
     * Specifies the list of {@link ServiceReference service references}.
     * @param reference The list of {@link ServiceReference service references}.
     */
    
    public void setReference(ServiceReference[] reference) {
        // Clearing first makes each call a full replacement, not an append; a null array leaves
        // the list empty.
        this._f_Reference.clear();
        if(reference!=null) {
            for(int i=0; i<reference.length; i++) {
                // Null entries are dropped, so an input of [a, null, b] is stored as [a, b] and
                // read back with length 2.
                if(reference[i]!=null) {
                    this._f_Reference.add(reference[i]);
                }
            }
        }
    }

    /**
     * Returns the list of {@link ServiceReference service references}.
     * @return The list of {@link ServiceReference service references}.
     */
    
    public ServiceReference[] getReference() {
        // toArray fills this exactly sized array in place, giving a new array in stored order on
        // every call.
        ServiceReference result[] = new ServiceReference[_f_Reference.size()];
        _f_Reference.toArray(result);
        return result;
    }

    public boolean equals(Object object){
        if(object == null) {
            return false;
        }
        if (object instanceof ServiceReferences == false) {
            return false;
        }
        ServiceReferences typed = (ServiceReferences)object;
        ServiceReference[] reference1 = getReference();
        ServiceReference[] reference2 = typed.getReference();
        if (reference1 != null) {
            if (reference2 == null) {
                return false;
            }
            if (reference1.length != reference2.length) {
                return false;
            }
            for (int i = 0; i < reference1.length; i++) {
                if (reference1[i] != null) {
                    if (reference2[i] == null) {
                        return false;
                    }
                    if (reference1[i].equals(reference2[i]) == false) {
                        return false;
                    }
                } else {
                    if (reference2[i] != null) {
                        return false;
                    }
                }
            }
        } else {
            if (reference2 != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the element hash codes, so equal instances get equal results; an empty list gives 0.
     */
    public int hashCode(){
        int result = 0;
        ServiceReference[] reference1 = getReference();
        if (reference1 != null) {
            for (int i = 0; i < reference1.length; i++) {
                if (reference1[i] != null) {
                    result += reference1[i].hashCode();
                }
            }
        }
        return result;
    }

    /**
     * Based on Object's identity hash code, so unlike equals it differs between two equal
     * instances.
     */
    public String get__ID() {
        return String.valueOf(super.hashCode());
    }

}
