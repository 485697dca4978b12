/*
 * Declares a registry of consumer groups, service references and authentication profiles. Consumer
 * groups are addressed by namespace and name: they can be added, updated, checked for existence,
 * looked up singly or as sets by namespace or name, and removed singly or per namespace. Service
 * references are stored, read and removed per logical system string, and authentication profiles
 * are added and removed by namespace and name.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.deploy.ServiceReferences;
import com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationProfile;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.util.Set;

import javax.xml.namespace.QName;

public interface SOAConfigurationRegistry {
  
  /**
   * Implicitly public, static and final, like every interface field; both QName parts are fixed
   * strings.
   */
  static final QName COMPOSITE_APP_QNAME = new QName("http://uddi.sap.com/classification","CompositeApplication");
    
  /**
   * Two add forms: this one builds the group from publication data, namespace, name and a logical
   * system and returns it, and the next takes a ready group; both declare ObjectExistsException.
   */
  ConsumerGroup addConsumerGroup(SrPublicationData srPub, String namespace, String name, LogicalSystem logicalSystem) throws ObjectExistsException, TechnicalException;

  void addConsumerGroup(ConsumerGroup consumerGroup) throws ObjectExistsException, TechnicalException;
  
  void removeConsumerGroupByQName(String namespace, String name) throws ObjectNotExistsException, TechnicalException;

  public void removeConsumerGroup(ConsumerGroup group) throws ObjectNotExistsException, TechnicalException;

  /**
   * Returns a boolean and, unlike the single removals, declares no ObjectNotExistsException.
   */
  boolean removeConsumerGroupsByNamespace(String namespace) throws TechnicalException;
  
  void updateConsumerGroup(ConsumerGroup consumerGroup) throws ObjectNotExistsException, TechnicalException;
  
  boolean isConsumerGroupExisting(String namespace, String name) throws TechnicalException;
  
  Set<ConsumerGroup> getAllConsumerGroups() throws TechnicalException;
  
  Set<ConsumerGroup> getConsumerGroupsByNamespace(String namespace) throws TechnicalException;
  
  Set<ConsumerGroup> getConsumerGroupsByName(String name) throws TechnicalException;
  
  ConsumerGroup getConsumerGroupByQName(String namespace, String name) throws TechnicalException;
  
  void addServiceReferences(Set<String> consumerGroups, String logicalSystem, ServiceReferences serviceReferences) throws TechnicalException;
  
  void removeServiceReferences(String logicalSystem) throws TechnicalException;
  
  ServiceReferences getServiceReferences(String logicalSystem) throws TechnicalException;
  
  void addAuthenticationProfile(String namespace, String name, AuthenticationProfile authProfile) throws TechnicalException;
  
  void removeAuthenticationProfile(String namespace, String name) throws TechnicalException;
}
