/*
 * Serializable bean holding an ordered list of DependencyType entries, with value-based equals and
 * hashCode. setDependency refills an internal ArrayList without null elements, and getDependency
 * returns a new array copy each time, so equals always compares two independent snapshots.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

public class DependencyListType implements Serializable {
  private static final long serialVersionUID = 8771214057164173887L;
  public DependencyListType() {
  }
  private ArrayList _f_Dependency = new ArrayList();
  /**
   * Replaces rather than appends: the list is cleared first, and a null argument leaves it empty.
   */
  public void setDependency(DependencyType[] _Dependency) {
    this._f_Dependency.clear();
    if (_Dependency != null) {
      for (int i = 0; i < _Dependency.length; i++) {
        if (_Dependency[i] != null) {
          this._f_Dependency.add(_Dependency[i]);
        }
      }
    }
  }
  /**
   * Never returns null; an empty list gives a zero-length array.
   */
  public DependencyType[] getDependency() {
    DependencyType[] result = new DependencyType[_f_Dependency.size()];
    _f_Dependency.toArray(result);
    return result;
  }
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof DependencyListType)) {
      return false;
    }
    DependencyListType typed = (DependencyListType) object;
    DependencyType[] _f_Dependency1 = this.getDependency();
    DependencyType[] _f_Dependency2 = typed.getDependency();
    if (_f_Dependency1 != null) {
      if (_f_Dependency2 == null) {
        return false;
      }
      // Compares lengths first, then each position in turn, returning at the first unequal pair.
      if (_f_Dependency1.length != _f_Dependency2.length) {
        return false;
      }
      for (int i = 0; i < _f_Dependency1.length; i++) {
        if (_f_Dependency1[i] != null) {
          if (_f_Dependency2[i] == null) {
            return false;
          }
          if (!_f_Dependency1[i].equals(_f_Dependency2[i])) {
            return false;
          }
        } else {
          if (_f_Dependency2[i] != null) {
            return false;
          }
        }
      }
    } else {
      if (_f_Dependency2 != null) {
        return false;
      }
    }
    return true;
  }
  /**
   * Order-independent sum of the entry hashes; integer overflow simply wraps around.
   */
  public int hashCode() {
    int result = 0;
    DependencyType[] _f_Dependency1 = this.getDependency();
    if (_f_Dependency1 != null) {
      for (int i = 0; i < _f_Dependency1.length; i++) {
        if (_f_Dependency1[i] != null) {
          result += _f_Dependency1[i].hashCode();
        }
      }
    }
    return result;
  }
}
