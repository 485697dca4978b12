package com.sap.esi.uddi.sr.api.types;

import java.io.Serializable;

/**
 * This interface serves is a base interface for all Services Registry entities.
 * It is a grouping interface.
 * 
 */
public interface SREntity extends INormalizable, Serializable {

  /**
   * Get the entity combined Key object, which holds the UDDI key and logical
   * key of the entity
   * 
   * @return the entity Key object
   */
  CombinedKey getCombinedKey();

  /**
   * Get entity classfications
   * 
   * @return classifications
   */
  Classifications getClassifications();

  /**
   * Set entity classifications
   * 
   * @param classifications
   */
  void setClassifications( Classifications classifications );
}
