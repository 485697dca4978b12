package com.sap.esi.esp.lib.mass.deploy;

import com.sap.engine.services.webservices.jaxrpc.encoding.IdenticObject;

import java.io.Serializable;

/** A metadata value made of namespace, name and code.
 *
 */
public class ClassificationSystemValue implements Serializable, IdenticObject {
  /**
   * Changing this value makes instances serialized with the current value fail to deserialize.
   */
  private static final long serialVersionUID = 2958220526404115017L;

  private String _f_Namespace;

  private String _f_Name;

  private String _f_Code;

  /** A string that identifies metadata.
   *
   * @param namespace the namespace
   */
  public void setNamespace(String namespace) {
    _f_Namespace = namespace;
  }

  /** A string that identifies metadata.
   */
  public String getNamespace() {
    return _f_Namespace;
  }

  /** A string value that identifies the kind of the metadata.
   *
   * @param name the name
   */
  public void setName(String name) {
    _f_Name = name;
  }

  /** A string value that identifies the kind of the metadata.
   */
  public String getName() {
    return _f_Name;
  }

  /** A string value that is the key value of the meta data
   *
   * @param code the code
   */
  public void setCode(String code) {
    _f_Code = code;
  }

  /** A string value that is the key value of the meta data
   */
  public String getCode() {
    return _f_Code;
  }

  /**
   * The instanceof check lets subclass instances compare equal. All three fields are compared
   * null-safely, with null matching only null.
   */
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof ClassificationSystemValue)) {
      return false;
    }

    ClassificationSystemValue _ClassificationSystemValue = (ClassificationSystemValue) object;

    if (_f_Namespace != null) {
      if (_ClassificationSystemValue._f_Namespace == null) {
        return false;
      }
      if (!_f_Namespace.equals(_ClassificationSystemValue._f_Namespace)) {
        return false;
      }
    } else {
      if (_ClassificationSystemValue._f_Namespace != null) {
        return false;
      }
    }
    if (_f_Name != null) {
      if (_ClassificationSystemValue._f_Name == null) {
        return false;
      }
      if (!_f_Name.equals(_ClassificationSystemValue._f_Name)) {
        return false;
      }
    } else {
      if (_ClassificationSystemValue._f_Name != null) {
        return false;
      }
    }
    if (_f_Code != null) {
      if (_ClassificationSystemValue._f_Code == null) {
        return false;
      }
      if (!_f_Code.equals(_ClassificationSystemValue._f_Code)) {
        return false;
      }
    } else {
      if (_ClassificationSystemValue._f_Code != null) {
        return false;
      }
    }

    return true;
  }

  public int hashCode() {
    // A plain sum over the same fields equals uses, so equal values hash alike. The sum ignores
    // which field holds a string: namespace "a" with name "b" and namespace "b" with name "a" both
    // give 97 + 98 = 195.
    int result = 0;
    if (_f_Namespace != null) {
      result += _f_Namespace.hashCode();
    }
    if (_f_Name != null) {
      result += _f_Name.hashCode();
    }
    if (_f_Code != null) {
      result += _f_Code.hashCode();
    }
    return result;
  }

  public String get__ID() {
    // This is Object's identity hash, not the value hash above, so two equal values normally yield
    // different IDs.
    return String.valueOf(super.hashCode());
  }

}
