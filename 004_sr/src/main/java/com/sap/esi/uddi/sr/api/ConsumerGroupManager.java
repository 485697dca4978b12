/*
 * Manages consumer groups through a save, find, get and hide cycle keyed by ConsumerGroupKey, and
 * reads the classification data attached to them. saveConsumerGroups returns keys of the type that
 * getConsumerGroups and hideConsumerGroups take, so a caller can save and then fetch or hide by
 * those keys. Classification queries come in two scopes, by ClassificationSystemKey alone or
 * narrowed to a set of ProxyReference values, and each scope returns either grouped nodes or plain
 * values. Every method declares RemoteException, so callers must handle remote failure as well as
 * registry errors.
 */
package com.sap.esi.uddi.sr.api;

import com.sap.esi.uddi.sr.api.exceptions.SRAuthenticationException;
import com.sap.esi.uddi.sr.api.exceptions.SRConnectionException;
import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.exceptions.SRPublicationException;
import com.sap.esi.uddi.sr.api.types.ClassificationGroupNodeList;
import com.sap.esi.uddi.sr.api.types.ClassificationSystemValueList;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroup;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupKey;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupList;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupSearchAttributes;
import com.sap.esi.uddi.sr.api.types.consumers.ProxyReference;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemKey;
import com.sap.esi.uddi.sr.cs.api.types.ClassificationSystemList;

import java.rmi.RemoteException;

public interface ConsumerGroupManager {

	/**
	 * Only this method declares SRPublicationException, so publication failures come from saving
	 * and not from the reads or hides.
	 */
	ConsumerGroupKey[] saveConsumerGroups(ConsumerGroup[] consumerGroups) throws SRException, SRPublicationException, SRConnectionException, SRAuthenticationException, RemoteException;

	ConsumerGroupList findConsumerGroups(ConsumerGroupSearchAttributes searchAttributes) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ConsumerGroup[] getConsumerGroups(ConsumerGroupKey[] consumerGroupKeys) throws SRException, SRConnectionException, SRAuthenticationException, RemoteException;

	void hideConsumerGroups(ConsumerGroupKey[] consumerGroupKeys) throws SRException, SRConnectionException, SRAuthenticationException, RemoteException;

	ClassificationGroupNodeList findGroupClassificationValuesOfConsumerGroups(ClassificationSystemKey key, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ClassificationSystemValueList findClassificationValuesOfConsumerGroups(ClassificationSystemKey key, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	/**
	 * Unlike the two methods below, this takes no ClassificationSystemKey and yields the systems
	 * themselves, whose keys can then feed those narrower value queries.
	 */
	ClassificationSystemList findAllClassificationSystemsPerSetOfProxyReferences(ProxyReference[] proxyReferecnes, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ClassificationGroupNodeList findGroupClassificationSystemValuesPerSetOfProxyReferences(ClassificationSystemKey key, ProxyReference[] proxyReference, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;

	ClassificationSystemValueList findClassificationSystemValuesPerSetOfProxyReferences(ClassificationSystemKey key, ProxyReference[] proxyReference, int maxResult, int startResult) throws SRException, SRAuthenticationException, SRConnectionException, RemoteException;


}
