/*
 * Models a logical system as two lists of ClassificationSystemValue, values and context
 * restrictions, plus a classification link and an origin string. The list setters replace the
 * whole content and drop null entries, and the getters hand out fresh arrays, so the lists change
 * only through the setters. equals compares both lists in order and the strings null-safely, and
 * hashCode sums the hashes of all parts.
 */
package com.sap.esi.esp.lib.mass.deploy;

import com.sap.engine.services.webservices.jaxrpc.encoding.IdenticObject;

import java.io.Serializable;
import java.util.ArrayList;

/** Logical system described by classification values, context restrictions, a classification link and an origin.
 *
 */
public class LogicalSystem implements Serializable, IdenticObject {
  private static final long serialVersionUID = -8099620806720561373L;

  /**
   * Raw list that only setValue fills; it never holds null because setValue filters nulls out.
   */
  private ArrayList _f_Value = new ArrayList();

  /** Replaces the values; null entries are skipped.
   *
   * @param value the new values
   */
  public void setValue(ClassificationSystemValue[] value) {
    // Clearing first makes the call a replacement, not an append, so a null array leaves the list
    // empty.
    _f_Value.clear();
    if (value != null) {
      for (int i = 0; i < value.length; i++) {
        // Null entries are dropped, so setting [a, null, b] stores two values and getValue then
        // returns an array of length 2.
        if (value[i] != null) {
          _f_Value.add(value[i]);
        }
      }
    }
  }

  public ClassificationSystemValue[] getValue() {
    // Builds a new array sized to the list on each call. Writing into it leaves the list
    // unchanged, though its elements are the same objects the list holds.
    ClassificationSystemValue[] result = new ClassificationSystemValue[_f_Value.size()];
    _f_Value.toArray(result);
    return result;
  }

  private ArrayList _f_ContextRestriction = new ArrayList();

  private String _f_ClassificationLink;

  private String _f_Origin;

  /** Replaces the context restrictions; null entries are skipped.
   *
   * @param contextRestriction the new context restrictions
   */
  public void setContextRestriction(ClassificationSystemValue[] contextRestriction) {
    _f_ContextRestriction.clear();
    if (contextRestriction != null) {
      for (int i = 0; i < contextRestriction.length; i++) {
        if (contextRestriction[i] != null) {
          _f_ContextRestriction.add(contextRestriction[i]);
        }
      }
    }
  }

  public ClassificationSystemValue[] getContextRestriction() {
    ClassificationSystemValue[] result = new ClassificationSystemValue[_f_ContextRestriction.size()];
    _f_ContextRestriction.toArray(result);
    return result;
  }

  public void setClassificationLink(String classificationLink) {
    _f_ClassificationLink = classificationLink;
  }

  public String getClassificationLink() {
    return _f_ClassificationLink;
  }

  public void setOrigin(String origin) {
    _f_Origin = origin;
  }

  public String getOrigin() {
    return _f_Origin;
  }

  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    // instanceof lets a subclass instance compare equal to a LogicalSystem with the same content.
    if (!(object instanceof LogicalSystem)) {
      return false;
    }

    LogicalSystem _LogicalSystem = (LogicalSystem) object;

    ClassificationSystemValue[] _f_Value1 = getValue();
    ClassificationSystemValue[] _f_Value2 = _LogicalSystem.getValue();
    if (_f_Value1 != null) {
      if (_f_Value2 == null) {
        return false;
      }
      // The length check comes before the index loop, so the loop can read _f_Value2[i1] for every
      // i1 without running past its end.
      if (_f_Value1.length != _f_Value2.length) {
        return false;
      }
      for (int i1 = 0; i1 < _f_Value1.length; i1++) {
        if (_f_Value1[i1] != null) {
          if (_f_Value2[i1] == null) {
            return false;
          }
          // Comparison is by position, so [a, b] and [b, a] count as different even though they
          // hold the same values.
          if (!_f_Value1[i1].equals(_f_Value2[i1])) {
            return false;
          }
        } else {
          if (_f_Value2[i1] != null) {
            return false;
          }
        }
      }
    } else {
      if (_f_Value2 != null) {
        return false;
      }
    }
    ClassificationSystemValue[] _f_ContextRestriction1 = getContextRestriction();
    ClassificationSystemValue[] _f_ContextRestriction2 = _LogicalSystem.getContextRestriction();
    if (_f_ContextRestriction1 != null) {
      if (_f_ContextRestriction2 == null) {
        return false;
      }
      if (_f_ContextRestriction1.length != _f_ContextRestriction2.length) {
        return false;
      }
      for (int i1 = 0; i1 < _f_ContextRestriction1.length; i1++) {
        if (_f_ContextRestriction1[i1] != null) {
          if (_f_ContextRestriction2[i1] == null) {
            return false;
          }
          if (!_f_ContextRestriction1[i1].equals(_f_ContextRestriction2[i1])) {
            return false;
          }
        } else {
          if (_f_ContextRestriction2[i1] != null) {
            return false;
          }
        }
      }
    } else {
      if (_f_ContextRestriction2 != null) {
        return false;
      }
    }
    // The link and the origin follow the same null-safe rule as the list entries: two nulls match,
    // and one null does not.
    if (_f_ClassificationLink != null) {
      if (_LogicalSystem._f_ClassificationLink == null) {
        return false;
      }
      if (!_f_ClassificationLink.equals(_LogicalSystem._f_ClassificationLink)) {
        return false;
      }
    } else {
      if (_LogicalSystem._f_ClassificationLink != null) {
        return false;
      }
    }
    if (_f_Origin != null) {
      if (_LogicalSystem._f_Origin == null) {
        return false;
      }
      if (!_f_Origin.equals(_LogicalSystem._f_Origin)) {
        return false;
      }
    } else {
      if (_LogicalSystem._f_Origin != null) {
        return false;
      }
    }

    return true;
  }

  public int hashCode() {
    // Summing makes the hash ignore order and which list an element sits in, so [a, b] and [b, a]
    // hash alike. That is allowed, since equal objects still get equal sums, and overflow simply
    // wraps around.
    int result = 0;
    ClassificationSystemValue[] _f_Value1 = getValue();
    if (_f_Value1 != null) {
      for (int i1 = 0; i1 < _f_Value1.length; i1++) {
        if (_f_Value1[i1] != null) {
          result += _f_Value1[i1].hashCode();
        }
      }
    }
    ClassificationSystemValue[] _f_ContextRestriction1 = getContextRestriction();
    if (_f_ContextRestriction1 != null) {
      for (int i1 = 0; i1 < _f_ContextRestriction1.length; i1++) {
        if (_f_ContextRestriction1[i1] != null) {
          result += _f_ContextRestriction1[i1].hashCode();
        }
      }
    }
    if (_f_ClassificationLink != null) {
      result += _f_ClassificationLink.hashCode();
    }
    if (_f_Origin != null) {
      result += _f_Origin.hashCode();
    }
    return result;
  }

  public String get__ID() {
    // super.hashCode is the identity hash from Object, so two equal instances need not get the
    // same ID.
    return String.valueOf(super.hashCode());
  }

}
