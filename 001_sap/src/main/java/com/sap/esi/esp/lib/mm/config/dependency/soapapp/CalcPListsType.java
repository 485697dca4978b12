/*
 * Serializable bean wrapping an ordered list of CalcPListType entries, with value-based equals and
 * hashCode. The setter refills an internal ArrayList and skips null elements, and the getter
 * copies the list into a new array, so equals compares two snapshots rather than the backing
 * lists.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class CalcPListsType implements Serializable {
  private static final long serialVersionUID = 6147902393753938695L;
  public CalcPListsType() {
  }
  private ArrayList _f_Properties = new ArrayList();
  /**
   * A null argument empties the list instead of leaving the old entries in place.
   */
  public void setProperties(CalcPListType[] _Properties) {
    this._f_Properties.clear();
    if (_Properties != null) {
      for (int i = 0; i < _Properties.length; i++) {
        if (_Properties[i] != null) {
          this._f_Properties.add(_Properties[i]);
        }
      }
    }
  }
  public CalcPListType[] getProperties() {
    CalcPListType[] result = new CalcPListType[_f_Properties.size()];
    _f_Properties.toArray(result);
    return result;
  }
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof CalcPListsType)) {
      return false;
    }
    CalcPListsType typed = (CalcPListsType) object;
    CalcPListType[] _f_Properties1 = this.getProperties();
    CalcPListType[] _f_Properties2 = typed.getProperties();
    if (_f_Properties1 != null) {
      if (_f_Properties2 == null) {
        return false;
      }
      // Lists of different sizes are unequal before any element is looked at; otherwise the
      // elements are compared pairwise in order.
      if (_f_Properties1.length != _f_Properties2.length) {
        return false;
      }
      for (int i = 0; i < _f_Properties1.length; i++) {
        if (_f_Properties1[i] != null) {
          if (_f_Properties2[i] == null) {
            return false;
          }
          if (!_f_Properties1[i].equals(_f_Properties2[i])) {
            return false;
          }
        } else {
          if (_f_Properties2[i] != null) {
            return false;
          }
        }
      }
    } else {
      if (_f_Properties2 != null) {
        return false;
      }
    }
    return true;
  }
  /**
   * Adds up the element hashes; entries hashing to 3 and 5 give 8 in whichever order they are
   * stored.
   */
  public int hashCode() {
    int result = 0;
    CalcPListType[] _f_Properties1 = this.getProperties();
    if (_f_Properties1 != null) {
      for (int i = 0; i < _f_Properties1.length; i++) {
        if (_f_Properties1[i] != null) {
          result += _f_Properties1[i].hashCode();
        }
      }
    }
    return result;
  }
}
