/*
 * Key for a cleanup entry, reusing the UDDI key and logical key of CombinedKey and printing both
 * in toString.
 */
package com.sap.esi.uddi.sr.api.types.cleanup;

import com.sap.esi.uddi.sr.api.types.CombinedKey;

public class CleanupInfoKey extends CombinedKey {

	private static final long serialVersionUID = -8001326660777695583L;
	
	
	@Override
	public String toString() {
		return "CleanupInfoKey{uddiKey = " + getUddiKey()
				+ ", logicalKey : String='" + getLogicalKey() + '\'' + '}';

	}
	

}
