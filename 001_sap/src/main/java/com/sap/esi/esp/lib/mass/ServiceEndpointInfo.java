/*
 * Holds the strings that describe one service endpoint registration as a mutable bean. Each of the
 * eight fields starts null and has a plain getter and setter, and toString prints them all. The
 * setters check nothing and no field depends on another, so callers may fill them in any order and
 * leave any of them unset.
 */
package com.sap.esi.esp.lib.mass;

/** Model object for the registration of a service endpoint.
 *
 */
public class ServiceEndpointInfo {
  private String ifName;

  private String rtName;

  /** Name of the proxy for the service endpoint.
   * This is a combination of remote enpoint name and interface name.
   */
  private String seName;

  private String applicationName;

  private String profileName;

  private String profileVersion;

  private String endpointWSDL;

  private String endpointURL;

  public String getIfName() {
    return ifName;
  }

  /**
   * Stores the value as given, null or empty included, and nothing ties it to rtName or seName.
   */
  public void setIfName(String ifName) {
    this.ifName = ifName;
  }

  public String getRtName() {
    return rtName;
  }

  public void setRtName(String rtName) {
    this.rtName = rtName;
  }

  public String getSeName() {
    return seName;
  }

  public void setSeName(String seName) {
    this.seName = seName;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  public String getProfileName() {
    return profileName;
  }

  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

  public String getProfileVersion() {
    return profileVersion;
  }

  public void setProfileVersion(String profileVersion) {
    this.profileVersion = profileVersion;
  }

  public String getEndpointWSDL() {
    return endpointWSDL;
  }

  public void setEndpointWSDL(String endpointWSDL) {
    this.endpointWSDL = endpointWSDL;
  }

  public String getEndpointURL() {
    return endpointURL;
  }

  public void setEndpointURL(String endpointURL) {
    this.endpointURL = endpointURL;
  }

  @Override
  public String toString() {
    // Null fields print as the text null inside the quotes, so an unset endpointURL shows as
    // endpointURL='null'.
    return "ServiceEndpointInfo{" + "ifName='" + ifName + '\'' + ", rtName='" + rtName + '\'' + ", seName='" + seName + '\'' + ", applicationName='" + applicationName + '\'' + ", profileName='" + profileName + '\'' + ", profileVersion='" + profileVersion + '\'' + ", endpointWSDL='" + endpointWSDL + '\'' + ", endpointURL='" + endpointURL + '\'' + '}';
  }
}
