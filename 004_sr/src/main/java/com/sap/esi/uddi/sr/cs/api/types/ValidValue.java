/*
 * Serializable holder for one key value string, with a getter and setter and no checks.
 */
package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

public class ValidValue implements Serializable 
{
    
    private static final long serialVersionUID = 2L;

    private String keyValue;

    public String getKeyValue() 
    {
        return keyValue;
    }

    public void setKeyValue(String value) 
    {
        keyValue = value;
    }

}
