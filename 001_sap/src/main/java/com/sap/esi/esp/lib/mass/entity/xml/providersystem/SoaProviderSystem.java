package com.sap.esi.esp.lib.mass.entity.xml.providersystem;

import java.io.Serializable;

/**
 * Wraps a ProviderSystem that serves as destination template.
 */
public class SoaProviderSystem implements Serializable{

  /**
   * Changing this value makes instances serialized under the current value fail to deserialize.
   */
  private static final long serialVersionUID = 1480998252139282193L;
  
	private ProviderSystem _f_DestinationTemplate;

	public void setDestinationTemplate(ProviderSystem destinationTemplate) {
		this._f_DestinationTemplate = destinationTemplate;
	}
	public ProviderSystem getDestinationTemplate() {
		return _f_DestinationTemplate;
	}

  /**
   *  This method compares 2 SoaProviderSystems field by field.
   *  @return boolean: true if all corresponding fields are equal,  false
   *          otherwise.
   *  @param object: SoaProviderSystem to compare with.
   */
  public boolean equals(Object object){
    if(object==null){
      return false;
    }
    if(!(object instanceof SoaProviderSystem)){
      return false;
    }
    SoaProviderSystem typed = (SoaProviderSystem) object;
    // Two null templates count as equal; otherwise the result is ProviderSystem.equals on the
    // templates.
    if(_f_DestinationTemplate!=null){
      if(typed._f_DestinationTemplate==null){
        return false;
      }
      if(!_f_DestinationTemplate.equals(typed._f_DestinationTemplate)){
        return false;
      }
    }
    else{
      if(typed._f_DestinationTemplate!=null){
        return false;
      }
    }
    return true;
  }
  /**
   *  Computes a hash code from the destination template.
   *  @return int: hash code.
   */
  public int hashCode(){
    // The result is 0 without a template and otherwise exactly the template's hash, matching the
    // equality rule above.
    int temp=0;
    if(_f_DestinationTemplate!=null){
      temp+=_f_DestinationTemplate.hashCode();
    }
    return temp;
  }

}
