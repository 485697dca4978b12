package com.sap.esi.uddi.sr.api.types;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * ServicesRegistry API Binding Key is used to uniquely identify a particular 
 * Binding from a registry. The setUddiKey/getUddiKey should be used for pure UDDI operations
 * and setLogicalKey/getLogicalKey for SAP specific operations.  
 */
public class BindingKey extends CombinedKey
{

   private static final long serialVersionUID = 5029349889733575156L;//serial id for seralization
/**
 * -- empty constructor
  */
  public BindingKey()
  {
  }

  /**
   * Both keys are printed even when unset, showing as null.
   */
  public String toString()
  {
    return "BindingKey{" + "uddiKey = " + getUddiKey() + ", logicalKey : String=" + '\'' + getLogicalKey() + '\'' + '}';
  }

/** 
 * This method can be used to clone this Binding Key, it will do a deep 
 * clone of the keys.
 *@return deep cloned Object of this object
 */
  public Object clone()
  {

    // Builds a new key from copies of both fields; a field that is null stays unset in the copy.
    BindingKey bindKey = new BindingKey();

    if (getLogicalKey() != null)
    {
      bindKey.setLogicalKey(new String(getLogicalKey()));
    }

    if (getUddiKey() != null)
    {
      try
      {
        // The copy gets its own URI parsed from the key text, and setUddiKey trims it as for any
        // new key.
        bindKey.setUddiKey(new URI(getUddiKey().toString()));
      }
      catch (URISyntaxException uir)
      {
        //May never happen because uddiKey is already verified once
        throw new IllegalArgumentException(uir);
      }
    }

    return bindKey;
  }
}
