/*
 * Logical destination of a consumer group, made of a classification value and a set of context
 * restrictions. normalizeFields normalizes each present reference once, and accept passes the
 * object to a validator for checking.
 */
package com.sap.esi.uddi.sr.api.types.consumers;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.INormalizable;
import com.sap.esi.uddi.sr.api.types.IValidateable;
import com.sap.esi.uddi.sr.api.types.IValidator;

public class LogicalDestination implements INormalizable, IValidateable {
	private ClassificationReference[] contextRestrictions;
	private ClassificationReference classificationValue;
	private boolean isNormalized = false;

	public ClassificationReference getClassificationValue() {
		return classificationValue;
	}

	public void setClassificationValue(ClassificationReference classificationValue) {
		this.classificationValue = classificationValue;
	}

	public ClassificationReference[] getContextRestrictions() {
		return contextRestrictions;
	}

	public void setContextRestrictions(ClassificationReference[] contextRestrictions) {
		this.contextRestrictions = contextRestrictions;
	}

	public void normalizeFields() {
		// Once set, the flag makes further calls return at once; setters do not reset it, so
		// references assigned afterwards stay unnormalized.
		if (isNormalized) {
			return;
		}
		if (contextRestrictions != null) {
			for (int i = 0; i < contextRestrictions.length; i++) {
				contextRestrictions[i].normalizeFields();
			}
		}

		if (classificationValue != null) {
			classificationValue.normalizeFields();
		}

		isNormalized = true;
	}

	public boolean isNormalized() {
		return isNormalized;
	}

	public void accept(IValidator validator) throws SRValidationException {
		// The validator decides what is checked and signals failure with SRValidationException.
		validator.validate(this);

	}
}
