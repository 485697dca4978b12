package com.sap.esi.esp.interfaces.server;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.deploy.ServiceReferences;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.Locale;
import java.util.Set;

/**
 * The consumer-groups (service groups) registry for guided procedures, bound in JNDI under
 * "tc~esi~esp~gp~consumer~groups~api". Groups are named without a namespace: all of them live in
 * the registry's own namespace. Changes are stored and published to the local services registry.
 */
public interface GPConsumerGroupsRegistry {

	public ConsumerGroup addConsumerGroup(String cgName, SrPublicationData classifications, LogicalSystem lsXML,
			LocalizableText description) throws ObjectExistsException, TechnicalException;

	public ConsumerGroup updateConsumerGroup(String cgName, SrPublicationData classifications,
			LogicalSystem lsXML, LocalizableText description) throws ObjectNotExistsException, TechnicalException;

	public void removeConsumerGroupByName(String cgName) throws ObjectNotExistsException, TechnicalException;

	public void removeAllConsumerGroups() throws TechnicalException;

	public boolean isConsumerGroupExisting(String cgName) throws TechnicalException;

	/** Stores the references of the logical system srvRefsNamespace for the registry's groups. */
	public void addServiceReferences(String srvRefsNamespace, ServiceReferences srvRefs) throws TechnicalException;

	/** Sets the group's description in the text's locale, replacing one already there. */
	public void addDescription(String cgName, LocalizableText description) throws ObjectNotExistsException,
			TechnicalException;

	public void addDescription(String cgName, Set<LocalizableText> description) throws ObjectNotExistsException,
			TechnicalException;

	/** Removes the description in locale l; the default locale's description cannot be removed. */
	public void removeDescription(String cgName, Locale l) throws ObjectNotExistsException, TechnicalException;
}
