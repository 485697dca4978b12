/*
 * Acts as an enumeration with a single allowed QName, Reply in the 2004/08 addressing namespace.
 * The constructor, fromValue and fromString each reject any other input with
 * IllegalArgumentException, and toString gives back the text that fromString accepts.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class RelationshipTypeValues implements Serializable {

   private static final long serialVersionUID = 428848138149940161L;

   public final static javax.xml.namespace.QName _wsaReply = new QName("http://schemas.xmlsoap.org/ws/2004/08/addressing", "Reply", "wsa");

   /**
    * Shared instance that fromValue and fromString return; since the constructor is public, other
    * equal instances can exist, which is why equals compares values.
    */
   public final static RelationshipTypeValues wsaReply = new RelationshipTypeValues(_wsaReply);

   protected QName _value;

   public RelationshipTypeValues(QName value) {
      // QName.equals compares namespace URI and local part but not prefix, so a Reply QName with
      // another prefix is accepted; null fails the test and throws.
      if (!_wsaReply.equals(value)) {
         throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
      }
      _value = value;
   }

   public QName getValue() {
      return _value;
   }

   public static RelationshipTypeValues fromValue(QName value) {
      if(_wsaReply.equals(value)) {
         return wsaReply;
      }
      throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
   }

   public static RelationshipTypeValues fromString(String value) {
      // Only the exact text "wsa:Reply" is accepted; "Reply" or another prefix throws.
      if("wsa:Reply".equals(value)) {
         return wsaReply;
      }
      throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
   }

   public String toString() {
      if (_wsaReply.equals(_value)) {
         return "wsa:Reply";
      }
      return String.valueOf(_value);
   }

   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      if (!(obj instanceof RelationshipTypeValues)) {
         return false;
      }
      // _value cannot be null here because the constructor rejects null.
      if (_value.equals(((RelationshipTypeValues)obj)._value)){
         return true;
      }
      return false;
   }

   public int hashCode() {
      return _value.hashCode();
   }

}
