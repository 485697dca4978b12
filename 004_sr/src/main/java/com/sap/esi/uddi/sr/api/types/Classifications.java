package com.sap.esi.uddi.sr.api.types;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This Class is the client side API Representation of a UDDI Categorization
 */
public class Classifications implements INormalizable, Serializable, Cloneable {
	private boolean isNormalized = false;

	static final long serialVersionUID = 7519021474613179167L;

	private ClassificationReference[] classificationReferences;
	private ClassificationReferenceGroup[] classificationReferenceGroups;

	public Classifications() {
	}

	public boolean isNormalized() {
		return isNormalized;
	}

	/**
	 * Single references are normalized before groups; a child already normalized returns at once,
	 * so one shared between both is done once.
	 */
	public void normalizeFields() {
		// do not normalize the object more than once
		if (isNormalized) {
			return;
		}

		if (classificationReferences != null) {
			for (int i = 0; i < classificationReferences.length; i++) {
				if (classificationReferences[i] != null) {
					classificationReferences[i].normalizeFields();
				}
			}
		}

		if (classificationReferenceGroups != null) {
			for (int i = 0; i < classificationReferenceGroups.length; i++) {
				if (classificationReferenceGroups[i] != null) {
					classificationReferenceGroups[i].normalizeFields();
				}
			}
		}

		// Set only after both arrays are done, so a failure leaves the object to be retried.
		isNormalized = true;
	}

	/**
	 * This method is used to Clone this object and its child's
	 * 
	 * @return deep cloned instance of this object
	 */
	public Object clone() {
		Classifications new_classifcations = new Classifications();
		ClassificationReference[] krefs = null;
		ClassificationReferenceGroup[] kr_groups = null;

		// A null array stays null in the copy here, while ClassificationReferenceGroup.clone turns
		// its null array into an empty one.
		if (classificationReferences != null) {

			krefs = new ClassificationReference[classificationReferences.length];
			for (int i = 0; i < classificationReferences.length; i++) {
				// entries may be null
				if (classificationReferences[i] != null) {
					krefs[i] = (ClassificationReference) classificationReferences[i]
							.clone();
				}
			}
		}

		if (classificationReferenceGroups != null) {
			kr_groups = new ClassificationReferenceGroup[classificationReferenceGroups.length];

			for (int i = 0; i < classificationReferenceGroups.length; i++) {
				// A null group entry stays null in the copy at the same index.
				if (classificationReferenceGroups[i] != null) {
					kr_groups[i] = (ClassificationReferenceGroup) classificationReferenceGroups[i]
							.clone();
				}
			}
		}

		new_classifcations.setClassificationReferenceGroups(kr_groups);
		new_classifcations.setClassificationReferences(krefs);

		return new_classifcations;
	}

	/**
	 * returns an array of Keyed reference groups supplied in this Categorization
	 * 
	 * @return
	 */
	public ClassificationReferenceGroup[] getClassificationReferenceGroups() {
		return classificationReferenceGroups;
	}

	/**
	 * returns an array of Keyed reference supplied in this Categorization
	 * 
	 * @return
	 */
	public ClassificationReference[] getClassificationReferences() {
		return classificationReferences;
	}

	/**
	 * Sets an array oKeyedReferenceGroup's for this Categorization
	 * 
	 * @param keyedReferenceGroups
	 */
	public void setClassificationReferenceGroups(
			ClassificationReferenceGroup[] keyedReferenceGroups) {
		this.classificationReferenceGroups = keyedReferenceGroups;
	}

	/**
	 * Sets an array of KeyedReference for this Categorization
	 * 
	 * @param keyedReferences
	 */
	public void setClassificationReferences(
			ClassificationReference[] keyedReferences) {
		this.classificationReferences = keyedReferences;
	}

	public String toString() {
		return "Classifications" + "{" + "keyedReferences="
				+ (classificationReferences == null ? null : Arrays
						.asList(classificationReferences))
				+ ", keyedReferenceGroups="
				+ (classificationReferenceGroups == null ? null : Arrays
						.asList(classificationReferenceGroups)) + '}';
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Groups are hashed before references; element order in both arrays changes the result, as
		// it does for equals.
		result = prime
				* result
				+ Arrays.hashCode(classificationReferenceGroups);
		result = prime * result
				+ Arrays.hashCode(classificationReferences);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
	        return true;
	    if (obj == null)
	        return false;
	    // Exact class match, so a subclass instance is never equal to a Classifications.
	    if (getClass() != obj.getClass())
	        return false;
	    Classifications other = (Classifications) obj;
	    if (!Arrays.equals(classificationReferenceGroups, other.classificationReferenceGroups))
	        return false;
	    if (!Arrays.equals(classificationReferences, other.classificationReferences))
	        return false;
	    return true;
	}
}
