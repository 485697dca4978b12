/*
 * Carries a URI value together with an optional QName naming the relationship type, and both take
 * part in equality and hashing.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;

public class Relationship implements Serializable {

   private static final long serialVersionUID = 4414832917786322371L;

   /**
    * Set apart from the URI value below; either may be null independently of the other.
    */
   private javax.xml.namespace.QName _a_RelationshipType;

   public void setRelationshipType(javax.xml.namespace.QName _RelationshipType) {
      this._a_RelationshipType = _RelationshipType;
   }

   public javax.xml.namespace.QName getRelationshipType() {
      return this._a_RelationshipType;
   }

   private java.net.URI _f__value;

   public void set_value(java.net.URI __value) {
      _f__value = __value;
   }

   public java.net.URI get_value() {
      return _f__value;
   }

   /**
    * Checks the relationship type first, then the URI; each is null-safe, so two instances with
    * nothing set are equal.
    */
   public boolean equals(Object object) {
      if (object == null)
         return false;
      if (!( object instanceof Relationship))
         return false;
      Relationship typed = (Relationship)object;
      if (_a_RelationshipType != null) {
         if (typed._a_RelationshipType == null)
            return false;
         if (!(_a_RelationshipType.equals(typed._a_RelationshipType)))
            return false;
      }
      else {
         if (typed._a_RelationshipType !=null)
            return false;
      }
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
      // Adds the hash of each part that is set, so with only the URI set the result is just the
      // URI hash.
      int result = 0;
      if (_a_RelationshipType != null) {
         result += _a_RelationshipType.hashCode();
      }
      if (_f__value != null) {
         result += _f__value.hashCode();
      }
      return result;
   }

}
