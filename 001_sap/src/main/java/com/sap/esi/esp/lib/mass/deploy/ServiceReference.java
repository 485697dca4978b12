package com.sap.esi.esp.lib.mass.deploy;

import com.sap.engine.services.webservices.jaxrpc.encoding.IdenticObject;

import java.io.Serializable;

/** **Meta Data Object for a reference object** model class for the descriptive part of a service reference.
 *
 */
public class ServiceReference implements Serializable, IdenticObject {
  /**
   * Changing this value makes instances serialized with the current value fail to deserialize.
   */
  private static final long serialVersionUID = -5639106479619603588L;

  /** Type of the service reference.
   */
  private String _a_Type;

  /** Identifier of the service reference.
   */
  private String _f_Id;

  /** Name of the service reference.
   */
  private String _f_Name;

  /** Descriptive Namespace. Value does not have to be a namespace.
   */
  private String _f_Namespace;

  /** Logical name of the system under which the referenced object is available.
   */
  private String _f_LogicalSystemName;

  /** Authentication profile to be used for the remote system referred to by this reference.
   * Relevant only together with _f_LogicalSystemName.
   */
  private String _f_AuthenticationProfileName;

  /** Specifies the type of the Service Reference.
   *
   * @param type the type
   */
  public void setType(String type) {
    // Setters store values unchecked. Null is accepted, and equals treats null as matching only
    // null.
    _a_Type = type;
  }

  public String getType() {
    return _a_Type;
  }

  /** Identifier of the service reference.
   *
   * @param id the identifier
   */
  public void setId(String id) {
    _f_Id = id;
  }

  /** Identifier of the service reference.
   *
   * @return the identifier
   */
  public String getId() {
    return _f_Id;
  }

  /** Name of the service reference.
   *
   * @param name the name
   */
  public void setName(String name) {
    _f_Name = name;

  }

  /** Name of the service reference.
   *
   * @return the name
   */
  public String getName() {
    return _f_Name;
  }

  /** Descriptive Namespace. Value does not have to be a namespace.
   *
   * @param namespace the namespace
   */
  public void setNamespace(String namespace) {
    _f_Namespace = namespace;

  }

  /** Descriptive Namespace. Value does not have to be a namespace.
   *
   * @return the namespace
   */
  public String getNamespace() {
    return _f_Namespace;
  }

  /** Logical name of the system under which the referenced object is available.
   *
   * @param systemName the logical system name
   */
  public void setLogicalSystemName(String systemName) {
    _f_LogicalSystemName = systemName;

  }

  /** Logical name of the system under which the referenced object is available.
   *
   * @return the logical system name
   */
  public String getLogicalSystemName() {
    return _f_LogicalSystemName;
  }

  /** Authentication profile to be used for the remote system referred to by this reference.
   *
   * @param authenticationProfileName the profile name
   */
  public void setAuthenticationProfileName(String authenticationProfileName) {
    _f_AuthenticationProfileName = authenticationProfileName;

  }

  /** Authentication profile to be used for the remote system referred to by this reference.
   *
   * @return the profile name
   */
  public String getAuthenticationProfileName() {
    return _f_AuthenticationProfileName;
  }

  /**
   * All six fields take part, each compared null-safely. The instanceof check lets subclass
   * instances compare equal.
   */
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof ServiceReference)) {
      return false;
    }

    ServiceReference _ServiceReference = (ServiceReference) object;

    if (_a_Type != null) {
      if (_ServiceReference._a_Type == null) {
        return false;
      }
      if (!_a_Type.equals(_ServiceReference._a_Type)) {
        return false;
      }
    } else {
      if (_ServiceReference._a_Type != null) {
        return false;
      }
    }
    if (_f_Id != null) {
      if (_ServiceReference._f_Id == null) {
        return false;
      }
      if (!_f_Id.equals(_ServiceReference._f_Id)) {
        return false;
      }
    } else {
      if (_ServiceReference._f_Id != null) {
        return false;
      }
    }
    if (_f_Name != null) {
      if (_ServiceReference._f_Name == null) {
        return false;
      }
      if (!_f_Name.equals(_ServiceReference._f_Name)) {
        return false;
      }
    } else {
      if (_ServiceReference._f_Name != null) {
        return false;
      }
    }
    if (_f_Namespace != null) {
      if (_ServiceReference._f_Namespace == null) {
        return false;
      }
      if (!_f_Namespace.equals(_ServiceReference._f_Namespace)) {
        return false;
      }
    } else {
      if (_ServiceReference._f_Namespace != null) {
        return false;
      }
    }
    if (_f_LogicalSystemName != null) {
      if (_ServiceReference._f_LogicalSystemName == null) {
        return false;
      }
      if (!_f_LogicalSystemName.equals(_ServiceReference._f_LogicalSystemName)) {
        return false;
      }
    } else {
      if (_ServiceReference._f_LogicalSystemName != null) {
        return false;
      }
    }
    if (_f_AuthenticationProfileName != null) {
      if (_ServiceReference._f_AuthenticationProfileName == null) {
        return false;
      }
      if (!_f_AuthenticationProfileName.equals(_ServiceReference._f_AuthenticationProfileName)) {
        return false;
      }
    } else {
      if (_ServiceReference._f_AuthenticationProfileName != null) {
        return false;
      }
    }

    return true;
  }

  public int hashCode() {
    // A sum of hashes over the same fields as equals, so equal references hash alike, and null
    // fields add nothing. Addition ignores which field holds a value, so Id "x" with Name "y"
    // hashes the same as Id "y" with Name "x".
    int result = 0;
    if (_a_Type != null) {
      result += _a_Type.hashCode();
    }
    if (_f_Id != null) {
      result += _f_Id.hashCode();
    }
    if (_f_Name != null) {
      result += _f_Name.hashCode();
    }
    if (_f_Namespace != null) {
      result += _f_Namespace.hashCode();
    }
    if (_f_LogicalSystemName != null) {
      result += _f_LogicalSystemName.hashCode();
    }
    if (_f_AuthenticationProfileName != null) {
      result += _f_AuthenticationProfileName.hashCode();
    }
    return result;
  }

  public String get__ID() {
    // This is Object's identity hash, not the value hash above, so two equal references normally
    // yield different IDs.
    return String.valueOf(super.hashCode());
  }

}
