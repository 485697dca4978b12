package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A pre-configured endpoint type: the set-up properties a provider endpoint of this type starts
 * with, before the dependency rules of its SOAP applications are applied.
 */
public class ConfigType implements Serializable {
  private static final long serialVersionUID = 2135872211873356402L;
  public ConfigType() {
  }
  /**
   * Never null and never holds null elements, since the setter filters them out.
   */
  private ArrayList _f_Property = new ArrayList();
  /**
   * Replaces the contents in array order; null clears the list, and null entries are skipped.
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
   * Fresh array each call; edits to it do not reach the list.
   */
  public PType[] getProperty() {
    PType[] result = new PType[_f_Property.size()];
    _f_Property.toArray(result);
    return result;
  }
  public boolean equals(Object object) {
    return object instanceof ConfigType && Arrays.equals(getProperty(), ((ConfigType) object).getProperty());
  }
  public int hashCode() {
    return Arrays.hashCode(getProperty());
  }
}
