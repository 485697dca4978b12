package com.sap.esi.uddi.sr.api.types;

import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystem;

import java.util.Arrays;

/**
 * {@inheritDoc}
 */
public class GroupClassificationSystem extends ClassificationSystem {
    
	private static final long serialVersionUID = 3571132836730005285L;

	private ClassificationSystem[] constituentClassificationSystems;
    
    private boolean isNormalized = false;


    /**
     * {@inheritDoc}
     */
    public void normalizeFields() {
        if (this.isNormalized)
            return;

        this.isNormalized = true;
    }


    /**
     * Retun the set of constituent classification systems
     *
     * @return ClassificationSystem[] the set of constituent classification systems 
     */
    public ClassificationSystem[] getConstituentClassificationSystems() {
        return constituentClassificationSystems;
    }

    /**
     * Set the set of constituent classification systems
     *
     * @param constituentClassificationSystems the set of constituent classification systems 
     */
    public void setConstituentClassificationSystems(ClassificationSystem[] constituentClassificationSystems) {
        this.constituentClassificationSystems = constituentClassificationSystems;
    }

    /**
     * A null constituent array prints as "null". Otherwise Arrays.asList shows the elements as a
     * list, for example "[a, b]".
     */
    public String toString() {
        return "GroupClassificationSystem'" +
                super.toString() + ", ClassificationSystems =" +
                ((this.constituentClassificationSystems == null) ? null : Arrays.asList(this.constituentClassificationSystems)) +
                '}';
    }
}
