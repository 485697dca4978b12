package com.sap.esi.esp.lib.mm.config.dependency.soapapp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root object of a SOAP application descriptor: the application id, the default values of the
 * properties its rules read, and its dependency rules.
 */
public class SoapApplicationType implements Serializable {
  private static final long serialVersionUID = -6407417712395046329L;
  private String _a_Id;
  public SoapApplicationType() {
  }
  public void setId(String _Id) {
    this._a_Id = _Id;
  }
  public String getId() {
    return this._a_Id;
  }
  /**
   * Never null and never holds null elements, since the setter filters them out.
   */
  private ArrayList _f_Default = new ArrayList();
  /**
   * Replaces the defaults in array order; null clears them, and null entries are skipped.
   */
  public void setDefault(PType[] _Default) {
    this._f_Default.clear();
    if (_Default != null) {
      for (int i = 0; i < _Default.length; i++) {
        if (_Default[i] != null) {
          this._f_Default.add(_Default[i]);
        }
      }
    }
  }
  /**
   * Fresh array each call; edits to it do not reach the list.
   */
  public PType[] getDefault() {
    PType[] result = new PType[_f_Default.size()];
    _f_Default.toArray(result);
    return result;
  }
  private DependencyListType _f_Dependencies;
  public void setDependencies(DependencyListType _Dependencies) {
    this._f_Dependencies = _Dependencies;
  }
  public DependencyListType getDependencies() {
    return this._f_Dependencies;
  }
}
