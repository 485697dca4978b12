/*
 * Adapts a SAP_ITSAMWSSearchJava object to the DynamicMBean interface. getAttribute maps seven
 * read-only string attributes by name, invoke dispatches two interface-definition searches, and
 * the static helpers translate between the locale and response classes and JMX open data. Both
 * getAttribute and invoke call the object in the mbean field, so it must be supplied through the
 * constructor or setManagedObject before either runs. The MBeanInfo built once in the static block
 * describes the same attributes and operations, and its parameter order matches the param indexes
 * invoke reads.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionInfo;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionInfoResponse;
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
 * Dynamic MBean that exposes a SAP_ITSAMWSSearchJava through open MBean types.
 */
public class SAP_ITSAMWSSearchJavaWrapper implements DynamicMBean
{
  /**
   * invoke uses this log location to record an OpenDataException before wrapping it.
   */
  private static final Location LOCATION = Location.getLocation(SAP_ITSAMWSSearchJavaWrapper.class);

  /**
   * Target of every attribute read and operation call. It stays null after the no-argument
   * constructor until setManagedObject is called.
   */
  private SAP_ITSAMWSSearchJava mbean;

  public SAP_ITSAMWSSearchJavaWrapper( SAP_ITSAMWSSearchJava mbean )
  {
    this.mbean = mbean;
  }

  public SAP_ITSAMWSSearchJavaWrapper()
  {
  }

  /**
   * Replaces the target and returns the previous one, which is null on the first call after the
   * no-argument constructor.
   */
  public SAP_ITSAMWSSearchJava setManagedObject( SAP_ITSAMWSSearchJava mbean )
  {
    SAP_ITSAMWSSearchJava old = this.mbean;
    this.mbean = mbean;
    return old;
  }

  public SAP_ITSAMWSSearchJava getManagedObject()
  {
    return this.mbean;
  }

  /**
   * Collects values through getAttribute, so the returned list can be shorter than the request:
   * for example, {"Name", "Foo"} yields a one-entry list.
   */
  public AttributeList getAttributes( String[] attributeNames )
  {
    Object result;
    AttributeList list = new AttributeList( );
    // A null array is rejected before any lookup, whereas an empty array simply returns an empty
    // list.
    if ( attributeNames == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("attributeNames[] cannot be null"), "Cannot invoke a getter of SAP_ITSAMWSSearchJava");
    }
    for (int i = 0; i < attributeNames.length; i++) {
      String attribute = attributeNames[i];
      // The three checked exceptions getAttribute declares are caught and ignored. Runtime
      // exceptions still propagate, such as the RuntimeOperationsException for a null entry, which
      // ends the loop.
      try {
        result = getAttribute(attribute);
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
    // Null input is rejected even though no attribute is ever written.
    if ( attributes == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("AttributeList attributes cannot be null"), "Cannot invoke a setter of SAP_ITSAMWSSearchJava" );
    }
    return new AttributeList();
  }

  public MBeanInfo getMBeanInfo()
  {
    // Returns the single static instance built in the static block, so every wrapper reports the
    // same metadata.
    return mbeanInfo;
  }

  public void setAttribute(Attribute attr) throws AttributeNotFoundException , InvalidAttributeValueException , MBeanException , ReflectionException
  {
    // Every name is rejected, known or not, consistent with the read-only flags in mbeanInfo.
    throw new AttributeNotFoundException("Attribute " + attr.getName() + " is read-only");
  }

  /**
   * Dispatches by operation name, compared without regard to case, and by the signature types,
   * in the same way as SAP_ITSAMWSConfigManagerJavaWrapper.invoke.
   */
  public Object invoke(String operationName, Object[] param, String[] signature) throws MBeanException , ReflectionException
  {
    if ( operationName == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("Operation name cannot be null"), "Cannot invoke a null operation in SAP_ITSAMWSSearchJava");
    }
    // Matches only when all of these hold: the name equals getInterfaceDefinitions ignoring case;
    // the first signature entry names CompositeData ignoring case; and each of the next two is
    // exactly java.lang.String or string in any case. For example,
    // {"javax.management.openmbean.CompositeData", "String", "java.lang.String"} matches, but
    // "java.lang.string" in a String slot does not.
    if ( operationName.equalsIgnoreCase("getInterfaceDefinitions") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) ) {
      try {
        // The locale arrives as CompositeData and is rebuilt as SAP_ITSAMLocale, with null staying
        // null. The result is converted back to CompositeData by the response helper below.
        return getCDataForSAP_ITSAMWSInterfaceDefinitionInfoResponse(this.mbean.getInterfaceDefinitions(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2]));
      } catch ( OpenDataException e ) {
        // The exception is logged through LOCATION and rethrown wrapped in MBeanException, the
        // checked type that invoke declares.
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Uses the same matching rules with a fourth String slot; params 1 to 3 are wsRole, swCompName
    // and applCompName, as listed in mbeanInfo.
    if ( operationName.equalsIgnoreCase("getInterfaceDefinitionsByApp") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) && (signature[3].equals("java.lang.String") || signature[3].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSInterfaceDefinitionInfoResponse(this.mbean.getInterfaceDefinitionsByApp(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2], (java.lang.String)param[3]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Reached when the name is unknown, or when the name matches but a signature entry does not,
    // for example getInterfaceDefinitions with java.util.Locale as the first type.
    throw new ReflectionException(new NoSuchMethodException(operationName), "Cannot find the operation " + operationName + " in " + "SAP_ITSAMWSSearchJava");
  }

  /**
   * Compares the name, ignoring case, against the seven names declared in mbeanInfo, so both name
   * and NAME reach getName. Each comparison is a whole-string match, so SystemName never matches
   * Name.
   */
  public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException , ReflectionException
  {
    if ( attribute == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("Attribute name cannot be null"), "Cannot invoke a getter of SAP_ITSAMWSSearchJava with null attribute name");
    }
    if ( attribute.equalsIgnoreCase("SystemCreationClassName") ) {
      return this.mbean.getSystemCreationClassName();
    }
    else if ( attribute.equalsIgnoreCase("SystemName") ) {
      return this.mbean.getSystemName();
    }
    else if ( attribute.equalsIgnoreCase("CreationClassName") ) {
      return this.mbean.getCreationClassName();
    }
    else if ( attribute.equalsIgnoreCase("Name") ) {
      return this.mbean.getName();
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
      // Unknown names end here, and getAttributes relies on this checked exception to skip them.
      throw new AttributeNotFoundException("Cannot find " + attribute + " attribute");
    }
  }

  /**
   * Converts a locale to open data. The three names must be exactly the item names of
   * getCTypeForSAP_ITSAMLocale, and each value must be a String or null; otherwise
   * CompositeDataSupport throws OpenDataException.
   */
  public static CompositeData getCDataForSAP_ITSAMLocale(SAP_ITSAMLocale metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Language", "Country", "Variant" };
    Object[] attrobj = { metric.getLanguage(), metric.getCountry(), metric.getVariant() };
    // The CompositeType is rebuilt on every call, yet instances still compare equal to one
    // another, because CompositeType equality goes by type name and items rather than identity.
    return new CompositeDataSupport(getCTypeForSAP_ITSAMLocale(), attrnames, attrobj);
  }

  /**
   * Reverses getCDataForSAP_ITSAMLocale: null items are not set, so the new SAP_ITSAMLocale keeps
   * its own initial values for them.
   */
  public static SAP_ITSAMLocale getSAP_ITSAMLocaleForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMLocale result = new SAP_ITSAMLocale();
    // CompositeData.get throws InvalidKeyException for a key its type lacks, so incoming data must
    // define Language, Country and Variant.
    if (data.get("Language") != null) result.setLanguage((String)data.get("Language"));
    if (data.get("Country") != null) result.setCountry((String)data.get("Country"));
    if (data.get("Variant") != null) result.setVariant((String)data.get("Variant"));
    return result;
  }

  /**
   * The three arrays are parallel: the name, description and type at the same index describe one
   * item.
   */
  public static CompositeType getCTypeForSAP_ITSAMLocale() throws OpenDataException {
    String[] itemNames = { "Language", "Country", "Variant" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMLocale", "Description:SAP_ITSAMLocale", itemNames, itemDescriptions, itemTypes);
  }

  public static CompositeData getCDataForSAP_ITSAMWSInterfaceDefinitionInfo(SAP_ITSAMWSInterfaceDefinitionInfo metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSInterfaceDefinitionInfo(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMWSInterfaceDefinitionInfo() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSInterfaceDefinitionInfo", "Description:SAP_ITSAMWSInterfaceDefinitionInfo", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Maps each element through the single-item converter, keeping length and order. A null array
   * gives null, and a null element gives a null entry: for example, three inputs with the second
   * null yield {cd, null, cd}.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSInterfaceDefinitionInfo(SAP_ITSAMWSInterfaceDefinitionInfo[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    // The cast holds because the single-item converter returns either a CompositeDataSupport or
    // null.
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSInterfaceDefinitionInfo(items[i]);
    return cdata;
  }

  /**
   * Builds the response: Result becomes the converted array, ResultCode is boxed with
   * Integer.valueOf to fit SimpleType.INTEGER, and ErrorMessage passes through as a String.
   */
  public static CompositeData getCDataForSAP_ITSAMWSInterfaceDefinitionInfoResponse(SAP_ITSAMWSInterfaceDefinitionInfoResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Result", "ResultCode", "ErrorMessage" };
    Object[] attrobj = { getCDataArrForSAP_ITSAMWSInterfaceDefinitionInfo(metric.getResult()), Integer.valueOf(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSInterfaceDefinitionInfoResponse(), attrnames, attrobj);
  }

  public static CompositeType getCTypeForSAP_ITSAMWSInterfaceDefinitionInfoResponse() throws OpenDataException {
    String[] itemNames = { "Result", "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    // Result is a one-dimensional ArrayType of the definition-summary type, so every element must
    // carry that composite type; the converter's elements use an equal type built by the same
    // method.
    OpenType[] itemTypes = { new ArrayType(1, getCTypeForSAP_ITSAMWSInterfaceDefinitionInfo()), SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSInterfaceDefinitionInfoResponse", "Description:SAP_ITSAMWSInterfaceDefinitionInfoResponse", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Assigned once in the static block below, which runs before any instance exists, and returned
   * by getMBeanInfo.
   */
  private static final MBeanInfo mbeanInfo;

  static {
    // Seven attributes, one per getAttribute branch, each flagged readable, not writable and not
    // an is-getter, which matches setAttribute rejecting all names.
    MBeanAttributeInfo[] cimAttributes = new MBeanAttributeInfo[7];
    cimAttributes[0] = new MBeanAttributeInfo(
      "SystemCreationClassName", "java.lang.String",
      "Description:SystemCreationClassName",
      true, false, false
    );
    cimAttributes[1] = new MBeanAttributeInfo(
      "SystemName", "java.lang.String",
      "Description:SystemName",
      true, false, false
    );
    cimAttributes[2] = new MBeanAttributeInfo(
      "CreationClassName", "java.lang.String",
      "Description:CreationClassName",
      true, false, false
    );
    cimAttributes[3] = new MBeanAttributeInfo(
      "Name", "java.lang.String",
      "Description:Name",
      true, false, false
    );
    cimAttributes[4] = new MBeanAttributeInfo(
      "Caption", "java.lang.String",
      "Description:Caption",
      true, false, false
    );
    cimAttributes[5] = new MBeanAttributeInfo(
      "Description", "java.lang.String",
      "Description:Description",
      true, false, false
    );
    cimAttributes[6] = new MBeanAttributeInfo(
      "ElementName", "java.lang.String",
      "Description:ElementName",
      true, false, false
    );
    // Two operations, one per invoke branch, each returning CompositeData with impact UNKNOWN.
    MBeanOperationInfo[] cimOperations = new MBeanOperationInfo[2];
    MBeanParameterInfo[] params;
    // The entry order must match the param indexes invoke reads: locale at 0, then wsRole, then
    // ifDefNamePattern.
    params = new MBeanParameterInfo[3];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "wsRole", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "ifDefNamePattern", "java.lang.String",
      "Description:"
    );
    cimOperations[0] = new MBeanOperationInfo(
      "getInterfaceDefinitions",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // Indexes 0 to 3 hold locale, wsRole, swCompName and applCompName, the same order in which
    // invoke reads param.
    params = new MBeanParameterInfo[4];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "wsRole", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "swCompName", "java.lang.String",
      "Description:"
    );
    params[3] = new MBeanParameterInfo(
      "applCompName", "java.lang.String",
      "Description:"
    );
    cimOperations[1] = new MBeanOperationInfo(
      "getInterfaceDefinitionsByApp",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // Constructors and notifications are passed as null, so the MBean declares neither.
    mbeanInfo = new MBeanInfo(
      "SAP_ITSAMWSSearchJava",
      "SAP_ITSAMWSSearchJava MBean",
      cimAttributes,
      null,
      cimOperations,
      null
    );
  }
}
