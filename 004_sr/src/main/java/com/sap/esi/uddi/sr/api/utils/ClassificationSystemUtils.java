package com.sap.esi.uddi.sr.api.utils;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * Provides constants and methods for Classification systems.
 */
public class ClassificationSystemUtils {

  /**
   * Named after ServicesRegistryUtils, so traces from this class appear under that location.
   */
  private static final Location location = Location.getLocation(ServicesRegistryUtils.class);

  /**
   * A path separator (the "caret" symbol) is used when modeling a Classification
   * Systems hierarchy: <code>'A'</code>^<code>'B'</code>^<code>'C'</code>
   */
  public static final String PATH_SEPARATOR = "^";

  /**
   * Index describing flat type.
   */
  public static final int FLAT_INDEX = 0;
  
  /**
   * Index describing hierarchy type.
   */
  public static final int HIERARCHY_INDEX = 1;

  /**
   * Index describing a group.
   */
  public static final int GROUP_INDEX = 2;

  /**
   * Returns index of classification system.
   * 
   * @param type
   *          type of classification system
   * @return index of classification system
   */
  public static int getClassificationSystemType(String type) {
    // Known type names map to their index constants. Any other text, including null, falls through
    // to integer parsing below.
    if ("FLAT".equals(type)) {
      return FLAT_INDEX;
    } else if ("GROUP".equals(type)) {
      return GROUP_INDEX;
    } else if ("HIERARCHY".equals(type)) {
      return HIERARCHY_INDEX;
    } else {
      // Numeric text is returned unchecked, so "1" gives HIERARCHY_INDEX and "7" gives 7. Null or
      // non-numeric text is traced and treated as FLAT_INDEX.
      try {
        return new Integer(type);
      } catch (NumberFormatException e) {
        location.traceThrowableT(Severity.WARNING, " Unknown Classification System Type", e);
        return FLAT_INDEX;
      }
    }
  }
}
