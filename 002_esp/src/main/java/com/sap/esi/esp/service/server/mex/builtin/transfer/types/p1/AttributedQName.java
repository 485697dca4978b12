/*
 * Wraps one nullable QName in a serializable bean whose equals and hashCode depend only on that
 * value.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;

public class AttributedQName implements Serializable {

   private static final long serialVersionUID = 3594283977812267299L;

   private javax.xml.namespace.QName _f__value;

   public void set_value(javax.xml.namespace.QName __value) {
      _f__value = __value;
   }

   public javax.xml.namespace.QName get_value() {
      return _f__value;
   }

   /**
    * Wrappers are equal when both values are null or QName.equals holds; because the check uses
    * instanceof, a subclass instance can compare equal too.
    */
   public boolean equals(Object object) {
      if (object == null)
         return false;
      if (!( object instanceof AttributedQName))
         return false;
      AttributedQName typed = (AttributedQName)object;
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
      // An unset value hashes to 0, so two empty wrappers, which equals treats as equal, also
      // share a hash.
      int result = 0;
      if (_f__value != null) {
         result += _f__value.hashCode();
      }
      return result;
   }

}
