/*
 * Adapts a SAP_ITSAMSOAConfigManager to the DynamicMBean interface, so JMX clients can reach it
 * using only open types. invoke matches an operation by name and declared signature, decodes a
 * CompositeData argument into the manager's own object through a get...ForCData method, calls the
 * manager, and encodes the reply through the matching getCDataFor... method. That encoder builds
 * its CompositeType through getCTypeFor.... Attribute reads are forwarded without conversion, and
 * every attribute is read-only. The mbean field is the only instance state and must be set before
 * any read or call, while the MBeanInfo is static and shared.
 */
package com.sap.esi.esp.admin.model.smart;

import com.sap.tc.logging.Location;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ReflectionException;
import javax.management.RuntimeOperationsException;
import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Dynamic MBean that exposes a SAP_ITSAMSOAConfigManager through open MBean types, built the same
 * way as SAP_ITSAMWSConfigManagerJavaWrapper.
 */
public class SAP_ITSAMSOAConfigManagerWrapper implements DynamicMBean
{
  /**
   * Used only to record an OpenDataException from reply encoding before invoke rethrows it as an
   * MBeanException.
   */
  private static final Location LOCATION = Location.getLocation(SAP_ITSAMSOAConfigManagerWrapper.class);

  /**
   * The manager that every attribute read and operation goes to. It is used without a null check,
   * so after the no-argument constructor setManagedObject must run before getAttribute,
   * getAttributes or invoke, or those calls fail with NullPointerException.
   */
  private SAP_ITSAMSOAConfigManager mbean;

  /**
   * Wraps the given manager straight away. Nothing is checked, so passing null leaves the wrapper
   * as unusable as the no-argument constructor does.
   */
  public SAP_ITSAMSOAConfigManagerWrapper( SAP_ITSAMSOAConfigManager mbean )
  {
    this.mbean = mbean;
  }

  /**
   * Leaves mbean null, for callers that attach the manager later through setManagedObject.
   */
  public SAP_ITSAMSOAConfigManagerWrapper()
  {
  }

  /**
   * Swaps in a new manager and returns the one it replaced. The returned value is null on the
   * first call after the no-argument constructor.
   */
  public SAP_ITSAMSOAConfigManager setManagedObject( SAP_ITSAMSOAConfigManager mbean )
  {
    SAP_ITSAMSOAConfigManager old = this.mbean;
    this.mbean = mbean;
    return old;
  }

  public SAP_ITSAMSOAConfigManager getManagedObject()
  {
    return this.mbean;
  }

  /**
   * Reads each named attribute through getAttribute and keeps only the reads that succeed, in the
   * order asked. Unknown names and failed reads are dropped without trace, so the list can be
   * shorter than the input. For example, {"Name", "Bogus", "Caption"} yields two entries, Name and
   * Caption, and an empty array yields an empty list.
   */
  public AttributeList getAttributes( String[] attributeNames )
  {
    Object result;
    AttributeList list = new AttributeList( );
    // A null array is refused up front with RuntimeOperationsException, the JMX way of reporting a
    // bad argument, instead of a NullPointerException from the loop.
    if ( attributeNames == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("attributeNames[] cannot be null"), "Cannot invoke a getter of SAP_ITSAMSOAConfigManager");
    }
    for (int i = 0; i < attributeNames.length; i++) {
      String attribute = attributeNames[i];
      try {
        // Only the three checked exceptions of getAttribute are swallowed below. A null entry
        // makes getAttribute throw RuntimeOperationsException, which is not caught and so ends the
        // whole call.
        result = getAttribute(attribute);
        // The Attribute keeps the caller's spelling, not the canonical one. Because getAttribute
        // matches without regard to case, asking for "caption" returns an Attribute named
        // "caption". Its value may be null if the manager's getter returns null.
        list.add(new Attribute(attribute, result));
      } catch ( AttributeNotFoundException e ) {
      } catch ( MBeanException e ) {
      } catch ( ReflectionException e ) {
      }
    }
    return(list);
  }

  /**
   * All attributes are read-only, so nothing is set and the returned list is empty.
   */
  public AttributeList setAttributes(AttributeList attributes) {
    // The null check runs even though nothing would be written, so a null list fails here just as
    // a null array fails in getAttributes.
    if ( attributes == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("AttributeList attributes cannot be null"), "Cannot invoke a setter of SAP_ITSAMSOAConfigManager" );
    }
    // The entries are never looked at. A list naming a known attribute such as Name is answered
    // with a new empty list too, which tells the caller that no attribute was set.
    return new AttributeList();
  }

  /**
   * Returns the single static description built in the static block. Every wrapper instance
   * therefore reports the same eight attributes and 41 operations, whatever manager it holds.
   */
  public MBeanInfo getMBeanInfo()
  {
    return mbeanInfo;
  }

  public void setAttribute(Attribute attr) throws AttributeNotFoundException , InvalidAttributeValueException , MBeanException , ReflectionException
  {
    // Every name is rejected with AttributeNotFoundException rather than
    // InvalidAttributeValueException, including the eight readable ones. attr must be non-null
    // because its name is read for the message.
    throw new AttributeNotFoundException("Attribute " + attr.getName() + " is read-only");
  }

  /**
   * Dispatches by operation name, compared without regard to case, and by the signature types,
   * in the same way as SAP_ITSAMWSConfigManagerJavaWrapper.invoke.
   */
  public Object invoke(String operationName, Object[] param, String[] signature) throws MBeanException , ReflectionException
  {
    // Checked before any branch, because every branch calls equalsIgnoreCase on the name. A null
    // name is reported as RuntimeOperationsException instead of a NullPointerException.
    if ( operationName == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("Operation name cannot be null"), "Cannot invoke a null operation in SAP_ITSAMSOAConfigManager");
    }
    // Each branch tests the name first, and && short-circuits, so signature[0] is read only once
    // the name matches. A call to a one-argument operation needs at least one signature entry, or
    // the array index throws before dispatch. The CompositeData class name is compared without
    // regard to case.
    if ( operationName.equalsIgnoreCase("createConfigurationScenario") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        // Each branch does three steps: it decodes param[0] into the manager's object (a null
        // CompositeData becomes null), calls the manager, and encodes the reply. param[0] must be
        // a CompositeData whose item names include the ones the decoder reads. Otherwise the cast
        // throws ClassCastException or data.get throws InvalidKeyException, and neither is caught
        // here.
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createConfigurationScenario(getSAP_ITSAMSOAConfigurationScenarioForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        // The decoders declare no checked exception, so this catch only guards the reply encoding,
        // which fails when a reply value does not fit its open type. The error is logged and
        // wrapped in MBeanException. Nothing else in the branch is caught, so runtime failures
        // from decoding or from the manager reach the caller as they are.
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // createProfile decodes a profile version. Like the other create operations it answers with
    // the bare response, which holds only ResultCode and ErrorMessage, not the created object.
    if ( operationName.equalsIgnoreCase("createProfile") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createProfile(getSAP_ITSAMSOAProfileVersionForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("createProviderSystem") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createProviderSystem(getSAP_ITSAMSOAProviderSystemForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("createUserAccount") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createUserAccount(getSAP_ITSAMSOAUserAccountForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("createUserAccountAssignment") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createUserAccountAssignment(getSAP_ITSAMSOAUserAccountAssignmentForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The read operations each decode an object id and answer with a response that carries the
    // whole object under Result. A null result from the manager becomes a null Result item.
    if ( operationName.equalsIgnoreCase("readConfigurationScenario") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAConfigurationScenarioResponse(this.mbean.readConfigurationScenario(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readServiceGroup") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAServiceGroupResponse(this.mbean.readServiceGroup(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readProfileVersion") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        // The argument is an id here, while updateProfileVersion below decodes the full profile
        // version, so the two CompositeData inputs differ in structure.
        return getCDataForSAP_ITSAMSOAProfileVersionResponse(this.mbean.readProfileVersion(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readProviderSystem") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAProviderSystemResponse(this.mbean.readProviderSystem(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readServiceDefinition") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAServiceDefinitionResponse(this.mbean.readServiceDefinition(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readUserAccount") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAUserAccountResponse(this.mbean.readUserAccount(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readUserAccountAssignment") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAUserAccountAssignmentResponse(this.mbean.readUserAccountAssignment(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The update operations decode the same structure as the create operations, but they encode
    // the object the manager returns under Result, unlike the create replies.
    if ( operationName.equalsIgnoreCase("updateConfigurationScenario") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAConfigurationScenarioResponse(this.mbean.updateConfigurationScenario(getSAP_ITSAMSOAConfigurationScenarioForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("updateProfileVersion") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAProfileVersionResponse(this.mbean.updateProfileVersion(getSAP_ITSAMSOAProfileVersionForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("updateProviderSystem") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAProviderSystemResponse(this.mbean.updateProviderSystem(getSAP_ITSAMSOAProviderSystemForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("updateUserAccount") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAUserAccountResponse(this.mbean.updateUserAccount(getSAP_ITSAMSOAUserAccountForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("updateUserAccountAssignment") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAUserAccountAssignmentResponse(this.mbean.updateUserAccountAssignment(getSAP_ITSAMSOAUserAccountAssignmentForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // activate, deactivate, delete and autoAssignServiceGroup all take a single object id and
    // answer with the bare ResultCode and ErrorMessage response.
    if ( operationName.equalsIgnoreCase("activate") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.activate(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("deactivate") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.deactivate(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("delete") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.delete(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The only operation whose reply carries a boolean, encoded as the Result item of a
    // BooleanResponse.
    if ( operationName.equalsIgnoreCase("exists") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOABooleanResponse(this.mbean.exists(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // A String parameter matches the exact text "java.lang.String", or "string" in any case such
    // as "String" or "STRING". A null param[0] is passed through to the manager as null.
    if ( operationName.equalsIgnoreCase("readKeystoreAliases") && (signature[0].equals("java.lang.String") || signature[0].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMSOAStringArrayResponse(this.mbean.readKeystoreAliases((java.lang.String)param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // No-argument operations look at neither signature nor param, so any signature is accepted
    // here, including null or one with extra entries.
    if ( operationName.equalsIgnoreCase("readKeystoreViews") ) {
      try {
        return getCDataForSAP_ITSAMSOAStringArrayResponse(this.mbean.readKeystoreViews());
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("autoAssignServiceGroup") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.autoAssignServiceGroup(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readConnectivityTypes") ) {
      try {
        return getCDataForSAP_ITSAMSOAStringArrayResponse(this.mbean.readConnectivityTypes());
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readWhiteListConfiguration") ) {
      try {
        // Unlike the other read operations without arguments, this reply is a single string, not a
        // string array.
        return getCDataForSAP_ITSAMSOAStringResponse(this.mbean.readWhiteListConfiguration());
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("saveWhtieListConfiguration") && (signature[0].equals("java.lang.String") || signature[0].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.saveWhtieListConfiguration((java.lang.String)param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The only two-argument operation. Both signature entries are checked once the name matches,
    // so the signature then needs at least two entries. The reply wraps an array of ESB
    // configuration objects.
    if ( operationName.equalsIgnoreCase("readConfiguration") && (signature[0].equals("java.lang.String") || signature[0].equalsIgnoreCase("string")) && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMSOAESBConfigurationObjectResponse(this.mbean.readConfiguration((java.lang.String)param[0], (java.lang.String)param[1]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Looks up a destination by its name string. The reply carries the destination under Response,
    // not Result.
    if ( operationName.equalsIgnoreCase("readDestination") && (signature[0].equals("java.lang.String") || signature[0].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMSOADestinationResponse(this.mbean.readDestination((java.lang.String)param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // createDestination decodes a full destination, name plus property array, while
    // deleteDestination below needs only the name.
    if ( operationName.equalsIgnoreCase("createDestination") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createDestination(getSAP_ITSAMSOADestinationForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Deletion by plain name string. The generic delete operation above takes an object id
    // instead.
    if ( operationName.equalsIgnoreCase("deleteDestination") && (signature[0].equals("java.lang.String") || signature[0].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.deleteDestination((java.lang.String)param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("readDestinationNames") ) {
      try {
        return getCDataForSAP_ITSAMSOAStringArrayResponse(this.mbean.readDestinationNames());
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The publish rule operations mix shapes: read takes an id, while create and update take the
    // full rule.
    if ( operationName.equalsIgnoreCase("readPublishRule") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAPublishRuleResponse(this.mbean.readPublishRule(getSAP_ITSAMSOAObjectIdForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("createPublishRule") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.createPublishRule(getSAP_ITSAMSOAPublishRuleForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Unlike the other update operations, updatePublishRule answers with the bare response and
    // does not echo the rule.
    if ( operationName.equalsIgnoreCase("updatePublishRule") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.updatePublishRule(getSAP_ITSAMSOAPublishRuleForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The settings come back under Response. saveReverseProxy below writes them from the same
    // CompositeData structure.
    if ( operationName.equalsIgnoreCase("readReverseProxy") ) {
      try {
        return getCDataForSAP_ITSAMSOAReverseProxyResponse(this.mbean.readReverseProxy());
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("saveReverseProxy") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAResponse(this.mbean.saveReverseProxy(getSAP_ITSAMSOAReverseProxyForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // The single string argument is passed on unchanged, and the reply wraps one reference object,
    // not an array.
    if ( operationName.equalsIgnoreCase("findSOAReference") && (signature[0].equals("java.lang.String") || signature[0].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMSOAReferenceObjectResponse(this.mbean.findSOAReference((java.lang.String)param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // A String array matches only the JVM class name "[Ljava.lang.String;", compared with case. A
    // caller declaring "String[]" or "java.lang.String[]" falls through to the ReflectionException
    // at the end.
    if ( operationName.equalsIgnoreCase("findServiceDefinitions") && signature[0].equals("[Ljava.lang.String;") ) {
      try {
        return getCDataForSAP_ITSAMSOAServiceDefinitionInfoArrayResponse(this.mbean.findServiceDefinitions((java.lang.String[])param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    if ( operationName.equalsIgnoreCase("findServiceGroups") && signature[0].equals("[Ljava.lang.String;") ) {
      try {
        return getCDataForSAP_ITSAMSOAServiceGroupInfoArrayResponse(this.mbean.findServiceGroups((java.lang.String[])param[0]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Decodes an ObjectQuery and answers with an array of matching ids under Response.
    if ( operationName.equalsIgnoreCase("findObjects") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMSOAObjectIdArrayResponse(this.mbean.findObjects(getSAP_ITSAMSOAObjectQueryForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Reached when no name matched, or a name matched but its signature did not. For example,
    // createProfile with signature {"java.lang.String"} skips its branch and ends here.
    throw new ReflectionException(new NoSuchMethodException(operationName), "Cannot find the operation " + operationName + " in " + "SAP_ITSAMSOAConfigManager");
  }

  /**
   * Matches the name without regard to case against the eight attributes declared in mbeanInfo and
   * returns the manager's value unchanged, with no open-type conversion. A name that matches none,
   * such as "Bogus", ends in AttributeNotFoundException, which getAttributes drops.
   */
  public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException , ReflectionException
  {
    // Checked first so the equalsIgnoreCase chain never runs on null. The failure is
    // RuntimeOperationsException, which getAttributes does not catch.
    if ( attribute == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("Attribute name cannot be null"), "Cannot invoke a getter of SAP_ITSAMSOAConfigManager with null attribute name");
    }
    if ( attribute.equalsIgnoreCase("InstallDate") ) {
      return this.mbean.getInstallDate();
    }
    else if ( attribute.equalsIgnoreCase("Name") ) {
      return this.mbean.getName();
    }
    else if ( attribute.equalsIgnoreCase("Status") ) {
      return this.mbean.getStatus();
    }
    else if ( attribute.equalsIgnoreCase("OperationalStatus") ) {
      // Declared in mbeanInfo as "[S", the JVM name of short[], while StatusDescriptions is
      // declared as a String array. The values pass through unchanged, so the manager's getters
      // decide the actual runtime type.
      return this.mbean.getOperationalStatus();
    }
    else if ( attribute.equalsIgnoreCase("StatusDescriptions") ) {
      return this.mbean.getStatusDescriptions();
    }
    else if ( attribute.equalsIgnoreCase("Caption") ) {
      return this.mbean.getCaption();
    }
    else if ( attribute.equalsIgnoreCase("Description") ) {
      return this.mbean.getDescription();
    }
    else if ( attribute.equalsIgnoreCase("ElementName") ) {
      return this.mbean.getElementName();
    }
    else {
      throw new AttributeNotFoundException("Cannot find " + attribute + " attribute");
    }
  }

  /**
   * Encodes an exists reply. A null reply maps to a null CompositeData, and the boolean and int
   * results are boxed because CompositeDataSupport holds objects. A reply with result true, code 0
   * and no message becomes {Result=true, ResultCode=0, ErrorMessage=null}. The two arrays are
   * paired by index, so each value must sit at the same position as its name.
   */
  public static CompositeData getCDataForSAP_ITSAMSOABooleanResponse(SAP_ITSAMSOABooleanResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { Boolean.valueOf(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOABooleanResponse(), attrnames, attrobj);
  }

  /**
   * Builds a new CompositeType on every call. The encoder must use the same set of item names, or
   * CompositeDataSupport rejects the data with OpenDataException. The item types decide which
   * classes are accepted: here Boolean, Integer and String.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOABooleanResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.BOOLEAN, SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOABooleanResponse", "Description:SAP_ITSAMSOABooleanResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes the single Status string. A status object whose Status is null still yields a
   * CompositeData with a null item, while a null object yields none.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAActivityStatus(SAP_ITSAMSOAActivityStatus metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Status" };
    Object[] attrobj = { metric.getStatus() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAActivityStatus(), attrnames, attrobj);
  }

  /**
   * Status is copied only when present, so a null item leaves the new object's default. data.get
   * throws InvalidKeyException if there is no Status item, as happens when a CompositeData of
   * another type is passed in.
   */
  public static SAP_ITSAMSOAActivityStatus getSAP_ITSAMSOAActivityStatusForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAActivityStatus result = new SAP_ITSAMSOAActivityStatus();
    if (data.get("Status") != null) result.setStatus((String)data.get("Status"));
    return result;
  }

  /**
   * A one-item type nested under the ActivityStatus item of the query and of every managed object
   * type. Changing its name or items changes all of those enclosing types.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAActivityStatus() throws OpenDataException {
    String[] itemNames = { "Status" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAActivityStatus", "Description:SAP_ITSAMSOAActivityStatus", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes the Scope string, with the same null handling as the activity status encoder.
   */
  public static CompositeData getCDataForSAP_ITSAMSOADomainScope(SAP_ITSAMSOADomainScope metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Scope" };
    Object[] attrobj = { metric.getScope() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOADomainScope(), attrnames, attrobj);
  }

  /**
   * Only a non-null Scope is copied onto the new object.
   */
  public static SAP_ITSAMSOADomainScope getSAP_ITSAMSOADomainScopeForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOADomainScope result = new SAP_ITSAMSOADomainScope();
    if (data.get("Scope") != null) result.setScope((String)data.get("Scope"));
    return result;
  }

  /**
   * Nested under DomainScope in the query and in each managed object type.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOADomainScope() throws OpenDataException {
    String[] itemNames = { "Scope" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOADomainScope", "Description:SAP_ITSAMSOADomainScope", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes the State string as a one-item CompositeData. A null input yields null.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAProcessingState(SAP_ITSAMSOAProcessingState metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "State" };
    Object[] attrobj = { metric.getState() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAProcessingState(), attrnames, attrobj);
  }

  /**
   * A missing State item fails with InvalidKeyException, while a null one leaves the new object's
   * default.
   */
  public static SAP_ITSAMSOAProcessingState getSAP_ITSAMSOAProcessingStateForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAProcessingState result = new SAP_ITSAMSOAProcessingState();
    if (data.get("State") != null) result.setState((String)data.get("State"));
    return result;
  }

  /**
   * Nested under ProcessingState in the query and in every managed object type.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAProcessingState() throws OpenDataException {
    String[] itemNames = { "State" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAProcessingState", "Description:SAP_ITSAMSOAProcessingState", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Wraps the Type string. It is embedded in the id, the query and every managed object, which
   * makes it the most reused encoder here.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAObjectType(SAP_ITSAMSOAObjectType metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Type" };
    Object[] attrobj = { metric.getType() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAObjectType(), attrnames, attrobj);
  }

  /**
   * Decodes the Type item of ids, queries and managed objects alike, so a change here affects all
   * of them.
   */
  public static SAP_ITSAMSOAObjectType getSAP_ITSAMSOAObjectTypeForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAObjectType result = new SAP_ITSAMSOAObjectType();
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    return result;
  }

  /**
   * Must stay the same wherever it is nested, because an enclosing CompositeDataSupport accepts a
   * nested value only if its type fits the item type built here.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAObjectType() throws OpenDataException {
    String[] itemNames = { "Type" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAObjectType", "Description:SAP_ITSAMSOAObjectType", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes a search query. The four nested parts go through their own encoders, and a null part
   * becomes a null item, which open data allows. Delete is boxed, so it is always present, even
   * when false.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAObjectQuery(SAP_ITSAMSOAObjectQuery metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ActivityStatus", "Delete", "Description", "DisplayName", "DomainScope", "Key", "KeyNamespace", "ProcessingState", "Type" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), Boolean.valueOf(metric.getDelete()), metric.getDescription(), metric.getDisplayName(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAObjectQuery(), attrnames, attrobj);
  }

  /**
   * Rebuilds a query from the CompositeData that findObjects receives. Each item is applied only
   * when non-null, so a query carrying only Key "k1" yields an object with just that key set and
   * the other fields at their defaults. Nested composites are decoded recursively.
   */
  public static SAP_ITSAMSOAObjectQuery getSAP_ITSAMSOAObjectQueryForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAObjectQuery result = new SAP_ITSAMSOAObjectQuery();
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    // Unboxed only when present, so an absent Delete leaves the field's default instead of failing
    // on unboxing a null.
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    return result;
  }

  /**
   * The item types follow the item names by position: the fifth name, DomainScope, gets the
   * DomainScope composite type, and so on. Four nested types are built afresh inside this call
   * each time.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAObjectQuery() throws OpenDataException {
    String[] itemNames = { "ActivityStatus", "Delete", "Description", "DisplayName", "DomainScope", "Key", "KeyNamespace", "ProcessingState", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.BOOLEAN, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAObjectQuery", "Description:SAP_ITSAMSOAObjectQuery", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes an id as Key, KeyNamespace and a nested Type. Key "k1" with no namespace and no type
   * gives {Key="k1", KeyNamespace=null, Type=null}. Decoding that back yields an id with key k1
   * and the other two fields left at their defaults.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAObjectId(SAP_ITSAMSOAObjectId metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAObjectId(), attrnames, attrobj);
  }

  /**
   * Decodes the argument of most operations in invoke, so its item names are what clients must
   * send for an id.
   */
  public static SAP_ITSAMSOAObjectId getSAP_ITSAMSOAObjectIdForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAObjectId result = new SAP_ITSAMSOAObjectId();
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    return result;
  }

  /**
   * Nested under Profile, ServiceGroup, UserAccount, SourceObject and ObjectId items in other
   * types, and used as the element type of the id array in findObjects replies.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAObjectId() throws OpenDataException {
    String[] itemNames = { "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAObjectId", "Description:SAP_ITSAMSOAObjectId", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Converts each id in turn, keeping length and order. A null array gives null, an empty one
   * gives an empty array, and a null element stays a null slot. The cast holds because the element
   * encoder returns either a CompositeDataSupport or null.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAObjectId(SAP_ITSAMSOAObjectId[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAObjectId(items[i]);
    return cdata;
  }

  /**
   * Encodes one assignment of a scenario. Delete is boxed, DestinationObject is encoded as a query
   * and SourceObject as an id, so the two sides use different structures.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAConfigurationElement(SAP_ITSAMSOAConfigurationElement metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Delete", "DestinationObject", "SourceObject" };
    Object[] attrobj = { Boolean.valueOf(metric.getDelete()), getCDataForSAP_ITSAMSOAObjectQuery(metric.getDestinationObject()), getCDataForSAP_ITSAMSOAObjectId(metric.getSourceObject()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAConfigurationElement(), attrnames, attrobj);
  }

  /**
   * The two sides go through the query and id decoders respectively. Swapping them would read item
   * names the nested data lacks and end in InvalidKeyException.
   */
  public static SAP_ITSAMSOAConfigurationElement getSAP_ITSAMSOAConfigurationElementForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAConfigurationElement result = new SAP_ITSAMSOAConfigurationElement();
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("DestinationObject") != null) result.setDestinationObject(getSAP_ITSAMSOAObjectQueryForCData((CompositeData)data.get("DestinationObject")));
    if (data.get("SourceObject") != null) result.setSourceObject(getSAP_ITSAMSOAObjectIdForCData((CompositeData)data.get("SourceObject")));
    return result;
  }

  /**
   * BOOLEAN, then the query type, then the id type, in the same order as the three names.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAConfigurationElement() throws OpenDataException {
    String[] itemNames = { "Delete", "DestinationObject", "SourceObject" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.BOOLEAN, getCTypeForSAP_ITSAMSOAObjectQuery(), getCTypeForSAP_ITSAMSOAObjectId() };
    return new CompositeType("SAP_ITSAMSOAConfigurationElement", "Description:SAP_ITSAMSOAConfigurationElement", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Decodes element by element into an array of the same length. A null entry stays null in the
   * result.
   */
  public static SAP_ITSAMSOAConfigurationElement[] getSAP_ITSAMSOAConfigurationElementArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMSOAConfigurationElement[] arr = new SAP_ITSAMSOAConfigurationElement[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMSOAConfigurationElementForCData(cdata[i]);
    return arr;
  }

  /**
   * The encoder counterpart, used for the Assignments item of a scenario.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAConfigurationElement(SAP_ITSAMSOAConfigurationElement[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAConfigurationElement(items[i]);
    return cdata;
  }

  /**
   * Encodes a full scenario in 17 items: the Assignments array, four nested composites, three
   * boxed booleans, two dates and the remaining strings. Dates go in as java.util.Date, the class
   * the DATE simple type expects. If any getter returns a value whose class does not fit its item
   * type, the constructor throws OpenDataException, which invoke wraps.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAConfigurationScenario(SAP_ITSAMSOAConfigurationScenario metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Assignments", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMSOAConfigurationElement(metric.getAssignments()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAConfigurationScenario(), attrnames, attrobj);
  }

  /**
   * Every null item is skipped, so fields the client left out keep their defaults. The reads must
   * use exactly the item names of the scenario type, since a name missing from the CompositeData
   * raises InvalidKeyException.
   */
  public static SAP_ITSAMSOAConfigurationScenario getSAP_ITSAMSOAConfigurationScenarioForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAConfigurationScenario result = new SAP_ITSAMSOAConfigurationScenario();
    // Assignments arrives as a CompositeData array and is decoded element by element.
    if (data.get("Assignments") != null) result.setAssignments(getSAP_ITSAMSOAConfigurationElementArrForCData((CompositeData[])data.get("Assignments")));
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    if (data.get("CreateByUser") != null) result.setCreateByUser((String)data.get("CreateByUser"));
    if (data.get("CreatedOnDate") != null) result.setCreatedOnDate((java.util.Date)data.get("CreatedOnDate"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("IsHiddenObject") != null) result.setIsHiddenObject(((Boolean)data.get("IsHiddenObject")).booleanValue());
    if (data.get("IsSystemObject") != null) result.setIsSystemObject(((Boolean)data.get("IsSystemObject")).booleanValue());
    if (data.get("LastModifiedOnDate") != null) result.setLastModifiedOnDate((java.util.Date)data.get("LastModifiedOnDate"));
    if (data.get("LastModifiedByUser") != null) result.setLastModifiedByUser((String)data.get("LastModifiedByUser"));
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("ProcessingTraceId") != null) result.setProcessingTraceId((String)data.get("ProcessingTraceId"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    return result;
  }

  /**
   * The first item is a one-dimensional array of ConfigurationElement composites. The remaining 16
   * items repeat the layout shared by the other managed object types, from ActivityStatus to Type.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAConfigurationScenario() throws OpenDataException {
    String[] itemNames = { "Assignments", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMSOAConfigurationElement()), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAConfigurationScenario", "Description:SAP_ITSAMSOAConfigurationScenario", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Wraps a scenario reply: the scenario under Result (null if the reply holds none), ResultCode
   * boxed, and ErrorMessage as given.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAConfigurationScenarioResponse(SAP_ITSAMSOAConfigurationScenarioResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAConfigurationScenario(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAConfigurationScenarioResponse(), attrnames, attrobj);
  }

  /**
   * Result takes the full scenario type, so each call rebuilds the whole nested scenario type
   * tree.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAConfigurationScenarioResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAConfigurationScenario(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAConfigurationScenarioResponse", "Description:SAP_ITSAMSOAConfigurationScenarioResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes one property. Id is a primitive int boxed to Integer, so it is always present and
   * reads 0 when never set.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAProperty(SAP_ITSAMSOAProperty metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Id", "DisplayName", "Name", "Namespace", "State", "Value" };
    Object[] attrobj = { Integer.valueOf(metric.getId()), metric.getDisplayName(), metric.getName(), metric.getNamespace(), metric.getState(), metric.getValue() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAProperty(), attrnames, attrobj);
  }

  /**
   * Id is unboxed only when present, and the five strings are copied only when non-null.
   */
  public static SAP_ITSAMSOAProperty getSAP_ITSAMSOAPropertyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAProperty result = new SAP_ITSAMSOAProperty();
    if (data.get("Id") != null) result.setId(((Integer)data.get("Id")).intValue());
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Value") != null) result.setValue((String)data.get("Value"));
    return result;
  }

  /**
   * INTEGER for Id and STRING for the other five, matching the boxed values the encoder supplies.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAProperty() throws OpenDataException {
    String[] itemNames = { "Id", "DisplayName", "Name", "Namespace", "State", "Value" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAProperty", "Description:SAP_ITSAMSOAProperty", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The array decoder for destination Props, connectivity Properties and a provider system's
   * CommonProperties.
   */
  public static SAP_ITSAMSOAProperty[] getSAP_ITSAMSOAPropertyArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMSOAProperty[] arr = new SAP_ITSAMSOAProperty[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMSOAPropertyForCData(cdata[i]);
    return arr;
  }

  /**
   * The array encoder for the same three items. Its length and order follow the input.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAProperty(SAP_ITSAMSOAProperty[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAProperty(items[i]);
    return cdata;
  }

  /**
   * Encodes a destination as its name and its property array. A null Props yields a null item, not
   * an empty array.
   */
  public static CompositeData getCDataForSAP_ITSAMSOADestination(SAP_ITSAMSOADestination metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "DestinationName", "Props" };
    Object[] attrobj = { metric.getDestinationName(), getCDataArrForSAP_ITSAMSOAProperty(metric.getProps()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOADestination(), attrnames, attrobj);
  }

  /**
   * Used by createDestination. Props is cast to CompositeData[] and decoded one element at a time.
   */
  public static SAP_ITSAMSOADestination getSAP_ITSAMSOADestinationForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOADestination result = new SAP_ITSAMSOADestination();
    if (data.get("DestinationName") != null) result.setDestinationName((String)data.get("DestinationName"));
    if (data.get("Props") != null) result.setProps(getSAP_ITSAMSOAPropertyArrForCData((CompositeData[])data.get("Props")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMSOADestination() throws OpenDataException {
    String[] itemNames = { "DestinationName", "Props" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMSOAProperty()) };
    return new CompositeType("SAP_ITSAMSOADestination", "Description:SAP_ITSAMSOADestination", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The destination sits under an item named Response, not Result as in the scenario reply, so
   * clients must pick the key by reply type.
   */
  public static CompositeData getCDataForSAP_ITSAMSOADestinationResponse(SAP_ITSAMSOADestinationResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOADestination(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOADestinationResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOADestinationResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOADestination(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOADestinationResponse", "Description:SAP_ITSAMSOADestinationResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes a namespace and local name pair. It serves as the Composite of an ESB configuration
   * object, the Qname of a reference object and the Service of an account assignment.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAQName(SAP_ITSAMSOAQName metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Namespace", "Name" };
    Object[] attrobj = { metric.getNamespace(), metric.getName() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAQName(), attrnames, attrobj);
  }

  /**
   * Both strings are copied only when present.
   */
  public static SAP_ITSAMSOAQName getSAP_ITSAMSOAQNameForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAQName result = new SAP_ITSAMSOAQName();
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAQName() throws OpenDataException {
    String[] itemNames = { "Namespace", "Name" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAQName", "Description:SAP_ITSAMSOAQName", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes one configuration object for readConfiguration replies. Priority is a primitive long
   * boxed to Long to match the LONG item, and Composite is a nested QName. There is no decoder,
   * because this type only travels outward.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAESBConfigurationObject(SAP_ITSAMSOAESBConfigurationObject metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "AppName", "Priority", "LocalPart", "Namespace", "Component", "Reference", "BindingType", "DestinationName", "ServiceReferenceId", "Composite" };
    Object[] attrobj = { metric.getAppName(), Long.valueOf(metric.getPriority()), metric.getLocalPart(), metric.getNamespace(), metric.getComponent(), metric.getReference(), metric.getBindingType(), metric.getDestinationName(), metric.getServiceReferenceId(), getCDataForSAP_ITSAMSOAQName(metric.getComposite()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAESBConfigurationObject(), attrnames, attrobj);
  }

  /**
   * LONG in the second position, where every other plain item is STRING. The encoder must
   * therefore box Priority as Long, not Integer, or construction fails.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAESBConfigurationObject() throws OpenDataException {
    String[] itemNames = { "AppName", "Priority", "LocalPart", "Namespace", "Component", "Reference", "BindingType", "DestinationName", "ServiceReferenceId", "Composite" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.LONG, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAQName() };
    return new CompositeType("SAP_ITSAMSOAESBConfigurationObject", "Description:SAP_ITSAMSOAESBConfigurationObject", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Keeps length, order and null slots, as the other array encoders do.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAESBConfigurationObject(SAP_ITSAMSOAESBConfigurationObject[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAESBConfigurationObject(items[i]);
    return cdata;
  }

  /**
   * Result here is an array of configuration objects rather than a single composite.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAESBConfigurationObjectResponse(SAP_ITSAMSOAESBConfigurationObjectResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMSOAESBConfigurationObject(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAESBConfigurationObjectResponse(), attrnames, attrobj);
  }

  /**
   * Its first item is a one-dimensional array of the ESB configuration object type.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAESBConfigurationObjectResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMSOAESBConfigurationObject()), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAESBConfigurationObjectResponse", "Description:SAP_ITSAMSOAESBConfigurationObjectResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The reply of findObjects: the matching ids under Response as an array, or a null item if the
   * manager returns no array.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAObjectIdArrayResponse(SAP_ITSAMSOAObjectIdArrayResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMSOAObjectId(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAObjectIdArrayResponse(), attrnames, attrobj);
  }

  /**
   * The array element type is the id type, so each element must be an id composite.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAObjectIdArrayResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMSOAObjectId()), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAObjectIdArrayResponse", "Description:SAP_ITSAMSOAObjectIdArrayResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes a connectivity type string together with its property array.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAConnectivityProperties(SAP_ITSAMSOAConnectivityProperties metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ConnectivityType", "Properties" };
    Object[] attrobj = { metric.getConnectivityType(), getCDataArrForSAP_ITSAMSOAProperty(metric.getProperties()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAConnectivityProperties(), attrnames, attrobj);
  }

  /**
   * Properties arrives as a CompositeData array and goes through the property array decoder.
   */
  public static SAP_ITSAMSOAConnectivityProperties getSAP_ITSAMSOAConnectivityPropertiesForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAConnectivityProperties result = new SAP_ITSAMSOAConnectivityProperties();
    if (data.get("ConnectivityType") != null) result.setConnectivityType((String)data.get("ConnectivityType"));
    if (data.get("Properties") != null) result.setProperties(getSAP_ITSAMSOAPropertyArrForCData((CompositeData[])data.get("Properties")));
    return result;
  }

  /**
   * A STRING item followed by a one-dimensional array of property composites.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAConnectivityProperties() throws OpenDataException {
    String[] itemNames = { "ConnectivityType", "Properties" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMSOAProperty()) };
    return new CompositeType("SAP_ITSAMSOAConnectivityProperties", "Description:SAP_ITSAMSOAConnectivityProperties", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Used for the ConnectivityProperties array of a provider system. Profile versions and user
   * accounts hold a single instance, not an array.
   */
  public static SAP_ITSAMSOAConnectivityProperties[] getSAP_ITSAMSOAConnectivityPropertiesArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMSOAConnectivityProperties[] arr = new SAP_ITSAMSOAConnectivityProperties[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMSOAConnectivityPropertiesForCData(cdata[i]);
    return arr;
  }

  /**
   * The encoder counterpart for the provider system's ConnectivityProperties array.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAConnectivityProperties(SAP_ITSAMSOAConnectivityProperties[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAConnectivityProperties(items[i]);
    return cdata;
  }

  /**
   * The same 16 shared items as a scenario, led by one nested ConnectivityProperties composite
   * instead of the Assignments array.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAProfileVersion(SAP_ITSAMSOAProfileVersion metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ConnectivityProperties", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAConnectivityProperties(metric.getConnectivityProperties()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAProfileVersion(), attrnames, attrobj);
  }

  /**
   * Decodes the argument of createProfile and updateProfileVersion.
   */
  public static SAP_ITSAMSOAProfileVersion getSAP_ITSAMSOAProfileVersionForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAProfileVersion result = new SAP_ITSAMSOAProfileVersion();
    if (data.get("ConnectivityProperties") != null) result.setConnectivityProperties(getSAP_ITSAMSOAConnectivityPropertiesForCData((CompositeData)data.get("ConnectivityProperties")));
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    if (data.get("CreateByUser") != null) result.setCreateByUser((String)data.get("CreateByUser"));
    if (data.get("CreatedOnDate") != null) result.setCreatedOnDate((java.util.Date)data.get("CreatedOnDate"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("IsHiddenObject") != null) result.setIsHiddenObject(((Boolean)data.get("IsHiddenObject")).booleanValue());
    if (data.get("IsSystemObject") != null) result.setIsSystemObject(((Boolean)data.get("IsSystemObject")).booleanValue());
    if (data.get("LastModifiedOnDate") != null) result.setLastModifiedOnDate((java.util.Date)data.get("LastModifiedOnDate"));
    if (data.get("LastModifiedByUser") != null) result.setLastModifiedByUser((String)data.get("LastModifiedByUser"));
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("ProcessingTraceId") != null) result.setProcessingTraceId((String)data.get("ProcessingTraceId"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    return result;
  }

  /**
   * The first item type is a single connectivity properties composite, not an array, unlike the
   * provider system type.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAProfileVersion() throws OpenDataException {
    String[] itemNames = { "ConnectivityProperties", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAConnectivityProperties(), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAProfileVersion", "Description:SAP_ITSAMSOAProfileVersion", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Wraps a profile version under Result with the boxed code and the message.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAProfileVersionResponse(SAP_ITSAMSOAProfileVersionResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAProfileVersion(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAProfileVersionResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAProfileVersionResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAProfileVersion(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAProfileVersionResponse", "Description:SAP_ITSAMSOAProfileVersionResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes a link from an object id to a connectivity type. These links form the Profiles array
   * of a provider system.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAConnectivityLink(SAP_ITSAMSOAConnectivityLink metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ObjectId", "ConnectivityType" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAObjectId(metric.getObjectId()), metric.getConnectivityType() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAConnectivityLink(), attrnames, attrobj);
  }

  /**
   * ObjectId is decoded with the id decoder, and ConnectivityType is copied as a string.
   */
  public static SAP_ITSAMSOAConnectivityLink getSAP_ITSAMSOAConnectivityLinkForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAConnectivityLink result = new SAP_ITSAMSOAConnectivityLink();
    if (data.get("ObjectId") != null) result.setObjectId(getSAP_ITSAMSOAObjectIdForCData((CompositeData)data.get("ObjectId")));
    if (data.get("ConnectivityType") != null) result.setConnectivityType((String)data.get("ConnectivityType"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAConnectivityLink() throws OpenDataException {
    String[] itemNames = { "ObjectId", "ConnectivityType" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAObjectId(), SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAConnectivityLink", "Description:SAP_ITSAMSOAConnectivityLink", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Decodes the Profiles array of a provider system, keeping null entries as null.
   */
  public static SAP_ITSAMSOAConnectivityLink[] getSAP_ITSAMSOAConnectivityLinkArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMSOAConnectivityLink[] arr = new SAP_ITSAMSOAConnectivityLink[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMSOAConnectivityLinkForCData(cdata[i]);
    return arr;
  }

  /**
   * Encodes the Profiles array of a provider system.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAConnectivityLink(SAP_ITSAMSOAConnectivityLink[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAConnectivityLink(items[i]);
    return cdata;
  }

  /**
   * The largest structure here, with 20 items. A single Profile id comes first, then the shared
   * managed-object fields, then three arrays: ConnectivityProperties, CommonProperties as plain
   * properties, and Profiles as links. Each array item is null when its getter returns null.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAProviderSystem(SAP_ITSAMSOAProviderSystem metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Profile", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type", "ConnectivityProperties", "CommonProperties", "Profiles" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAObjectId(metric.getProfile()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()), getCDataArrForSAP_ITSAMSOAConnectivityProperties(metric.getConnectivityProperties()), getCDataArrForSAP_ITSAMSOAProperty(metric.getCommonProperties()), getCDataArrForSAP_ITSAMSOAConnectivityLink(metric.getProfiles()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAProviderSystem(), attrnames, attrobj);
  }

  /**
   * Decodes all 20 items. The three trailing arrays go through their array decoders, which keep
   * null elements as null.
   */
  public static SAP_ITSAMSOAProviderSystem getSAP_ITSAMSOAProviderSystemForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAProviderSystem result = new SAP_ITSAMSOAProviderSystem();
    if (data.get("Profile") != null) result.setProfile(getSAP_ITSAMSOAObjectIdForCData((CompositeData)data.get("Profile")));
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    if (data.get("CreateByUser") != null) result.setCreateByUser((String)data.get("CreateByUser"));
    if (data.get("CreatedOnDate") != null) result.setCreatedOnDate((java.util.Date)data.get("CreatedOnDate"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("IsHiddenObject") != null) result.setIsHiddenObject(((Boolean)data.get("IsHiddenObject")).booleanValue());
    if (data.get("IsSystemObject") != null) result.setIsSystemObject(((Boolean)data.get("IsSystemObject")).booleanValue());
    if (data.get("LastModifiedOnDate") != null) result.setLastModifiedOnDate((java.util.Date)data.get("LastModifiedOnDate"));
    if (data.get("LastModifiedByUser") != null) result.setLastModifiedByUser((String)data.get("LastModifiedByUser"));
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("ProcessingTraceId") != null) result.setProcessingTraceId((String)data.get("ProcessingTraceId"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    if (data.get("ConnectivityProperties") != null) result.setConnectivityProperties(getSAP_ITSAMSOAConnectivityPropertiesArrForCData((CompositeData[])data.get("ConnectivityProperties")));
    if (data.get("CommonProperties") != null) result.setCommonProperties(getSAP_ITSAMSOAPropertyArrForCData((CompositeData[])data.get("CommonProperties")));
    if (data.get("Profiles") != null) result.setProfiles(getSAP_ITSAMSOAConnectivityLinkArrForCData((CompositeData[])data.get("Profiles")));
    return result;
  }

  /**
   * Positions 18 to 20 are one-dimensional arrays of the connectivity properties, property and
   * link types, matching the last three names.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAProviderSystem() throws OpenDataException {
    String[] itemNames = { "Profile", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type", "ConnectivityProperties", "CommonProperties", "Profiles" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAObjectId(), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType(), new ArrayType(1, getCTypeForSAP_ITSAMSOAConnectivityProperties()), new ArrayType(1, getCTypeForSAP_ITSAMSOAProperty()), new ArrayType(1, getCTypeForSAP_ITSAMSOAConnectivityLink()) };
    return new CompositeType("SAP_ITSAMSOAProviderSystem", "Description:SAP_ITSAMSOAProviderSystem", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Wraps a provider system under Result for the read and update replies.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAProviderSystemResponse(SAP_ITSAMSOAProviderSystemResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAProviderSystem(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAProviderSystemResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAProviderSystemResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAProviderSystem(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAProviderSystemResponse", "Description:SAP_ITSAMSOAProviderSystemResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Two leading booleans, then the shared fields, then two plain string arrays, Consumers and
   * Providers, placed in the data as the getters return them.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAPublishRule(SAP_ITSAMSOAPublishRule metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "PublishAllConsumers", "PublishAllProviders", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type", "Consumers", "Providers" };
    Object[] attrobj = { Boolean.valueOf(metric.getPublishAllConsumers()), Boolean.valueOf(metric.getPublishAllProviders()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()), metric.getConsumers(), metric.getProviders() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAPublishRule(), attrnames, attrobj);
  }

  /**
   * Consumers and Providers arrive as String[] and are set directly, with no per-element
   * conversion.
   */
  public static SAP_ITSAMSOAPublishRule getSAP_ITSAMSOAPublishRuleForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAPublishRule result = new SAP_ITSAMSOAPublishRule();
    if (data.get("PublishAllConsumers") != null) result.setPublishAllConsumers(((Boolean)data.get("PublishAllConsumers")).booleanValue());
    if (data.get("PublishAllProviders") != null) result.setPublishAllProviders(((Boolean)data.get("PublishAllProviders")).booleanValue());
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    if (data.get("CreateByUser") != null) result.setCreateByUser((String)data.get("CreateByUser"));
    if (data.get("CreatedOnDate") != null) result.setCreatedOnDate((java.util.Date)data.get("CreatedOnDate"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("IsHiddenObject") != null) result.setIsHiddenObject(((Boolean)data.get("IsHiddenObject")).booleanValue());
    if (data.get("IsSystemObject") != null) result.setIsSystemObject(((Boolean)data.get("IsSystemObject")).booleanValue());
    if (data.get("LastModifiedOnDate") != null) result.setLastModifiedOnDate((java.util.Date)data.get("LastModifiedOnDate"));
    if (data.get("LastModifiedByUser") != null) result.setLastModifiedByUser((String)data.get("LastModifiedByUser"));
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("ProcessingTraceId") != null) result.setProcessingTraceId((String)data.get("ProcessingTraceId"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    if (data.get("Consumers") != null) result.setConsumers((String[])data.get("Consumers"));
    if (data.get("Providers") != null) result.setProviders((String[])data.get("Providers"));
    return result;
  }

  /**
   * The last two items are arrays of STRING, so the encoder must supply String[] values or null.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAPublishRule() throws OpenDataException {
    String[] itemNames = { "PublishAllConsumers", "PublishAllProviders", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type", "Consumers", "Providers" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.BOOLEAN, SimpleType.BOOLEAN, getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType(), new ArrayType(1, SimpleType.STRING), new ArrayType(1, SimpleType.STRING) };
    return new CompositeType("SAP_ITSAMSOAPublishRule", "Description:SAP_ITSAMSOAPublishRule", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The reply of readPublishRule, with the rule under Response.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAPublishRuleResponse(SAP_ITSAMSOAPublishRuleResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAPublishRule(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAPublishRuleResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAPublishRuleResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAPublishRule(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAPublishRuleResponse", "Description:SAP_ITSAMSOAPublishRuleResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes the findSOAReference result. The type declares ConfigurationClassificationFlag as a
   * String array, so its getter must yield String[] or null. Id stays a plain string, and Qname is
   * a nested QName.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAReferenceObject(SAP_ITSAMSOAReferenceObject metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ServiceGroupNamespace", "ServiceName", "SoftwareComponent", "IsReferenceProxy", "ApplicationName", "AuthenticationProfileName", "ConfigurationClassificationFlag", "ConnectivityType", "Id", "Qname", "ServiceGroupName" };
    Object[] attrobj = { metric.getServiceGroupNamespace(), metric.getServiceName(), metric.getSoftwareComponent(), Boolean.valueOf(metric.getIsReferenceProxy()), metric.getApplicationName(), metric.getAuthenticationProfileName(), metric.getConfigurationClassificationFlag(), metric.getConnectivityType(), metric.getId(), getCDataForSAP_ITSAMSOAQName(metric.getQname()), metric.getServiceGroupName() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAReferenceObject(), attrnames, attrobj);
  }

  /**
   * The seventh item type is an array of STRING, unlike the surrounding plain strings.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAReferenceObject() throws OpenDataException {
    String[] itemNames = { "ServiceGroupNamespace", "ServiceName", "SoftwareComponent", "IsReferenceProxy", "ApplicationName", "AuthenticationProfileName", "ConfigurationClassificationFlag", "ConnectivityType", "Id", "Qname", "ServiceGroupName" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, SimpleType.STRING, new ArrayType(1, SimpleType.STRING), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAQName(), SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAReferenceObject", "Description:SAP_ITSAMSOAReferenceObject", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The reference object goes under Response.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAReferenceObjectResponse(SAP_ITSAMSOAReferenceObjectResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAReferenceObject(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAReferenceObjectResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAReferenceObjectResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAReferenceObject(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAReferenceObjectResponse", "Description:SAP_ITSAMSOAReferenceObjectResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The minimal reply, used by the create, activate, deactivate, delete and save operations among
   * others. It holds only a boxed ResultCode and the ErrorMessage, so code 0 with no message
   * encodes as {ResultCode=0, ErrorMessage=null}.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAResponse(SAP_ITSAMSOAResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage" };
    Object[] attrobj = { Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAResponse(), attrnames, attrobj);
  }

  /**
   * Two items, INTEGER then STRING.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAResponse", "Description:SAP_ITSAMSOAResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes an input and output URI pair for the reverse proxy.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAUrlPathMappings(SAP_ITSAMSOAUrlPathMappings metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "InputURI", "OutputURI" };
    Object[] attrobj = { metric.getInputURI(), metric.getOutputURI() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAUrlPathMappings(), attrnames, attrobj);
  }

  /**
   * Each URI is copied only when present.
   */
  public static SAP_ITSAMSOAUrlPathMappings getSAP_ITSAMSOAUrlPathMappingsForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAUrlPathMappings result = new SAP_ITSAMSOAUrlPathMappings();
    if (data.get("InputURI") != null) result.setInputURI((String)data.get("InputURI"));
    if (data.get("OutputURI") != null) result.setOutputURI((String)data.get("OutputURI"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAUrlPathMappings() throws OpenDataException {
    String[] itemNames = { "InputURI", "OutputURI" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAUrlPathMappings", "Description:SAP_ITSAMSOAUrlPathMappings", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Decodes the UrlPathMappings array of a reverse proxy.
   */
  public static SAP_ITSAMSOAUrlPathMappings[] getSAP_ITSAMSOAUrlPathMappingsArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMSOAUrlPathMappings[] arr = new SAP_ITSAMSOAUrlPathMappings[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMSOAUrlPathMappingsForCData(cdata[i]);
    return arr;
  }

  /**
   * Encodes the same array, keeping null slots.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAUrlPathMappings(SAP_ITSAMSOAUrlPathMappings[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAUrlPathMappings(items[i]);
    return cdata;
  }

  /**
   * Endpoint and WSDL prefixes. The reverse proxy holds these as a single composite, not an array.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAUrlPathPrefix(SAP_ITSAMSOAUrlPathPrefix metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "EndpointPrefix", "WsdlPrefix" };
    Object[] attrobj = { metric.getEndpointPrefix(), metric.getWsdlPrefix() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAUrlPathPrefix(), attrnames, attrobj);
  }

  /**
   * Both prefixes are copied only when non-null.
   */
  public static SAP_ITSAMSOAUrlPathPrefix getSAP_ITSAMSOAUrlPathPrefixForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAUrlPathPrefix result = new SAP_ITSAMSOAUrlPathPrefix();
    if (data.get("EndpointPrefix") != null) result.setEndpointPrefix((String)data.get("EndpointPrefix"));
    if (data.get("WsdlPrefix") != null) result.setWsdlPrefix((String)data.get("WsdlPrefix"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAUrlPathPrefix() throws OpenDataException {
    String[] itemNames = { "EndpointPrefix", "WsdlPrefix" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAUrlPathPrefix", "Description:SAP_ITSAMSOAUrlPathPrefix", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A host string, a second host string and two virtual ports. The ports are primitive ints boxed
   * to Integer, so an unset port encodes as 0 and an unset SrRelevant as false. Item names must
   * match the type and the decoder letter for letter.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAHttpMappings(SAP_ITSAMSOAHttpMappings metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Host", "VirtualhttpPort", "VirtualhttpsPort", "VirualHost", "SrRelevant" };
    Object[] attrobj = { metric.getHost(), Integer.valueOf(metric.getVirtualhttpPort()), Integer.valueOf(metric.getVirtualhttpsPort()), metric.getVirualHost(), Boolean.valueOf(metric.getSrRelevant()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAHttpMappings(), attrnames, attrobj);
  }

  /**
   * Ports and SrRelevant are unboxed only when present, so absent items leave the fields'
   * defaults.
   */
  public static SAP_ITSAMSOAHttpMappings getSAP_ITSAMSOAHttpMappingsForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAHttpMappings result = new SAP_ITSAMSOAHttpMappings();
    if (data.get("Host") != null) result.setHost((String)data.get("Host"));
    if (data.get("VirtualhttpPort") != null) result.setVirtualhttpPort(((Integer)data.get("VirtualhttpPort")).intValue());
    if (data.get("VirtualhttpsPort") != null) result.setVirtualhttpsPort(((Integer)data.get("VirtualhttpsPort")).intValue());
    if (data.get("VirualHost") != null) result.setVirualHost((String)data.get("VirualHost"));
    if (data.get("SrRelevant") != null) result.setSrRelevant(((Boolean)data.get("SrRelevant")).booleanValue());
    return result;
  }

  /**
   * Two INTEGER items for the ports and a BOOLEAN last, in the order of the names.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAHttpMappings() throws OpenDataException {
    String[] itemNames = { "Host", "VirtualhttpPort", "VirtualhttpsPort", "VirualHost", "SrRelevant" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.INTEGER, SimpleType.INTEGER, SimpleType.STRING, SimpleType.BOOLEAN };
    return new CompositeType("SAP_ITSAMSOAHttpMappings", "Description:SAP_ITSAMSOAHttpMappings", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Decodes the HttpMappings array of a reverse proxy.
   */
  public static SAP_ITSAMSOAHttpMappings[] getSAP_ITSAMSOAHttpMappingsArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMSOAHttpMappings[] arr = new SAP_ITSAMSOAHttpMappings[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMSOAHttpMappingsForCData(cdata[i]);
    return arr;
  }

  /**
   * Encodes the same array.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAHttpMappings(SAP_ITSAMSOAHttpMappings[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAHttpMappings(items[i]);
    return cdata;
  }

  /**
   * Encodes the reverse proxy settings as two arrays around one prefix composite. Any part whose
   * getter returns null becomes a null item.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAReverseProxy(SAP_ITSAMSOAReverseProxy metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "UrlPathMappings", "UrlPathPrefix", "HttpMappings" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMSOAUrlPathMappings(metric.getUrlPathMappings()), getCDataForSAP_ITSAMSOAUrlPathPrefix(metric.getUrlPathPrefix()), getCDataArrForSAP_ITSAMSOAHttpMappings(metric.getHttpMappings()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAReverseProxy(), attrnames, attrobj);
  }

  /**
   * Decodes the argument of saveReverseProxy, setting each of the three parts only when present.
   */
  public static SAP_ITSAMSOAReverseProxy getSAP_ITSAMSOAReverseProxyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAReverseProxy result = new SAP_ITSAMSOAReverseProxy();
    if (data.get("UrlPathMappings") != null) result.setUrlPathMappings(getSAP_ITSAMSOAUrlPathMappingsArrForCData((CompositeData[])data.get("UrlPathMappings")));
    if (data.get("UrlPathPrefix") != null) result.setUrlPathPrefix(getSAP_ITSAMSOAUrlPathPrefixForCData((CompositeData)data.get("UrlPathPrefix")));
    if (data.get("HttpMappings") != null) result.setHttpMappings(getSAP_ITSAMSOAHttpMappingsArrForCData((CompositeData[])data.get("HttpMappings")));
    return result;
  }

  /**
   * Array, composite, array, in the same order as the three names.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAReverseProxy() throws OpenDataException {
    String[] itemNames = { "UrlPathMappings", "UrlPathPrefix", "HttpMappings" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMSOAUrlPathMappings()), getCTypeForSAP_ITSAMSOAUrlPathPrefix(), new ArrayType(1, getCTypeForSAP_ITSAMSOAHttpMappings()) };
    return new CompositeType("SAP_ITSAMSOAReverseProxy", "Description:SAP_ITSAMSOAReverseProxy", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The reverse proxy goes under Response.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAReverseProxyResponse(SAP_ITSAMSOAReverseProxyResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAReverseProxy(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAReverseProxyResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAReverseProxyResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAReverseProxy(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAReverseProxyResponse", "Description:SAP_ITSAMSOAReverseProxyResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A four-string summary of a service definition. It is only ever encoded, for
   * findServiceDefinitions replies.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceDefinitionInfo(SAP_ITSAMSOAServiceDefinitionInfo metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "AppName", "InterfaceId", "DisplayName", "State" };
    Object[] attrobj = { metric.getAppName(), metric.getInterfaceId(), metric.getDisplayName(), metric.getState() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceDefinitionInfo(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceDefinitionInfo() throws OpenDataException {
    String[] itemNames = { "AppName", "InterfaceId", "DisplayName", "State" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAServiceDefinitionInfo", "Description:SAP_ITSAMSOAServiceDefinitionInfo", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes the summaries, keeping length and order.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAServiceDefinitionInfo(SAP_ITSAMSOAServiceDefinitionInfo[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAServiceDefinitionInfo(items[i]);
    return cdata;
  }

  /**
   * Summaries under Response as an array, with the boxed code and the message.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceDefinitionInfoArrayResponse(SAP_ITSAMSOAServiceDefinitionInfoArrayResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMSOAServiceDefinitionInfo(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceDefinitionInfoArrayResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceDefinitionInfoArrayResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMSOAServiceDefinitionInfo()), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAServiceDefinitionInfoArrayResponse", "Description:SAP_ITSAMSOAServiceDefinitionInfoArrayResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A one-string composite nested under ServiceRegistryStatus in service definitions and service
   * groups.
   */
  public static CompositeData getCDataForSAP_ITSAMSOARegistryStatus(SAP_ITSAMSOARegistryStatus metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Status" };
    Object[] attrobj = { metric.getStatus() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOARegistryStatus(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOARegistryStatus() throws OpenDataException {
    String[] itemNames = { "Status" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOARegistryStatus", "Description:SAP_ITSAMSOARegistryStatus", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The shared managed-object fields, led by ApplicationName and a nested registry status. It
   * travels outward only, so there is no decoder.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceDefinition(SAP_ITSAMSOAServiceDefinition metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ApplicationName", "ServiceRegistryStatus", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { metric.getApplicationName(), getCDataForSAP_ITSAMSOARegistryStatus(metric.getServiceRegistryStatus()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceDefinition(), attrnames, attrobj);
  }

  /**
   * 18 item types, the first two being STRING and the registry status composite.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAServiceDefinition() throws OpenDataException {
    String[] itemNames = { "ApplicationName", "ServiceRegistryStatus", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, getCTypeForSAP_ITSAMSOARegistryStatus(), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAServiceDefinition", "Description:SAP_ITSAMSOAServiceDefinition", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The service definition goes under Result for readServiceDefinition.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceDefinitionResponse(SAP_ITSAMSOAServiceDefinitionResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAServiceDefinition(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceDefinitionResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceDefinitionResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAServiceDefinition(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAServiceDefinitionResponse", "Description:SAP_ITSAMSOAServiceDefinitionResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A four-string summary of a service group, encoded for findServiceGroups replies.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceGroupInfo(SAP_ITSAMSOAServiceGroupInfo metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "AppName", "ServiceGroupName", "DisplayName", "State" };
    Object[] attrobj = { metric.getAppName(), metric.getServiceGroupName(), metric.getDisplayName(), metric.getState() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceGroupInfo(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceGroupInfo() throws OpenDataException {
    String[] itemNames = { "AppName", "ServiceGroupName", "DisplayName", "State" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAServiceGroupInfo", "Description:SAP_ITSAMSOAServiceGroupInfo", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Encodes the summaries, keeping length and order.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMSOAServiceGroupInfo(SAP_ITSAMSOAServiceGroupInfo[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMSOAServiceGroupInfo(items[i]);
    return cdata;
  }

  /**
   * Summaries under Response as an array.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceGroupInfoArrayResponse(SAP_ITSAMSOAServiceGroupInfoArrayResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Response", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMSOAServiceGroupInfo(metric.getResponse()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceGroupInfoArrayResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceGroupInfoArrayResponse() throws OpenDataException {
    String[] itemNames = { "Response", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMSOAServiceGroupInfo()), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAServiceGroupInfoArrayResponse", "Description:SAP_ITSAMSOAServiceGroupInfoArrayResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The same 18-item layout as a service definition but under its own type name, so clients tell
   * the two apart by the CompositeType name.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceGroup(SAP_ITSAMSOAServiceGroup metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ApplicationName", "ServiceRegistryStatus", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { metric.getApplicationName(), getCDataForSAP_ITSAMSOARegistryStatus(metric.getServiceRegistryStatus()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceGroup(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceGroup() throws OpenDataException {
    String[] itemNames = { "ApplicationName", "ServiceRegistryStatus", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, getCTypeForSAP_ITSAMSOARegistryStatus(), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAServiceGroup", "Description:SAP_ITSAMSOAServiceGroup", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The service group goes under Result for readServiceGroup.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAServiceGroupResponse(SAP_ITSAMSOAServiceGroupResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAServiceGroup(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAServiceGroupResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAServiceGroupResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAServiceGroup(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAServiceGroupResponse", "Description:SAP_ITSAMSOAServiceGroupResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Result is the manager's String[] as returned. readKeystoreAliases, readKeystoreViews,
   * readConnectivityTypes and readDestinationNames all answer in this shape.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAStringArrayResponse(SAP_ITSAMSOAStringArrayResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { metric.getResult(), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAStringArrayResponse(), attrnames, attrobj);
  }

  /**
   * The first item is a one-dimensional array of STRING.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAStringArrayResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { new ArrayType(1, SimpleType.STRING), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAStringArrayResponse", "Description:SAP_ITSAMSOAStringArrayResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A single-string reply, used for readWhiteListConfiguration.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAStringResponse(SAP_ITSAMSOAStringResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { metric.getResult(), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAStringResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAStringResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAStringResponse", "Description:SAP_ITSAMSOAStringResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The same layout as a profile version, with a nested ConnectivityProperties first, but under
   * the UserAccount type name.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAUserAccount(SAP_ITSAMSOAUserAccount metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ConnectivityProperties", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAConnectivityProperties(metric.getConnectivityProperties()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAUserAccount(), attrnames, attrobj);
  }

  /**
   * Decodes the argument of createUserAccount and updateUserAccount.
   */
  public static SAP_ITSAMSOAUserAccount getSAP_ITSAMSOAUserAccountForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAUserAccount result = new SAP_ITSAMSOAUserAccount();
    if (data.get("ConnectivityProperties") != null) result.setConnectivityProperties(getSAP_ITSAMSOAConnectivityPropertiesForCData((CompositeData)data.get("ConnectivityProperties")));
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    if (data.get("CreateByUser") != null) result.setCreateByUser((String)data.get("CreateByUser"));
    if (data.get("CreatedOnDate") != null) result.setCreatedOnDate((java.util.Date)data.get("CreatedOnDate"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("IsHiddenObject") != null) result.setIsHiddenObject(((Boolean)data.get("IsHiddenObject")).booleanValue());
    if (data.get("IsSystemObject") != null) result.setIsSystemObject(((Boolean)data.get("IsSystemObject")).booleanValue());
    if (data.get("LastModifiedOnDate") != null) result.setLastModifiedOnDate((java.util.Date)data.get("LastModifiedOnDate"));
    if (data.get("LastModifiedByUser") != null) result.setLastModifiedByUser((String)data.get("LastModifiedByUser"));
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("ProcessingTraceId") != null) result.setProcessingTraceId((String)data.get("ProcessingTraceId"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAUserAccount() throws OpenDataException {
    String[] itemNames = { "ConnectivityProperties", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAConnectivityProperties(), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAUserAccount", "Description:SAP_ITSAMSOAUserAccount", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Ties a service group id, a service QName and a user account id to the shared fields. Both ids
   * use the id encoder.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAUserAccountAssignment(SAP_ITSAMSOAUserAccountAssignment metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ServiceGroup", "Service", "UserAccount", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAObjectId(metric.getServiceGroup()), getCDataForSAP_ITSAMSOAQName(metric.getService()), getCDataForSAP_ITSAMSOAObjectId(metric.getUserAccount()), getCDataForSAP_ITSAMSOAActivityStatus(metric.getActivityStatus()), metric.getCreateByUser(), metric.getCreatedOnDate(), metric.getDisplayName(), metric.getDescription(), getCDataForSAP_ITSAMSOADomainScope(metric.getDomainScope()), Boolean.valueOf(metric.getIsHiddenObject()), Boolean.valueOf(metric.getIsSystemObject()), metric.getLastModifiedOnDate(), metric.getLastModifiedByUser(), Boolean.valueOf(metric.getDelete()), metric.getProcessingTraceId(), getCDataForSAP_ITSAMSOAProcessingState(metric.getProcessingState()), metric.getKey(), metric.getKeyNamespace(), getCDataForSAP_ITSAMSOAObjectType(metric.getType()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAUserAccountAssignment(), attrnames, attrobj);
  }

  /**
   * ServiceGroup and UserAccount both go through the id decoder, and Service through the QName
   * decoder.
   */
  public static SAP_ITSAMSOAUserAccountAssignment getSAP_ITSAMSOAUserAccountAssignmentForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMSOAUserAccountAssignment result = new SAP_ITSAMSOAUserAccountAssignment();
    if (data.get("ServiceGroup") != null) result.setServiceGroup(getSAP_ITSAMSOAObjectIdForCData((CompositeData)data.get("ServiceGroup")));
    if (data.get("Service") != null) result.setService(getSAP_ITSAMSOAQNameForCData((CompositeData)data.get("Service")));
    if (data.get("UserAccount") != null) result.setUserAccount(getSAP_ITSAMSOAObjectIdForCData((CompositeData)data.get("UserAccount")));
    if (data.get("ActivityStatus") != null) result.setActivityStatus(getSAP_ITSAMSOAActivityStatusForCData((CompositeData)data.get("ActivityStatus")));
    if (data.get("CreateByUser") != null) result.setCreateByUser((String)data.get("CreateByUser"));
    if (data.get("CreatedOnDate") != null) result.setCreatedOnDate((java.util.Date)data.get("CreatedOnDate"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("DomainScope") != null) result.setDomainScope(getSAP_ITSAMSOADomainScopeForCData((CompositeData)data.get("DomainScope")));
    if (data.get("IsHiddenObject") != null) result.setIsHiddenObject(((Boolean)data.get("IsHiddenObject")).booleanValue());
    if (data.get("IsSystemObject") != null) result.setIsSystemObject(((Boolean)data.get("IsSystemObject")).booleanValue());
    if (data.get("LastModifiedOnDate") != null) result.setLastModifiedOnDate((java.util.Date)data.get("LastModifiedOnDate"));
    if (data.get("LastModifiedByUser") != null) result.setLastModifiedByUser((String)data.get("LastModifiedByUser"));
    if (data.get("Delete") != null) result.setDelete(((Boolean)data.get("Delete")).booleanValue());
    if (data.get("ProcessingTraceId") != null) result.setProcessingTraceId((String)data.get("ProcessingTraceId"));
    if (data.get("ProcessingState") != null) result.setProcessingState(getSAP_ITSAMSOAProcessingStateForCData((CompositeData)data.get("ProcessingState")));
    if (data.get("Key") != null) result.setKey((String)data.get("Key"));
    if (data.get("KeyNamespace") != null) result.setKeyNamespace((String)data.get("KeyNamespace"));
    if (data.get("Type") != null) result.setType(getSAP_ITSAMSOAObjectTypeForCData((CompositeData)data.get("Type")));
    return result;
  }

  /**
   * The id type appears twice, at the first and third positions, matching ServiceGroup and
   * UserAccount.
   */
  public static CompositeType getCTypeForSAP_ITSAMSOAUserAccountAssignment() throws OpenDataException {
    String[] itemNames = { "ServiceGroup", "Service", "UserAccount", "ActivityStatus", "CreateByUser", "CreatedOnDate", "DisplayName", "Description", "DomainScope", "IsHiddenObject", "IsSystemObject", "LastModifiedOnDate", "LastModifiedByUser", "Delete", "ProcessingTraceId", "ProcessingState", "Key", "KeyNamespace", "Type" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAObjectId(), getCTypeForSAP_ITSAMSOAQName(), getCTypeForSAP_ITSAMSOAObjectId(), getCTypeForSAP_ITSAMSOAActivityStatus(), SimpleType.STRING, SimpleType.DATE, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOADomainScope(), SimpleType.BOOLEAN, SimpleType.BOOLEAN, SimpleType.DATE, SimpleType.STRING, SimpleType.BOOLEAN, SimpleType.STRING, getCTypeForSAP_ITSAMSOAProcessingState(), SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMSOAObjectType() };
    return new CompositeType("SAP_ITSAMSOAUserAccountAssignment", "Description:SAP_ITSAMSOAUserAccountAssignment", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The assignment goes under Result for read and update replies.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAUserAccountAssignmentResponse(SAP_ITSAMSOAUserAccountAssignmentResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAUserAccountAssignment(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAUserAccountAssignmentResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAUserAccountAssignmentResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAUserAccountAssignment(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAUserAccountAssignmentResponse", "Description:SAP_ITSAMSOAUserAccountAssignmentResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The user account goes under Result for read and update replies.
   */
  public static CompositeData getCDataForSAP_ITSAMSOAUserAccountResponse(SAP_ITSAMSOAUserAccountResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataForSAP_ITSAMSOAUserAccount(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMSOAUserAccountResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMSOAUserAccountResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMSOAUserAccount(), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMSOAUserAccountResponse", "Description:SAP_ITSAMSOAUserAccountResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Built once when the class loads and returned by getMBeanInfo for every instance.
   */
  private static final MBeanInfo mbeanInfo;

  static {
    // Eight attributes, with the same names getAttribute matches. Each one is readable, not
    // writable and not an is-getter. The type strings are JVM class names, such as "[S" for
    // short[] and "[Ljava.lang.String;" for String[].
    MBeanAttributeInfo[] cimAttributes = new MBeanAttributeInfo[8];
    cimAttributes[0] = new MBeanAttributeInfo(
      "InstallDate", "java.util.Date",
      "Description:InstallDate",
      true, false, false
    );
    cimAttributes[1] = new MBeanAttributeInfo(
      "Name", "java.lang.String",
      "Description:Name",
      true, false, false
    );
    cimAttributes[2] = new MBeanAttributeInfo(
      "Status", "java.lang.String",
      "Description:Status",
      true, false, false
    );
    cimAttributes[3] = new MBeanAttributeInfo(
      "OperationalStatus", "[S",
      "Description:OperationalStatus",
      true, false, false
    );
    cimAttributes[4] = new MBeanAttributeInfo(
      "StatusDescriptions", "[Ljava.lang.String;",
      "Description:StatusDescriptions",
      true, false, false
    );
    cimAttributes[5] = new MBeanAttributeInfo(
      "Caption", "java.lang.String",
      "Description:Caption",
      true, false, false
    );
    cimAttributes[6] = new MBeanAttributeInfo(
      "Description", "java.lang.String",
      "Description:Description",
      true, false, false
    );
    cimAttributes[7] = new MBeanAttributeInfo(
      "ElementName", "java.lang.String",
      "Description:ElementName",
      true, false, false
    );
    // Forty-one entries, filled at indexes 0 to 40 below. This table and invoke are kept in step
    // by hand: an entry without a branch ends in ReflectionException when called, and a branch
    // without an entry still runs but is not listed.
    MBeanOperationInfo[] cimOperations = new MBeanOperationInfo[41];
    MBeanParameterInfo[] params;
    // params gets a new array for every operation, so entries never share a parameter array.
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "configurationScenario", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    // Every operation declares a CompositeData return and UNKNOWN impact, whatever it does.
    cimOperations[0] = new MBeanOperationInfo(
      "createConfigurationScenario",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "profile", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[1] = new MBeanOperationInfo(
      "createProfile",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "providerSystem", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[2] = new MBeanOperationInfo(
      "createProviderSystem",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "userAccount", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[3] = new MBeanOperationInfo(
      "createUserAccount",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "userAccountAssignment", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[4] = new MBeanOperationInfo(
      "createUserAccountAssignment",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[5] = new MBeanOperationInfo(
      "readConfigurationScenario",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[6] = new MBeanOperationInfo(
      "readServiceGroup",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[7] = new MBeanOperationInfo(
      "readProfileVersion",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[8] = new MBeanOperationInfo(
      "readProviderSystem",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[9] = new MBeanOperationInfo(
      "readServiceDefinition",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[10] = new MBeanOperationInfo(
      "readUserAccount",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[11] = new MBeanOperationInfo(
      "readUserAccountAssignment",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "configurationScenario", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[12] = new MBeanOperationInfo(
      "updateConfigurationScenario",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "profile", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[13] = new MBeanOperationInfo(
      "updateProfileVersion",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "providerSystem", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[14] = new MBeanOperationInfo(
      "updateProviderSystem",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "userAccount", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[15] = new MBeanOperationInfo(
      "updateUserAccount",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "userAccountAssignment", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[16] = new MBeanOperationInfo(
      "updateUserAccountAssignment",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[17] = new MBeanOperationInfo(
      "activate",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[18] = new MBeanOperationInfo(
      "deactivate",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[19] = new MBeanOperationInfo(
      "delete",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[20] = new MBeanOperationInfo(
      "exists",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // Declared as java.lang.String, one of the two spellings invoke accepts for a string argument.
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "keystore", "java.lang.String",
      "Description:"
    );
    cimOperations[21] = new MBeanOperationInfo(
      "readKeystoreAliases",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // A zero-length array marks an operation without arguments. invoke does not check the
    // signature for these.
    params = new MBeanParameterInfo[0];
    cimOperations[22] = new MBeanOperationInfo(
      "readKeystoreViews",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[23] = new MBeanOperationInfo(
      "autoAssignServiceGroup",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[0];
    cimOperations[24] = new MBeanOperationInfo(
      "readConnectivityTypes",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[0];
    cimOperations[25] = new MBeanOperationInfo(
      "readWhiteListConfiguration",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "configuration", "java.lang.String",
      "Description:"
    );
    // The name must match the invoke branch letter for letter, though case is ignored there.
    cimOperations[26] = new MBeanOperationInfo(
      "saveWhtieListConfiguration",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // The only operation with two parameters. invoke checks both signature entries for it.
    params = new MBeanParameterInfo[2];
    params[0] = new MBeanParameterInfo(
      "appName", "java.lang.String",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "serviceRef", "java.lang.String",
      "Description:"
    );
    cimOperations[27] = new MBeanOperationInfo(
      "readConfiguration",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "name", "java.lang.String",
      "Description:"
    );
    cimOperations[28] = new MBeanOperationInfo(
      "readDestination",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "destination", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[29] = new MBeanOperationInfo(
      "createDestination",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "sName", "java.lang.String",
      "Description:"
    );
    cimOperations[30] = new MBeanOperationInfo(
      "deleteDestination",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[0];
    cimOperations[31] = new MBeanOperationInfo(
      "readDestinationNames",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "objectId", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[32] = new MBeanOperationInfo(
      "readPublishRule",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "publishRule", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[33] = new MBeanOperationInfo(
      "createPublishRule",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "publishRule", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[34] = new MBeanOperationInfo(
      "updatePublishRule",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[0];
    cimOperations[35] = new MBeanOperationInfo(
      "readReverseProxy",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "reverseProxy", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[36] = new MBeanOperationInfo(
      "saveReverseProxy",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "serviceGroupId", "java.lang.String",
      "Description:"
    );
    cimOperations[37] = new MBeanOperationInfo(
      "findSOAReference",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // Declared with the JVM class name of String[], the only spelling invoke accepts for this
    // parameter.
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "query", "[Ljava.lang.String;",
      "Description:"
    );
    cimOperations[38] = new MBeanOperationInfo(
      "findServiceDefinitions",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "query", "[Ljava.lang.String;",
      "Description:"
    );
    cimOperations[39] = new MBeanOperationInfo(
      "findServiceGroups",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "query", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[40] = new MBeanOperationInfo(
      "findObjects",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // The class name reported is the manager's, not this wrapper's. The null constructor and
    // notification arrays count as empty, so none are listed.
    mbeanInfo = new MBeanInfo(
      "SAP_ITSAMSOAConfigManager",
      "SAP_ITSAMSOAConfigManager MBean",
      cimAttributes,
      null,
      cimOperations,
      null
    );
  }
}
