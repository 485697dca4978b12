/*
 * Key for service definitions whose clone gives an independent key: it copies the logical key
 * string and rebuilds the UDDI key URI by parsing its string form again.
 */
package com.sap.esi.uddi.sr.api.types;

import java.net.URI;
import java.net.URISyntaxException;

/** Key identifying a service definition.
 */

public class ServiceDefinitionKey extends CombinedKey{
    static final long serialVersionUID = 8913013656386863979L;

    public String toString()
    {
        return "ServiceDefinitionKey{"+
                "uddiKey = "  +getUddiKey() +
                ", logicalKey : String='"  +this.getLogicalKey()+ '\'' +
                '}';

    }

    public Object clone()
    {
        ServiceDefinitionKey sdefKey = new ServiceDefinitionKey();
        if (getLogicalKey() != null)
        sdefKey.setLogicalKey(new String(this.getLogicalKey()));
        if (this.getUddiKey() != null) {
            try
            {
                sdefKey.setUddiKey(new URI(getUddiKey().toString()));
            }
            catch(URISyntaxException uir)
            {
                // The checked parse exception is wrapped in an unchecked one, so clone needs no
                // throws clause.
                throw new IllegalArgumentException(uir);
            }
        }
        return sdefKey;
    }


}
