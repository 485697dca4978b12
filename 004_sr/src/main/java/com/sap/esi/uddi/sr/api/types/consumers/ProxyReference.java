/*
 * Names a proxy by QName with context restrictions given as classification references; it can be
 * normalized once and handed to a validator.
 */
package com.sap.esi.uddi.sr.api.types.consumers;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.INormalizable;
import com.sap.esi.uddi.sr.api.types.IValidateable;
import com.sap.esi.uddi.sr.api.types.IValidator;

import javax.xml.namespace.QName;

public class ProxyReference implements INormalizable, IValidateable {

	private QName proxyName;
	private ClassificationReference[] contextRestrictions;
	private boolean isNormalized = false;

	public ClassificationReference[] getContextRestrictions() {
		return contextRestrictions;
	}

	public void setContextRestrictions(ClassificationReference[] contextRestrictions) {
		this.contextRestrictions = contextRestrictions;
	}

	public QName getProxyName() {
		return proxyName;
	}

	public void setProxyName(QName proxyName) {
		this.proxyName = proxyName;
	}

	public boolean isNormalized() {
		return isNormalized;
	}

	/**
	 * Only the context restrictions are normalized, each element required to be non-null; the
	 * proxy name is kept as set.
	 */
	public void normalizeFields() {
		if (isNormalized) {
			return;
		}

		if (contextRestrictions != null) {
			for (int i = 0; i < contextRestrictions.length; i++) {
				contextRestrictions[i].normalizeFields();
			}
		}
		isNormalized = true;
	}

	public void accept(IValidator validator) throws SRValidationException {

		// The validator receives this object, decides the checks and throws SRValidationException
		// on failure.
		validator.validate(this);
	}
}
