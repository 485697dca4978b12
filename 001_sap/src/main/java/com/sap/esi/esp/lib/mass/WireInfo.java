/*
 * Describes one wire as a serializable value made of a source component and reference, a target
 * component and service, a numeric priority and an application name. equals and hashCode both
 * cover all six fields, so instances can serve as keys in hash-based collections.
 * getReferenceSuffix derives a name from the two source fields. All setters store values
 * unchecked.
 */
package com.sap.esi.esp.lib.mass;

import java.io.Serializable;

/** Model class for the descriptive part of a wire.
 * <p/>
 * Wires connect the references of a source component with (available under propeerties "SourceReference", "SourceComponent")
 * or to a service (available under properties "TargetComponent", "TargetService")
 *
 */
public class WireInfo implements Serializable {
  /**
   * Fixed so that serialized instances stay readable across builds as long as the field layout
   * stays compatible.
   */
  private static final long serialVersionUID = 5000741728913673846L;


  private String sourceComponent;

  private String sourceReference;

  private String targetComponent;

  private String targetService;

  /**
   * Defaults to 0 and takes part in equality, so two wires that differ only in priority are
   * different.
   */
  private long priority;

  private String applicationName;

  public String getSourceComponent() {
    return sourceComponent;
  }

  public void setSourceComponent(String sourceComponent) {
    this.sourceComponent = sourceComponent;
  }

  public String getSourceReference() {
    return sourceReference;
  }

  public void setSourceReference(String sourceReference) {
    this.sourceReference = sourceReference;
  }

  public String getTargetComponent() {
    return targetComponent;
  }

  public void setTargetComponent(String targetComponent) {
    this.targetComponent = targetComponent;
  }

  public String getTargetService() {
    return targetService;
  }

  public void setTargetService(String targetService) {
    this.targetService = targetService;
  }

  public long getPriority() {
    return priority;
  }

  public void setPriority(long priority) {
    this.priority = priority;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  @Override
  public String toString() {
    return "WireInfo{" + "sourceComponent='" + sourceComponent + '\'' + ", sourceReference='" + sourceReference + '\'' + ", targetComponent='" + targetComponent + '\'' + ", targetService='" + targetService + '\'' + ", priority=" + priority + ", applicationName='" + applicationName + '\'' + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
    // WireInfo.
    if (o == null || getClass() != o.getClass()) return false;

    WireInfo wireInfo = (WireInfo) o;

    // The primitive priority is compared first. Each string after it is compared null-safely, and
    // two nulls count as equal.
    if (priority != wireInfo.priority) return false;
    if (applicationName != null ? !applicationName.equals(wireInfo.applicationName) : wireInfo.applicationName != null)
      return false;
    if (sourceComponent != null ? !sourceComponent.equals(wireInfo.sourceComponent) : wireInfo.sourceComponent != null)
      return false;
    if (sourceReference != null ? !sourceReference.equals(wireInfo.sourceReference) : wireInfo.sourceReference != null)
      return false;
    if (targetComponent != null ? !targetComponent.equals(wireInfo.targetComponent) : wireInfo.targetComponent != null)
      return false;
    if (targetService != null ? !targetService.equals(wireInfo.targetService) : wireInfo.targetService != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = sourceComponent != null ? sourceComponent.hashCode() : 0;
    result = 29 * result + (sourceReference != null ? sourceReference.hashCode() : 0);
    result = 29 * result + (targetComponent != null ? targetComponent.hashCode() : 0);
    result = 29 * result + (targetService != null ? targetService.hashCode() : 0);
    // Folds the 64-bit priority into an int by XOR of its two halves. For example, priority
    // 4294967296 gives 4294967296 ^ 1 = 4294967297, whose low 32 bits are 1.
    result = 29 * result + (int) (priority ^ (priority >>> 32));
    result = 29 * result + (applicationName != null ? applicationName.hashCode() : 0);
    return result;
  }

  /** Builds "&lt;sourceComponent&gt;_&lt;sourceReference&gt;_Local". */
  public String getReferenceSuffix() {
    // Concatenation turns a null field into the text null, so with sourceComponent A and no
    // sourceReference the result is A_null_Local.
    return sourceComponent + "_" + sourceReference + "_" + "Local";
  }
}
