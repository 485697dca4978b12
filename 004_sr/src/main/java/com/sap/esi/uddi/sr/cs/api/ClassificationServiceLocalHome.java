package com.sap.esi.uddi.sr.cs.api;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local Home Interface of the <code>ClassificationService</code> Session Bean.
 */
public interface ClassificationServiceLocalHome extends EJBLocalHome {
	
    /**
     * Local counterpart of the remote create. It declares no RemoteException.
     */
    public ClassificationServiceLocal create() throws CreateException;
    
}
