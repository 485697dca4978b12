/*
 * Key of a service, made of a UDDI key URI and a logical key string, with a readable toString and
 * a clone that rebuilds both parts as new objects.
 */
package com.sap.esi.uddi.sr.api.types;

import java.net.URI;
import java.net.URISyntaxException;

public class ServiceKey extends CombinedKey {

	private static final long serialVersionUID = 1351164822607913340L;

	@Override
	public String toString() {
		return "ServiceKey{uddiKey = " + getUddiKey()
				+ ", logicalKey : String='" + getLogicalKey() + '\'' + '}';

	}

	@Override
	public Object clone() {
		ServiceKey serviceKey = new ServiceKey();

		if (this.getLogicalKey() != null) {
			serviceKey.setLogicalKey(new String(this.getLogicalKey()));

		}
		if (this.getUddiKey() != null) {
			try {
				// Reparses the URI from its string form; a URISyntaxException is rethrown as
				// IllegalArgumentException.
				serviceKey.setUddiKey(new URI(this.getUddiKey().toString()));
			} catch (URISyntaxException uir) {
				throw new IllegalArgumentException(uir);
			}

		}
		return serviceKey;
	}

}
