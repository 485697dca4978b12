/*
 * Serializable error detail: a text content property with accessors, plus a public errCode field
 * read and written directly.
 */
package com.sap.esi.uddi.sr.cs.api.types.uddi;

import java.io.Serializable;

public class ErrInfo implements Serializable 
{
    private static final long serialVersionUID = 6L;

    private String simpleContent;
    
    public String errCode;

    public String getSimpleContent()
    {
        return simpleContent;
    }

    public void setSimpleContent(String sc) 
    {
        simpleContent = sc;
    }

}
