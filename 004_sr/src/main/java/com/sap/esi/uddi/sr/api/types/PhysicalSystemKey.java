/*
 * Key for a physical system built on CombinedKey: toString prints its UDDI key and logical key,
 * and clone builds a new key from fresh copies of both, skipping either one that is null.
 */
package com.sap.esi.uddi.sr.api.types;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * physical system Key. 
 */

public class PhysicalSystemKey extends CombinedKey {
	
	private static final long serialVersionUID = 5848982876443632247L;

	public String toString() {
		return new StringBuilder().append("PhysicalSystemKey").append("{").append(
		    "uddiKey = ").append(this.getUddiKey()).append(", logicalKey : String=")
		    .append("'").append(this.getLogicalKey()).append("'").append('}')
		    .toString();
	}
	
	public Object clone() {
		PhysicalSystemKey psKey = new PhysicalSystemKey();
		if( getLogicalKey() != null ) {
			psKey.setLogicalKey(new String(getLogicalKey()) );
		}
		if( getUddiKey() != null ) {
			try {
        // The URI is rebuilt from its own string. A parse failure becomes an unchecked
        // IllegalArgumentException because clone declares no checked exceptions.
        psKey.setUddiKey( new URI( getUddiKey().toString() ) );
      } catch( URISyntaxException uir ) {
        throw new IllegalArgumentException( uir );
      }
    }
		return psKey;
	}
}
