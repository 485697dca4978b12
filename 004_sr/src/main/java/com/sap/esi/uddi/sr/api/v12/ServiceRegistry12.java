package com.sap.esi.uddi.sr.api.v12;

import com.sap.esi.uddi.sr.api.ServicesRegistry;
import com.sap.esi.uddi.sr.api.exceptions.SRAuthenticationException;
import com.sap.esi.uddi.sr.api.exceptions.SRConnectionException;
import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNodeList;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.Service;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionKey;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceKey;
import com.sap.esi.uddi.sr.api.v12.types.ServiceDefinition12;
import com.sap.esi.uddi.sr.api.v12.types.ServiceEndpoint12;
import com.sap.esi.uddi.sr.api.v12.types.TypedList12;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;

import java.rmi.RemoteException;

/**
 * Extended version of the services registry.
 * 
 */

public interface ServiceRegistry12 extends ServicesRegistry {

    /**
     * Returns a list of ServiceDefinitions matching the search criteria
     * provided in the ServiceDefintionSearchAttributes object. If a
     * SR_GENERBO_ID is passed to the function, the SR_TECNAME search attribute
     * is filled automatically by accessing the CR.
     * 
     * 
     * If no CR is configured, the SR_TECNAME search attribute has to be set
     * explicitly.
     * 
     * The following search attributes for the services are allowed:
     * <ul>
     * <li>SR_SERDEFNAM</li>
     * <li>SR_LOGICALSYSTEM</li>
     * <li>SR_LSTCHGBY</li>
     * <li>SR_SERDEFTYPECC</li>
     * <li>SR_IMPLSYS</li>
     * <li>SR_CMPSYS</li>
     * <li>SR_SECOBJ</li>
     * <li>SR_RELTYPE</li>
     * <li>SR_RELCLBY</li>
     * <li>SR_COMPFAMCC</li>
     * <li>SR_LRCCODE</li>
     * <li>SR_SERDEFSTATUSCC</li>
     * <li>SR_REPLAYABLECC</li>
     * <li>SR_TESTAPPLCC</li>
     * <li>SR_CALCONVCC</li>
     * <li>SR_SERDEFHNDL</li>
     * <li>SR_TECNAME</li>
     * <li>SR_SERDEFUUID</li>
     * <li>SR_CPG</li>
     * <li>SR_GENERBO_ID</li>
     * </ul>
     * 
     * All other attributes are not allowed.
     * 
     * The list can be presented in sorted order. The desired sorting can be
     * provided in the order by clause. If no order by clause is provided, the
     * list is sorted by SR_SERDEFNAM ascending, SR_PRODID ascending. The
     * combination of order by elements must be unique.
     * 
     * The following order by elements can be used:
     * <ul>
     * <li>SR_SERDEFNAM ASC/DESC</li>
     * <li>SR_PRODID ASC/DESC</li>
     * </ul>
     * 
     * The limit value for the amount of service definitions can be passed in
     * the search attributes.
     * 
     * 
     * If the CR is configured, the result has to be limited by SR_CPG or
     * SR_GENERBO_ID.
     * 
     * @param searchAttributes
     *            The ServiceDefinitionSearchAttributes containing the
     *            attributes being used for the search.
     * @return A list of ServiceDefinition that fulfill the search criteria.
     *         This may result in an empty List.
     * @throws SRException
     *             Will be thrown in case of an error during the look-up.
     * @throws SRAuthenticationException
     *             Will be thrown in case of an authentication error.
     * @throws SRConnectionException
     *             Will be thrown in case of a connection error.
     * @throws RemoteException
     *             Remote exception.
     */
    TypedList12<ServiceDefinition12> findServiceDefinitions12(
            ServiceDefinitionSearchAttributes searchAttributes)
            throws SRException, SRAuthenticationException,
            SRConnectionException, RemoteException;

    /**
     * Finds all services fulfilling the search criteria specified by the given
     * search attributes. Wildcards for searching for strings can be defined
     * within the search attributes. Also DateWindows for validity date can be
     * defined within the search attributes. If non of this wildcards are used,
     * the search attributes strings will be exact matched with the registry.
     * 
     * 
     * At this time following search attributes are allowed:
     * <ul>
     * <li>SR_SERDEFNAM: Can be used as defined by UDDI</li>
     * <li>SR_NAMESPACE: Can be used without specifying a wildcard</li>
     * <li>SR_CMPNNTSYS: Can be used as defined by UDDI</li>
     * <li>SR_COMPFAMCC: Can be used without specifying a wildcard</li>
     * <li>SR_PRODID: Can be used without specifying a wildcard</li>
     * <li>SR_LRCCODE: Can be used without specifying a wildcard</li>
     * <li>SR_SECOBJ: Can be used as defined by UDDI</li>
     * <li>SR_RELTYPE: Can be used as defined by UDDI</li>
     * <li>SR_RELCLBY: Can be used as defined by UDDI</li>
     * <li>SR_CPG: Can be used as defined by UDDI</li>
     * <li>SR_GENERBO_ID: Can be used as defined by UDDI</li>
     * <li>SR_BUSINAREA: Can be used as defined by UDDI</li>
     * <li>SR_LOGICALSYSTEM: Can be used as defined by UDDI</li>
     * </ul>
     * 
     * Whether the dateWindows are part of the search condition depends on the
     * limits defined in the attributes.
     * 
     * All other attributes are not allowed.
     * 
     * The list can be presented in sorted order. The desired sorting can be
     * provided in the order by clause. If no order by clause is provided, the
     * list is sorted by SR_SERDEFNAM ascending, SR_PRODID ascending. The
     * combination of order by elements must be unique.
     * 
     * The following order by elements can be used:
     * <ul>
     * <li>SR_NAMESPACE</li>
     * <li>SR_SERDEFNAM</li>
     * <li>SR_PRODID</li>
     * </ul>
     * 
     * The limit value for the amount of service endpoints can be passed in the
     * search attributes.
     * 
     * @param searchAttributes
     *            The ServiceEndpointSearchAttributes containing the attributes
     *            used for the search.
     * @return A list of ServiceEndpoint that fulfill the search criteria. This
     *         may result in an empty List.
     * @throws SRException
     *             Will be thrown in case of an error during the look-up.
     * @throws SRAuthenticationException
     *             Will be thrown in case of an authentication error.
     * @throws SRConnectionException
     *             Will be thrown in case of a connection error.
     * @throws RemoteException
     *             Remote exception.
     */
    TypedList12<ServiceEndpoint12> findServiceEndpoints12(
            ServiceEndpointSearchAttributes searchAttributes)
            throws SRException, SRAuthenticationException,
            SRConnectionException, RemoteException;

    /**
     * This method returns an array of ServiceDefinitions for the specified
     * ServiceDef Keys. This means the array contains a one dimensional
     * serviceDef object for each key in the given array. If the array of keys
     * contains duplicates, then the returned array contains for each entry a
     * distinct serviceDef object.
     * 
     * @param serviceDefinitionKeys
     *            The keys of the serviceDefinitions to be returned.
     * @return A one dimensional array of ServiceDefinitions matching the given
     *         keys.
     * @throws SRException
     *             Will be thrown in case of an error during the look-up.
     * @throws SRAuthenticationException
     *             Will be thrown in case of an authentication error.
     * @throws SRConnectionException
     *             Will be thrown in case of a connection error.
     * @throws RemoteException
     *             Remote exception.
     */
    ServiceDefinition12[] getServiceDefinitions12(
            ServiceDefinitionKey[] serviceDefinitionKeys) throws SRException,
            SRAuthenticationException, SRConnectionException, RemoteException;

    /**
     * Get services based on service keys. A one-dimensional array of result set
     * chunks. The function checks for custom attribute permissions.
     * 
     * In contrast to getServiceDefinitions this function returns not only the
     * service/serviceDefinition but also additional information about the
     * attached systems and SCVs. The ordering within the returned array is the
     * same as within the ServiceKey-array. If the array of keys contains
     * duplicates, then the returned array contains for each entry a distinct
     * serviceDef object.
     * 
     * @param serviceKeys
     *            The ServiceKeys-array for the search.
     * @return one-dimensional array of services matching the service keys
     * @throws SRException
     *             Will be thrown in case of an error during the look-up.
     * @throws SRAuthenticationException
     *             Will be thrown in case of an authentication error.
     * @throws SRConnectionException
     *             Will be thrown in case of a connection error.
     * @throws RemoteException
     *             Remote exception.
     */
    Service[] getService(ServiceKey[] serviceKeys) throws SRException,
            SRAuthenticationException, SRConnectionException, RemoteException;

    /**
     * Retrieves a flat, ordered list of group nodes of the given
     * classification system that are related to the given physical systems.
     * 
     * <p>
     * If a referencedClassificationSystems is set the returned nodes have to
     * match a relation to at least one service beeing classified by this set of
     * systems (conjunction). An empty set results in no related services.
     * </p>
     * 
     * @param classificationSystemKey
     *            A classificationSystemKey to specifiy the system to look-up.
     * @param physicalSytemKeys
     *            A set of system keys
     * @param referencedClassificationSystems
     *            A set of classification system keys as restriction
     *            definitions.
     * @param offset
     *            the offset of the first returned node
     * @param limit
     *            the maximum number of returned nodes
     * @return will in any case return a non-null ClassificationGroupNodeList
     *         containing a set of classification nodes related to the given
     *         physicalSytemKeys and classificaiton system references.
     * @throws SRException
     *             if any internal error occurs.
     */
    ClassificationGroupNodeList getGroupClassificationSystemValuesPerPhysicalSystem(
            ClassificationSystemKey classificationSystemKey,
            PhysicalSystemKey[] physicalSytemKeys,
            ClassificationReference[] referencedClassificationSystems,
            int offset, int limit) throws SRException;

    /**
     * Generates a valid ID for the System Landscape Directory for Java (SLD_ID).
     * 
     * <p>For Java Systems as well as for Check, the following SID options should be passed:
     * <ul>
     * <li>If the System is realized as single-host installation and the System ID is known(SID)
     * <ul>
     *   <li> pass String that is parseable for Integer pSystemNumber -> pSystemNumber
     *   <li> set pSystemID to SID
     * </ul>
     * <li>The System is realized as single-host installation and the System ID is unknown (SID)
     * <ul>
     *   <li> set pSystemID to empty string ("")
     * </ul>
     * <li>The System is realized as multi-host installation:
     * <ul>
     * <li>System ID (SID) is known
     * <ul>
     * <li>    pass String that is parseable for Integer pSystemNumber -> pSystemNumber
     * <li>    set pSystemID to SID
     * <li>The System ID (SID) is unknown
     * <ul>
     * <li>    set pSystemID to empty string (“”)
     * <li>    pass String that is parseable for Integer pSystemNumber -> pSystemNumber
     * </ul>
     * </ul>
     * 
     * For SMIA the following SID options should be passed:
     * <ul>
     * <li>If the System is realized as single-host installation and the System ID is known(SID)
     * <ul>
     * <li>    set pSystemNumber to string ""
     * <li>    set pSystemID to SID + .physicalHostname if physicalHostname given or NULL if not given
     * </ul>
     * <li>The System is realized as single-host installation and the System ID is set to 
     * the physical hostname.
     * <ul>
     * <li>    set pSystemNumber to string ""
     * <li>    set pSystemID to physicalHostname if physicalHostname given or NULL if not given
     * </ul>
     * </ul>
     * 
     * 
     * 
     * @param pSystemID the system ID
     * @param pSystemNumber the system number
     * @return the ID for SLD_ID
     * @throws SRException 
     */
    String generateSldIDJava(String pSystemID, String pSystemNumber)
            throws SRException;
    
    /** Generates a valid ID for the System Landscape Directory for ABAP (SLD_ID)
     * 
     * The SLD_ID (String 40) is unique for every physical installation of a system
     * and will be generated by the following logic:
     * For all logical ABAP-systems which have been registered, the field SLN in RZ70 is determined;
     * if the field SLN is not empty:
     * SLD_ID = SLN
     * if the field SLN is empty the SLD_ID will be generated as follows (16 digit number for system ID):
     * 4 digits: Client Number in RZll
     * 10 digits: 1st 10th digit of hostname of message server ABAP
     * 2 digits: instance number
     * if host name of message server is available but not client number and/or instance number:
     * SLD_ID = empty
     * if neither hostname of message server nor client number and instance number are available:
     * SLD_ID = systemId: set by ABAP customizing (SID)
     * if only systemId is given (no client number / instance number)
     * SLD_ID = systemId: set by ABAP customizing (SID)
     * if no systemId and not client number / instance number are available:
     * SLD_ID = empty OR SMIA | JAVA ...
     * if all of messageServerHost/client/instanceNumber are given, SID is ignored
     * 
     * @param SID - String of max length: 3 
     * @param systemNumber - 2 digit String 
     * @param mshost - String of max length 15
     * @param MSPort - 2 digit String between 0-9
     * @return - a 40 digit String - empty String if systemID isn't available.
     * @throws - SRException 
     */
    String generateSldIdABAP(String SID, String systemNumber, String mshost, String MSPort)
            throws SRException;

}
