/*
 * Key for a consumer group, holding the CombinedKey UDDI and logical parts and printing both in
 * toString.
 */
package com.sap.esi.uddi.sr.api.types.consumers;

import com.sap.esi.uddi.sr.api.types.CombinedKey;

public class ConsumerGroupKey extends CombinedKey {

	@Override
	public String toString() {
		return "ConsumerGroupKey{uddiKey = " + getUddiKey()
				+ ", logicalKey : String='" + getLogicalKey() + '\'' + '}';

	}
}
