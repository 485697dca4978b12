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

import javax.ejb.EJBLocalObject;

/**
 * The <code>ClassificationService</code> Session Bean exposes methods
 * for administering classification systems and values.
 * @see ClassificationServiceLocalHome
 */
public interface ClassificationServiceLocal extends EJBLocalObject {
	
	/**
     * 
     * CSS: getAllClassificationSystems
     *
     * @param limit
     * @param offset
     * @param timestamp 
     * @param detailsLevel 
     * @throws ClassificationServiceException
     */
    public ClassificationSystemList getAllClassificationSystems(int limit, 
            int offset, long timestamp, int detailsLevel) throws ClassificationServiceException;
    
    /**
     * This is the local counterpart of the remote method. Failures still come as UddiException
     * rather than ClassificationServiceException. No RemoteException is declared because local EJB
     * calls stay in the same server. Under the EJB local-call rules, arguments and results are
     * passed by reference, not serialized, so the caller and the bean share the same objects.
     */
    public ValidValuesList get_allValidValues(String systemName,
            String theTime, String language) throws UddiException;
    
    /**
     * 
     * CSS: getClassificationSystem
     *
     * @param l_cssks
     * @throws ClassificationServiceException
     */
    public ClassificationSystem [] getClassificationSystem(ClassificationSystemKey l_cssks[]) throws ClassificationServiceException;
    
    /**
     * 
     * CSS: createClassificationSystem
     *
     * @param l_ClassifSystem
     * @throws ClassificationServiceException
     */
    public void createClassificationSystem(ClassificationSystem l_ClassifSystem) 
            throws ClassificationServiceException;
    
    /**
     * 
     * CSS: updateClassificationSystem
     *
     * @param l_ui
     * @throws ClassificationServiceException
     */
    public void updateClassificationSystem(UpdateInfo l_ui) 
            throws ClassificationServiceException;
    
    /**
     * 
     * CSS: deleteClassificationSystem
     *
     * @param l_cssk
     * @throws ClassificationServiceException
     * 
     */
    public void deleteClassificationSystem(ClassificationSystemKey l_cssk) 
            throws ClassificationServiceException;
    
    /**
     * 
     * CSS: getClassificationSystemValues
     *
     * @param l_cssk
     * @throws ClassificationServiceException
     */
    public ClassificationSystemValueList getClassificationSystemValues(int offset, int limit, 
            long timestamp, ClassificationSystemKey l_cssk, ClassificationSystemKey [] parent_cssk,
            int depth, String [] callerServiceNames) throws ClassificationServiceException;
    
    /**
     * 
     * CSS: saveClassificationSystemValues
     *
     * @param l_cssk
     * @param valuesOfSystem
     * @throws ClassificationServiceException
     */
    public void saveClassificationSystemValues(
            ClassificationSystemKey l_cssk, ClassificationValue valuesOfSystem[]) 
            throws  ClassificationServiceException;
    
    /**
     * 
     * CSS: saveClassificationSystemGroupValues
     *
     * @param l_cssk
     * @param groupValuesOfSystem
     * @throws ClassificationServiceException
     */
    public void saveClassificationSystemGroupValues(
            ClassificationSystemKey l_cssk, ClassificationGroupValue groupValuesOfSystem[]) 
            throws  ClassificationServiceException;

    /**
     * 
     * CSS: deleteClassificationSystemAllValues
     *
     * @param l_cssk
     * @throws ClassificationServiceException
     */
    public void deleteClassificationSystemAllValues(
            ClassificationSystemKey l_cssk) throws ClassificationServiceException;
    
    /**
     * CSS: deleteClassificationSystemValues
     * 
     * @param l_cssk
     * @param valuesOfSystem
     * @throws ClassificationServiceException
     */
    public void deleteClassificationSystemValues( ClassificationSystemKey l_cssk, ClassificationValue[] valuesOfSystem ) 
    throws ClassificationServiceException;
	
    
    /**
     * Single lookup by system key and value key. For several values, getValues takes an array of
     * Pairs in one call and keeps their order, with duplicates giving separate objects. Paging
     * parameter order differs in this interface as well: getAllClassificationSystems takes limit
     * before offset, and getClassificationSystemValues takes offset before limit.
     */
    public ClassificationValue getClassificationSystemValue(
            ClassificationSystemKey systemKey, String valueKey) 
            throws ClassificationServiceException;
    
    /**
     * Returns a 1D array of ClassificationValues corresponding to the given array of
     * classification system-value pairs.  The ordering of the returned array
     * is the same as the ordering of the input array of Pairs.  If the Pairs array
     * contains duplicates, then the returned array contains for each entry a 
     * distinct ClassificationValue object.
     * 
     * @param pairs 
     * @throws ClassificationServiceException 
     */
     public ClassificationValue [] getValues(final Pair [] pairs) 
     throws ClassificationServiceException;
	
    /**
     * 
     * CSS: deleteClassificationSystems
     *
     * @param l_cssks
     * @throws ClassificationServiceException
     */
    public void deleteClassificationSystems(ClassificationSystemKey l_cssks[]) throws ClassificationServiceException;	
}
