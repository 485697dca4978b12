/*
 * Resolves a service reference, given by its ID and application name, to the active consumer group
 * that holds it, and then to that group's configuration scenario assignment. Results are loaded
 * lazily and cached in fields. The group lookup fills both the group and the reference's interface
 * QName, and the assignment lookup needs the group, so loadReferenceDetails runs the group lookup
 * first when the group is still missing. Each load collects trace text in a StringBuffer, which is
 * written to LOCATION only when debug tracing is on. A reference with no matching group raises a
 * TechnicalException, while a group with no assignment leaves the scenario, provider system and
 * state null.
 */
package com.sap.esi.esp.service.server.query.discovery;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.InterfaceGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.ESPServiceSingletonInstance;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;

import javax.xml.namespace.QName;

public class ReferenceDiscovery
{
  private String referenceAppName;
  private String referenceId;

  /**
   * Null until loadServiceGroupInfo succeeds; the getters test it to decide whether the group
   * lookup must run.
   */
  private ConsumerGroup serviceGroup;
  /**
   * Set together with serviceGroup from the namespace and name of the matched service reference.
   */
  private QName interfaceQName;

  /**
   * Taken from the key namespace of the matching assignment's ID; stays null when no assignment is
   * found.
   */
  private String scenarioName;

  private String assignedProviderSystemName;

  private String assignmentProcessingState;

  /**
   * Set after one assignment lookup, even one that found nothing, so later getters do not query
   * again; it stays false if a lookup throws, so the next call retries.
   */
  private boolean assignmentDetailsLoaded = false;

  public static final Location LOCATION = Location.getLocation(ReferenceDiscovery.class);

  /**
   * applicationName must be non-null, because findServiceGroup calls equals on it.
   */
  public ReferenceDiscovery(String serviceReferenceId, String applicationName)
  {
    this.referenceAppName = applicationName;
    this.referenceId = serviceReferenceId;
  }

  public String getReferenceAppName()
  {
    return this.referenceAppName;
  }

  public String getReferenceId()
  {
    return this.referenceId;
  }

  public ConsumerGroup getServiceGroup() throws TechnicalException
  {
    if (this.serviceGroup == null)
    {
      boolean beDebug = LOCATION.beDebug();
      StringBuffer debugInfo = loadServiceGroupInfo(beDebug);
      if (beDebug)
      {
        LOCATION.debugT(debugInfo.toString());
      }
    }
    return this.serviceGroup;
  }

  /**
   * Tests serviceGroup rather than interfaceQName, which works because findServiceGroup sets both
   * from the same match.
   */
  public QName getInterfaceQName() throws TechnicalException
  {
    if (this.serviceGroup == null)
    {
      boolean beDebug = LOCATION.beDebug();
      StringBuffer debugInfo = loadServiceGroupInfo(beDebug);
      if (beDebug)
      {
        LOCATION.debugT(debugInfo.toString());
      }
    }
    return this.interfaceQName;
  }

  /**
   * All three assignment getters go through loadReferenceDetails, so the first of them runs both
   * lookups and the rest read cached fields.
   */
  public String getScenarioName() throws TechnicalException
  {
    loadReferenceDetails();
    return this.scenarioName;
  }

  public String getAssignedProviderSystemName() throws TechnicalException
  {
    loadReferenceDetails();
    return this.assignedProviderSystemName;
  }

  public String getAssignmentProcessingState() throws TechnicalException
  {
    loadReferenceDetails();
    return this.assignmentProcessingState;
  }

  public void loadReferenceDetails() throws TechnicalException
  {
    if (assignmentDetailsLoaded)
    {
      return;
    }
    boolean beDebug = LOCATION.beDebug();

    // Traces of both lookups are joined so they are written as one debug entry.
    StringBuffer debugInfo = new StringBuffer();

    if (serviceGroup == null)
    {
      StringBuffer sgInfo = loadServiceGroupInfo(beDebug);
      debugInfo.append(sgInfo);
    }
    StringBuffer assignmentInfo = loadAssignmentInfo(beDebug);
    debugInfo.append(assignmentInfo);

    // Reached only if neither lookup threw.
    this.assignmentDetailsLoaded = true;
    if (beDebug)
    {
      LOCATION.debugT(debugInfo.toString());
    }
  }

  /**
   * Queries every active consumer group and keeps the first that holds the reference; it throws
   * instead of returning when none matches, so serviceGroup is non-null whenever this returns.
   */
  private StringBuffer loadServiceGroupInfo(boolean beDebug) throws TechnicalException
  {
    SOAConfigurationManager soaManager = ESPServiceSingletonInstance.getInstance().getSoaConfigurationManager();

    SOAObjectQuery query = createSOAObjectQuery(SOAObjectType.CONSUMER_GROUP);
    // Key namespace and key are both set to "*" for this query, while the scenario query sets
    // neither.
    query.setKeyNamespace("*");
    query.setKey("*");

    SOAObject[] allConsumerGroups = soaManager.findObjects(query);

    StringBuffer debugInfo = new StringBuffer("Search service group for reference ID: " + referenceId);
    this.serviceGroup = findServiceGroup(allConsumerGroups, beDebug, debugInfo);

    if (serviceGroup == null)
    {
      throw new TechnicalException(
        "Ivalid Service Reference ID [" + referenceId + "] and application [" + referenceAppName + "]." +
        " Not found matching service group for this service reference.");
    }
    return debugInfo;
  }

  private StringBuffer loadAssignmentInfo(boolean beDebug) throws TechnicalException
  {
    SOAConfigurationManager soaManager = ESPServiceSingletonInstance.getInstance().getSoaConfigurationManager();

    // Every active configuration scenario is fetched, and its assignments are matched against the
    // group in memory.
    SOAObjectQuery query = createSOAObjectQuery(SOAObjectType.CONFIGURATION_SCENARIO);
    SOAObject[] configurationScenarios = soaManager.findObjects(query);

    StringBuffer debugInfo = new StringBuffer("Search assignment for reference ID: " + referenceId);
    ConfigurationElement assignment = findServiceGroupAssignment(configurationScenarios, serviceGroup, beDebug, debugInfo);

    if (assignment != null)
    {
      SOAObjectId assignmentID = assignment.getInfo().getId();
      this.scenarioName = assignmentID.getKeyNamespace();

      // The provider system is the key of the assignment's destination object, or null when the
      // assignment has no destination.
      this.assignedProviderSystemName = (assignment.getDestinationObject() != null ? assignment.getDestinationObject().getKey() : null);

      this.assignmentProcessingState = (assignmentID.getProcessingState() != null ? assignmentID.getProcessingState().toString() : null);
    }
    return debugInfo;
  }

  /**
   * Limits every query built here to ACTIVE objects of the given type.
   */
  private SOAObjectQuery createSOAObjectQuery(SOAObjectType type)
  {
    SOAObjectQuery query = new SOAObjectQuery();
    query.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
    query.setType(type);
    return query;
  }

  private ConsumerGroup findServiceGroup(SOAObject[] allConsumerGroups, boolean beDebug, StringBuffer debugInfo)
  {
    ConsumerGroup serviceGroup = null;

    ServiceReferenceExt srvRef = null;
    for (int i = 0; i < allConsumerGroups.length; ++i)
    {
      // The cast relies on the query having been built for CONSUMER_GROUP.
      ConsumerGroup consumerGroup = (ConsumerGroup) allConsumerGroups[i];

      if (beDebug)
      {
        debugInfo.append("\n " + "Checking service group: " + consumerGroup.getInfo().getDisplayName());
      }

      for (InterfaceGroup ig : consumerGroup.getInterfaceGroups())
      {
        // Only interface groups of the reference's application are searched, so the same reference
        // ID under another application does not match.
        if (referenceAppName.equals(ig.getAppName()))
        {
          for (ServiceReferenceExt serviceRef : ig.getServiceReferences())
          {
            if (beDebug)
            {
              debugInfo.append("\n " + "-> Check Service Reference: {" + serviceRef.getNamespace() + "}" + serviceRef.getName() + ", id : " + serviceRef.getId());
            }

            if (serviceRef.getId().equals(referenceId))
            {
              srvRef = serviceRef;
              break;
            }
          }

        }
        // Stops scanning this group's interface groups after a hit; the following check then stops
        // the outer loop, so the first group in result order wins.
        if (srvRef != null)
        {
          break;
        }
      }

      if (srvRef != null)
      {
        serviceGroup = consumerGroup;
        if (beDebug)
        {
          debugInfo.append("\n " + "---> Found matching service group : " + consumerGroup.getInfo().getDisplayName());
        }
        break;
      }
    }
    if (srvRef != null)
    {
      // Only set on a hit; on a miss interfaceQName is left unchanged and the caller throws.
      this.interfaceQName = new QName(srvRef.getNamespace(), srvRef.getName());
    }
    return serviceGroup;
  }

  /**
   * With debug tracing off, returns the first assignment whose source object is the group's ID.
   * With tracing on, every scenario is scanned and the first match is still returned.
   */
  private ConfigurationElement findServiceGroupAssignment(
    SOAObject[] configurationScenarios,
    ConsumerGroup serviceGroup,
    boolean beDebug,
    StringBuffer debugInfo)
  {
    if (beDebug)
    {
      debugInfo.append("\n " + "Search for used configuration scenario and provider system: ");
    }

    ConfigurationElement foundAssignment = null;
    for (int i = 0; i < configurationScenarios.length; ++i)
    {
      ConfigurationScenario configurationScenario = (ConfigurationScenario) configurationScenarios[i];

      if (beDebug)
      {
        debugInfo.append("-> Checking scenario: " + configurationScenario.getInfo().getDisplayName());
      }

      ConfigurationElement[] assignments = configurationScenario.getAssignments();
      for (ConfigurationElement assignment : assignments)
      {
        // Compares the assignment's source object with the SOA object ID of the group.
        if (assignment.getSourceObject().equals(serviceGroup.getInfo().getId()))
        {
          // Keeps the earliest match while tracing goes on over later ones, so the result is the
          // same with or without debug.
          foundAssignment = (foundAssignment == null ? assignment : foundAssignment);
          // Without debugging the first match is enough; with debugging all matches are reported
          if (!beDebug)
          {
            return foundAssignment;
          }
          String destinationName = null;
          if (assignment.getDestinationObject() != null)
          {
            destinationName = assignment.getDestinationObject().getKey();
          }
          debugInfo.append("--> Found assignment in configuration scenario : " + configurationScenario.getInfo().getDisplayName() +
            ". Assigned provider system: " + destinationName);
        }
      }
    }

    return foundAssignment;
  }
}
