/*
 * Defines the registry operations for physical systems, service definitions, services and
 * classification systems, in a shape a remote caller can use. Physical systems, service
 * definitions and classification systems are written by methods that return key arrays, and the
 * matching get methods take those same key types back. Classification data is read either by a
 * long serviceId or by a set of PhysicalSystemKey values, and comes in nested node or value lists
 * as well as flat shapes. Every method declares RemoteException, and only publishPhysicalSystems,
 * publishServiceDefinitions, publishServices and saveClassificationSystems also declare
 * SRPublicationException.
 */
package com.sap.esi.uddi.sr.api;

import com.sap.esi.uddi.sr.api.exceptions.SRAuthenticationException;
import com.sap.esi.uddi.sr.api.exceptions.SRConnectionException;
import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.exceptions.SRPublicationException;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNode;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNodeList;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValue;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList;
import com.sap.esi.uddi.sr.api.types.CombinedKey;
import com.sap.esi.uddi.sr.api.types.DeleteServiceIdentifier;
import com.sap.esi.uddi.sr.api.types.GroupClassificationSystem;
import com.sap.esi.uddi.sr.api.types.NotificationDetails;
import com.sap.esi.uddi.sr.api.types.PhysicalSystem;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemList;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemSearchAttributes;
import com.sap.esi.uddi.sr.api.types.Service;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionKey;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceDefinitionsList;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointList;
import com.sap.esi.uddi.sr.api.types.ServiceEndpointSearchAttributes;
import com.sap.esi.uddi.sr.api.types.ServiceKey;
import com.sap.esi.uddi.sr.api.types.ServiceList;
import com.sap.esi.uddi.sr.api.types.flat.ClassificationGroupColumnList;
import com.sap.esi.uddi.sr.api.types.flat.ClassificationSystemValueFlat;
import com.sap.esi.uddi.sr.api.types.flat.ClassificationSystemValueListFlat;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationGroupValue;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystem;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemList;

import java.net.URI;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

public interface ServicesRegistry {

	/**
	 * 
	 * @return Versioninfo
	 * @throws RemoteException
	 */
    String getVersionInfo() throws RemoteException;
    
    /**
     * Returns a flag only; nothing in this interface ties it to findServiceDefinitionsByKeywords,
     * so any check before a keyword search is up to the caller.
     */
    boolean isKeywordSearchSupported() throws RemoteException;

	/**
	 * The returned PhysicalSystemKey values are the input type for getPhysicalSystems,
	 * hidePhysicalSystems, the PerPhysicalSystem classification reads and notifyPhysicalSystem.
	 */
	PhysicalSystemKey[] publishPhysicalSystems(PhysicalSystem[] physicalSystems) throws SRException, SRPublicationException, SRAuthenticationException, SRConnectionException, RemoteException;

	PhysicalSystem[] getPhysicalSystems(PhysicalSystemKey[] physicalSystemKeys) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	PhysicalSystemList findPhysicalSystems(PhysicalSystemSearchAttributes physicalSystemSearchAttributes) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Selects systems by ClassificationGroupNode values, the same node type that
	 * saveGroupClassificationSystemValues stores.
	 */
	PhysicalSystemList getAllPhysicalSystemsPerGroupClassifcationSystemValues(ClassificationGroupNode[] classifications, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ServiceDefinitionKey[] publishServiceDefinitions(ServiceDefinition[] serviceDefinitions) throws SRException, SRPublicationException, SRAuthenticationException, SRConnectionException, RemoteException;

	ServiceDefinitionsList findServiceDefinitions(ServiceDefinitionSearchAttributes serviceDefinitionSearchAttributes) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ServiceDefinition[] getServiceDefinitions(ServiceDefinitionKey[] serviceDefinitionKey) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Hiding exists for definitions and physical systems but has no counterpart for services.
	 */
	void hideServiceDefinitions(ServiceDefinitionKey[] serviceDefinitionKeys) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	void hidePhysicalSystems(PhysicalSystemKey[] physicalSystemKeys) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Services are removed through DeleteServiceIdentifier values rather than the ServiceKey
	 * values that publishServices returns.
	 */
	void deleteServices(DeleteServiceIdentifier[] deleteServicesIdentifiers) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ServiceKey[] publishServices(Service[] service) throws SRException, SRPublicationException, SRAuthenticationException, SRConnectionException, RemoteException;

	ServiceEndpointList findServiceEndpoints(ServiceEndpointSearchAttributes searchAttributes) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Declares only SRException and RemoteException, unlike the PerPhysicalSystem variant below,
	 * which adds the authentication and connection exceptions.
	 */
	ClassificationSystemList getAllClassificationSystems(long serviceId, int maxResult, int startResult) throws SRException, RemoteException;

	/**
	 * Replaces the single long serviceId scope with an array of physical system keys.
	 */
	ClassificationSystemList getAllClassificationSystemsPerPhysicalSystem(PhysicalSystemKey[] physicalSystemKeys, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	void deleteClassificationSystems(ClassificationSystemKey[] classificationSystemKeys) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Overloaded: this form takes only keys and returns nothing, while the next form takes one key
	 * plus the values and returns an array of values.
	 */
	void deleteClassificationSystemValues(ClassificationSystemKey[] classificationSystemKeys) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;
	
	ClassificationSystemValue[] deleteClassificationSystemValues(ClassificationSystemKey classificationSystemKey, ClassificationSystemValue[] values) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Takes the same key array as getGroupClassificationSystems but returns the plain
	 * ClassificationSystem type rather than GroupClassificationSystem.
	 */
	ClassificationSystem[] getClassificationSystems(ClassificationSystemKey[] keys) throws SRException, RemoteException;

	GroupClassificationSystem[] getGroupClassificationSystems(ClassificationSystemKey[] key) throws SRException, RemoteException;

	/**
	 * Its returned keys are the type every classification value read and save below takes as its
	 * key argument.
	 */
	ClassificationSystemKey[] saveClassificationSystems(ClassificationSystem[] classificationSystems) throws SRException, SRPublicationException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * This form and its Flat twin take identical arguments and differ only in the shape of the
	 * returned list.
	 */
	ClassificationSystemValueList getClassificationSystemValues(ClassificationSystemKey classificationSystemKey, long serviceId, int maxResult, int startResult) throws SRException, RemoteException;
	
	ClassificationSystemValueListFlat getClassificationSystemValuesFlat(ClassificationSystemKey classificationSystemKey, long serviceId, int maxResult, int startResult) throws SRException, RemoteException;

	ClassificationSystemValueList getClassificationSystemValuesPerPhysicalSystem(ClassificationSystemKey key, PhysicalSystemKey[] physicalSystemKeys, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * The nested form declares only SRException and RemoteException, while the Flat form below
	 * also declares authentication and connection exceptions.
	 */
	ClassificationGroupNodeList getGroupClassificationSystemValues(ClassificationSystemKey key, long serviceId, int maxResult, int startResult) throws SRException, RemoteException;
	
	ClassificationGroupColumnList getGroupClassificationSystemValuesFlat(ClassificationSystemKey key, long serviceId, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ClassificationGroupNodeList getGroupClassificationSystemValuesPerPhysicalSystem(ClassificationSystemKey key, PhysicalSystemKey[] physicalSystemKeys, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * None of the four value-saving methods returns anything, so a caller rereads through the
	 * matching get method to see what was stored.
	 */
	void saveClassificationSystemValues(ClassificationSystemKey key, ClassificationSystemValue[] classificationSystemValues) throws SRException, RemoteException;
	
	void saveClassificationSystemValuesFlat(ClassificationSystemKey key, ClassificationSystemValueFlat[] classificationSystemValueFlat) throws SRException, RemoteException, RemoteException;

	void saveGroupClassificationSystemValues(ClassificationSystemKey key, ClassificationGroupNode[] classificationGroupNodes) throws SRException, RemoteException;

	/**
	 * Takes ClassificationGroupValue entries rather than the ClassificationGroupNode tree used by
	 * saveGroupClassificationSystemValues.
	 */
	void saveGroupClassificationSystemValuesFlat(ClassificationSystemKey key, ClassificationGroupValue[] classificationGroupValue) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Targets a single physical system, with the kind of event given as a QName.
	 */
	void notifyPhysicalSystem(NotificationDetails[] notificationDetails, QName eventType,PhysicalSystemKey physicalSystemKey) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Takes the same search attribute type as findServiceEndpoints but returns a ServiceList
	 * instead of an endpoint list.
	 */
	ServiceList findService(ServiceEndpointSearchAttributes serviceEndpointSearchAttributes) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Overloaded by argument count: this form takes only a location and returns nothing.
	 */
	void publishWSDL(URI wsdlLocation) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;
	
	/**
	 * This form adds a user name and password for the WSDL location and returns CombinedKey
	 * values.
	 */
	CombinedKey[] publishWSDL(URI wsdlLocationInSR, String wsdlUsername, String wsdlLocationPassword) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;
	
	/**
	 * Takes all keywords as one String.
	 */
	ServiceDefinitionsList findServiceDefinitionsByKeywords(String keywords) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;
}
