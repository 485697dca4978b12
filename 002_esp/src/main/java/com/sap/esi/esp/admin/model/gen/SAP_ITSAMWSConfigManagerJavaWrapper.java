/*
 * Adapts a managed object of type SAP_ITSAMWSConfigManagerJava to the JMX DynamicMBean contract,
 * so a JMX client can read seven string attributes and call sixteen operations using only open
 * types. A call to invoke matches the operation name and signature strings and converts each
 * incoming CompositeData argument into the matching cdata bean. It then forwards the call to the
 * wrapped object and converts the bean it returns back into CompositeData. The static converters
 * come in families per cdata type: bean to CompositeData, CompositeData to bean, and a
 * CompositeType builder, plus array forms for many types. Nested types are handled by calling the
 * inner type's family. The only state is the wrapped object and a static MBeanInfo built once when
 * the class loads, and the wrapped object must be set before attributes are read or operations
 * run.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedOperProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSAllowedPropertyListResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBSystemPropertyArrayResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingDataResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingName;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBindingOperationData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSBusinessSystemProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSConfigValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSFeatureDataList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSGroupIdValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSGroupIdValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinition;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSLPName;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSLPNameListResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSOperationData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValue;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSPropertyValueList;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSQName;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfig;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigBindingInfo;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfo;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigInfoArrayResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSRTConfigResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSServiceData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeature;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSSubjectFeatureResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaData;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIMetaDataResponse;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSUIProperty;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDL;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSWSDLResponse;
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
 * Dynamic MBean that exposes a SAP_ITSAMWSConfigManagerJava through open MBean types.
 */
public class SAP_ITSAMWSConfigManagerJavaWrapper implements DynamicMBean
{
  /**
   * Logging location for this class. Inside invoke, each OpenDataException caught while building a
   * result is passed to LOCATION.catching before it is rethrown wrapped in MBeanException. A
   * remote client therefore only sees the wrapper exception, while the original is also handed to
   * this location.
   */
  private static final Location LOCATION = Location.getLocation(SAP_ITSAMWSConfigManagerJavaWrapper.class);

  /**
   * The object that every attribute read and operation call is delegated to. It stays null after
   * the no-argument constructor until setManagedObject supplies one, so that call must come before
   * getAttribute, getAttributes or invoke are used.
   */
  private SAP_ITSAMWSConfigManagerJava mbean;

  /**
   * Wraps the given object at once. The reference is stored as is, so the wrapper and its caller
   * share the same instance rather than a copy.
   */
  public SAP_ITSAMWSConfigManagerJavaWrapper( SAP_ITSAMWSConfigManagerJava mbean )
  {
    this.mbean = mbean;
  }

  /**
   * Leaves the managed object unset. A caller using this form must supply the object through
   * setManagedObject before any attribute or operation call reaches the delegate.
   */
  public SAP_ITSAMWSConfigManagerJavaWrapper()
  {
  }

  /**
   * Swaps in a new managed object and returns the one it replaces, which is null on the first call
   * after the no-argument constructor. Passing null clears the wrapper again.
   */
  public SAP_ITSAMWSConfigManagerJava setManagedObject( SAP_ITSAMWSConfigManagerJava mbean )
  {
    SAP_ITSAMWSConfigManagerJava old = this.mbean;
    this.mbean = mbean;
    return old;
  }

  /**
   * Returns the object currently wrapped, or null if none has been set yet.
   */
  public SAP_ITSAMWSConfigManagerJava getManagedObject()
  {
    return this.mbean;
  }

  /**
   * Reads several attributes in one call by looping over the names and reusing getAttribute for
   * each. The returned list holds only the attributes that were found. A name that getAttribute
   * rejects is skipped without error, so the names {"Name", "Foo"} give a list with a single
   * entry, Name paired with the wrapped object's value.
   */
  public AttributeList getAttributes( String[] attributeNames )
  {
    Object result;
    AttributeList list = new AttributeList( );
    // A null array is a caller error and is reported as RuntimeOperationsException wrapping
    // IllegalArgumentException, the JMX convention for bad arguments. A null element inside the
    // array is not caught below: it escapes from getAttribute as the same kind of exception and
    // ends the whole call.
    if ( attributeNames == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("attributeNames[] cannot be null"), "Cannot invoke a getter of SAP_ITSAMShortDumpManagementService");
    }
    // An empty array yields an empty list without touching the managed object at all.
    if (attributeNames.length == 0) {
      return(list);
    }
    if ( attributeNames != null ) {
      for (int i = 0; i < attributeNames.length; i++) {
        String attribute = attributeNames[i];
        // Each lookup is independent. The three checked exceptions from getAttribute are
        // swallowed, so one unknown or failing attribute cannot stop the rest. The attribute is
        // added to the list only after its value was read successfully.
        try {
          result = getAttribute(attribute);
          list.add(new Attribute(attribute, result));
        } catch ( AttributeNotFoundException e ) {
        } catch ( MBeanException e ) {
        } catch ( ReflectionException e ) {
        }
      }
    }
    return(list);
  }

  /**
   * Applies each attribute in list order through setAttribute and returns the ones applied. As
   * with getAttributes, an entry whose setAttribute call throws a checked JMX exception is dropped
   * from the result rather than aborting the loop.
   */
  public AttributeList setAttributes(AttributeList attributes) {
    Attribute attribute;
    AttributeList list = new AttributeList();
    // A null list is rejected with RuntimeOperationsException wrapping IllegalArgumentException.
    // An empty list returns an empty result before any setter runs.
    if ( attributes == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("AttributeList attributes cannot be null"), "Cannot invoke a setter of SAP_ITSAMShortDumpManagementService" );
    }
    if ( attributes.isEmpty() ) {
      return list;
    }
    if ( attributes != null ) {
      for (int i = 0; i < attributes.size(); i++) {
        // AttributeList hands back plain Objects here. An element that is not an Attribute fails
        // this cast with ClassCastException, which is not among the exceptions caught below and so
        // ends the call.
        attribute = (Attribute) attributes.get(i);
        try {
          setAttribute(attribute);
          list.add(attribute);
        } catch ( AttributeNotFoundException e ) {
        } catch ( InvalidAttributeValueException e ) {
        } catch ( MBeanException e ) {
        } catch ( ReflectionException e ) {
        }
      }     
    }
    return list;
  }

  /**
   * Returns the single static MBeanInfo built in the static block, shared by every wrapper
   * instance. It describes attributes and operations only; constructors and notifications are
   * passed as null.
   */
  public MBeanInfo getMBeanInfo()
  {
    return mbeanInfo;
  }


  public void setAttribute(Attribute attr) throws AttributeNotFoundException , InvalidAttributeValueException , MBeanException , ReflectionException
  {
    attr.getName();
  }
  /**
   * Dispatches an operation by name and signature. Names match ignoring case, and each
   * CompositeData position must equal "javax.management.openmbean.CompositeData" ignoring case.
   * Each string position must be exactly "java.lang.String" or any case of "string". For example,
   * getLPInfo with signature {"javax.management.openmbean.CompositeData", "String"} matches, while
   * {"javax.management.openmbean.CompositeData", "JAVA.LANG.STRING"} matches no branch and ends in
   * ReflectionException.
   */
  public Object invoke(String operationName, Object[] param, String[] signature) throws MBeanException , ReflectionException
  {
    // A null name is rejected before any signature element is read, as RuntimeOperationsException
    // wrapping IllegalArgumentException.
    if ( operationName == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("Operation name cannot be null"), "Cannot invoke a null operation in SAP_ITSAMWSConfigManagerJava");
    }
    // Each branch converts arguments in signature order. Position 0 is a locale in CompositeData
    // form in all sixteen branches and becomes a SAP_ITSAMLocale; strings are cast and passed
    // through unchanged. Only the positions a branch compares are read, so signature and param
    // must hold at least that many entries.
    if ( operationName.equalsIgnoreCase("getInterfaceDefinition") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) ) {
      try {
        // The managed object's result travels back as SAP_ITSAMWSInterfaceDefinitionResponse
        // CompositeData, which nests the definition, its interface data and that interface's
        // operations in one tree. If the managed object returns null, the converter turns it into
        // a null return value.
        return getCDataForSAP_ITSAMWSInterfaceDefinitionResponse(this.mbean.getInterfaceDefinition(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2]));
      } catch ( OpenDataException e ) {
        // Only OpenDataException is caught, which is raised while building the CompositeType or
        // CompositeData for the result. It is logged and rethrown wrapped in MBeanException, the
        // checked type invoke declares. Runtime exceptions from the managed object are not caught
        // here.
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getUIMetaData takes only the locale. Its response carries an array of UI metadata entries,
    // each with its own array of name/value properties.
    if ( operationName.equalsIgnoreCase("getUIMetaData") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMWSUIMetaDataResponse(this.mbean.getUIMetaData(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // readRTConfig needs three strings after the locale. The MBeanInfo describes them as
    // config_type, rtConfigName and interfaceName, and they are forwarded to the managed object in
    // that same order.
    if ( operationName.equalsIgnoreCase("readRTConfig") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) && (signature[3].equals("java.lang.String") || signature[3].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSRTConfigResponse(this.mbean.readRTConfig(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2], (java.lang.String)param[3]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getRTConfigs returns its list wrapped in SAP_ITSAMWSRTConfigInfoArrayResponse, whose Result
    // is an array of single-item RTConfigName records.
    if ( operationName.equalsIgnoreCase("getRTConfigs") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSRTConfigInfoArrayResponse(this.mbean.getRTConfigs(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getRTConfigWSDL's two strings are described as rtConfigName and interfaceName. The
    // response's Result is an array of Mode, Style and Url records.
    if ( operationName.equalsIgnoreCase("getRTConfigWSDL") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSWSDLResponse(this.mbean.getRTConfigWSDL(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // createRTConfig is one of the two five-argument operations. After the locale and three
    // strings, the fifth argument is a CompositeData of the service-data type. It is rebuilt
    // recursively into service, binding and binding-operation beans before the managed object is
    // called.
    if ( operationName.equalsIgnoreCase("createRTConfig") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) && (signature[3].equals("java.lang.String") || signature[3].equalsIgnoreCase("string")) && signature[4].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMWSRTConfigResponse(this.mbean.createRTConfig(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2], (java.lang.String)param[3], getSAP_ITSAMWSServiceDataForCData((javax.management.openmbean.CompositeData)param[4])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // deleteRTConfig answers with the plain SAP_ITSAMWSResponse, which carries only ResultCode and
    // ErrorMessage and has no Result item.
    if ( operationName.equalsIgnoreCase("deleteRTConfig") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) && (signature[3].equals("java.lang.String") || signature[3].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSResponse(this.mbean.deleteRTConfig(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2], (java.lang.String)param[3]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // updateRTConfig has the same signature and argument conversion as createRTConfig, so only the
    // operation name decides between them. Both return an SAP_ITSAMWSRTConfigResponse.
    if ( operationName.equalsIgnoreCase("updateRTConfig") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) && (signature[3].equals("java.lang.String") || signature[3].equalsIgnoreCase("string")) && signature[4].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMWSRTConfigResponse(this.mbean.updateRTConfig(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2], (java.lang.String)param[3], getSAP_ITSAMWSServiceDataForCData((javax.management.openmbean.CompositeData)param[4])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // updateDefaultBinding takes binding data rather than service data as its fourth argument.
    // param[3] therefore goes through the binding-data converter, and the result comes back as an
    // SAP_ITSAMWSBindingDataResponse.
    if ( operationName.equalsIgnoreCase("updateDefaultBinding") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) && signature[3].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMWSBindingDataResponse(this.mbean.updateDefaultBinding(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2], getSAP_ITSAMWSBindingDataForCData((javax.management.openmbean.CompositeData)param[3])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getSOAPApplication and getGlobalProperties share the SAP_ITSAMWSSubjectFeatureResponse
    // result type. Its Result is an array of subject features, each holding a feature list.
    if ( operationName.equalsIgnoreCase("getSOAPApplication") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSSubjectFeatureResponse(this.mbean.getSOAPApplication(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Array arguments are matched by the JVM binary class name of CompositeData[],
    // "[Ljavax.management.openmbean.CompositeData;", ignoring case. Here each element is turned
    // into an SAP_ITSAMWSQName. A null array reaches the managed object as null, and a null
    // element stays null in place.
    if ( operationName.equalsIgnoreCase("getBusinessSystemProperties") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && signature[1].equalsIgnoreCase("[Ljavax.management.openmbean.CompositeData;") ) {
      try {
        return getCDataForSAP_ITSAMWSBSystemPropertyArrayResponse(this.mbean.getBusinessSystemProperties(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), getSAP_ITSAMWSQNameArrForCData((javax.management.openmbean.CompositeData[])param[1])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // setBusinessSystemProperties expects an array of business system property composites, each
    // with a nested QName and a group-id value list. It reports back only a result code and a
    // message.
    if ( operationName.equalsIgnoreCase("setBusinessSystemProperties") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && signature[1].equalsIgnoreCase("[Ljavax.management.openmbean.CompositeData;") ) {
      try {
        return getCDataForSAP_ITSAMWSResponse(this.mbean.setBusinessSystemProperties(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), getSAP_ITSAMWSBusinessSystemPropertyArrForCData((javax.management.openmbean.CompositeData[])param[1])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getGlobalProperties needs nothing beyond the locale, so only signature[0] is checked.
    if ( operationName.equalsIgnoreCase("getGlobalProperties") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") ) {
      try {
        return getCDataForSAP_ITSAMWSSubjectFeatureResponse(this.mbean.getGlobalProperties(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getAllowedBindingProperties returns a single allowed-property list, not an array, wrapped in
    // SAP_ITSAMWSAllowedPropertyListResponse.
    if ( operationName.equalsIgnoreCase("getAllowedBindingProperties") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) && (signature[2].equals("java.lang.String") || signature[2].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSAllowedPropertyListResponse(this.mbean.getAllowedBindingProperties(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1], (java.lang.String)param[2]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // getLPInfo is the only operation with exactly one string after the locale, described as
    // proxyName in the MBeanInfo.
    if ( operationName.equalsIgnoreCase("getLPInfo") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && (signature[1].equals("java.lang.String") || signature[1].equalsIgnoreCase("string")) ) {
      try {
        return getCDataForSAP_ITSAMWSLPNameListResponse(this.mbean.getLPInfo(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), (java.lang.String)param[1]));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // deleteBusinessSystemProperties takes the same QName array as getBusinessSystemProperties but
    // returns only the plain result code and message.
    if ( operationName.equalsIgnoreCase("deleteBusinessSystemProperties") && signature[0].equalsIgnoreCase("javax.management.openmbean.CompositeData") && signature[1].equalsIgnoreCase("[Ljavax.management.openmbean.CompositeData;") ) {
      try {
        return getCDataForSAP_ITSAMWSResponse(this.mbean.deleteBusinessSystemProperties(getSAP_ITSAMLocaleForCData((javax.management.openmbean.CompositeData)param[0]), getSAP_ITSAMWSQNameArrForCData((javax.management.openmbean.CompositeData[])param[1])));
      } catch ( OpenDataException e ) {
        LOCATION.catching(e);
        throw new MBeanException(e);
      }
    }
    // Reached when no branch matched, including a known name whose signature differs in a type
    // string. The missing operation is reported as ReflectionException wrapping
    // NoSuchMethodException, which DynamicMBean.invoke declares.
    throw new ReflectionException(new NoSuchMethodException(operationName), "Cannot find the operation " + operationName + " in " + "SAP_ITSAMWSConfigManagerJava"); 
  }

  /**
   * Reads one of the seven CIM attributes by delegating to the matching getter on the managed
   * object. The value is returned as the getter produces it, without any conversion to open types.
   */
  public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException , ReflectionException
  {
    if ( attribute == null ) {
      throw new RuntimeOperationsException(new IllegalArgumentException("Attribute name cannot be null"), "Cannot invoke a getter of SAP_ITSAMWSConfigManagerJava with null attribute name");
    }
    // Names match ignoring case, so "name" and "NAME" both reach getName. Each check compares the
    // whole name, so "SystemName" never falls into the Name branch and the order of the checks
    // does not affect the outcome.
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
    // Any other name ends in AttributeNotFoundException. getAttributes catches this and simply
    // leaves the name out of its list.
    throw new AttributeNotFoundException("Cannot find " + attribute + " attribute");
    }
  }
  
  /**
   * Converts a locale bean into CompositeData of the type built by getCTypeForSAP_ITSAMLocale. A
   * null bean maps to null, which lets parent converters store the result directly into an item
   * that may be absent.
   */
  public static CompositeData getCDataForSAP_ITSAMLocale(SAP_ITSAMLocale metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Language", "Country", "Variant" };
    Object[] attrobj = { metric.getLanguage(), metric.getCountry(), metric.getVariant() };
    // CompositeDataSupport pairs attrnames[i] with attrobj[i] and checks each value against that
    // item's open type, so both arrays must list the same items in the same order. Null values are
    // accepted for any item.
    return new CompositeDataSupport(getCTypeForSAP_ITSAMLocale(), attrnames, attrobj);
  }

  /**
   * Rebuilds a locale bean from CompositeData, used by invoke for the first argument of each
   * operation. Items holding null are skipped, so the bean keeps whatever its own constructor set
   * for them.
   */
  public static SAP_ITSAMLocale getSAP_ITSAMLocaleForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMLocale result = new SAP_ITSAMLocale();
    // CompositeData.get throws InvalidKeyException for an item name that the data's type lacks.
    // The incoming data must therefore declare all three items, even when they hold null.
    if (data.get("Language") != null) result.setLanguage((String)data.get("Language"));
    if (data.get("Country") != null) result.setCountry((String)data.get("Country"));
    if (data.get("Variant") != null) result.setVariant((String)data.get("Variant"));
    return result;
  }

  /**
   * Builds a fresh CompositeType with three string items on each call. CompositeType equality
   * depends on the type name and the item names and types, not on descriptions. Repeated calls
   * therefore yield equal types that CompositeDataSupport and ArrayType accept interchangeably.
   */
  public static CompositeType getCTypeForSAP_ITSAMLocale() throws OpenDataException {
    String[] itemNames = { "Language", "Country", "Variant" };
    String[] itemDescriptions = { "Description:Language code for this locale.", "Description:Country code for this locale.", "Description:Vendor or browser-specific code for this locale." };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMLocale", "Description:A Locale object represents a specific geographical, political, or cultural region. For example displaying descriptions according to the customs/conventions of the user's native country.", itemNames, itemDescriptions, itemTypes);
  }
  /**
   * The int Id is boxed into Integer because the item is declared SimpleType.INTEGER.
   * CompositeDataSupport rejects a value whose class does not match its item's open type with
   * OpenDataException.
   */
  public static CompositeData getCDataForSAP_ITSAMWSProperty(SAP_ITSAMWSProperty metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "Value", "Id", "State", "Namespace" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getValue(), new Integer(metric.getId()), metric.getState(), metric.getNamespace() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSProperty(), attrnames, attrobj);
  }

  /**
   * Reverses getCDataForSAP_ITSAMWSProperty. Each of the six items is copied only when present and
   * not null.
   */
  public static SAP_ITSAMWSProperty getSAP_ITSAMWSPropertyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSProperty result = new SAP_ITSAMWSProperty();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Value") != null) result.setValue((String)data.get("Value"));
    // Id is unboxed from Integer. When the item is null, setId is not called at all, so the bean
    // keeps the Id its constructor gave it.
    if (data.get("Id") != null) result.setId(((Integer)data.get("Id")).intValue());
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    return result;
  }

  /**
   * The six item names must stay aligned with the attrnames used when building the data, with the
   * same spelling and the same open type per item. Id is INTEGER and the other five are STRING.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSProperty() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "Value", "Id", "State", "Namespace" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.INTEGER, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSProperty", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Converts element by element. The output array has the input's length, a null element stays
   * null, and a null array maps to null rather than to an empty array.
   */
  public static SAP_ITSAMWSProperty[] getSAP_ITSAMWSPropertyArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSProperty[] arr = new SAP_ITSAMWSProperty[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSPropertyForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds a CompositeDataSupport[] so the result can be stored under an item declared as an
   * ArrayType of the property composite. A CompositeDataSupport[] is assignable to
   * CompositeData[], which that ArrayType accepts, and null elements are allowed in it.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSProperty(SAP_ITSAMWSProperty[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    // The cast succeeds because the single converter returns either null or a new
    // CompositeDataSupport; a null element passes the cast and stays null.
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSProperty(items[i]);
    return cdata;
  }

  /**
   * Preference is a Java short, boxed as Short for the SimpleType.SHORT item. Properties becomes a
   * nested array of property composites, or null when the bean holds no array.
   */
  public static CompositeData getCDataForSAP_ITSAMWSPropertyList(SAP_ITSAMWSPropertyList metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "State", "Preference", "Properties" };
    Object[] attrobj = { metric.getState(), new Short(metric.getPreference()), getCDataArrForSAP_ITSAMWSProperty(metric.getProperties()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSPropertyList(), attrnames, attrobj);
  }

  /**
   * Properties is cast to CompositeData[] and converted element by element. Preference must arrive
   * as Short, matching the declared SHORT type, or the cast fails.
   */
  public static SAP_ITSAMWSPropertyList getSAP_ITSAMWSPropertyListForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSPropertyList result = new SAP_ITSAMWSPropertyList();
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Preference") != null) result.setPreference(((Short)data.get("Preference")).shortValue());
    if (data.get("Properties") != null) result.setProperties(getSAP_ITSAMWSPropertyArrForCData((CompositeData[])data.get("Properties")));
    return result;
  }

  /**
   * The Properties item is a one-dimensional ArrayType over the property CompositeType. This
   * method therefore calls getCTypeForSAP_ITSAMWSProperty, and any change to that type changes
   * this one too.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSPropertyList() throws OpenDataException {
    String[] itemNames = { "State", "Preference", "Properties" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.SHORT, new ArrayType(1, getCTypeForSAP_ITSAMWSProperty()) };
    return new CompositeType("SAP_ITSAMWSPropertyList", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Rebuilds PropertyLists arrays for the operation, interface, interface-definition,
   * binding-operation, binding and service converters. Null stays null at both array and element
   * level.
   */
  public static SAP_ITSAMWSPropertyList[] getSAP_ITSAMWSPropertyListArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSPropertyList[] arr = new SAP_ITSAMWSPropertyList[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSPropertyListForCData(cdata[i]);
    return arr;
  }

  /**
   * Counterpart used by the same six bean-to-data converters. Each list becomes its own nested
   * composite carrying its own Properties array.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSPropertyList(SAP_ITSAMWSPropertyList[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSPropertyList(items[i]);
    return cdata;
  }

  /**
   * A config value is three strings, Name, Namespace and Value, copied straight into the
   * composite.
   */
  public static CompositeData getCDataForSAP_ITSAMWSConfigValue(SAP_ITSAMWSConfigValue metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "Namespace", "Value" };
    Object[] attrobj = { metric.getName(), metric.getNamespace(), metric.getValue() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSConfigValue(), attrnames, attrobj);
  }

  /**
   * Rebuilds a config value from its three string items, skipping any that hold null.
   */
  public static SAP_ITSAMWSConfigValue getSAP_ITSAMWSConfigValueForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSConfigValue result = new SAP_ITSAMWSConfigValue();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("Value") != null) result.setValue((String)data.get("Value"));
    return result;
  }

  /**
   * Three STRING items. This type is used as an array element type inside the operation,
   * interface, binding and service types, so renaming an item here changes all of them.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSConfigValue() throws OpenDataException {
    String[] itemNames = { "Name", "Namespace", "Value" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSConfigValue", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Array form used when rebuilding ConfigValues items; null stays null at both array and element
   * level.
   */
  public static SAP_ITSAMWSConfigValue[] getSAP_ITSAMWSConfigValueArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSConfigValue[] arr = new SAP_ITSAMWSConfigValue[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSConfigValueForCData(cdata[i]);
    return arr;
  }

  public static CompositeData[] getCDataArrForSAP_ITSAMWSConfigValue(SAP_ITSAMWSConfigValue[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSConfigValue(items[i]);
    return cdata;
  }

  /**
   * Builds operation data from five strings and two nested arrays, PropertyLists and ConfigValues,
   * each converted by its own array converter. An OpenDataException from any nested conversion
   * propagates to the caller.
   */
  public static CompositeData getCDataForSAP_ITSAMWSOperationData(SAP_ITSAMWSOperationData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getState(), metric.getType(), metric.getNamespace(), getCDataArrForSAP_ITSAMWSPropertyList(metric.getPropertyLists()), getCDataArrForSAP_ITSAMWSConfigValue(metric.getConfigValues()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSOperationData(), attrnames, attrobj);
  }

  /**
   * Restores the five strings and then the two arrays. A nested array is rebuilt only when its
   * item is not null; otherwise the bean keeps its own default.
   */
  public static SAP_ITSAMWSOperationData getSAP_ITSAMWSOperationDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSOperationData result = new SAP_ITSAMWSOperationData();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("PropertyLists") != null) result.setPropertyLists(getSAP_ITSAMWSPropertyListArrForCData((CompositeData[])data.get("PropertyLists")));
    if (data.get("ConfigValues") != null) result.setConfigValues(getSAP_ITSAMWSConfigValueArrForCData((CompositeData[])data.get("ConfigValues")));
    return result;
  }

  /**
   * The type nests two ArrayTypes. Building it also builds the property-list, property and
   * config-value types again on every call.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSOperationData() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyList()), new ArrayType(1, getCTypeForSAP_ITSAMWSConfigValue()) };
    return new CompositeType("SAP_ITSAMWSOperationData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSOperationData[] getSAP_ITSAMWSOperationDataArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSOperationData[] arr = new SAP_ITSAMWSOperationData[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSOperationDataForCData(cdata[i]);
    return arr;
  }

  /**
   * Produces the Operations array stored inside interface data.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSOperationData(SAP_ITSAMWSOperationData[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSOperationData(items[i]);
    return cdata;
  }

  /**
   * Interface data repeats the operation-data fields and adds Operations, an array of operation
   * composites. An interface and its operations are thus sent as one tree.
   */
  public static CompositeData getCDataForSAP_ITSAMWSInterfaceData(SAP_ITSAMWSInterfaceData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues", "Operations" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getState(), metric.getType(), metric.getNamespace(), getCDataArrForSAP_ITSAMWSPropertyList(metric.getPropertyLists()), getCDataArrForSAP_ITSAMWSConfigValue(metric.getConfigValues()), getCDataArrForSAP_ITSAMWSOperationData(metric.getOperations()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSInterfaceData(), attrnames, attrobj);
  }

  /**
   * Operations is restored through the operation-data array converter, which in turn rebuilds each
   * operation's property lists and config values.
   */
  public static SAP_ITSAMWSInterfaceData getSAP_ITSAMWSInterfaceDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSInterfaceData result = new SAP_ITSAMWSInterfaceData();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("PropertyLists") != null) result.setPropertyLists(getSAP_ITSAMWSPropertyListArrForCData((CompositeData[])data.get("PropertyLists")));
    if (data.get("ConfigValues") != null) result.setConfigValues(getSAP_ITSAMWSConfigValueArrForCData((CompositeData[])data.get("ConfigValues")));
    if (data.get("Operations") != null) result.setOperations(getSAP_ITSAMWSOperationDataArrForCData((CompositeData[])data.get("Operations")));
    return result;
  }

  /**
   * The eight item names, ending in Operations, must match the attrnames used by
   * getCDataForSAP_ITSAMWSInterfaceData. A mismatch in names or types makes CompositeDataSupport
   * throw OpenDataException.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSInterfaceData() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues", "Operations" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyList()), new ArrayType(1, getCTypeForSAP_ITSAMWSConfigValue()), new ArrayType(1, getCTypeForSAP_ITSAMWSOperationData()) };
    return new CompositeType("SAP_ITSAMWSInterfaceData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * An interface definition holds a single InterfaceData composite, not an array. It adds the
   * SOAPApplicationID string and its own property lists and config values.
   */
  public static CompositeData getCDataForSAP_ITSAMWSInterfaceDefinition(SAP_ITSAMWSInterfaceDefinition metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "State", "Type", "Namespace", "InterfaceData", "SOAPApplicationID", "PropertyLists", "ConfigValues" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getState(), metric.getType(), metric.getNamespace(), getCDataForSAP_ITSAMWSInterfaceData(metric.getInterfaceData()), metric.getSOAPApplicationID(), getCDataArrForSAP_ITSAMWSPropertyList(metric.getPropertyLists()), getCDataArrForSAP_ITSAMWSConfigValue(metric.getConfigValues()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSInterfaceDefinition(), attrnames, attrobj);
  }

  /**
   * InterfaceData is cast to one CompositeData and rebuilt through
   * getSAP_ITSAMWSInterfaceDataForCData, which restores the nested operations as well.
   */
  public static SAP_ITSAMWSInterfaceDefinition getSAP_ITSAMWSInterfaceDefinitionForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSInterfaceDefinition result = new SAP_ITSAMWSInterfaceDefinition();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("InterfaceData") != null) result.setInterfaceData(getSAP_ITSAMWSInterfaceDataForCData((CompositeData)data.get("InterfaceData")));
    if (data.get("SOAPApplicationID") != null) result.setSOAPApplicationID((String)data.get("SOAPApplicationID"));
    if (data.get("PropertyLists") != null) result.setPropertyLists(getSAP_ITSAMWSPropertyListArrForCData((CompositeData[])data.get("PropertyLists")));
    if (data.get("ConfigValues") != null) result.setConfigValues(getSAP_ITSAMWSConfigValueArrForCData((CompositeData[])data.get("ConfigValues")));
    return result;
  }

  /**
   * Embeds the whole InterfaceData CompositeType as the type of one item, so this type's depth
   * follows the interface's operations and their lists.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSInterfaceDefinition() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "State", "Type", "Namespace", "InterfaceData", "SOAPApplicationID", "PropertyLists", "ConfigValues" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMWSInterfaceData(), SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyList()), new ArrayType(1, getCTypeForSAP_ITSAMWSConfigValue()) };
    return new CompositeType("SAP_ITSAMWSInterfaceDefinition", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Wraps a result code, a message and one interface definition. The int result code is boxed as
   * Integer for its INTEGER item, and a null Result becomes a null item.
   */
  public static CompositeData getCDataForSAP_ITSAMWSInterfaceDefinitionResponse(SAP_ITSAMWSInterfaceDefinitionResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataForSAP_ITSAMWSInterfaceDefinition(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSInterfaceDefinitionResponse(), attrnames, attrobj);
  }

  /**
   * Turns the response composite back into a bean. Within this class, invoke only converts
   * responses outward and does not call this.
   */
  public static SAP_ITSAMWSInterfaceDefinitionResponse getSAP_ITSAMWSInterfaceDefinitionResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSInterfaceDefinitionResponse result = new SAP_ITSAMWSInterfaceDefinitionResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSInterfaceDefinitionForCData((CompositeData)data.get("Result")));
    return result;
  }

  /**
   * Three items: INTEGER ResultCode, STRING ErrorMessage and the interface-definition composite as
   * Result. The other response types here share the first two items and vary only in Result,
   * except SAP_ITSAMWSResponse, which has none.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSInterfaceDefinitionResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, getCTypeForSAP_ITSAMWSInterfaceDefinition() };
    return new CompositeType("SAP_ITSAMWSInterfaceDefinitionResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A UI property is a bare pair of strings, Name and Value.
   */
  public static CompositeData getCDataForSAP_ITSAMWSUIProperty(SAP_ITSAMWSUIProperty metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "Value" };
    Object[] attrobj = { metric.getName(), metric.getValue() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSUIProperty(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSUIProperty getSAP_ITSAMWSUIPropertyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSUIProperty result = new SAP_ITSAMWSUIProperty();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("Value") != null) result.setValue((String)data.get("Value"));
    return result;
  }

  /**
   * Two STRING items; used as the element type of the Properties array in UI metadata.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSUIProperty() throws OpenDataException {
    String[] itemNames = { "Name", "Value" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSUIProperty", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSUIProperty[] getSAP_ITSAMWSUIPropertyArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSUIProperty[] arr = new SAP_ITSAMWSUIProperty[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSUIPropertyForCData(cdata[i]);
    return arr;
  }

  /**
   * Converts the Properties array of UI metadata; a null array gives null and a null element stays
   * null.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSUIProperty(SAP_ITSAMWSUIProperty[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSUIProperty(items[i]);
    return cdata;
  }

  /**
   * UI metadata is a namespace string plus an array of UI property composites.
   */
  public static CompositeData getCDataForSAP_ITSAMWSUIMetaData(SAP_ITSAMWSUIMetaData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Namespace", "Properties" };
    Object[] attrobj = { metric.getNamespace(), getCDataArrForSAP_ITSAMWSUIProperty(metric.getProperties()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSUIMetaData(), attrnames, attrobj);
  }

  /**
   * Properties is rebuilt only when present. The array converter keeps the element count and each
   * element's position.
   */
  public static SAP_ITSAMWSUIMetaData getSAP_ITSAMWSUIMetaDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSUIMetaData result = new SAP_ITSAMWSUIMetaData();
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("Properties") != null) result.setProperties(getSAP_ITSAMWSUIPropertyArrForCData((CompositeData[])data.get("Properties")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSUIMetaData() throws OpenDataException {
    String[] itemNames = { "Namespace", "Properties" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSUIProperty()) };
    return new CompositeType("SAP_ITSAMWSUIMetaData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSUIMetaData[] getSAP_ITSAMWSUIMetaDataArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSUIMetaData[] arr = new SAP_ITSAMWSUIMetaData[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSUIMetaDataForCData(cdata[i]);
    return arr;
  }

  /**
   * Used for the Result item of the UI metadata response, which holds an array rather than a
   * single composite.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSUIMetaData(SAP_ITSAMWSUIMetaData[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSUIMetaData(items[i]);
    return cdata;
  }

  /**
   * Unlike the interface-definition response, Result here is an array of UI metadata composites. A
   * bean result of two entries gives a Result item holding a two-element CompositeData array.
   */
  public static CompositeData getCDataForSAP_ITSAMWSUIMetaDataResponse(SAP_ITSAMWSUIMetaDataResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataArrForSAP_ITSAMWSUIMetaData(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSUIMetaDataResponse(), attrnames, attrobj);
  }

  /**
   * Result is cast to CompositeData[] because its declared type is an ArrayType.
   */
  public static SAP_ITSAMWSUIMetaDataResponse getSAP_ITSAMWSUIMetaDataResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSUIMetaDataResponse result = new SAP_ITSAMWSUIMetaDataResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSUIMetaDataArrForCData((CompositeData[])data.get("Result")));
    return result;
  }

  /**
   * Result is declared as a one-dimensional ArrayType over the UI metadata type, matching the
   * array produced above.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSUIMetaDataResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSUIMetaData()) };
    return new CompositeType("SAP_ITSAMWSUIMetaDataResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Binding operation data has the same seven items as operation data but its own CompositeType
   * name. CompositeType equality includes the type name, so the two types are not interchangeable.
   */
  public static CompositeData getCDataForSAP_ITSAMWSBindingOperationData(SAP_ITSAMWSBindingOperationData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getState(), metric.getType(), metric.getNamespace(), getCDataArrForSAP_ITSAMWSPropertyList(metric.getPropertyLists()), getCDataArrForSAP_ITSAMWSConfigValue(metric.getConfigValues()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSBindingOperationData(), attrnames, attrobj);
  }

  /**
   * Rebuilds the seven items the same way as the operation-data converter, skipping nulls.
   */
  public static SAP_ITSAMWSBindingOperationData getSAP_ITSAMWSBindingOperationDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSBindingOperationData result = new SAP_ITSAMWSBindingOperationData();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("PropertyLists") != null) result.setPropertyLists(getSAP_ITSAMWSPropertyListArrForCData((CompositeData[])data.get("PropertyLists")));
    if (data.get("ConfigValues") != null) result.setConfigValues(getSAP_ITSAMWSConfigValueArrForCData((CompositeData[])data.get("ConfigValues")));
    return result;
  }

  /**
   * Only the type name differs from the operation-data type; the items match one for one.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSBindingOperationData() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyList()), new ArrayType(1, getCTypeForSAP_ITSAMWSConfigValue()) };
    return new CompositeType("SAP_ITSAMWSBindingOperationData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSBindingOperationData[] getSAP_ITSAMWSBindingOperationDataArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSBindingOperationData[] arr = new SAP_ITSAMWSBindingOperationData[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSBindingOperationDataForCData(cdata[i]);
    return arr;
  }

  /**
   * Feeds the BindingOperationDatas array of binding data.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSBindingOperationData(SAP_ITSAMWSBindingOperationData[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSBindingOperationData(items[i]);
    return cdata;
  }

  /**
   * Binding data extends the common seven items with BindingOperationDatas, an array of binding
   * operation composites.
   */
  public static CompositeData getCDataForSAP_ITSAMWSBindingData(SAP_ITSAMWSBindingData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues", "BindingOperationDatas" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getState(), metric.getType(), metric.getNamespace(), getCDataArrForSAP_ITSAMWSPropertyList(metric.getPropertyLists()), getCDataArrForSAP_ITSAMWSConfigValue(metric.getConfigValues()), getCDataArrForSAP_ITSAMWSBindingOperationData(metric.getBindingOperationDatas()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSBindingData(), attrnames, attrobj);
  }

  /**
   * invoke uses this for the bindingDataIn argument of updateDefaultBinding. The nested operation
   * array is restored after the common fields.
   */
  public static SAP_ITSAMWSBindingData getSAP_ITSAMWSBindingDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSBindingData result = new SAP_ITSAMWSBindingData();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("PropertyLists") != null) result.setPropertyLists(getSAP_ITSAMWSPropertyListArrForCData((CompositeData[])data.get("PropertyLists")));
    if (data.get("ConfigValues") != null) result.setConfigValues(getSAP_ITSAMWSConfigValueArrForCData((CompositeData[])data.get("ConfigValues")));
    if (data.get("BindingOperationDatas") != null) result.setBindingOperationDatas(getSAP_ITSAMWSBindingOperationDataArrForCData((CompositeData[])data.get("BindingOperationDatas")));
    return result;
  }

  /**
   * Nests three ArrayTypes, over property lists, config values and binding operation data.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSBindingData() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues", "BindingOperationDatas" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyList()), new ArrayType(1, getCTypeForSAP_ITSAMWSConfigValue()), new ArrayType(1, getCTypeForSAP_ITSAMWSBindingOperationData()) };
    return new CompositeType("SAP_ITSAMWSBindingData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Rebuilds the BindingDatas item of service data.
   */
  public static SAP_ITSAMWSBindingData[] getSAP_ITSAMWSBindingDataArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSBindingData[] arr = new SAP_ITSAMWSBindingData[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSBindingDataForCData(cdata[i]);
    return arr;
  }

  /**
   * Turns a service's binding beans into the array stored under BindingDatas.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSBindingData(SAP_ITSAMWSBindingData[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSBindingData(items[i]);
    return cdata;
  }

  /**
   * Service data sits at the top of the service, binding and operation tree. It has the common
   * seven items plus BindingDatas, and each binding carries its own operation array.
   */
  public static CompositeData getCDataForSAP_ITSAMWSServiceData(SAP_ITSAMWSServiceData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues", "BindingDatas" };
    Object[] attrobj = { metric.getName(), metric.getDisplayName(), metric.getState(), metric.getType(), metric.getNamespace(), getCDataArrForSAP_ITSAMWSPropertyList(metric.getPropertyLists()), getCDataArrForSAP_ITSAMWSConfigValue(metric.getConfigValues()), getCDataArrForSAP_ITSAMWSBindingData(metric.getBindingDatas()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSServiceData(), attrnames, attrobj);
  }

  /**
   * invoke uses this to rebuild the serviceData argument of createRTConfig and updateRTConfig. A
   * null argument yields null, which is passed on to the managed object.
   */
  public static SAP_ITSAMWSServiceData getSAP_ITSAMWSServiceDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSServiceData result = new SAP_ITSAMWSServiceData();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("PropertyLists") != null) result.setPropertyLists(getSAP_ITSAMWSPropertyListArrForCData((CompositeData[])data.get("PropertyLists")));
    if (data.get("ConfigValues") != null) result.setConfigValues(getSAP_ITSAMWSConfigValueArrForCData((CompositeData[])data.get("ConfigValues")));
    if (data.get("BindingDatas") != null) result.setBindingDatas(getSAP_ITSAMWSBindingDataArrForCData((CompositeData[])data.get("BindingDatas")));
    return result;
  }

  /**
   * Each call rebuilds the whole nested type tree below service data, including the binding,
   * binding-operation, property-list, property and config-value types.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSServiceData() throws OpenDataException {
    String[] itemNames = { "Name", "DisplayName", "State", "Type", "Namespace", "PropertyLists", "ConfigValues", "BindingDatas" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyList()), new ArrayType(1, getCTypeForSAP_ITSAMWSConfigValue()), new ArrayType(1, getCTypeForSAP_ITSAMWSBindingData()) };
    return new CompositeType("SAP_ITSAMWSServiceData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A runtime configuration is four strings plus one ServiceData composite holding the complete
   * service tree.
   */
  public static CompositeData getCDataForSAP_ITSAMWSRTConfig(SAP_ITSAMWSRTConfig metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Name", "State", "Type", "Description", "ServiceData" };
    Object[] attrobj = { metric.getName(), metric.getState(), metric.getType(), metric.getDescription(), getCDataForSAP_ITSAMWSServiceData(metric.getServiceData()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSRTConfig(), attrnames, attrobj);
  }

  /**
   * ServiceData is restored as a single composite through the service-data converter.
   */
  public static SAP_ITSAMWSRTConfig getSAP_ITSAMWSRTConfigForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSRTConfig result = new SAP_ITSAMWSRTConfig();
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("State") != null) result.setState((String)data.get("State"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("ServiceData") != null) result.setServiceData(getSAP_ITSAMWSServiceDataForCData((CompositeData)data.get("ServiceData")));
    return result;
  }

  /**
   * The ServiceData item's type is the full service CompositeType, so this type changes whenever
   * any type in that tree changes.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSRTConfig() throws OpenDataException {
    String[] itemNames = { "Name", "State", "Type", "Description", "ServiceData" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:The Description property provides a textual description of the object.", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMWSServiceData() };
    return new CompositeType("SAP_ITSAMWSRTConfig", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Response for reading, creating and updating a runtime configuration. Result is a single
   * RTConfig composite, or null when the bean has none.
   */
  public static CompositeData getCDataForSAP_ITSAMWSRTConfigResponse(SAP_ITSAMWSRTConfigResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataForSAP_ITSAMWSRTConfig(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSRTConfigResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSRTConfigResponse getSAP_ITSAMWSRTConfigResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSRTConfigResponse result = new SAP_ITSAMWSRTConfigResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSRTConfigForCData((CompositeData)data.get("Result")));
    return result;
  }

  /**
   * Result is typed as the RTConfig CompositeType, not as an array.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSRTConfigResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, getCTypeForSAP_ITSAMWSRTConfig() };
    return new CompositeType("SAP_ITSAMWSRTConfigResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Carries one string, the configuration name.
   */
  public static CompositeData getCDataForSAP_ITSAMWSRTConfigInfo(SAP_ITSAMWSRTConfigInfo metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "RTConfigName" };
    Object[] attrobj = { metric.getRTConfigName() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSRTConfigInfo(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSRTConfigInfo getSAP_ITSAMWSRTConfigInfoForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSRTConfigInfo result = new SAP_ITSAMWSRTConfigInfo();
    if (data.get("RTConfigName") != null) result.setRTConfigName((String)data.get("RTConfigName"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSRTConfigInfo() throws OpenDataException {
    String[] itemNames = { "RTConfigName" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSRTConfigInfo", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSRTConfigInfo[] getSAP_ITSAMWSRTConfigInfoArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSRTConfigInfo[] arr = new SAP_ITSAMWSRTConfigInfo[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSRTConfigInfoForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the Result array for the getRTConfigs response.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSRTConfigInfo(SAP_ITSAMWSRTConfigInfo[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSRTConfigInfo(items[i]);
    return cdata;
  }

  /**
   * Result is an array: a managed object returning three configuration infos yields a
   * three-element CompositeData array, each element with one RTConfigName item.
   */
  public static CompositeData getCDataForSAP_ITSAMWSRTConfigInfoArrayResponse(SAP_ITSAMWSRTConfigInfoArrayResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataArrForSAP_ITSAMWSRTConfigInfo(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSRTConfigInfoArrayResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSRTConfigInfoArrayResponse getSAP_ITSAMWSRTConfigInfoArrayResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSRTConfigInfoArrayResponse result = new SAP_ITSAMWSRTConfigInfoArrayResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSRTConfigInfoArrForCData((CompositeData[])data.get("Result")));
    return result;
  }

  /**
   * Result is an ArrayType over the single-item RTConfigInfo type.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSRTConfigInfoArrayResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSRTConfigInfo()) };
    return new CompositeType("SAP_ITSAMWSRTConfigInfoArrayResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A WSDL reference is Mode, Style and Url, all three strings.
   */
  public static CompositeData getCDataForSAP_ITSAMWSWSDL(SAP_ITSAMWSWSDL metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Mode", "Style", "Url" };
    Object[] attrobj = { metric.getMode(), metric.getStyle(), metric.getUrl() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSWSDL(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSWSDL getSAP_ITSAMWSWSDLForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSWSDL result = new SAP_ITSAMWSWSDL();
    if (data.get("Mode") != null) result.setMode((String)data.get("Mode"));
    if (data.get("Style") != null) result.setStyle((String)data.get("Style"));
    if (data.get("Url") != null) result.setUrl((String)data.get("Url"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSWSDL() throws OpenDataException {
    String[] itemNames = { "Mode", "Style", "Url" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSWSDL", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSWSDL[] getSAP_ITSAMWSWSDLArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSWSDL[] arr = new SAP_ITSAMWSWSDL[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSWSDLForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the Result array of the WSDL response.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSWSDL(SAP_ITSAMWSWSDL[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSWSDL(items[i]);
    return cdata;
  }

  /**
   * Result is an array of WSDL composites, one per element of the bean's result array.
   */
  public static CompositeData getCDataForSAP_ITSAMWSWSDLResponse(SAP_ITSAMWSWSDLResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataArrForSAP_ITSAMWSWSDL(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSWSDLResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSWSDLResponse getSAP_ITSAMWSWSDLResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSWSDLResponse result = new SAP_ITSAMWSWSDLResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSWSDLArrForCData((CompositeData[])data.get("Result")));
    return result;
  }

  /**
   * Result is declared as an ArrayType over the WSDL type.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSWSDLResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSWSDL()) };
    return new CompositeType("SAP_ITSAMWSWSDLResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * The plain response has only ResultCode and ErrorMessage. It is returned by deleteRTConfig,
   * setBusinessSystemProperties and deleteBusinessSystemProperties.
   */
  public static CompositeData getCDataForSAP_ITSAMWSResponse(SAP_ITSAMWSResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSResponse(), attrnames, attrobj);
  }

  /**
   * ResultCode is unboxed from Integer only when present; otherwise the bean keeps its default.
   */
  public static SAP_ITSAMWSResponse getSAP_ITSAMWSResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSResponse result = new SAP_ITSAMWSResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    return result;
  }

  /**
   * Two items only, with no Result.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Result is a single binding-data composite, including its binding operations.
   */
  public static CompositeData getCDataForSAP_ITSAMWSBindingDataResponse(SAP_ITSAMWSBindingDataResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataForSAP_ITSAMWSBindingData(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSBindingDataResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSBindingDataResponse getSAP_ITSAMWSBindingDataResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSBindingDataResponse result = new SAP_ITSAMWSBindingDataResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSBindingDataForCData((CompositeData)data.get("Result")));
    return result;
  }

  /**
   * Result is typed as the full binding-data CompositeType.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSBindingDataResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, getCTypeForSAP_ITSAMWSBindingData() };
    return new CompositeType("SAP_ITSAMWSBindingDataResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A selectable value for an allowed property: a description, a raw value and a display value,
   * all strings.
   */
  public static CompositeData getCDataForSAP_ITSAMWSPropertyValue(SAP_ITSAMWSPropertyValue metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "Value", "DisplayValue" };
    Object[] attrobj = { metric.getDescription(), metric.getValue(), metric.getDisplayValue() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSPropertyValue(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSPropertyValue getSAP_ITSAMWSPropertyValueForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSPropertyValue result = new SAP_ITSAMWSPropertyValue();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("Value") != null) result.setValue((String)data.get("Value"));
    if (data.get("DisplayValue") != null) result.setDisplayValue((String)data.get("DisplayValue"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSPropertyValue() throws OpenDataException {
    String[] itemNames = { "Description", "Value", "DisplayValue" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSPropertyValue", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSPropertyValue[] getSAP_ITSAMWSPropertyValueArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSPropertyValue[] arr = new SAP_ITSAMWSPropertyValue[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSPropertyValueForCData(cdata[i]);
    return arr;
  }

  /**
   * Converts the PropertyValues array of a property value list.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSPropertyValue(SAP_ITSAMWSPropertyValue[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSPropertyValue(items[i]);
    return cdata;
  }

  /**
   * Groups a description with an array of property values.
   */
  public static CompositeData getCDataForSAP_ITSAMWSPropertyValueList(SAP_ITSAMWSPropertyValueList metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "PropertyValues" };
    Object[] attrobj = { metric.getDescription(), getCDataArrForSAP_ITSAMWSPropertyValue(metric.getPropertyValues()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSPropertyValueList(), attrnames, attrobj);
  }

  /**
   * PropertyValues is rebuilt only when present.
   */
  public static SAP_ITSAMWSPropertyValueList getSAP_ITSAMWSPropertyValueListForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSPropertyValueList result = new SAP_ITSAMWSPropertyValueList();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("PropertyValues") != null) result.setPropertyValues(getSAP_ITSAMWSPropertyValueArrForCData((CompositeData[])data.get("PropertyValues")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSPropertyValueList() throws OpenDataException {
    String[] itemNames = { "Description", "PropertyValues" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSPropertyValue()) };
    return new CompositeType("SAP_ITSAMWSPropertyValueList", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Describes one allowed property with nine strings, including Visible and Encrypted, plus one
   * nested PropertyValueList composite.
   */
  public static CompositeData getCDataForSAP_ITSAMWSAllowedProperty(SAP_ITSAMWSAllowedProperty metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "Namespace", "Name", "DisplayName", "DefaultValue", "Visible", "Type", "Scope", "Encrypted", "PropertyValueList" };
    Object[] attrobj = { metric.getDescription(), metric.getNamespace(), metric.getName(), metric.getDisplayName(), metric.getDefaultValue(), metric.getVisible(), metric.getType(), metric.getScope(), metric.getEncrypted(), getCDataForSAP_ITSAMWSPropertyValueList(metric.getPropertyValueList()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSAllowedProperty(), attrnames, attrobj);
  }

  /**
   * Reads the nine strings and then the nested value list. The type declares all nine as STRING,
   * so Visible and Encrypted are cast to String, not Boolean.
   */
  public static SAP_ITSAMWSAllowedProperty getSAP_ITSAMWSAllowedPropertyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSAllowedProperty result = new SAP_ITSAMWSAllowedProperty();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("DefaultValue") != null) result.setDefaultValue((String)data.get("DefaultValue"));
    if (data.get("Visible") != null) result.setVisible((String)data.get("Visible"));
    if (data.get("Type") != null) result.setType((String)data.get("Type"));
    if (data.get("Scope") != null) result.setScope((String)data.get("Scope"));
    if (data.get("Encrypted") != null) result.setEncrypted((String)data.get("Encrypted"));
    if (data.get("PropertyValueList") != null) result.setPropertyValueList(getSAP_ITSAMWSPropertyValueListForCData((CompositeData)data.get("PropertyValueList")));
    return result;
  }

  /**
   * Ten items; the last uses the PropertyValueList CompositeType and every flag-like item is
   * modeled as a string.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSAllowedProperty() throws OpenDataException {
    String[] itemNames = { "Description", "Namespace", "Name", "DisplayName", "DefaultValue", "Visible", "Type", "Scope", "Encrypted", "PropertyValueList" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMWSPropertyValueList() };
    return new CompositeType("SAP_ITSAMWSAllowedProperty", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSAllowedProperty[] getSAP_ITSAMWSAllowedPropertyArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSAllowedProperty[] arr = new SAP_ITSAMWSAllowedProperty[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSAllowedPropertyForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds AllowedProperties arrays for both the operation-level and the list-level allowed
   * property types.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSAllowedProperty(SAP_ITSAMWSAllowedProperty[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSAllowedProperty(items[i]);
    return cdata;
  }

  /**
   * Associates an operation, given by namespace and name, with the array of properties allowed for
   * it.
   */
  public static CompositeData getCDataForSAP_ITSAMWSAllowedOperProperty(SAP_ITSAMWSAllowedOperProperty metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Namespace", "Name", "AllowedProperties" };
    Object[] attrobj = { metric.getNamespace(), metric.getName(), getCDataArrForSAP_ITSAMWSAllowedProperty(metric.getAllowedProperties()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSAllowedOperProperty(), attrnames, attrobj);
  }

  /**
   * Unlike most reverse converters, this one reads the AllowedProperties array without a null
   * check and hands it to the bean's constructor. When the item is null, the array converter
   * yields null and the constructor receives null.
   */
  public static SAP_ITSAMWSAllowedOperProperty getSAP_ITSAMWSAllowedOperPropertyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSAllowedOperProperty result = new SAP_ITSAMWSAllowedOperProperty(getSAP_ITSAMWSAllowedPropertyArrForCData((CompositeData[])data.get("AllowedProperties")));
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    return result;
  }

  /**
   * Three items. The type's own description is just the "Description:" prefix, which still meets
   * CompositeType's rule that descriptions be non-empty.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSAllowedOperProperty() throws OpenDataException {
    String[] itemNames = { "Namespace", "Name", "AllowedProperties" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSAllowedProperty()) };
    return new CompositeType("SAP_ITSAMWSAllowedOperProperty", "Description:", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSAllowedOperProperty[] getSAP_ITSAMWSAllowedOperPropertyArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSAllowedOperProperty[] arr = new SAP_ITSAMWSAllowedOperProperty[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSAllowedOperPropertyForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the AllowedOperationProperties array of an allowed property list.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSAllowedOperProperty(SAP_ITSAMWSAllowedOperProperty[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSAllowedOperProperty(items[i]);
    return cdata;
  }

  /**
   * Combines a description with two arrays: properties allowed in general and allowed properties
   * grouped by operation.
   */
  public static CompositeData getCDataForSAP_ITSAMWSAllowedPropertyList(SAP_ITSAMWSAllowedPropertyList metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "AllowedProperties", "AllowedOperationProperties" };
    Object[] attrobj = { metric.getDescription(), getCDataArrForSAP_ITSAMWSAllowedProperty(metric.getAllowedProperties()), getCDataArrForSAP_ITSAMWSAllowedOperProperty(metric.getAllowedOperationProperties()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSAllowedPropertyList(), attrnames, attrobj);
  }

  /**
   * Both arrays are rebuilt only when their items are present.
   */
  public static SAP_ITSAMWSAllowedPropertyList getSAP_ITSAMWSAllowedPropertyListForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSAllowedPropertyList result = new SAP_ITSAMWSAllowedPropertyList();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("AllowedProperties") != null) result.setAllowedProperties(getSAP_ITSAMWSAllowedPropertyArrForCData((CompositeData[])data.get("AllowedProperties")));
    if (data.get("AllowedOperationProperties") != null) result.setAllowedOperationProperties(getSAP_ITSAMWSAllowedOperPropertyArrForCData((CompositeData[])data.get("AllowedOperationProperties")));
    return result;
  }

  /**
   * Two ArrayTypes, over the allowed-property and allowed-operation-property types; the latter
   * nests the allowed-property type again.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSAllowedPropertyList() throws OpenDataException {
    String[] itemNames = { "Description", "AllowedProperties", "AllowedOperationProperties" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSAllowedProperty()), new ArrayType(1, getCTypeForSAP_ITSAMWSAllowedOperProperty()) };
    return new CompositeType("SAP_ITSAMWSAllowedPropertyList", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A feature carries a description, a name, a display name and one allowed property list
   * composite.
   */
  public static CompositeData getCDataForSAP_ITSAMWSFeatureData(SAP_ITSAMWSFeatureData metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "Name", "DisplayName", "AllowedPropertyList" };
    Object[] attrobj = { metric.getDescription(), metric.getName(), metric.getDisplayName(), getCDataForSAP_ITSAMWSAllowedPropertyList(metric.getAllowedPropertyList()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSFeatureData(), attrnames, attrobj);
  }

  /**
   * The nested AllowedPropertyList is cast to a single CompositeData, matching its composite item
   * type.
   */
  public static SAP_ITSAMWSFeatureData getSAP_ITSAMWSFeatureDataForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSFeatureData result = new SAP_ITSAMWSFeatureData();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("AllowedPropertyList") != null) result.setAllowedPropertyList(getSAP_ITSAMWSAllowedPropertyListForCData((CompositeData)data.get("AllowedPropertyList")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSFeatureData() throws OpenDataException {
    String[] itemNames = { "Description", "Name", "DisplayName", "AllowedPropertyList" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMWSAllowedPropertyList() };
    return new CompositeType("SAP_ITSAMWSFeatureData", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSFeatureData[] getSAP_ITSAMWSFeatureDataArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSFeatureData[] arr = new SAP_ITSAMWSFeatureData[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSFeatureDataForCData(cdata[i]);
    return arr;
  }

  /**
   * Fills the FeatureDatas array of a feature list.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSFeatureData(SAP_ITSAMWSFeatureData[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSFeatureData(items[i]);
    return cdata;
  }

  /**
   * A feature list is a description plus an array of feature composites.
   */
  public static CompositeData getCDataForSAP_ITSAMWSFeatureDataList(SAP_ITSAMWSFeatureDataList metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "FeatureDatas" };
    Object[] attrobj = { metric.getDescription(), getCDataArrForSAP_ITSAMWSFeatureData(metric.getFeatureDatas()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSFeatureDataList(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSFeatureDataList getSAP_ITSAMWSFeatureDataListForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSFeatureDataList result = new SAP_ITSAMWSFeatureDataList();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("FeatureDatas") != null) result.setFeatureDatas(getSAP_ITSAMWSFeatureDataArrForCData((CompositeData[])data.get("FeatureDatas")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSFeatureDataList() throws OpenDataException {
    String[] itemNames = { "Description", "FeatureDatas" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSFeatureData()) };
    return new CompositeType("SAP_ITSAMWSFeatureDataList", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A subject feature nests one feature list. A single subject thus expands into features, their
   * allowed properties and those properties' value lists.
   */
  public static CompositeData getCDataForSAP_ITSAMWSSubjectFeature(SAP_ITSAMWSSubjectFeature metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "Name", "DisplayName", "Features" };
    Object[] attrobj = { metric.getDescription(), metric.getName(), metric.getDisplayName(), getCDataForSAP_ITSAMWSFeatureDataList(metric.getFeatures()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSSubjectFeature(), attrnames, attrobj);
  }

  /**
   * Features is cast to a single CompositeData, since its type is a composite, not an array.
   */
  public static SAP_ITSAMWSSubjectFeature getSAP_ITSAMWSSubjectFeatureForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSSubjectFeature result = new SAP_ITSAMWSSubjectFeature();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    if (data.get("DisplayName") != null) result.setDisplayName((String)data.get("DisplayName"));
    if (data.get("Features") != null) result.setFeatures(getSAP_ITSAMWSFeatureDataListForCData((CompositeData)data.get("Features")));
    return result;
  }

  /**
   * The Features item uses the feature-list CompositeType.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSSubjectFeature() throws OpenDataException {
    String[] itemNames = { "Description", "Name", "DisplayName", "Features" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, getCTypeForSAP_ITSAMWSFeatureDataList() };
    return new CompositeType("SAP_ITSAMWSSubjectFeature", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSSubjectFeature[] getSAP_ITSAMWSSubjectFeatureArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSSubjectFeature[] arr = new SAP_ITSAMWSSubjectFeature[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSSubjectFeatureForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the Result array of the subject feature response.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSSubjectFeature(SAP_ITSAMWSSubjectFeature[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSSubjectFeature(items[i]);
    return cdata;
  }

  /**
   * Returned by getSOAPApplication and getGlobalProperties; Result holds one composite per subject
   * feature.
   */
  public static CompositeData getCDataForSAP_ITSAMWSSubjectFeatureResponse(SAP_ITSAMWSSubjectFeatureResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataArrForSAP_ITSAMWSSubjectFeature(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSSubjectFeatureResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSSubjectFeatureResponse getSAP_ITSAMWSSubjectFeatureResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSSubjectFeatureResponse result = new SAP_ITSAMWSSubjectFeatureResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSSubjectFeatureArrForCData((CompositeData[])data.get("Result")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSSubjectFeatureResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSSubjectFeature()) };
    return new CompositeType("SAP_ITSAMWSSubjectFeatureResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A qualified name: a namespace plus a name.
   */
  public static CompositeData getCDataForSAP_ITSAMWSQName(SAP_ITSAMWSQName metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Namespace", "Name" };
    Object[] attrobj = { metric.getNamespace(), metric.getName() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSQName(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSQName getSAP_ITSAMWSQNameForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSQName result = new SAP_ITSAMWSQName();
    if (data.get("Namespace") != null) result.setNamespace((String)data.get("Namespace"));
    if (data.get("Name") != null) result.setName((String)data.get("Name"));
    return result;
  }

  /**
   * Serves as an item type inside business system properties and, through the array converters, as
   * the element type of the qNames arguments.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSQName() throws OpenDataException {
    String[] itemNames = { "Namespace", "Name" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSQName", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * invoke uses this for the qNames argument of getBusinessSystemProperties and
   * deleteBusinessSystemProperties.
   */
  public static SAP_ITSAMWSQName[] getSAP_ITSAMWSQNameArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSQName[] arr = new SAP_ITSAMWSQName[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSQNameForCData(cdata[i]);
    return arr;
  }

  public static CompositeData[] getCDataArrForSAP_ITSAMWSQName(SAP_ITSAMWSQName[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSQName(items[i]);
    return cdata;
  }

  /**
   * A group-id value: a description, a group id, a value and an Encoded marker, all strings.
   */
  public static CompositeData getCDataForSAP_ITSAMWSGroupIdValue(SAP_ITSAMWSGroupIdValue metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "GroupId", "Value", "Encoded" };
    Object[] attrobj = { metric.getDescription(), metric.getGroupId(), metric.getValue(), metric.getEncoded() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSGroupIdValue(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSGroupIdValue getSAP_ITSAMWSGroupIdValueForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSGroupIdValue result = new SAP_ITSAMWSGroupIdValue();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("GroupId") != null) result.setGroupId((String)data.get("GroupId"));
    if (data.get("Value") != null) result.setValue((String)data.get("Value"));
    if (data.get("Encoded") != null) result.setEncoded((String)data.get("Encoded"));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSGroupIdValue() throws OpenDataException {
    String[] itemNames = { "Description", "GroupId", "Value", "Encoded" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.STRING, SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSGroupIdValue", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSGroupIdValue[] getSAP_ITSAMWSGroupIdValueArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSGroupIdValue[] arr = new SAP_ITSAMWSGroupIdValue[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSGroupIdValueForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the WspGroupIdValues array of a group-id value list.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSGroupIdValue(SAP_ITSAMWSGroupIdValue[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSGroupIdValue(items[i]);
    return cdata;
  }

  /**
   * A description with an array of group-id values stored under WspGroupIdValues.
   */
  public static CompositeData getCDataForSAP_ITSAMWSGroupIdValueList(SAP_ITSAMWSGroupIdValueList metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "Description", "WspGroupIdValues" };
    Object[] attrobj = { metric.getDescription(), getCDataArrForSAP_ITSAMWSGroupIdValue(metric.getWspGroupIdValues()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSGroupIdValueList(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSGroupIdValueList getSAP_ITSAMWSGroupIdValueListForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSGroupIdValueList result = new SAP_ITSAMWSGroupIdValueList();
    if (data.get("Description") != null) result.setDescription((String)data.get("Description"));
    if (data.get("WspGroupIdValues") != null) result.setWspGroupIdValues(getSAP_ITSAMWSGroupIdValueArrForCData((CompositeData[])data.get("WspGroupIdValues")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSGroupIdValueList() throws OpenDataException {
    String[] itemNames = { "Description", "WspGroupIdValues" };
    String[] itemDescriptions = { "Description:The Description property provides a textual description of the object.", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSGroupIdValue()) };
    return new CompositeType("SAP_ITSAMWSGroupIdValueList", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Pairs a QName composite with a group-id value list composite; either nested item may be null.
   */
  public static CompositeData getCDataForSAP_ITSAMWSBusinessSystemProperty(SAP_ITSAMWSBusinessSystemProperty metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "QName", "SrtWspGroupIdValueList" };
    Object[] attrobj = { getCDataForSAP_ITSAMWSQName(metric.getQName()), getCDataForSAP_ITSAMWSGroupIdValueList(metric.getSrtWspGroupIdValueList()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSBusinessSystemProperty(), attrnames, attrobj);
  }

  /**
   * Each nested item is rebuilt through its own single-composite converter, and only when not
   * null.
   */
  public static SAP_ITSAMWSBusinessSystemProperty getSAP_ITSAMWSBusinessSystemPropertyForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSBusinessSystemProperty result = new SAP_ITSAMWSBusinessSystemProperty();
    if (data.get("QName") != null) result.setQName(getSAP_ITSAMWSQNameForCData((CompositeData)data.get("QName")));
    if (data.get("SrtWspGroupIdValueList") != null) result.setSrtWspGroupIdValueList(getSAP_ITSAMWSGroupIdValueListForCData((CompositeData)data.get("SrtWspGroupIdValueList")));
    return result;
  }

  /**
   * Both item types are composites rather than simple types.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSBusinessSystemProperty() throws OpenDataException {
    String[] itemNames = { "QName", "SrtWspGroupIdValueList" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { getCTypeForSAP_ITSAMWSQName(), getCTypeForSAP_ITSAMWSGroupIdValueList() };
    return new CompositeType("SAP_ITSAMWSBusinessSystemProperty", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * invoke uses this for the properties argument of setBusinessSystemProperties.
   */
  public static SAP_ITSAMWSBusinessSystemProperty[] getSAP_ITSAMWSBusinessSystemPropertyArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSBusinessSystemProperty[] arr = new SAP_ITSAMWSBusinessSystemProperty[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSBusinessSystemPropertyForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the Result array for the business system property response.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSBusinessSystemProperty(SAP_ITSAMWSBusinessSystemProperty[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSBusinessSystemProperty(items[i]);
    return cdata;
  }

  /**
   * Result of getBusinessSystemProperties: an array with one composite per returned property.
   */
  public static CompositeData getCDataForSAP_ITSAMWSBSystemPropertyArrayResponse(SAP_ITSAMWSBSystemPropertyArrayResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataArrForSAP_ITSAMWSBusinessSystemProperty(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSBSystemPropertyArrayResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSBSystemPropertyArrayResponse getSAP_ITSAMWSBSystemPropertyArrayResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSBSystemPropertyArrayResponse result = new SAP_ITSAMWSBSystemPropertyArrayResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSBusinessSystemPropertyArrForCData((CompositeData[])data.get("Result")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSBSystemPropertyArrayResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSBusinessSystemProperty()) };
    return new CompositeType("SAP_ITSAMWSBSystemPropertyArrayResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Result here is a single allowed property list, not an array.
   */
  public static CompositeData getCDataForSAP_ITSAMWSAllowedPropertyListResponse(SAP_ITSAMWSAllowedPropertyListResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataForSAP_ITSAMWSAllowedPropertyList(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSAllowedPropertyListResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSAllowedPropertyListResponse getSAP_ITSAMWSAllowedPropertyListResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSAllowedPropertyListResponse result = new SAP_ITSAMWSAllowedPropertyListResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSAllowedPropertyListForCData((CompositeData)data.get("Result")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSAllowedPropertyListResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, getCTypeForSAP_ITSAMWSAllowedPropertyList() };
    return new CompositeType("SAP_ITSAMWSAllowedPropertyListResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * A binding name is one string item.
   */
  public static CompositeData getCDataForSAP_ITSAMWSBindingName(SAP_ITSAMWSBindingName metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "BindingName" };
    Object[] attrobj = { metric.getBindingName() };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSBindingName(), attrnames, attrobj);
  }

  /**
   * Built through the bean's one-argument constructor instead of setters. The BindingName item is
   * read without a null check, so a null item reaches the constructor as null.
   */
  public static SAP_ITSAMWSBindingName getSAP_ITSAMWSBindingNameForCData(CompositeData data) {
    if (data == null) return null;
    return new SAP_ITSAMWSBindingName((String)data.get("BindingName"));
  }

  public static CompositeType getCTypeForSAP_ITSAMWSBindingName() throws OpenDataException {
    String[] itemNames = { "BindingName" };
    String[] itemDescriptions = { "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING };
    return new CompositeType("SAP_ITSAMWSBindingName", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSBindingName[] getSAP_ITSAMWSBindingNameArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSBindingName[] arr = new SAP_ITSAMWSBindingName[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSBindingNameForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the BindingNames array of a configuration binding info.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSBindingName(SAP_ITSAMWSBindingName[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSBindingName(items[i]);
    return cdata;
  }

  /**
   * Pairs a configuration name with an array of binding name composites.
   */
  public static CompositeData getCDataForSAP_ITSAMWSRTConfigBindingInfo(SAP_ITSAMWSRTConfigBindingInfo metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ConfigName", "BindingNames" };
    Object[] attrobj = { metric.getConfigName(), getCDataArrForSAP_ITSAMWSBindingName(metric.getBindingNames()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSRTConfigBindingInfo(), attrnames, attrobj);
  }

  /**
   * Both items go straight into the bean's constructor, either possibly null; a null BindingNames
   * array stays null.
   */
  public static SAP_ITSAMWSRTConfigBindingInfo getSAP_ITSAMWSRTConfigBindingInfoForCData(CompositeData data) {
    if (data == null) return null;
    return new SAP_ITSAMWSRTConfigBindingInfo((String)data.get("ConfigName"), getSAP_ITSAMWSBindingNameArrForCData((CompositeData[])data.get("BindingNames")));
  }

  public static CompositeType getCTypeForSAP_ITSAMWSRTConfigBindingInfo() throws OpenDataException {
    String[] itemNames = { "ConfigName", "BindingNames" };
    String[] itemDescriptions = { "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSBindingName()) };
    return new CompositeType("SAP_ITSAMWSRTConfigBindingInfo", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSRTConfigBindingInfo[] getSAP_ITSAMWSRTConfigBindingInfoArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSRTConfigBindingInfo[] arr = new SAP_ITSAMWSRTConfigBindingInfo[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSRTConfigBindingInfoForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the ConfigBindings array of an LP name.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSRTConfigBindingInfo(SAP_ITSAMWSRTConfigBindingInfo[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSRTConfigBindingInfo(items[i]);
    return cdata;
  }

  /**
   * Converts an LP name: the proxy name, the LP name, the IsDefault flag boxed as Boolean for its
   * BOOLEAN item, and an array of configuration binding infos.
   */
  public static CompositeData getCDataForSAP_ITSAMWSLPName(SAP_ITSAMWSLPName metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ProxyName", "LPName", "IsDefault", "ConfigBindings" };
    Object[] attrobj = { metric.getProxyName(), metric.getLPName(), new Boolean(metric.getIsDefault()), getCDataArrForSAP_ITSAMWSRTConfigBindingInfo(metric.getConfigBindings()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSLPName(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSLPName getSAP_ITSAMWSLPNameForCData(CompositeData data) {
    if (data == null) return null;
    // Constructor-based like the binding converters. A null IsDefault item is read as false, so
    // data holding null and data holding false produce the same flag.
    return new SAP_ITSAMWSLPName((String)data.get("ProxyName"), (String)data.get("LPName"), (data.get("IsDefault") == null ? false : ((Boolean)data.get("IsDefault")).booleanValue()), getSAP_ITSAMWSRTConfigBindingInfoArrForCData((CompositeData[])data.get("ConfigBindings")));
  }

  /**
   * IsDefault is the only BOOLEAN item among the types built in this class.
   */
  public static CompositeType getCTypeForSAP_ITSAMWSLPName() throws OpenDataException {
    String[] itemNames = { "ProxyName", "LPName", "IsDefault", "ConfigBindings" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.STRING, SimpleType.STRING, SimpleType.BOOLEAN, new ArrayType(1, getCTypeForSAP_ITSAMWSRTConfigBindingInfo()) };
    return new CompositeType("SAP_ITSAMWSLPName", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  public static SAP_ITSAMWSLPName[] getSAP_ITSAMWSLPNameArrForCData(CompositeData[] cdata) {
    if (cdata == null) return null;
    SAP_ITSAMWSLPName[] arr = new SAP_ITSAMWSLPName[cdata.length];
    for (int i = 0; i < cdata.length; i++) arr[i] = getSAP_ITSAMWSLPNameForCData(cdata[i]);
    return arr;
  }

  /**
   * Builds the Result array of the LP name list response.
   */
  public static CompositeData[] getCDataArrForSAP_ITSAMWSLPName(SAP_ITSAMWSLPName[] items) throws OpenDataException {
    if (items == null) return null;
    CompositeDataSupport[] cdata = new CompositeDataSupport[items.length];
    for (int i = 0; i < items.length; i++) cdata[i] = (CompositeDataSupport)getCDataForSAP_ITSAMWSLPName(items[i]);
    return cdata;
  }

  /**
   * Result of getLPInfo: an array of LP name composites. For two LP names, the Result item holds a
   * two-element array, each element carrying its own ConfigBindings array.
   */
  public static CompositeData getCDataForSAP_ITSAMWSLPNameListResponse(SAP_ITSAMWSLPNameListResponse metric) throws OpenDataException {
    if (metric == null) return null;
    String[] attrnames = { "ResultCode", "ErrorMessage", "Result" };
    Object[] attrobj = { new Integer(metric.getResultCode()), metric.getErrorMessage(), getCDataArrForSAP_ITSAMWSLPName(metric.getResult()) };
    return new CompositeDataSupport(getCTypeForSAP_ITSAMWSLPNameListResponse(), attrnames, attrobj);
  }

  public static SAP_ITSAMWSLPNameListResponse getSAP_ITSAMWSLPNameListResponseForCData(CompositeData data) {
    if (data == null) return null;
    SAP_ITSAMWSLPNameListResponse result = new SAP_ITSAMWSLPNameListResponse();
    if (data.get("ResultCode") != null) result.setResultCode(((Integer)data.get("ResultCode")).intValue());
    if (data.get("ErrorMessage") != null) result.setErrorMessage((String)data.get("ErrorMessage"));
    if (data.get("Result") != null) result.setResult(getSAP_ITSAMWSLPNameArrForCData((CompositeData[])data.get("Result")));
    return result;
  }

  public static CompositeType getCTypeForSAP_ITSAMWSLPNameListResponse() throws OpenDataException {
    String[] itemNames = { "ResultCode", "ErrorMessage", "Result" };
    String[] itemDescriptions = { "Description:", "Description:", "Description:" };
    OpenType[] itemTypes = { SimpleType.INTEGER, SimpleType.STRING, new ArrayType(1, getCTypeForSAP_ITSAMWSLPName()) };
    return new CompositeType("SAP_ITSAMWSLPNameListResponse", "Description:ManagedElement is an abstract class that provides a common superclass (or top of the inheritance tree) for the non-association classes in the CIM Schema.", itemNames, itemDescriptions, itemTypes);
  }

  /**
   * Built once in the static initializer and returned by getMBeanInfo to every caller. All seven
   * attributes are read-only strings, and all sixteen operations declare CompositeData as their
   * return type.
   */
  private static final MBeanInfo mbeanInfo;

  static {
    // CIM Attributes
    MBeanAttributeInfo[] cimAttributes = new MBeanAttributeInfo[7];
    // Each attribute is declared readable, not writable and not an is-getter, matching the seven
    // names getAttribute accepts.
    cimAttributes[0] = new MBeanAttributeInfo(
      "SystemCreationClassName", "java.lang.String",
      "Description:The scoping System's CreationClassName.",
      true, false, false
    );
    cimAttributes[1] = new MBeanAttributeInfo(
      "SystemName", "java.lang.String",
      "Description:The scoping System's Name.",
      true, false, false
    );
    cimAttributes[2] = new MBeanAttributeInfo(
      "CreationClassName", "java.lang.String",
      "Description:CreationClassName indicates the name of the class or the subclass used in the creation of an instance. When used with the other key properties of this class, this property allows all instances of this class and its subclasses to be uniquely identified.",
      true, false, false
    );
    cimAttributes[3] = new MBeanAttributeInfo(
      "Name", "java.lang.String",
      "Description:The Name property uniquely identifies the Service and provides an indication of the functionality that is managed. This functionality is described in more detail in the object's Description property.",
      true, false, false
    );
    cimAttributes[4] = new MBeanAttributeInfo(
      "Caption", "java.lang.String",
      "Description:The Caption property is a short textual description (one- line string) of the object.",
      true, false, false
    );
    cimAttributes[5] = new MBeanAttributeInfo(
      "Description", "java.lang.String",
      "Description:The Description property provides a textual description of the object.",
      true, false, false
    );
    cimAttributes[6] = new MBeanAttributeInfo(
      "ElementName", "java.lang.String",
      "Description:A user-friendly name for the object. This property allows each instance to define a user-friendly name IN ADDITION TO its key properties/identity data, and description information. Note that ManagedSystemElement's Name property is also defined as a user-friendly name. But, it is often subclassed to be a Key. It is not reasonable that the same property can convey both identity and a user friendly name, without inconsistencies. Where Name exists and is not a Key (such as for instances of LogicalDevice), the same information MAY be present in both the Name and ElementName properties.",
      true, false, false
    );
    // CIM Operations
    MBeanOperationInfo[] cimOperations = new MBeanOperationInfo[16];
    // The params variable is reused. Each operation gets a freshly allocated array before its
    // entries are filled in, so operations built earlier keep their own signatures. Parameter
    // order must match the positions invoke checks for the same operation.
    MBeanParameterInfo[] params = new MBeanParameterInfo[3];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    // Impact is declared UNKNOWN for all sixteen operations, reads and updates alike.
    cimOperations[0] = new MBeanOperationInfo(
      "getInterfaceDefinition",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // A one-entry array: getUIMetaData declares only the locale.
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[1] = new MBeanOperationInfo(
      "getUIMetaData",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // readRTConfig's four parameters are locale, config_type, rtConfigName and interfaceName, in
    // the order invoke forwards them.
    params = new MBeanParameterInfo[4];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "rtConfigName", "java.lang.String",
      "Description:"
    );
    params[3] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    cimOperations[2] = new MBeanOperationInfo(
      "readRTConfig",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[3];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    cimOperations[3] = new MBeanOperationInfo(
      "getRTConfigs",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // getRTConfigWSDL omits config_type, so its two strings are rtConfigName and interfaceName.
    params = new MBeanParameterInfo[3];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "rtConfigName", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    cimOperations[4] = new MBeanOperationInfo(
      "getRTConfigWSDL",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // createRTConfig and updateRTConfig each declare five parameters ending with serviceData, the
    // only service-data argument among the operations.
    params = new MBeanParameterInfo[5];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "rtConfigName", "java.lang.String",
      "Description:"
    );
    params[3] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    params[4] = new MBeanParameterInfo(
      "serviceData", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[5] = new MBeanOperationInfo(
      "createRTConfig",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[4];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "rtConfigName", "java.lang.String",
      "Description:"
    );
    params[3] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    cimOperations[6] = new MBeanOperationInfo(
      "deleteRTConfig",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[5];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "rtConfigName", "java.lang.String",
      "Description:"
    );
    params[3] = new MBeanParameterInfo(
      "interfaceName", "java.lang.String",
      "Description:"
    );
    params[4] = new MBeanParameterInfo(
      "serviceData", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[7] = new MBeanOperationInfo(
      "updateRTConfig",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // updateDefaultBinding names its second string ifDefName and its last parameter bindingDataIn.
    params = new MBeanParameterInfo[4];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "ifDefName", "java.lang.String",
      "Description:"
    );
    params[3] = new MBeanParameterInfo(
      "bindingDataIn", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[8] = new MBeanOperationInfo(
      "updateDefaultBinding",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[3];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "soapApplicationID", "java.lang.String",
      "Description:"
    );
    cimOperations[9] = new MBeanOperationInfo(
      "getSOAPApplication",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[2];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    // Array parameters are declared with the binary class name of CompositeData[], the same string
    // invoke compares against.
    params[1] = new MBeanParameterInfo(
      "qNames", "[Ljavax.management.openmbean.CompositeData;",
      "Description:"
    );
    cimOperations[10] = new MBeanOperationInfo(
      "getBusinessSystemProperties",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[2];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    // setBusinessSystemProperties names its array properties rather than qNames, though the type
    // string is the same.
    params[1] = new MBeanParameterInfo(
      "properties", "[Ljavax.management.openmbean.CompositeData;",
      "Description:"
    );
    cimOperations[11] = new MBeanOperationInfo(
      "setBusinessSystemProperties",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // getGlobalProperties, like getUIMetaData, has the locale as its sole parameter.
    params = new MBeanParameterInfo[1];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    cimOperations[12] = new MBeanOperationInfo(
      "getGlobalProperties",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[3];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "config_type", "java.lang.String",
      "Description:"
    );
    params[2] = new MBeanParameterInfo(
      "ifDefName", "java.lang.String",
      "Description:"
    );
    cimOperations[13] = new MBeanOperationInfo(
      "getAllowedBindingProperties",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // getLPInfo declares two parameters, locale and proxyName.
    params = new MBeanParameterInfo[2];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "proxyName", "java.lang.String",
      "Description:"
    );
    cimOperations[14] = new MBeanOperationInfo(
      "getLPInfo",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    params = new MBeanParameterInfo[2];
    params[0] = new MBeanParameterInfo(
      "locale", "javax.management.openmbean.CompositeData",
      "Description:"
    );
    params[1] = new MBeanParameterInfo(
      "qNames", "[Ljavax.management.openmbean.CompositeData;",
      "Description:"
    );
    // Index 15 fills the last of the sixteen slots allocated for cimOperations.
    cimOperations[15] = new MBeanOperationInfo(
      "deleteBusinessSystemProperties",
      "Description:",
      params,
      "javax.management.openmbean.CompositeData",
      MBeanOperationInfo.UNKNOWN
    );
    // mBeanInfo
    mbeanInfo = new MBeanInfo(
      "SAP_ITSAMWSConfigManagerJava",
      "SAP_ITSAMWSConfigManagerJava MBean",
      cimAttributes,
      null,
      cimOperations,
      null
    );
  }
}
