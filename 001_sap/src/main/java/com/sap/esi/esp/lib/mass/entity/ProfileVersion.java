/*
 * Holds a profile: an SOAObjectInfo kept by the superclass plus an array of feature properties
 * tagged with one connectivity type. The getters and the support check treat an unset type as
 * "WS", so a profile that never had a type behaves as a web-service profile. cloneSOA, check and
 * the XML methods all work on the same two pieces, info and features. deserialize fills them from
 * an XML stream through the SRTProfile loader and converter, and serialize runs the reverse
 * conversion and parses the bytes again into a DOM Document. The static helpers hand off to
 * ProfileFactory for default profiles.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.DomHelper;
import com.sap.esi.esp.lib.mass.SOAConnectivitySpecificObject;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.xml.SOATransportHelper;
import com.sap.esi.esp.lib.mass.entity.xml.SRTProfileXMLLoader;
import com.sap.esi.esp.lib.mass.entity.xml.profile.SRTProfile;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.w3c.dom.Document;

/**
 * Represents a profile version consisting of various profile features.
 * They are used to define security and reliable message transport parameters for service deployments.
 *
 */
public class ProfileVersion extends SOAObject implements SOAConnectivitySpecificObject {
    private static final long serialVersionUID = -8275130640962884059L;

    /** defines a default profile ID. */
    public static SOAObjectId DEFAULT_PROFILE = new SOAObjectId("1", "SAP_DEFAULT_PROFILE", SOAObjectType.PROFILE);

    /** defines a default rfc profile ID. */
    public static SOAObjectId DEFAULT_RFC_PROFILE = new SOAObjectId("1", "SAP_DEFAULT_RFC_PROFILE", SOAObjectType.PROFILE);

    /** The profile is the local service profile. */
    public static SOAObjectId DEFAULT_LOCAL_SERVICE_PROFILE = new SOAObjectId("1", "SAP_DEFAULT_LOCAL_SERVICE_PROFILE", SOAObjectType.PROFILE);

    /** Profile XML files constants. */
    protected static final String PROFILE_TAG_NAME = "soa-profile";
    protected static final String FEATURES_TAG_NAME = "features";
    protected static final String FEATURE_TAG_NAME = "feature";
    protected static final String KEY_TAG_NAME = "key";
    protected static final String VALUE_TAG_NAME = "value";
    protected static final String DISPLAYNAME_TAG_NAME = "displayName";
    protected static final String STATE_TAG_NAME = "state";
    protected static final String LOCALPART_TAG_NAME = "localpart";
    protected static final String NAMESPACE_TAG_NAME = "namespace";
    protected static final String TYPE_TAG_NAME = "type";
    protected static final String ID_TAG_NAME = "id";

    /**
     * Null until set; check rejects a profile whose array is still null.
     */
    private Property[] features;
    
    /**
     * Null means unset. Every getter below reports "WS" in that case, but toString prints the raw
     * null.
     */
    private String connectivityType;

    /**
     * Creates a new instance of ProfileVersion.
     */
    public ProfileVersion() {
    }

  /**
   * Returns the stored array itself, so changes to its elements are seen by this profile.
   */
  public Property[] getFeatures()
  {
    return this.features;
  }

  /**
   * @deprecated use {@link com.sap.esi.esp.lib.mass.entity.ProfileVersion#setProperties(String, Property[])} instead.
   */
  @Deprecated
  public void setFeatures(Property[] features)
  {
    this.features = features;
  }
  
  /**
   * Sets both fields together. The array is stored by reference, not copied, so it stays shared
   * with the caller.
   */
  public void setProperties(String connectivityType, Property[] features) {
      this.features = features;
      this.connectivityType = connectivityType;
  }
  
  public Property[] getProperties(String connectivityType) {
      // returns all properties regardless of the connectivity type
      return getFeatures();
  }
  
  public String getConnectivityType(){
      // default connectivity type if it has not been defined
      if (this.connectivityType == null) return "WS";
      else return this.connectivityType;
  }
  
  /**
   * Same null rule as getConnectivityType, given as a one-element array: {"WS"} when unset,
   * otherwise {type}.
   */
  public String[] getConnectivityTypes(){
      if (this.connectivityType == null) return new String[] {"WS"};
      else return new String[] {this.connectivityType};
   }
  
  
  public void removeProperties(String connectivityType) {
      // intentionally does nothing
  }
  
  public void setConnectivityType(String connectivityType) {
      this.connectivityType = connectivityType;
  }
  
  /**
   * When unset the comparison is case-sensitive, so "ws" is rejected there, while a set type
   * matches in any case.
   */
  public boolean isConnectivityTypeSupported(String connectivityType) {
      // if internal connectivity type is empty only WS connectivity type is supported
      // else just the internal one is supported
      if (this.connectivityType == null)
          return "WS".equals( connectivityType );
      else
          return this.connectivityType.equalsIgnoreCase( connectivityType );
  }
  
  
  /**
   * Precondition: the argument must not be null, since equalsIgnoreCase is called on it. Any type
   * other than WS or RFC, in any case, yields null.
   */
  public String getConnectivityDescriptor (String connectivityType){
      if (connectivityType.equalsIgnoreCase ("WS"))
          return "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:PROFILE";
      else if (connectivityType.equalsIgnoreCase ("RFC"))
          return "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:RFC:PROFILE";
      else
          return null;
   }
  
  @Override
  public String toString() {
      return "ProfileVersion{ "
              + "ConnectivityType: " + this.connectivityType
              + "\'"
              + super.toString() + '\''            
              + ", features=" + (features == null ? null : Arrays.asList(features)) +
              '}';
  }
  
  @Override
  public ProfileVersion cloneSOA(){
      // Requires info to be set, since getInfo().cloneSOA() is called directly. The clone gets its
      // type through getConnectivityType, so an unset type becomes an explicit "WS" in the copy.
      ProfileVersion result = new ProfileVersion();
      result.setInfo( getInfo().cloneSOA() );
      result.setProperties( getConnectivityType(), SOAObject.cloneProperties( features ) );
      return result;
  }
  

    @Override
    public void check() throws TechnicalException {
        // soaObjectInfo is tested for null before getId() is called on it, which is why it comes
        // first. An empty features array passes, since only null is rejected. The exception
        // message is this profile's toString.
        if (super.soaObjectInfo == null || this.features == null ||
                super.soaObjectInfo.getId().getKey() == null || super.soaObjectInfo.getId().getKey().length() == 0) {
            throw new TechnicalException(toString());
        }
        // The info object is asked to check itself only after the profile's own fields pass.
        super.soaObjectInfo.check();
    }

    /**
     * Creates a default web services profile with the given ID.
     *
     * @return ProfileVersion
     */
    public static ProfileVersion createDefaultProfile(SOAObjectId profileId) {
        // Builds a new factory on each call; the factory holds no state, so results do not depend
        // on earlier calls.
        return new ProfileFactory().createDefaultWSProfile( profileId );
    }

    /**
     * Creates a default RFC profile with the given ID.
     *
     * @return ProfileVersion
     */
    public static ProfileVersion createDefaultRFCProfile(SOAObjectId profileId) {
        return new ProfileFactory().createDefaultRFCProfile( profileId );
    }

  @Override
  public void deserialize(InputStream inXmlStream) throws TechnicalException {
    try {
      // Parsing and conversion fill a temporary ProfileVersion first. This object's info and
      // properties change only when both steps succeed, and then they replace whatever was set
      // before.
      SRTProfile profile = SRTProfileXMLLoader.load(inXmlStream);
      ProfileVersion version = SOATransportHelper.convertToProfileVersion(profile);
      setInfo(version.getInfo());
      setProperties(version.getConnectivityType(), version.getFeatures());
  }
  catch (TypeMappingException t)
  {
    // Both checked failures are wrapped in TechnicalException, so callers handle a single
    // exception type.
    throw new TechnicalException(t);
  }
  catch (IOException io)
  {
    throw new TechnicalException(io);
  }
  }

  @Override
  public Document serialize() throws TechnicalException {
       // The whole XML is written to an in-memory buffer and then parsed again into a DOM, so both
       // the byte copy and the Document sit on the heap at once.
       SRTProfile profile = SOATransportHelper.convertToSRTProfile(this);
       ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
       try {
           SRTProfileXMLLoader.store(profile, outputStream);
           ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
           return DomHelper.createDocument(inputStream);
       } catch (TypeMappingException t) {
     throw new TechnicalException(t);
    } catch (IOException ioe) {
          throw new TechnicalException(ioe);
    }
    }
}
