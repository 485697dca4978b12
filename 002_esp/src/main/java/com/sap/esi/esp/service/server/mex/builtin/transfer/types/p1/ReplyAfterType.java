/*
 * Holds one nullable BigInteger value in a serializable bean, compared and hashed by that value
 * only.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;

public class ReplyAfterType implements Serializable {

   private static final long serialVersionUID = 1153981289996948215L;

   private java.math.BigInteger _f__value;

   public void set_value(java.math.BigInteger __value) {
      _f__value = __value;
   }

   public java.math.BigInteger get_value() {
      return _f__value;
   }

   /**
    * BigInteger.equals compares numeric value, so two wrappers holding 5 are equal even if built
    * from separate objects; two unset wrappers are equal too.
    */
   public boolean equals(Object object) {
      if (object == null)
         return false;
      if (!( object instanceof ReplyAfterType))
         return false;
      ReplyAfterType typed = (ReplyAfterType)object;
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
      // Yields 0 when no value is set, otherwise the BigInteger hash.
      int result = 0;
      if (_f__value != null) {
         result += _f__value.hashCode();
      }
      return result;
   }

}
