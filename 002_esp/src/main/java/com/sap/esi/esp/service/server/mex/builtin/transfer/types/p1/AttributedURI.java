/*
 * Holds one nullable java.net.URI in a serializable bean, with equality and hash taken from that
 * URI alone.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;

public class AttributedURI implements Serializable {

   private static final long serialVersionUID = 6418331524200660731L;

   private java.net.URI _f__value;

   public void set_value(java.net.URI __value) {
      _f__value = __value;
   }

   public java.net.URI get_value() {
      return _f__value;
   }

   /**
    * Null-safe comparison: two unset values are equal, one unset and one set are not, otherwise
    * URI.equals decides.
    */
   public boolean equals(Object object) {
      if (object == null)
         return false;
      if (!( object instanceof AttributedURI))
         return false;
      AttributedURI typed = (AttributedURI)object;
      if (_f__value != null) {
         if (typed._f__value == null)
            return false;
         if (!(_f__value.equals(typed._f__value)))
            return false;
      }
      else {
         if (typed._f__value !=null)
            return false;
      }
      return true;
   }

   public int hashCode() {
      // Starts at 0 and adds the URI hash only when one is set.
      int result = 0;
      if (_f__value != null) {
         result += _f__value.hashCode();
      }
      return result;
   }

}
