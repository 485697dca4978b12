/*
 * Holds the data of one provider system as a serializable bean: a key, type, display name,
 * description, status, domain scope, metadata connection settings, a profile key and a
 * connectivity map, each set and read through a plain accessor pair. Only the description is
 * normalized, so reading it never yields null. equals compares all nine fields with null-safe
 * equality, and hashCode sums the hashes of those same fields, so objects that are equal also hash
 * alike and can serve as keys in hash-based collections.
 */
package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;

/**
 * Represents the ProviderSystem entity.
 */
public class ProviderSystem  implements Serializable{

  /**
   * Changing this value makes streams written with the old value fail to deserialize with an
   * InvalidClassException.
   */
  private static final long serialVersionUID = -8760867251907958146L;
  
  // Field names are part of the serialized form.
  private Key _f_Key;
  private String _f_Type;
  private String _f_DisplayName;
  private String _f_Description;
  private String _f_Status;
  private String _f_DomainScope;
  private MetaDataConnectionSettings _f_MetaDataConnectionSettings;
  private Key _f_Profile;
  private ConnectivityMap _f_MetaDataConnectionSettingsMap;


	public void setKey(Key key) {
		this._f_Key = key;
	}
	public Key getKey() {
		return _f_Key;
	}
	public void setType(String type) {
		this._f_Type = type;
	}
	public String getType() {
		return _f_Type;
	}
	public void setDisplayName(String displayName) {
		this._f_DisplayName = displayName;
	}
	public String getDisplayName() {
		return _f_DisplayName;
	}
	public void setDescription(String description) {
    // A null argument is stored as an empty string, so after any call to this setter the field is
    // non-null.
    if (description==null)
      this._f_Description = "";
    else
      this._f_Description = description;
	}
	public String getDescription() {
    // Covers the case where the setter was never called. equals still sees the raw field, so an
    // object whose description was never set (null) differs from one whose description was set to
    // null (stored as ""), although both return "" here.
    if (_f_Description==null)
      return "";
    else
      return _f_Description;
	}
	public void setStatus(String status) {
		this._f_Status = status;
	}
	public String getStatus() {
		return _f_Status;
	}
	public void setDomainScope(String domainScope) {
		this._f_DomainScope = domainScope;
	}
	public String getDomainScope() {
		return _f_DomainScope;
	}
	public void setMetaDataConnectionSettings(MetaDataConnectionSettings metaDataConnectionSettings) {
		this._f_MetaDataConnectionSettings = metaDataConnectionSettings;
	}
	public MetaDataConnectionSettings getMetaDataConnectionSettings() {
		return _f_MetaDataConnectionSettings;
	}
	public void setProfile(Key profile) {
		this._f_Profile = profile;
	}
	public Key getProfile() {
		return _f_Profile;
	}
  public void setMetaDataConnectionSettingsMap(ConnectivityMap metaDataConnectionSettingsMap) {
    this._f_MetaDataConnectionSettingsMap = metaDataConnectionSettingsMap;
  }
  public ConnectivityMap getMetaDataConnectionSettingsMap() {
    return _f_MetaDataConnectionSettingsMap;
  }


  /**
   *  This method compares 2 ProviderSystems field by field.
   *  @return boolean: true if all corresponding fields are equal,  false
   *          otherwise.
   *  @param object: ProviderSystem to compare with.
   */
  public boolean equals(Object object){
    // Null and objects of other types are never equal; instances of subclasses of ProviderSystem
    // pass the instanceof check.
    if(object==null){
      return false;
    }
    if(!(object instanceof ProviderSystem)){
      return false;
    }
    ProviderSystem typed = (ProviderSystem) object;
    // Each field follows the same pattern: both null counts as equal, exactly one null counts as
    // unequal, and otherwise the field's own equals decides. The first mismatch returns false
    // without checking later fields.
    if(_f_Key!=null){
      if(typed._f_Key==null){
        return false;
      }
      if(!_f_Key.equals(typed._f_Key)){
        return false;
      }
    }
    else{
      if(typed._f_Key!=null){
        return false;
      }
    }
    if(_f_Type!=null){
      if(typed._f_Type==null){
        return false;
      }
      if(!_f_Type.equals(typed._f_Type)){
        return false;
      }
    }
    else{
      if(typed._f_Type!=null){
        return false;
      }
    }
    if(_f_DisplayName!=null){
      if(typed._f_DisplayName==null){
        return false;
      }
      if(!_f_DisplayName.equals(typed._f_DisplayName)){
        return false;
      }
    }
    else{
      if(typed._f_DisplayName!=null){
        return false;
      }
    }
    if(_f_Description!=null){
      if(typed._f_Description==null){
        return false;
      }
      if(!_f_Description.equals(typed._f_Description)){
        return false;
      }
    }
    else{
      if(typed._f_Description!=null){
        return false;
      }
    }
    if(_f_Status!=null){
      if(typed._f_Status==null){
        return false;
      }
      if(!_f_Status.equals(typed._f_Status)){
        return false;
      }
    }
    else{
      if(typed._f_Status!=null){
        return false;
      }
    }
    if(_f_DomainScope!=null){
      if(typed._f_DomainScope==null){
        return false;
      }
      if(!_f_DomainScope.equals(typed._f_DomainScope)){
        return false;
      }
    }
    else{
      if(typed._f_DomainScope!=null){
        return false;
      }
    }
    if(_f_MetaDataConnectionSettings!=null){
      if(typed._f_MetaDataConnectionSettings==null){
        return false;
      }
      if(!_f_MetaDataConnectionSettings.equals(typed._f_MetaDataConnectionSettings)){
        return false;
      }
    }
    else{
      if(typed._f_MetaDataConnectionSettings!=null){
        return false;
      }
    }
    if(_f_Profile!=null){
      if(typed._f_Profile==null){
        return false;
      }
      if(!_f_Profile.equals(typed._f_Profile)){
        return false;
      }
    }
    else{
      if(typed._f_Profile!=null){
        return false;
      }
    }
    if(_f_MetaDataConnectionSettingsMap!=null){
      if(typed._f_MetaDataConnectionSettingsMap==null){
        return false;
      }
      if(!_f_MetaDataConnectionSettingsMap.equals(typed._f_MetaDataConnectionSettingsMap)){
        return false;
      }
    }
    else{
      if(typed._f_MetaDataConnectionSettingsMap!=null){
        return false;
      }
    }
    // Reached only when all nine fields matched.
    return true;
  }
  /**
   *  Computes a hash code as the sum of the hash codes of all non-null fields.
   *  @return int: hash code.
   */
  public int hashCode(){
    // Because the sum runs over the same fields that equals compares, equal objects yield equal
    // hash codes. Null fields add nothing, and int addition wraps silently on overflow. Example:
    // with only Type "a" (hash 97) and Status "b" (hash 98) set, the result is 195.
    int temp=0;
    if(_f_Key!=null){
      temp+=_f_Key.hashCode();
    }
    if(_f_Type!=null){
      temp+=_f_Type.hashCode();
    }
    if(_f_DisplayName!=null){
      temp+=_f_DisplayName.hashCode();
    }
    if(_f_Description!=null){
      temp+=_f_Description.hashCode();
    }
    if(_f_Status!=null){
      temp+=_f_Status.hashCode();
    }
    if(_f_DomainScope!=null){
      temp+=_f_DomainScope.hashCode();
    }
    if(_f_MetaDataConnectionSettings!=null){
      temp+=_f_MetaDataConnectionSettings.hashCode();
    }
    if(_f_Profile!=null){
      temp+=_f_Profile.hashCode();
    }
    if(_f_MetaDataConnectionSettingsMap!=null){
      temp+=_f_MetaDataConnectionSettingsMap.hashCode();
    }
    return temp;
  }

}
