/*
 * Serializable result holding an int error number and an ErrInfo; both fields are public, so they
 * can be set directly or through the setters.
 */
package com.sap.esi.uddi.sr.cs.api.types.uddi;

import java.io.Serializable;

public class Result implements Serializable 
{
    private static final long serialVersionUID = 4L;

    public ErrInfo errInfo;
    
    public int errno;

    public ErrInfo getErrInfo()
    {
        return errInfo;
    }

    public int getErrno()
    {
        return errno;
    }

    public void setErrInfo(ErrInfo info)
    {
        errInfo = info;
    }

    public void setErrno(int errno)
    {
        this.errno = errno;
    }

}
