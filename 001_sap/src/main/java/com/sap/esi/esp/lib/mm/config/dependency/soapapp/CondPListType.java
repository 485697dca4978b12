/*
 * Serializable bean holding a LocationType and a ScopeType attribute plus an ordered list of PType
 * entries, with value-based equals and hashCode. The entries live in an internal ArrayList that
 * setProperty fills and getProperty copies into a new array. equals checks the location, then the
 * scope, then the entries in order, treating two null attributes as equal and returning at the
 * first difference.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class CondPListType implements Serializable {
  private static final long serialVersionUID = -7977531849106823775L;
  private LocationType _a_Loc;
  private ScopeType _a_Scope;
  public CondPListType() {
  }
  public void setLoc(LocationType _Loc) {
    this._a_Loc = _Loc;
  }
  public LocationType getLoc() {
    return _a_Loc;
  }
  public void setScope(ScopeType _Scope) {
    this._a_Scope = _Scope;
  }
  public ScopeType getScope() {
    return _a_Scope;
  }
  private ArrayList _f_Property = new ArrayList();
  /**
   * Clears before copying, so each call replaces rather than appends; a null array leaves the list
   * empty and null elements are skipped.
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
   * Gives a zero-length array, not null, when no entries are stored.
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
    if (!(object instanceof CondPListType)) {
      return false;
    }
    CondPListType typed = (CondPListType) object;
    // Null-safe comparison: both null counts as a match, exactly one null as a mismatch, and
    // otherwise LocationType.equals decides.
    if (this._a_Loc != null) {
      if (typed._a_Loc == null) {
        return false;
      }
      if (!this._a_Loc.equals(typed._a_Loc)) {
        return false;
      }
    } else {
      if (typed._a_Loc != null) {
        return false;
      }
    }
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
   * Sum of the non-null attribute hashes and each entry's hash; absent attributes add zero, so an
   * empty instance hashes to 0.
   */
  public int hashCode() {
    int result = 0;
    if (this._a_Loc != null) {
      result += this._a_Loc.hashCode();
    }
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
