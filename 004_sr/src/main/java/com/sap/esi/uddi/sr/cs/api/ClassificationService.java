package com.sap.esi.uddi.sr.cs.api;

import com.sap.esi.uddi.sr.cs.api.exceptions.ClassificationServiceException;
import com.sap.esi.uddi.sr.cs.api.exceptions.UddiException;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationGroupValue;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystem;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemList;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemValueList;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationValue;
import com.sap.esi.uddi.sr.cs.api.types.Pair;
import com.sap.esi.uddi.sr.cs.api.types.UpdateInfo;
import com.sap.esi.uddi.sr.cs.api.types.ValidValuesList;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * The <code>ClassificationService</code> Session Bean exposes methods
 * for administering classification systems and values.
 *  
 */
public interface ClassificationService extends EJBObject {

    /**
     * 
     * CSS: getAllClassificationSystems
     *
     * @param limit
     * @param offset
     * @param timestamp 
     * @param detailsLevel 
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public ClassificationSystemList getAllClassificationSystems(int limit, 
            int offset, long timestamp, int detailsLevel) throws ClassificationServiceException, RemoteException;
    
    
    /**
     * 
     * CSS: getClassificationSystem
     *
     * @param l_cssks
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public ClassificationSystem [] getClassificationSystem(
            ClassificationSystemKey l_cssks[]) throws ClassificationServiceException, RemoteException;
    

    
    /**
     * 
     * CSS: createClassificationSystem
     *
     * @param l_ClassifSystem
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void createClassificationSystem(ClassificationSystem l_ClassifSystem) 
            throws ClassificationServiceException, RemoteException;
    
    /**
     * 
     * CSS: updateClassificationSystem
     *
     * @param l_ui
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void updateClassificationSystem(UpdateInfo l_ui) 
            throws ClassificationServiceException, RemoteException;
    
    /**
     * 
     * CSS: deleteClassificationSystem
     *
     * @param l_cssk
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void deleteClassificationSystem(ClassificationSystemKey l_cssk) 
    throws ClassificationServiceException, RemoteException;
    
    /**
     * 
     * CSS: getClassificationSystemValues
     *
     * @param l_cssk
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public ClassificationSystemValueList getClassificationSystemValues(
            int offset, int limit, long timestamp, ClassificationSystemKey l_cssk, ClassificationSystemKey [] parent_cssk,
            int depth, String [] callerServiceNames) throws ClassificationServiceException, RemoteException;
    
    /**
     * 
     * CSS: saveClassificationSystemValues
     *
     * @param l_cssk
     * @param valuesOfSystem
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void saveClassificationSystemValues(
            ClassificationSystemKey l_cssk, ClassificationValue valuesOfSystem[]) 
            throws  ClassificationServiceException, RemoteException;

    /**
     * 
     * CSS: saveClassificationSystemGroupValues
     *
     * @param l_cssk
     * @param groupNodesOfSystem
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void saveClassificationSystemGroupValues(
            ClassificationSystemKey l_cssk, ClassificationGroupValue groupNodesOfSystem[]) 
            throws  ClassificationServiceException, RemoteException;
    
    
    /**
     * 
     * CSS: deleteClassificationSystemAllValues
     *
     * @param l_cssk
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void deleteClassificationSystemAllValues(
            ClassificationSystemKey l_cssk) throws ClassificationServiceException, RemoteException;

    
    
    /**
     * Unlike the other operations here, this one reports failures as UddiException, not
     * ClassificationServiceException, so callers need a separate catch. The time is passed as a
     * String, not as the long timestamp taken by getAllClassificationSystems and
     * getClassificationSystemValues. As a method of a remote EJB interface it also declares
     * RemoteException. The local interface carries the same method without it.
     */
    public ValidValuesList get_allValidValues(String systemName,
            String theTime, String language) throws UddiException, RemoteException;
    
    /**
     * Looks up one value of one classification system by its value key. For several values,
     * possibly from different systems, getValues takes an array of Pairs in a single call and
     * keeps the input order. Paging parameters are ordered differently between methods:
     * getAllClassificationSystems takes limit before offset, while getClassificationSystemValues
     * takes offset before limit. Both are ints, so swapped arguments still compile.
     */
    public ClassificationValue getClassificationSystemValue(
            ClassificationSystemKey systemKey, String valueKey) 
    throws ClassificationServiceException, RemoteException;

    /**
     * Returns a 1D array of ClassificationValues corresponding to the given array of
     * classification system-value pairs.  The ordering of the returned array
     * is the same as the ordering of the input array of Pairs.  If the Pairs array
     * contains duplicates, then the returned array contains for each entry a 
     * distinct ClassificationValue object.
     * 
     * @param pairs 
     * @throws ClassificationServiceException 
     * @throws RemoteException 
     */
     public ClassificationValue [] getValues(final Pair [] pairs) 
     throws ClassificationServiceException, RemoteException;
    
    /**
     * 
     * CSS: deleteClassificationSystems
     *
     * @param l_cssks
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void deleteClassificationSystems(ClassificationSystemKey l_cssks[]) throws ClassificationServiceException, RemoteException;
    
    /**
     * CSS: deleteClassificationSystemValues
     * 
     * @param l_cssk
     * @param valuesOfSystem
     * @throws ClassificationServiceException
     * @throws RemoteException
     */
    public void deleteClassificationSystemValues( ClassificationSystemKey l_cssk, ClassificationValue[] valuesOfSystem ) 
    throws ClassificationServiceException, RemoteException;
}
