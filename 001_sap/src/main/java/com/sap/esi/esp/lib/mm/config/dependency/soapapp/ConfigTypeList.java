/*
 * Serializable bean holding the ordered ConfigType entries that ConfigTypesLoader unmarshals from
 * XML, with value-based equals and hashCode. The entries sit in an internal ArrayList:
 * setConfigType replaces them and skips nulls, and getConfigType copies them into a new array on
 * every call.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigTypeList implements Serializable {
  private static final long serialVersionUID = -8268638941664719533L;
  public ConfigTypeList() {
  }
  private ArrayList _f_ConfigType = new ArrayList();
  /**
   * Null input clears the list; {a, null, b} keeps a and b in that order.
   */
  public void setConfigType(ConfigType[] _ConfigType) {
    this._f_ConfigType.clear();
    if (_ConfigType != null) {
      for (int i = 0; i < _ConfigType.length; i++) {
        if (_ConfigType[i] != null) {
          this._f_ConfigType.add(_ConfigType[i]);
        }
      }
    }
  }
  /**
   * Callers get a copy, so writing into it leaves the stored entries unchanged.
   */
  public ConfigType[] getConfigType() {
    ConfigType[] result = new ConfigType[_f_ConfigType.size()];
    _f_ConfigType.toArray(result);
    return result;
  }
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof ConfigTypeList)) {
      return false;
    }
    ConfigTypeList typed = (ConfigTypeList) object;
    ConfigType[] _f_ConfigType1 = this.getConfigType();
    ConfigType[] _f_ConfigType2 = typed.getConfigType();
    if (_f_ConfigType1 != null) {
      if (_f_ConfigType2 == null) {
        return false;
      }
      // Two lists are equal only when they have the same length and equal entries at each
      // position.
      if (_f_ConfigType1.length != _f_ConfigType2.length) {
        return false;
      }
      for (int i = 0; i < _f_ConfigType1.length; i++) {
        if (_f_ConfigType1[i] != null) {
          if (_f_ConfigType2[i] == null) {
            return false;
          }
          if (!_f_ConfigType1[i].equals(_f_ConfigType2[i])) {
            return false;
          }
        } else {
          if (_f_ConfigType2[i] != null) {
            return false;
          }
        }
      }
    } else {
      if (_f_ConfigType2 != null) {
        return false;
      }
    }
    return true;
  }
  /**
   * Sums the entry hashes, which stays consistent with equals because equal lists hold equal
   * entries.
   */
  public int hashCode() {
    int result = 0;
    ConfigType[] _f_ConfigType1 = this.getConfigType();
    if (_f_ConfigType1 != null) {
      for (int i = 0; i < _f_ConfigType1.length; i++) {
        if (_f_ConfigType1[i] != null) {
          result += _f_ConfigType1[i].hashCode();
        }
      }
    }
    return result;
  }
}
