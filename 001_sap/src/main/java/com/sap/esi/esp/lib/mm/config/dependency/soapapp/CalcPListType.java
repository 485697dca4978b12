/*
 * Serializable bean holding a ScopeType attribute and an ordered list of PType entries, with
 * value-based equals and hashCode. The entries live in an internal ArrayList that the setter
 * refills and the getter copies into a fresh array, so callers never share the backing list.
 * equals compares the scope first and then the entries position by position.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class CalcPListType implements Serializable {
  private static final long serialVersionUID = 5550443649499299229L;
  private ScopeType _a_Scope;
  public CalcPListType() {
  }
  public void setScope(ScopeType _Scope) {
    this._a_Scope = _Scope;
  }
  public ScopeType getScope() {
    return _a_Scope;
  }
  private ArrayList _f_Property = new ArrayList();
  /**
   * Replaces the whole list: a null array clears it and null elements are dropped, so {a, null, b}
   * stores two entries.
   */
  public void setProperty(PType[] _Property) {
    this._f_Property.clear();
    if (_Property != null) {
      for (int i = 0; i < _Property.length; i++) {
        if (_Property[i] != null) {
          this._f_Property.add(_Property[i]);
        }
      }
    }
  }
  /**
   * Returns a new array on each call; an empty list gives a zero-length array, never null.
   */
  public PType[] getProperty() {
    PType[] result = new PType[_f_Property.size()];
    _f_Property.toArray(result);
    return result;
  }
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof CalcPListType)) {
      return false;
    }
    CalcPListType typed = (CalcPListType) object;
    if (this._a_Scope != null) {
      if (typed._a_Scope == null) {
        return false;
      }
      if (!this._a_Scope.equals(typed._a_Scope)) {
        return false;
      }
    } else {
      if (typed._a_Scope != null) {
        return false;
      }
    }
    PType[] _f_Property1 = this.getProperty();
    PType[] _f_Property2 = typed.getProperty();
    if (_f_Property1 != null) {
      if (_f_Property2 == null) {
        return false;
      }
      // Order matters here: the same entries in a different order compare unequal.
      if (_f_Property1.length != _f_Property2.length) {
        return false;
      }
      for (int i = 0; i < _f_Property1.length; i++) {
        if (_f_Property1[i] != null) {
          if (_f_Property2[i] == null) {
            return false;
          }
          if (!_f_Property1[i].equals(_f_Property2[i])) {
            return false;
          }
        } else {
          if (_f_Property2[i] != null) {
            return false;
          }
        }
      }
    } else {
      if (_f_Property2 != null) {
        return false;
      }
    }
    return true;
  }
  /**
   * Sums the member hashes, so entry order does not change the value; equal objects still hash
   * alike because equals requires the same entries.
   */
  public int hashCode() {
    int result = 0;
    if (this._a_Scope != null) {
      result += this._a_Scope.hashCode();
    }
    PType[] _f_Property1 = this.getProperty();
    if (_f_Property1 != null) {
      for (int i = 0; i < _f_Property1.length; i++) {
        if (_f_Property1[i] != null) {
          result += _f_Property1[i].hashCode();
        }
      }
    }
    return result;
  }
}
