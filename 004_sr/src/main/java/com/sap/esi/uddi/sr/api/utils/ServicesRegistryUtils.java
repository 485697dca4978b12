package com.sap.esi.uddi.sr.api.utils;

import com.sap.esi.uddi.sr.api.types.PhysicalSystem;
import com.sap.tc.logging.Location;

public class ServicesRegistryUtils {
    private static final Location location = Location.getLocation(ServicesRegistryUtils.class);

  // Normalizes the given names in place and converts the wildcards * and ?
  // into the search patterns % and _ ; returns whether the last non-null
  // name contained a wildcard
  public static boolean getPatternAndNormalizeString(String[] names){
    // For example, {"a*", "b"} returns false even though "a*" was converted. Null entries are
    // skipped, and a null array returns false.
    boolean wildCardEncountered = false;
    
    if(names == null)
        return wildCardEncountered;

    for (int k = 0; k < names.length; k++) {
        if(names[k] != null){
            // The check runs before normalizing. Names without * or ? are only normalized, and a
            // literal % or _ in them stays unescaped.
            wildCardEncountered = names[k].contains("*") || names[k].contains("?");
            names[k] = normalizeString(names[k]);
            if(wildCardEncountered)
              names[k] = replaceWildCards(names[k]);
        }
    }
    
    return wildCardEncountered;
  }
  
  /**
   * Returns system name used of high-level UI classes
   * 
   * @param physicalSystem physical system
   * @return system name used of high-level UI classes
   */
  public static String getSystemNameForUI(PhysicalSystem physicalSystem) {
     // Null input returns null. For system "X", client "100" and host "h" the result is "X (100)
     // ON h"; without a client it is "X ON h".
     String result = null;

    if(physicalSystem != null){
     String abapClient = physicalSystem.getABAPClient();
     if (abapClient != null) {
       abapClient = " (" + abapClient + ") ";
     } else {
       abapClient = " ";
     }
     
     result = new String(physicalSystem.getSystemName() + abapClient + "ON " + physicalSystem.getHost());
    }

     return result;

   }

    /**
     * Existing % and _ must be escaped before * and ? become wildcards, or the new wildcards would
     * be escaped too. For example, "a_b*" becomes "a\_b%".
     */
    private static String replaceWildCards(String value) {
        value = value.replace("%", "\\%"); // replace % by \% 
        value = value.replace("_", "\\_"); // replace _ by \_
        
        value=value.replace("*", "%");   // replace * with %
        value=value.replace("?", "_");   // replace ? with _

        StringBuffer buff = new StringBuffer();
        for(int j = 0; j < value.length(); j++) {
          char ch =value.charAt(j);
          buff.append(ch);

          // A backslash before \, _ or % stays single, and any other backslash is doubled. For
          // example, "c:\x*" becomes "c:\\x%".
          if(ch == '\\') {
            if(j == value.length() - 1) // If \ is the last character append one more
              buff.append(ch);
            else {
              char next = value.charAt(j+1);  // replace \\, \_, \% with itself, 
              if(!(next == '\\' || next == '_' || next == '%'))
                buff.append(ch); // other \ with double \
            }
          }
        }
        
        return buff.toString();
    }
    
  	/**
  	 * Collapses redundant whitespaces between words and trims the string
  	 * 
  	 * @param value Input string
  	 * @return String with redundant whitespaces removed
  	 */
  	public static String normalizeString(String value) {
          if(value == null)
      	        return null;

          String normalized = new String(value);
  		// Remove the redundant whitespaces
          normalized = normalized.replaceAll("\\b\\s{2,}\\b", " ");
          normalized = normalized.trim();
          
          return normalized;
  	}
  
}
