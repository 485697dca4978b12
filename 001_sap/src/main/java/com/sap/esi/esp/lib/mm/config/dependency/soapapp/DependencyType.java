/*
 * Serializable bean describing one dependency: a String id, a ScopeType attribute and three
 * optional nested lists of condition, calculated and profile properties. The getters and setters
 * store and return references as given, without copying. equals compares the five members in the
 * order id, scope, condition, calculated, profile, treating two nulls as equal and stopping at the
 * first difference. hashCode sums the hashes of the non-null members.
 */
package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;

public class DependencyType implements Serializable {
  private static final long serialVersionUID = 9213824133244978979L;
  private String _a_Id;
  private ScopeType _a_Scope;
  private CondPListsType _f_Condition;
  private CalcPListsType _f_Calculated;
  private ProfilePListsType _f_Profile;
  public DependencyType() {
  }
  /**
   * Stored as given; null is allowed and counts in equals as a value of its own.
   */
  public void setId(String _Id) {
    this._a_Id = _Id;
  }
  public String getId() {
    return _a_Id;
  }
  public void setScope(ScopeType _Scope) {
    this._a_Scope = _Scope;
  }
  public ScopeType getScope() {
    return _a_Scope;
  }
  /**
   * The nested object is kept by reference, so later calls to its setProperties also change this
   * dependency's equality and hash.
   */
  public void setCondition(CondPListsType _Condition) {
    this._f_Condition = _Condition;
  }
  public CondPListsType getCondition() {
    return _f_Condition;
  }
  public void setCalculated(CalcPListsType _Calculated) {
    this._f_Calculated = _Calculated;
  }
  public CalcPListsType getCalculated() {
    return _f_Calculated;
  }
  public void setProfile(ProfilePListsType _Profile) {
    this._f_Profile = _Profile;
  }
  public ProfilePListsType getProfile() {
    return _f_Profile;
  }
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof DependencyType)) {
      return false;
    }
    DependencyType typed = (DependencyType) object;
    // Each member follows the same null-safe pattern: both null match, exactly one null fails, and
    // otherwise the member's own equals decides.
    if (this._a_Id != null) {
      if (typed._a_Id == null) {
        return false;
      }
      if (!this._a_Id.equals(typed._a_Id)) {
        return false;
      }
    } else {
      if (typed._a_Id != null) {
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
    if (this._f_Condition != null) {
      if (typed._f_Condition == null) {
        return false;
      }
      if (!this._f_Condition.equals(typed._f_Condition)) {
        return false;
      }
    } else {
      if (typed._f_Condition != null) {
        return false;
      }
    }
    if (this._f_Calculated != null) {
      if (typed._f_Calculated == null) {
        return false;
      }
      if (!this._f_Calculated.equals(typed._f_Calculated)) {
        return false;
      }
    } else {
      if (typed._f_Calculated != null) {
        return false;
      }
    }
    if (this._f_Profile != null) {
      if (typed._f_Profile == null) {
        return false;
      }
      if (!this._f_Profile.equals(typed._f_Profile)) {
        return false;
      }
    } else {
      if (typed._f_Profile != null) {
        return false;
      }
    }
    return true;
  }
  /**
   * Sum of the member hashes; for example, with a null id and scope and only a condition set, the
   * result is exactly that condition's hash.
   */
  public int hashCode() {
    int result = 0;
    if (this._a_Id != null) {
      result += this._a_Id.hashCode();
    }
    if (this._a_Scope != null) {
      result += this._a_Scope.hashCode();
    }
    if (this._f_Condition != null) {
      result += this._f_Condition.hashCode();
    }
    if (this._f_Calculated != null) {
      result += this._f_Calculated.hashCode();
    }
    if (this._f_Profile != null) {
      result += this._f_Profile.hashCode();
    }
    return result;
  }
}
