/*
 * Reconciles every service definition and consumer group with the active publish rules: matched
 * objects that are not yet published, unknown or updated are published to the services registry
 * (SR), and objects that are updated or no longer matched are hidden there. processAsynch checks
 * that the SR publisher is ready and hands over to checkPublicationRules. That method loads all
 * objects, drops assignments flagged for deletion, builds hide and publish lists plus Link
 * records, hides first and publishes second. Failures are routed back through the Links into
 * in-memory rule and assignment state, and a final pass saves each rule as processed or not
 * processed.
 */
package com.sap.esi.esp.service.server.mass;

import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationSystemMetaData;
import com.sap.engine.services.webservices.espbase.sr.metadata.ClassificationsMetaData;
import com.sap.engine.services.webservices.tools.ExceptionManager;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.SRConnectionNotConfiguredException;
import com.sap.esi.esp.lib.mm.config.exceptions.SRTechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.utils.ServiceUtils;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for PUBLISH_RULES_PROVIDER objects. The per-object delete and process hooks are empty,
 * so all registry work happens in the bulk processAsynch run.
 */
public class PublishRulesHandler extends AbstractHandler {

  /**
   * Trace location for this handler's own diagnostics; getLocation also returns it.
   */
  private static final Location LOCATION = Location.getLocation(PublishRulesHandler.class);

  /**
   * Shared location where getTraceId and getLogRecordId write the summary records whose ids become
   * processing trace ids on rules and assignments.
   */
  public static final Location BATCH_JOB_LOCATION = Location.getLocation("com.sap.esi.esp.service.server.mass.BatchJobRun");

  /**
   * Receives the per-object "finished successfully" and "finished with error" messages for hiding
   * and publishing.
   */
  private static Category CATEGORY = LOGManipulator.CATEGORY_CONFIGURATION;

  public static final String SOFTWARE_COMPONENT_KEY = "uddi:uddi.sap.com:categorization:software-component";
  public static final String APPLICATION_NAME_KEY = "uddi:uddi.sap.com:categorization:application-name";
  public static final String DEFAULT_LOCALE = "EN";
  public static final String DEFAULT_MESSAGE = "no description";
  public static final String DEFAULT_DOCUMENTATION = "http://help.sap.com";


  /**
   * Derived from the toString of the handled enum value, so it always matches getHandledType.
   */
  public static final String HANDLER_NAME = SOAObjectType.PUBLISH_RULES_PROVIDER.toString();

  public PublishRulesHandler(ESPServiceInterface espService) {
    super(espService);
  }

  public SOAObjectType getHandledType() {
    return SOAObjectType.PUBLISH_RULES_PROVIDER;
  }

/**
 * Returns without touching the object; a deleted rule only affects the registry through the next
 * processAsynch reconciliation.
 */
public void delete(SOAObject theObject) throws ExtendedGenerationException {
    // nothing to do
}

public void process(SOAObject theObject) throws ExtendedGenerationException {
    // nothing to do
}

  /**
   * Entry point for the bulk run. Nothing is changed unless the central SR publisher reports it is
   * initialized. A TechnicalException from the reconciliation or from a state update is not caught
   * here and reaches the caller.
   */
  public void processAsynch() throws TechnicalException {

    if (!espService.getSOACentralSRPublisher().isInitialized(true)){

      String message = "No SR connection available, set up it and try again.\n" +
                     "Check the official documentation how to configure connection to the\n" +
                     "Services Registry or your connection is not functional.\n";

      // Traced at PATH severity with no throwable, and the method returns at once, so pending rule
      // objects keep their current processing state for a later run.
      LOCATION.traceThrowableT(Severity.PATH, message, null);
      return;
    }

      // get the publish rules objects to process
      SOAObject[] publishRules = getSOAConfigurationManager().getObjectsToProcess(SOAObjectType.PUBLISH_RULES_PROVIDER);

      // Only RuntimeException is caught. Passing true when there are pending rule objects makes
      // checkPublicationRules run its final state pass even if nothing was published or hidden.
      try {
        // recheck publication rules
        checkPublicationRules(publishRules.length > 0);

        // update the state of all inactive rules in initial state to processed
        for (SOAObject soaObject : publishRules) {
          // Only inactive rules still in INITIAL state are moved here. Active rules get their
          // state from the final pass inside checkPublicationRules, and inactive ones with hide
          // errors are set by markAssignmentNotProcessed.
          if (soaObject.getInfo().getActivityStatus() == SOAObjectInfo.ActivityStatus.INACTIVE && soaObject.getInfo().getId().getProcessingState() == SOAObjectId.ProcessingState.INITIAL) {
            getSOAConfigurationManager().simpleUpdate(soaObject, SOAObjectId.ProcessingState.PROCESSED);            
          }
        }

      } catch (RuntimeException t) {
        // One log record is written for the failure, and its id is shared by every pending rule
        // below.
        LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, t.getMessage(), t);
        for (SOAObject soaObject : publishRules) {
          // The same id is computed on each pass; every rule in the loop gets the identical trace
          // id.
          String traceId = lr.getId().toString();
          soaObject.getInfo().getId().setProcessingTraceId(traceId);
          try {
            // Each pending rule is set to NOT_PROCESSED on its own. A failing update is only
            // traced, so the loop goes on to the remaining rules.
            getSOAConfigurationManager().simpleUpdate(soaObject, SOAObjectId.ProcessingState.NOT_PROCESSED);
          } catch (TechnicalException e) {
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
          } catch (RuntimeException re) {
            LOCATION.traceThrowableT(Severity.ERROR, re.getMessage(), re);            
          }
        }
      }

  }


  /**
   * Removes from each publish rule the assignments whose id carries the delete flag, then compacts
   * the array. Example: assignments [a0, a1, a2, a3] with a1 and a3 flagged become nulls, and the
   * new array is [a0, a2] in the original order. A rule is saved as PROCESSED only when at least
   * one assignment was dropped; rules with no flagged assignments are not written.
   */
  private void removeAssignmentsToDelete(SOAObject[] publishRules) throws TechnicalException {
    ConfigurationScenario cs = null;
    ConfigurationElement[] elemAr = null;
    ConfigurationElement curAssignment = null;
    for (int i = 0; i < publishRules.length; i++) {
      // The type check guards the cast to ConfigurationScenario on the next line.
      if(publishRules[i].getInfo().getId().getType().equals(SOAObjectType.PUBLISH_RULES_PROVIDER)){
        cs = (ConfigurationScenario)publishRules[i];
        elemAr = cs.getAssignments();
        int nElements = elemAr.length;
        int nAssignmentsDeleted = 0;
        for (int iAssignment = 0; iAssignment < nElements; iAssignment++) {
          curAssignment = elemAr[iAssignment];
          if(curAssignment.getInfo().getId().getDelete() == true){
            // The exists check means an assignment that is already gone from the store is still
            // dropped from the array, with no delete call made.
            if (getSOAConfigurationManager().exists(curAssignment.getInfo().getId())) {
              getSOAConfigurationManager().delete(curAssignment.getInfo().getId());
            }
            // Nulling the slot marks it for the compaction pass below and keeps iAssignment
            // aligned with the original positions while the loop runs.
            elemAr[iAssignment] = null;
            ++nAssignmentsDeleted;
          }// end if
        }// end for
        if (nAssignmentsDeleted > 0) {
          // The new length is the old length minus the number of deletions, so the copy loop below
          // fills every slot exactly once.
          ConfigurationElement[] assignmentsArray = new ConfigurationElement[elemAr.length - nAssignmentsDeleted];
          int startFromIndex = 0;
          for (int i1 = 0; i1 < elemAr.length; i1++){
            if (elemAr[i1] != null) {
                assignmentsArray[startFromIndex++] = elemAr[i1];
            }
          }
          // The compacted array replaces the rule's assignments before
          // generatePublicationRulesList runs, so Link.assignmentIndex values refer to positions
          // in this shorter array.
          cs.simpleSetAssignments(assignmentsArray);
          // Saving
          getSOAConfigurationManager().simpleUpdate(publishRules[i], SOAObjectId.ProcessingState.PROCESSED);
        }
      }//end if
    }//for
  }


  /**
   * Performs one full reconciliation. The order is fixed: load the data, reset states, remove
   * deleted assignments, classify, hide, publish, then save. Hide and publish errors are traced
   * and recorded on rules instead of propagating. A failed lookup or final update throws
   * TechnicalException, and a RuntimeException from publishing reaches processAsynch.
   */
  private void checkPublicationRules(boolean verifyAll) throws TechnicalException {

    // One Link per queued publication, mapping a position in a publish list back to the rule and
    // assignment that caused it.
    ArrayList<Link> indexes = new ArrayList<Link>();
   /* checks the current status of the service definitions and service groups against the active publishing rules,
     * hides in SR the ones that are no longer assigned or were updated, and publishes the assigned ones
     * that are not yet published.
     * */
    ArrayList<ServiceDefinition> serviceDefinitionsToRemove = new ArrayList<ServiceDefinition>();
    // This list and the three below are filled only by generatePublicationRulesList. An updated
    // object can appear in both the remove list and the publish list of its kind.
    ArrayList<ServiceDefinition> serviceDefinitionsToPublish = new ArrayList<ServiceDefinition>();
    ArrayList<ConsumerGroup> consumerGroupsToRemove = new ArrayList<ConsumerGroup>();
    ArrayList<ConsumerGroup> consumerGroupsToPublish = new ArrayList<ConsumerGroup>();

    // find all serviceDefinitions
    SOAObjectQuery soaObjectQuery = new SOAObjectQuery();
    // A query with only a type set selects every service definition, whatever its publication
    // status.
    soaObjectQuery.setType(SOAObjectType.SERVICE_DEFINITION);

    SOAObject[] objects;
    try {
      // A TechnicalException is rethrown unchanged, so a failed lookup ends the reconciliation
      // before any registry call.
      objects = getSOAConfigurationManager().findObjects(soaObjectQuery);
    } catch (TechnicalException te) {
      throw te;
    }
    SOAObject[] serviceDefinitions = objects;

    // find all consumerGroups
    SOAObjectQuery soaObjectQuery1 = new SOAObjectQuery();
    // Same lookup for all consumer groups.
    soaObjectQuery1.setType(SOAObjectType.CONSUMER_GROUP);
    SOAObject[] objects1;

    try {
      objects1 = getSOAConfigurationManager().findObjects(soaObjectQuery1);
    } catch (TechnicalException te) {
      throw te;
    }
    SOAObject[] consumerGroups = objects1;

    // find all active publish rules
    SOAObjectQuery publishRulesQuery = new SOAObjectQuery();
    publishRulesQuery.setType(SOAObjectType.PUBLISH_RULES_PROVIDER);
    // Only active rules take part in matching and in the final pass. Inactive rules are handled by
    // processAsynch and markAssignmentNotProcessed.
    publishRulesQuery.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
    SOAObject[] publishRules;

    try {
      publishRules = getSOAConfigurationManager().findObjects(publishRulesQuery);
      for (int i = 0; i < publishRules.length; i++) {
        ConfigurationScenario cs = (ConfigurationScenario) publishRules[i];
        // Clearing the rule trace id, together with marking every assignment PROCESSED below,
        // starts each run optimistic. Only the error markers of this run can make the final pass
        // save a rule as NOT_PROCESSED.
        cs.getInfo().getId().setProcessingTraceId(null);
        ConfigurationElement[] elements = cs.getAssignments();
        for (int j = 0; j < elements.length; j++) {
          ConfigurationElement confElem = elements[j];
          confElem.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.PROCESSED);
          // The source object reference is reset as well, because markErrorAssignment sets its
          // state and trace id on failure.
          if (confElem.getSourceObject() != null) confElem.getSourceObject().setProcessingState(SOAObjectId.ProcessingState.PROCESSED);
        }
      }
    } catch (TechnicalException te) {
      throw te;
    }
    // checks and remove assignments that are marked for delete
    removeAssignmentsToDelete(publishRules);
    // fill the structure indexes with the objects to publish: if the object is not published, than publish it,
    // if the status is updated than remove the object from SR and then publish it, if the status is published
    // than don't do something.
    try {
      // A failure while classifying is only traced. The lists and Links built so far are still
      // hidden and published below, so a partial classification leads to a partial run.
      generatePublicationRulesList(indexes, serviceDefinitions, consumerGroups, publishRules, serviceDefinitionsToRemove, consumerGroupsToRemove, serviceDefinitionsToPublish, consumerGroupsToPublish);
    } catch (TechnicalException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
    }

    // hide all necessary ServiceDefinitions in SR
    try {
      // Hiding runs before publishing. An UPDATED object is in both lists, so its old registry
      // entry is hidden first and then published again.
      if (serviceDefinitionsToRemove.size() > 0) {
        if (LOCATION.beDebug()) {
          for (int i = 0; i < serviceDefinitionsToRemove.size(); i++) {
            LOCATION.debugT("hiding SD : " + serviceDefinitionsToRemove.get(i).getInfo().getDisplayName());
          }
        }
        // The info messages are written only when removeServiceDefinitions returns true; the
        // unbraced if covers the whole info block.
        if (removeServiceDefinitions(serviceDefinitionsToRemove))
          if (CATEGORY.beInfo()) {
            for (int i = 0; i < serviceDefinitionsToRemove.size(); i++) {
              CATEGORY.infoT(LOCATION, "hiding service definition : " + serviceDefinitionsToRemove.get(i).getInfo().getDisplayName() +
                      " finished successfully");
          }
        }
      }
    } catch (TechnicalException e) {
      // Every definition in the remove list gets the same error message and trace id, because the
      // exception does not say which ones failed.
      LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      if (CATEGORY.beInfo()) {
        for (int i = 0; i < serviceDefinitionsToRemove.size(); i++) {
          CATEGORY.infoT(LOCATION, "hiding service definition : " + serviceDefinitionsToRemove.get(i).getInfo().getDisplayName() +
            " finished with error, for more inforation you can check trace with id : " + lr.getId());

        }
      }
    }

    // hide all necessary ConsumerGroups in SR
    try {
      // Same hide step for consumer groups, using removeConsumerGroups with its per-group
      // fallback.
      if (consumerGroupsToRemove.size() > 0) {
        if (LOCATION.beDebug()) {
          for (int i = 0; i < consumerGroupsToRemove.size(); i++) {
            LOCATION.debugT("hiding SG : " + consumerGroupsToRemove.get(i).getInfo().getDisplayName());
          }
        }
        if (removeConsumerGroups(consumerGroupsToRemove)){
          if (CATEGORY.beInfo()) {
            for (int i = 0; i < consumerGroupsToRemove.size(); i++) {
              CATEGORY.infoT(LOCATION, "hiding service group : " + consumerGroupsToRemove.get(i).getInfo().getDisplayName() +
                    " finished successfully");
            }
          }
        }
      }
    } catch (TechnicalException e) {
      LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      // Unlike the definition branch above, the message is skipped when the trace record was not
      // written.
      if (CATEGORY.beInfo() && lr != null) {
          for (int i = 0; i < consumerGroupsToRemove.size(); i++) {
            CATEGORY.infoT(LOCATION, "hiding service group : " + consumerGroupsToRemove.get(i).getInfo().getDisplayName() +
              " finished with error, for more inforation you can check trace with id : " + lr.getId());
          }
      }
    }

    // publish all necessary ServiceDefinitions to SR
    boolean updatePublishRules = false;
    try {
      if (serviceDefinitionsToPublish.size() > 0) {
        // Set before the publish call, so the final pass runs even when publishing throws and the
        // failure markers have to be saved.
        updatePublishRules = true;
        if (LOCATION.beDebug()) {
          for (int i = 0; i < serviceDefinitionsToPublish.size(); i++) {
            LOCATION.debugT("publishing SD : " + serviceDefinitionsToPublish.get(i).getInfo().getDisplayName());
          }
        }
        // The array keeps the list order, so an array index equals the Link.publishObjectIndex
        // that the error markers use.
        publishServiceDefinitions(publishRules, indexes, serviceDefinitionsToPublish.toArray(new ServiceDefinition[serviceDefinitionsToPublish.size()]));
      }

    } catch(SRConnectionNotConfiguredException e) {
      // A missing SR connection marks only the rule trace ids and leaves the assignment states
      // untouched. That is enough for the final pass to save every linked rule as NOT_PROCESSED.
      LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
      //store lr id
      markErrorPublishRule(publishRules, indexes, lr, e.getMessage());
      
    } catch (TechnicalException e) {
      LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      //store lr id
      markErrorAssignment(publishRules, indexes, true, -1, lr, e.getMessage());
    }

    // publish all necessary ConsumerGroups to SR
    try {
      if (consumerGroupsToPublish.size() > 0) {
        updatePublishRules = true;
        if (LOCATION.beDebug()) {
          for (int i = 0; i < consumerGroupsToPublish.size(); i++) {
            LOCATION.debugT("publishing SG : " + consumerGroupsToPublish.get(i).getInfo().getDisplayName());
          }
        }
        // Consumer groups are published even when the definition publish above failed, since each
        // step has its own try.
        publishConsumerGroups(publishRules, indexes, consumerGroupsToPublish.toArray(new ConsumerGroup[consumerGroupsToPublish.size()]));
      }
    } catch(SRConnectionNotConfiguredException e) {
       LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
      //store lr id
        markErrorPublishRule(publishRules, indexes, lr, e.getMessage());

    } catch (TechnicalException e) {
      // Marks every consumer group link as failed. The flag false keeps definition links
      // untouched.
      LogRecord lr = LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      //store lr id
      markErrorAssignment(publishRules, indexes, false, -1, lr, e.getMessage());
    }

    //if something is changed we should check current state and store the new one.
    if (updatePublishRules || verifyAll) {
      for (int i = 0; i < publishRules.length; i++) {
        ConfigurationScenario cs = (ConfigurationScenario) publishRules[i];
        ConfigurationElement[] elements = cs.getAssignments();
        boolean toUpdate = true;
        // Any non-null trace id counts, including the empty string getLogRecordId returns when its
        // record was not written.
        if (cs.getInfo().getId().getProcessingTraceId() != null)
          toUpdate = false;
        if (toUpdate) {
          for (int j = 0; j < elements.length; j++) {
            ConfigurationElement confElem = elements[j];
            if (confElem.getInfo().getId().getProcessingState() != SOAObjectId.ProcessingState.PROCESSED) {
              toUpdate = false;
              break;
            }
          }
        }
        if (toUpdate)
          getSOAConfigurationManager().simpleUpdate(cs, SOAObjectId.ProcessingState.PROCESSED);
        else
          getSOAConfigurationManager().simpleUpdate(cs, SOAObjectId.ProcessingState.NOT_PROCESSED);
      }
    }
  }



  /**
   * Classifies each object against all active rules. Within one rule only the first matching
   * assignment counts, but every rule is checked, so an object matched by two rules is queued
   * twice with two Links. An assignment matches when its source is of the right type and either
   * equals the object's id or carries the all-entities wildcard key and namespace.
   */
  private void generatePublicationRulesList(ArrayList<Link> indexes, SOAObject[] serviceDefinitions, SOAObject[] consumerGroups,
                                     SOAObject[] publishRules,
                                     ArrayList<ServiceDefinition> serviceDefinitionsToRemove, ArrayList<ConsumerGroup> consumerGroupsToRemove,
                                     ArrayList<ServiceDefinition> serviceDefinitionsToPublish, ArrayList<ConsumerGroup> consumerGroupsToPublish) throws TechnicalException{
    for (int i = 0; i < serviceDefinitions.length; i++) {
      ServiceDefinition servDef = (ServiceDefinition) serviceDefinitions[i];
      boolean processed = false;
      // every publish rule is checked; within one rule only the first matching assignment counts
      for (int j = 0; j < publishRules.length; j++) {
        ConfigurationScenario cs = (ConfigurationScenario) publishRules[j];
        ConfigurationElement[] elements = cs.getAssignments();
        for (int k = 0; k < elements.length; k++) {
          ConfigurationElement element = elements[k];

          if (element.getSourceObject() != null && element.getSourceObject().getType() == SOAObjectType.SERVICE_DEFINITION
                  && ((element.getSourceObject().equals(servDef.getInfo().getId())) ||
                  (element.getSourceObject().getKey().equals(SOAConfigurationManager.ALL_ENTITIES_PATTERN.getLocalPart())
                      && element.getSourceObject().getKeyNamespace().equals(SOAConfigurationManager.ALL_ENTITIES_PATTERN.getNamespaceURI())))) {

            // A match queues the definition when it is UPDATED, UNKNOWN or NOT_PUBLISHED. A
            // matched PUBLISHED definition is only recorded as processed and is left alone in the
            // registry.
            if (servDef.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED
                    || servDef.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UNKNOWN
                    || servDef.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED) {
             // The list size taken before the add is the new element's position, which is what
             // publishServiceDefinitions and markErrorAssignment later use as the object index.
             int index = serviceDefinitionsToPublish.size();
              serviceDefinitionsToPublish.add(servDef);
              Link nextLink = new Link();
              nextLink.provider = true;
              nextLink.publishObjectIndex = index;
              // j and k are positions in publishRules and in that rule's compacted assignment
              // array, which must not change between here and the error marking.
              nextLink.publishRuleIndex = j;
              nextLink.assignmentIndex = k;
              indexes.add(nextLink);
            }
            processed = true;
            break;
          }
        }

      }
      // Runs for every definition, matched or not, so an UPDATED definition is always hidden and
      // is republished only if some rule matched it.
      if (servDef.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED) {
        //if the service definition status is updated store it and remove it from SR
        serviceDefinitionsToRemove.add(servDef);
      }

      //if the service definition is not found, and its status is published remove it from SR
      if (!processed) {
        // An unmatched PUBLISHED definition is hidden. An unmatched UNKNOWN one is set to
        // NOT_PUBLISHED in the store with no registry call. An unmatched NOT_PUBLISHED one needs
        // nothing.
        if (servDef.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
          serviceDefinitionsToRemove.add(servDef);
        } else if (servDef.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UNKNOWN) {
          getSOAConfigurationManager().setPublicationStatus(servDef, SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED);
        }
      }
    }

    // Same classification for consumer groups; their Links carry provider = false so the error
    // markers can tell the two publish lists apart.
    for (int i = 0; i < consumerGroups.length; i++) {
      ConsumerGroup gr = (ConsumerGroup) consumerGroups[i];
      boolean processed = false;
      for (int j = 0; j < publishRules.length; j++) {
        ConfigurationScenario cs = (ConfigurationScenario) publishRules[j];
        ConfigurationElement[] elements = cs.getAssignments();
        for (int k = 0; k < elements.length; k++) {
          ConfigurationElement element = elements[k];
          if (element.getSourceObject() != null && element.getSourceObject().getType() == SOAObjectType.CONSUMER_GROUP
                  && ((element.getSourceObject().equals(gr.getInfo().getId())) ||
                  (element.getSourceObject().getKey().equals(SOAConfigurationManager.ALL_ENTITIES_PATTERN.getLocalPart())
                      && element.getSourceObject().getKeyNamespace().equals(SOAConfigurationManager.ALL_ENTITIES_PATTERN.getNamespaceURI())))) {

            // Publishing is queued for the same three statuses as for definitions.
            if (gr.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED
                    || gr.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UNKNOWN
                    || gr.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED) {
              int index = consumerGroupsToPublish.size();
              consumerGroupsToPublish.add(gr);
              Link nextLink = new Link();
              // false ties this Link to consumerGroupsToPublish instead of
              // serviceDefinitionsToPublish.
              nextLink.provider = false;
              nextLink.publishObjectIndex = index;
              nextLink.publishRuleIndex = j;
              nextLink.assignmentIndex = k;
              indexes.add(nextLink);
            }
            processed = true;
            break;
          }
        }

      }
      // UPDATED groups are always hidden first, as with definitions.
      if (gr.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UPDATED) {

        consumerGroupsToRemove.add(gr);
      }

      // Unmatched groups follow the same rule: hide if PUBLISHED, reset UNKNOWN to NOT_PUBLISHED.
      if (!processed) {
        if (gr.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED) {
          consumerGroupsToRemove.add(gr);
        } else if (gr.getServiceRegistryStatus() == SOAPublicationObject.SERVICE_REGISTRY_STATUS.UNKNOWN) {
          getSOAConfigurationManager().setPublicationStatus(gr, SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED);
        }
      }
    }

  }



  /**
   * Builds three arrays parallel to sds (application name, composite name, extra classification
   * data), uploads classification metadata per definition, then makes one bulk publish call.
   * Statuses become PUBLISHED only for definitions the registry accepted. Per-object, bulk and EJB
   * failures are turned into error markers through the Links.
   */
  private void publishServiceDefinitions(SOAObject[] publishRules, ArrayList<Link> indexes, ServiceDefinition[] sds) throws TechnicalException {
    String[] appNames = new String[sds.length];
    String[] compositeApplicationNames = new String[appNames.length];
    SrPublicationData[] additionalClassificationsArray = new SrPublicationData[appNames.length];

    // fill the appNames array with the keyNamespace
    // and compositeApplicationNames array with the composite names
    for (int i = 0; i < appNames.length; i++) {

      // The key namespace serves as the application name, and the composite name is derived from
      // it.
      appNames[i] = sds[i].getInfo().getId().getKeyNamespace();
      compositeApplicationNames[i] = ServiceUtils.getCompositeApplicationName(appNames[i]);
      // finds the published SR classification data

      SrPublicationData srPublicationData = null;
      ClassificationsMetaData[] classificationsMetaDatas = null;
      try{
        // Publication data is looked up by the definition key, while the classification metadata
        // below is looked up by namespace.
        srPublicationData = espService.getSRConfigurationManager().
          getSrPublicationData(sds[i].getInfo().getId().getKey());
        additionalClassificationsArray[i] = srPublicationData;
        classificationsMetaDatas = espService.getSRConfigurationManager().
        getClassificationsMetaData(sds[i].getInfo().getId().getKeyNamespace());
      } catch (Exception e) {
        // Any exception sends null for this definition's extra classifications. The metadata then
        // stays null too, so no classification upload happens for it.
        additionalClassificationsArray[i] = null;
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      if (classificationsMetaDatas != null) {
        // get the meta data objects as well and upload them
        for (int j = 0; j < classificationsMetaDatas.length; j++) {
          // Each level of the metadata chain is checked for null, so a partial entry is skipped
          // instead of failing the loop.
          if ( classificationsMetaDatas[j] != null &&
               classificationsMetaDatas[j].getClassificationSystemsMetaData() != null &&
               classificationsMetaDatas[j].getClassificationSystemsMetaData().getClassificationSystemMetaData() != null )
          {
                  ClassificationSystemMetaData[] all = classificationsMetaDatas[j].getClassificationSystemsMetaData().getClassificationSystemMetaData();
                  // Systems are saved before their values. Both calls run outside the try, so a
                  // failure here leaves the method before the bulk publish.
                  espService.getSOACentralSRPublisher().saveClassificationSystem(all);
                  espService.getSOACentralSRPublisher().saveClassificationSystemValues(all);
          }
        }
      }
    }

    try {
      // One call publishes all definitions for this physical system, with the three parallel
      // arrays in the order of sds.
      espService.getSOACentralSRPublisher().publishServiceDefinitions(espService.getSOACentralSRPublisher().getPhysicalSystemId(), sds, compositeApplicationNames,appNames, additionalClassificationsArray);
      // set the new values of the status of all sdrs
      for (int i = 0; i < sds.length; i++) {
        ServiceDefinition sd = sds[i];
        // Reached only when the bulk call returned without throwing, so every definition is
        // recorded as PUBLISHED.
        getSOAConfigurationManager().setPublicationStatus(sd, SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED);
      }
      if (CATEGORY.beInfo()) {
        for (int i = 0; i < sds.length; i++) {
          CATEGORY.infoT(LOCATION, "publishing service definition : " + sds[i].getInfo().getDisplayName() +
                  " finished successfully");
        }
      }
    } catch(SRConnectionNotConfiguredException e) {      
        // Rethrown so checkPublicationRules can mark the rules through markErrorPublishRule.
        throw e;
    } catch (SRTechnicalException e) {
      // publishing of all service descriptors together have failed, mark wich one is published and which one is not
      // by the per-object error messages.
      String messages[] = e.getErrorMessages();
      // messages[i] belongs to sds[i], and a null entry means that definition was accepted.
      // Example: three definitions with messages {null, "err", null} record 0 and 2 as PUBLISHED
      // and mark only the Links whose object index is 1.
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          String errorMsg = messages[i];
          if (errorMsg != null) {
            StringBuilder msg = new StringBuilder("there is an error in publishing service definition : ");
            msg.append(sds[i].toString()).append("\r\n");
            msg.append("the SR returned : ").append(errorMsg).append("\r\n");
            String msgString = msg.toString();
            // A separate trace record is written for each failed definition, so each gets its own
            // trace id.
            LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            // Passing i restricts the marking to Links with publishObjectIndex i. That works
            // because sds was built in list order.
            markErrorAssignment(publishRules, indexes, true, i, lr, msgString);
            if (lr != null)
              CATEGORY.infoT(LOCATION, "publishing service definition : " + sds[i].getInfo().getDisplayName() +
                " finished with error, for more inforation you can check trace with id : " + lr.getId());

          }
          else {
            getSOAConfigurationManager().setPublicationStatus(sds[i], SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED);
            CATEGORY.infoT(LOCATION, "publishing service definition : " + sds[i].getInfo().getDisplayName() +
                  " finished successfully");
          }
        }
      }
      else {
        // No per-object detail is available, so every definition link is marked with the exception
        // message.
        String msgString = e.getMessage();
        LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        markErrorAssignment(publishRules, indexes, true, -1, lr, msgString);
        if (CATEGORY.beInfo() && lr != null) {
          for (int i = 0; i < sds.length; i++) {
            CATEGORY.infoT(LOCATION, "publishing service definition : " + sds[i].getInfo().getDisplayName() +
              " finished with error, for more inforation you can check trace with id : " + lr.getId());
          }
        }
      }
    } catch(TechnicalException e) {
      // Any other TechnicalException goes back to checkPublicationRules, which marks all
      // definition links.
      throw e;
    } catch(Throwable e){
      // try to mark everything with error
      if("javax.ejb.EJBException".equals(e.getClass().getName())){
        //an EJBException marks all service definitions as failed, anything else is rethrown
        String msgString = e.getMessage();
        // Reached only for an exception whose class name is exactly the EJB exception name, since
        // the test compares the name as text and so does not match subclasses. All definitions are
        // then marked as failed.
        LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        markErrorAssignment(publishRules, indexes, true, -1, lr, msgString);
        if (CATEGORY.beInfo() && lr != null) {
          for (int i = 0; i < sds.length; i++) {
            CATEGORY.infoT(LOCATION, "publishing service definition : " + sds[i].getInfo().getDisplayName() +
              " finished with error, for more inforation you can check trace with id : " + lr.getId());
          }
        }

      } else {
        // Anything else is wrapped. It passes through checkPublicationRules to the
        // RuntimeException handler in processAsynch, which marks every pending rule NOT_PROCESSED.
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Marks in memory the assignments behind failed publications, whose states the final pass in
   * checkPublicationRules later saves. provider picks the list, and index -1 selects every Link of
   * that list. Otherwise only Links with that object index are marked, which can be several when
   * several rules queued the same object. One error-severity trace id is written per call, even
   * when no Link matches.
   */
  private void markErrorAssignment(SOAObject[] publishRules, ArrayList<Link> indexes, boolean provider, int index, LogRecord lr, String msgString) {
    String traceId = getLogRecordId(msgString, lr);

    for (int k = 0; k < indexes.size(); k++) {
      Link next = indexes.get(k);
      if (next.provider == provider && (index == -1 || next.publishObjectIndex == index)) {
        ConfigurationScenario pr = (ConfigurationScenario) publishRules[next.publishRuleIndex];
        // The source object reference, the assignment id and the owning rule all get the same
        // trace id, so the final pass saves the rule as NOT_PROCESSED.
        pr.getAssignments()[next.assignmentIndex].getSourceObject().setProcessingState(SOAObjectId.ProcessingState.NOT_PROCESSED);
        pr.getAssignments()[next.assignmentIndex].getSourceObject().setProcessingTraceId(traceId);
        pr.getAssignments()[next.assignmentIndex].getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.NOT_PROCESSED);
        pr.getAssignments()[next.assignmentIndex].getInfo().getId().setProcessingTraceId(traceId);
        pr.getInfo().getId().setProcessingTraceId(traceId);
      }
    }
  }

  /**
   * Sets the rule trace id for every Link, whatever its provider flag. A connection failure while
   * publishing definitions therefore also marks rules that only queued consumer groups. The record
   * is written at debug severity, and if it is not written the empty id still counts as set in the
   * final pass.
   */
  private void markErrorPublishRule(SOAObject[] publishRules, ArrayList<Link> indexes, LogRecord lr, String msgString) {
    String traceId = getLogRecordId(msgString, lr, false);

    for (int k = 0; k < indexes.size(); k++) {
      Link next = indexes.get(k);
        ConfigurationScenario pr = (ConfigurationScenario) publishRules[next.publishRuleIndex];
        pr.getInfo().getId().setProcessingTraceId(traceId);

    }
  }


  /**
   * Same flow as publishServiceDefinitions, with no classification upload: one bulk publish call,
   * statuses become PUBLISHED only for accepted groups, and failures are marked through Links with
   * provider = false.
   */
  private void publishConsumerGroups(SOAObject[] publishRules, ArrayList<Link> indexes, ConsumerGroup[] serviceGroups) throws TechnicalException {
    try {
      espService.getSOACentralSRPublisher().publishConsumerGroups(serviceGroups);
      // set the new values of the status of all service groups
      for (int i = 0; i < serviceGroups.length; i++) {
        ConsumerGroup consumerGroup = serviceGroups[i];
        getSOAConfigurationManager().setPublicationStatus(consumerGroup, SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED);
      }
      if (CATEGORY.beInfo()) {
          for (int i = 0; i < serviceGroups.length; i++) {
            CATEGORY.infoT(LOCATION, "publishing service group : " + serviceGroups[i].getInfo().getDisplayName() +
                          " finished successfully");
          }
      }

    }  catch(SRConnectionNotConfiguredException e) {        
        throw e;
    } catch (SRTechnicalException e) {
      // publishing of all service groups together have failed, mark wich one is published and which one is not
      // by the per-object error messages.
      String messages[] = e.getErrorMessages();
      // messages[i] belongs to serviceGroups[i], and a null entry means that group was accepted
      // and is recorded as PUBLISHED.
      if (messages != null && messages.length > 0) {
        for (int i = 0; i < messages.length; i++) {
          String errorMsg = messages[i];
          if (errorMsg != null) {
            StringBuilder msg = new StringBuilder("there is an error in publishing service group : ");
            msg.append(serviceGroups[i].toString()).append("\r\n");
            msg.append("the SR returned : ").append(errorMsg).append("\r\n");
            String msgString = msg.toString();
            LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
            // Only Links whose object index is i are marked, and only among the consumer group
            // Links.
            markErrorAssignment(publishRules, indexes, false, i, lr, msgString);
            if (lr != null)
              CATEGORY.infoT(LOCATION, "publishing service group : " + serviceGroups[i].getInfo().getDisplayName() +
                " finished with error, for more inforation you can check trace with id : " + lr.getId());
          }
          else {
            getSOAConfigurationManager().setPublicationStatus(serviceGroups[i], SOAPublicationObject.SERVICE_REGISTRY_STATUS.PUBLISHED);
            if (CATEGORY.beInfo()) {
              CATEGORY.infoT(LOCATION, "publishing service group : " + serviceGroups[i].getInfo().getDisplayName() +
                            " finished successfully");
            }
          }
        }
      } 
      else {
        // No per-group detail is available, so every group link is marked as failed.
        String msgString = e.getMessage();
        LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        markErrorAssignment(publishRules, indexes, false, -1, lr, msgString);
        if (CATEGORY.beInfo() && lr != null) {
          for (int i = 0; i < serviceGroups.length; i++) {
          CATEGORY.infoT(LOCATION, "publishing service group : " + serviceGroups[i].getInfo().getDisplayName() +
            " finished with error, for more inforation you can check trace with id : " + lr.getId());
          }
        }
      }

    } catch(TechnicalException e) {
      throw e;
    } catch(Throwable e){
      // try to mark everything with error
      if("javax.ejb.EJBException".equals(e.getClass().getName())){
        //an EJBException marks all service groups as failed, anything else is rethrown
        String msgString = e.getMessage();
        // Handles the exact EJB exception class name as in publishServiceDefinitions, marking all
        // group links.
        LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
        markErrorAssignment(publishRules, indexes, false, -1, lr, msgString);
        if (CATEGORY.beInfo() && lr != null) {
          for (int i = 0; i < serviceGroups.length; i++) {
            CATEGORY.infoT(LOCATION, "publishing service group : " + serviceGroups[i].getInfo().getDisplayName() +
              " finished with error, for more inforation you can check trace with id : " + lr.getId());
          }

        }

      } else {
        // Wrapped so it reaches the RuntimeException handler in processAsynch.
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Hides definitions in the registry and returns true only when the bulk hide succeeded. Without
   * a connection every definition is marked not processed and nothing is retried. When the bulk
   * call fails with another TechnicalException, each definition is retried on its own, and an
   * SRTechnicalException on one only marks that definition.
   */
  private boolean removeServiceDefinitions(List<ServiceDefinition> array) throws TechnicalException {
    boolean res = true;
    List<String> toHide = new ArrayList<String>();
    List<ServiceDefinition> toHideServDefs = new ArrayList<ServiceDefinition>();
    for (int i = 0; i < array.size(); i++) {
      ServiceDefinition serviceDefinition = array.get(i);
      // toHide and toHideServDefs are filled in step, so index i refers to the same definition in
      // both lists.
      toHide.add(serviceDefinition.getInfo().getId().getKey());
      toHideServDefs.add(serviceDefinition);
    }
    try {
      espService.getSOACentralSRPublisher().hideServiceDefinitionsById(toHide.toArray(new String[toHide.size()]));
      for (int i = 0; i < toHideServDefs.size(); i++) {
        ServiceDefinition servDef = toHideServDefs.get(i);
        // Each definition is set to NOT_PUBLISHED only after the bulk hide returned.
        getSOAConfigurationManager().setPublicationStatus(servDef, SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED);
      }
    } catch (SRConnectionNotConfiguredException e) {
        // The trace record is written only when debug is enabled, so lr can stay null, and
        // markAssignmentNotProcessed then clears the rule trace ids instead of setting them.
        LogRecord lr = null;
        if (LOCATION.beDebug()) {
          lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
          if (CATEGORY.beInfo() && lr != null) {
            for (int j = 0; j < toHideServDefs.size(); j++) {
              CATEGORY.infoT(LOCATION, "hiding service definition : " + toHideServDefs.get(j).getInfo().getDisplayName() +
                  " finished with error, for more inforation you can check trace with id : " + lr.getId());
            }
          }
        }

        for (int i = 0; i < toHideServDefs.size(); i++) {
          ServiceDefinition servDef = toHideServDefs.get(i);
          // false writes the summary record at debug severity, as this is a configuration state
          // rather than a registry error.
          markAssignmentNotProcessed(servDef,e.getMessage(), lr,false);
        }
        res = false;
    } catch (TechnicalException e) {
      //fall back to hiding the service definitions one by one
      LOCATION.traceThrowableT(Severity.DEBUG, "Bulk hide failed...will try to hide service by service", e);
      // Per-definition fallback after a failed bulk hide; each key is tried by
      // hideServiceDefinition, which also tries the older id form.
      for (int i = 0; i < toHideServDefs.size(); i++) {
        String key = toHide.get(i);
        ServiceDefinition servDef = toHideServDefs.get(i);
        try {
          hideServiceDefinition(key);
          // Recorded as not published only once its hide succeeded. A TechnicalException that is
          // not an SRTechnicalException leaves the loop, and the remaining definitions are skipped.
          getSOAConfigurationManager().setPublicationStatus(servDef, SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED);
        } catch (SRTechnicalException ex) {
          LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, ex.getMessage(), ex);
          // The two-argument overload writes the summary record at error severity.
          markAssignmentNotProcessed(servDef,ex.getMessage(), lr);
          if (CATEGORY.beInfo()) {
            // lr is null when the location does not trace at debug level, so that message tells
            // the user which location to raise.
            if (lr != null) {
              CATEGORY.infoT(LOCATION, "hiding service definition : {0} finished with error, for more inforation you can check trace with id : {1}",
                  new Object[] { servDef.getInfo().getDisplayName(), lr.getId() });
            } else {
              CATEGORY.infoT(LOCATION, "hiding service definition : {0} finished with error. For more inforation, set severity of location {1} to DEBUG and retry",
                  new Object[] { servDef.getInfo().getDisplayName(), LOCATION.getName() });
            }
          }
          res = false;
        }

      }
    }
    return res;
  }
  
  /**
   * Tries to hide one definition by its current id, then once more by the older id form. Only the
   * second failure is thrown; the first is traced at debug level.
   */
  private void hideServiceDefinition(String key) throws TechnicalException {
    try {
      espService.getSOACentralSRPublisher().hideServiceDefinitionsById(new String[]{key});
    } catch(SRTechnicalException e) {
      LOCATION.traceThrowableT(Severity.DEBUG, "Hide by new ID [" + key + "] failed...will try to hide by old one as published in 7.11", e);
      try {
        espService.getSOACentralSRPublisher().hideServiceDefinitionsByOldId(new String[]{key});
      } catch (SRTechnicalException retryException) {
        throw retryException;
      }
    }
  }

  /**
   * Hides consumer groups in the registry. The bulk call and the first retry use logical keys
   * generated by the publisher, while toFormatHide keeps the raw keys for the older format. Only
   * SRTechnicalException starts the per-group fallback; any other TechnicalException from the bulk
   * call reaches checkPublicationRules. The three lists are filled in step.
   */
  private boolean removeConsumerGroups(List<ConsumerGroup> serviceGroups) throws TechnicalException {
    boolean res = true;
    List<String> toHide = new ArrayList<String>();
    List<String> toFormatHide = new ArrayList<String>();
    List<ConsumerGroup> toHideServGrs = new ArrayList<ConsumerGroup>();
    for (int i = 0; i < serviceGroups.size(); i++) {
      ConsumerGroup consumerGroup = serviceGroups.get(i);
      toHide.add(espService.getSOACentralSRPublisher().generateServiceGroupLogicalKey(consumerGroup.getInfo().getId()));
      toFormatHide.add(consumerGroup.getInfo().getId().getKey());
      toHideServGrs.add(consumerGroup);
    }
    // The guard skips the registry call when the input list is empty.
    if (toHideServGrs.size() > 0) {
      try {
        espService.getSOACentralSRPublisher().hideConsumerGroups(toHide.toArray(new String[toHide.size()]));
          for (int i = 0; i < toHide.size(); i++) {
            ConsumerGroup consumerGroup = toHideServGrs.get(i);
            // Each group is set to NOT_PUBLISHED only after the bulk hide returned.
            getSOAConfigurationManager().setPublicationStatus(consumerGroup, SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED);
          }
      } catch (SRConnectionNotConfiguredException e) {
        // As for definitions, the record exists only with debug enabled, and a null lr leaves the
        // rule trace ids cleared.
        LogRecord lr = null;
        if (LOCATION.beDebug()) {
         lr = LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
          if (CATEGORY.beInfo() && lr != null) {
            for (int j = 0; j < toHideServGrs.size(); j++) {
              CATEGORY.infoT(LOCATION, "hiding service group : " + toHideServGrs.get(j).getInfo().getDisplayName() +
                " finished with error, for more inforation you can check trace with id : " + lr.getId());
            }
          }
        }

        for (int i = 0; i < toHide.size(); i++) {
          ConsumerGroup consumerGroup = toHideServGrs.get(i);
          markAssignmentNotProcessed(consumerGroup,e.getMessage(),lr,false);
        }
        res = false;
      } catch (SRTechnicalException e) {
        //fall back to hiding the service groups one by one
        LOCATION.traceThrowableT(Severity.DEBUG, "Bulk hide failed...will try to hide service group by service group", e);
        // Retries each group with both key forms through hideServiceGroup.
        for (int i = 0; i < toHide.size(); i++) {
          String key = toHide.get(i);
          String oldFormatkey = toFormatHide.get(i);
          ConsumerGroup consumerGroup = toHideServGrs.get(i);
          try {
            hideServiceGroup(key, oldFormatkey);
            getSOAConfigurationManager().setPublicationStatus(consumerGroup, SOAPublicationObject.SERVICE_REGISTRY_STATUS.NOT_PUBLISHED);
          } catch (SRTechnicalException ex) {
            LogRecord lr = LOCATION.traceThrowableT(Severity.DEBUG, ex.getMessage(), ex);
            // Marks the inactive rules that hold this group, with an error-severity trace id.
            markAssignmentNotProcessed(consumerGroup, ex.getMessage(), lr);
            if (CATEGORY.beInfo()) {
              if (lr != null) {
                CATEGORY.infoT(LOCATION, "hiding service group : {0} finished with error, for more inforation you can check trace with id : {1}",
                    new Object[] { consumerGroup.getInfo().getDisplayName(), lr.getId() });
              } else {
                CATEGORY.infoT(LOCATION, "hiding service group : {0} finished with error. For more inforation, set severity of location {1} to DEBUG and retry",
                    new Object[] { consumerGroup.getInfo().getDisplayName(), LOCATION.getName() });
              }
            }
          }
          res = false;
        }
      }
    }
    return res;
  }

  /**
   * Tries the generated logical key first, then the raw key. Only the second failure is thrown.
   */
  private void hideServiceGroup(String key, String oldFormatkey) throws SRTechnicalException,
      TechnicalException {
    try {
      espService.getSOACentralSRPublisher().hideConsumerGroups(new String[]{key});
    } catch(SRTechnicalException e) {
      LOCATION.traceThrowableT(Severity.DEBUG, "Hide by new ID [" + key + "] failed...will try to hide by old one as published in 7.11", e);
      try {
        espService.getSOACentralSRPublisher().hideConsumerGroups(new String[]{oldFormatkey});
      } catch (SRTechnicalException retryException) {
        throw retryException;
      }
    }
  }

  /**
   * Defaults to error severity for the summary record.
   */
  private void markAssignmentNotProcessed(SOAObject obj, String msgString, LogRecord lr) throws TechnicalException {
    markAssignmentNotProcessed(obj,msgString,lr,true);
  }

  /**
   * Finds the inactive rules not yet PROCESSED that hold an assignment whose source key and
   * namespace equal the object's, without comparing types. For each such rule it marks the first
   * matching assignment NOT_PROCESSED, sets the rule trace id and saves the rule as NOT_PROCESSED
   * at once. Active rules are not touched here.
   */
  private void markAssignmentNotProcessed(SOAObject obj, String msgString, LogRecord lr, boolean error) throws TechnicalException {
    // find the inactive rules that contain this object and mark them as not processed

    String traceId = null;
    // When either the message or the record is missing, traceId stays null, and saving it clears
    // any earlier trace id on the matched rules.
    if (msgString != null && lr != null) {
      traceId = getLogRecordId(msgString, lr, error);
    }

    SOAObjectQuery publishRulesQuery = new SOAObjectQuery();
    publishRulesQuery.setType(SOAObjectType.PUBLISH_RULES_PROVIDER);
    publishRulesQuery.setActivityStatus(SOAObjectInfo.ActivityStatus.INACTIVE);
    // The lookup runs on every call, so a bulk failure over n objects runs n queries.
    SOAObject[] publishRules = getSOAConfigurationManager().findObjects(publishRulesQuery);

  	for (int i = 0; i < publishRules.length; i++) {
          if(publishRules[i].getInfo().getId().getProcessingState()!=SOAObjectId.ProcessingState.PROCESSED){
            ConfigurationScenario cs = (ConfigurationScenario) publishRules[i];
            ConfigurationElement[] elements = cs.getAssignments();
            boolean processed = false;
            for (int k = 0; k < elements.length; k++) {
              ConfigurationElement element = elements[k];
              // A rule counts once, even if several of its assignments point at the object,
              // because the loop breaks at the first match.
              if (element.getSourceObject() != null && element.getSourceObject().getKey().equals(obj.getInfo().getId().getKey()) &&
                element.getSourceObject().getKeyNamespace().equals(obj.getInfo().getId().getKeyNamespace())) {
                element.getInfo().getId().setProcessingState(SOAObjectId.ProcessingState.NOT_PROCESSED);
                processed = true;
                break;
              }
            }
            if (processed) {
              publishRules[i].getInfo().getId().setProcessingTraceId(traceId);
              getSOAConfigurationManager().simpleUpdate(publishRules[i], SOAObjectId.ProcessingState.NOT_PROCESSED);
            }
          }
       }
      
  }

  /**
   * Writes one error record on the batch-job location and returns its id, or null if the record
   * was not written. It lists every non-null record from startFrom on (time, location name, then
   * exception text or message) and puts the chained errors of the last listed record's exception
   * in front. Example: five traces with startFrom 2 list records 2, 3 and 4. lastEx[0] receives
   * that exception and may be null.
   */
  public static String getTraceId(String msg, List<LogRecord> traces, int startFrom, Throwable[] lastEx) {
  		Throwable res = null;
  		StringBuilder tempMsg = new StringBuilder();
      for (int i = startFrom; i < traces.size(); i++) {
        LogRecord t = traces.get(i);
        if (t != null) {
        	tempMsg.append(t.getTime() + " " + t.getLocationName());
          // Overwritten for each non-null record, so it ends as the exception of the last non-null
          // record, not the first one that had an exception.
          res = t.getMsgException();
          if (res != null) {
          	tempMsg.append(res.toString());
          } else {
          	tempMsg.append(t.getMessage());
          }
          tempMsg.append("\r\n");
        }
      }
     if (lastEx != null) {
     	lastEx[0] = res;
     }
     if(res != null){
     	msg = msg + ExceptionManager.getChainedErrors(res) + "\r\n";
     }

     msg = msg + tempMsg.toString();
     LogRecord l = BATCH_JOB_LOCATION.errorT(msg);
     if (l != null) {
     	return l.getId().toString();
     }
     return null;
  }

  /**
   * Defaults to error severity.
   */
  public static String getLogRecordId(String msg, LogRecord lr) {
    return getLogRecordId(msg, lr, true);
  }

  /**
   * Single-record form of getTraceId. It writes the message, the chained errors and the record's
   * summary line at error or debug severity, and returns "" rather than null when no record was
   * written.
   */
  public static String getLogRecordId(String msg, LogRecord lr, boolean error) {
    Throwable res = null;
    StringBuilder tempMsg = new StringBuilder();
    if (lr != null) {
        tempMsg.append(lr.getTime() + " " + lr.getLocationName());
        res = lr.getMsgException();
        if (res != null) {
          tempMsg.append(res.toString());
        } else {
          tempMsg.append(lr.getMessage());
        }
        tempMsg.append("\r\n");
    }
    if(res != null){
    	msg = msg + ExceptionManager.getChainedErrors(res) + "\r\n";
    }

    msg = msg + tempMsg.toString();
    LogRecord l = null;
    if (error) {
      l = BATCH_JOB_LOCATION.errorT(msg);
    } else {
      l = BATCH_JOB_LOCATION.debugT(msg);
    }

    // The empty string still counts as a set trace id in the final pass of checkPublicationRules,
    // so a rule marked this way is saved NOT_PROCESSED even without a visible record.
    if(l==null){
        return "";
    }

    return l.getId().toString();
  }


  /**
   * One queued publication. provider selects the definition list (true) or the group list (false),
   * publishObjectIndex is the position in that list, publishRuleIndex is the position in the
   * active publishRules array, and assignmentIndex is the position in that rule's compacted
   * assignments.
   */
  private class Link {
    private boolean provider;
    private int publishObjectIndex;
    private int publishRuleIndex;
    private int assignmentIndex;
  }

  /**
   * Gives the base class the same location this handler traces to.
   */
  @Override
  protected Location getLocation() {
    return LOCATION;
  }
}
