package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.soap.SOAPElement;

/**
 * WS-Addressing (2004/08) reference properties of an endpoint reference: any number of elements.
 */
public class ReferencePropertiesType implements Serializable {
	private static final long serialVersionUID = 1850417398126451233L;

	private ArrayList _f__any = new ArrayList();

	/**
	 * Replaces the elements; a null array clears them and null entries are dropped.
	 */
	public void set_any(SOAPElement[] __any) {
		_f__any.clear();
		if (__any != null) {
			for (int i = 0; i < __any.length; i++) {
				if (__any[i] != null) {
					_f__any.add(__any[i]);
				}
			}
		}
	}

	/**
	 * A new array on every call, never null.
	 */
	public SOAPElement[] get_any() {
		SOAPElement[] result = new SOAPElement[_f__any.size()];
		_f__any.toArray(result);
		return result;
	}

	/**
	 * The elements are compared position by position by their toString() text.
	 */
	public boolean equals(Object object) {
		if (!(object instanceof ReferencePropertiesType)) {
			return false;
		}
		SOAPElement[] any1 = get_any();
		SOAPElement[] any2 = ((ReferencePropertiesType) object).get_any();
		if (any1.length != any2.length) {
			return false;
		}
		for (int i = 0; i < any1.length; i++) {
			if (!any1[i].toString().equals(any2[i].toString())) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int result = 0;
		SOAPElement[] any = get_any();
		for (int i = 0; i < any.length; i++) {
			result += any[i].toString().hashCode();
		}
		return result;
	}
}
