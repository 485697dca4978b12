/*
 * Serializable list of ValidValue entries paired with a chunk token string; both are plain
 * properties, stored as given and null until set.
 */
package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

public class ValidValuesList implements Serializable 
{
    
    private static final long serialVersionUID = 8L;

    private ValidValue[] validValue;

    private String chunkToken;

    public String getChunkToken() 
    {
        return chunkToken;
    }

    public ValidValue[] getValidValue() 
    {
        return validValue;
    }

    public void setChunkToken(String token) 
    {
        chunkToken = token;
    }

    public void setValidValue(ValidValue[] values) 
    {
        validValue = values;
    }

}
