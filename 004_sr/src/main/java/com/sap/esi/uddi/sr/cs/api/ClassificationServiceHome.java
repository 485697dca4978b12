package com.sap.esi.uddi.sr.cs.api;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home Interface of the <code>ClassificationService</code> Session Bean.
 */
public interface ClassificationServiceHome extends EJBHome {
	
	/**
	 * Creates a new bean instance.
	 * 
	 * @return the created bean instance.
	 * @throws CreateException 
	 * @throws RemoteException 
	 */
    public ClassificationService create() throws CreateException, RemoteException;

}
