/*
 * Models an endpoint reference as five nullable typed parts (address, reference properties,
 * reference parameters, port type, service name) plus a list of extra SOAP elements. The typed
 * parts use plain getters and setters, while set_any and get_any copy the extra elements between
 * arrays and an internal list. Equality and hashing cover all six, comparing typed parts with
 * their own equals and extra elements by their string form, in order.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.soap.SOAPElement;

public class EndpointReferenceType implements Serializable {

   private static final long serialVersionUID = -1676173746691040867L;

   /**
    * Any of these may be null; equals and hashCode treat null as an absent part rather than
    * failing.
    */
   private AttributedURI _f_Address;
   private ReferencePropertiesType _f_ReferenceProperties;
   private ReferenceParametersType _f_ReferenceParameters;
   private AttributedQName _f_PortType;
   private ServiceNameType _f_ServiceName;

   public void setAddress(AttributedURI _Address) {
      this._f_Address = _Address;
   }

   public AttributedURI getAddress() {
      return this._f_Address;
   }

   public void setReferenceProperties(ReferencePropertiesType _ReferenceProperties) {
      this._f_ReferenceProperties = _ReferenceProperties;
   }

   public ReferencePropertiesType getReferenceProperties() {
      return this._f_ReferenceProperties;
   }

   public void setReferenceParameters(ReferenceParametersType _ReferenceParameters) {
      this._f_ReferenceParameters = _ReferenceParameters;
   }

   public ReferenceParametersType getReferenceParameters() {
      return this._f_ReferenceParameters;
   }

   public void setPortType(AttributedQName _PortType) {
      this._f_PortType = _PortType;
   }

   public AttributedQName getPortType() {
      return this._f_PortType;
   }

   public void setServiceName(ServiceNameType _ServiceName) {
      this._f_ServiceName = _ServiceName;
   }

   public ServiceNameType getServiceName() {
      return this._f_ServiceName;
   }

   /**
    * Never null, and set_any adds only non-null entries, so the list holds no nulls.
    */
   private ArrayList _f__any = new ArrayList();

   /**
    * Replaces rather than appends: the list is cleared first, a null array leaves it empty, and
    * null entries are dropped, so {a, null, b} stores [a, b].
    */
   public void set_any(javax.xml.soap.SOAPElement[] __any) {
      _f__any.clear();
      if (__any != null) {
         for (int i = 0; i < __any.length; i++) {
            if( __any[i] != null) {
               _f__any.add(__any[i]);
            }
         }
      }
   }

   /**
    * Returns a new array each call, so changing the returned array does not change the list,
    * though the elements are the same objects.
    */
   public javax.xml.soap.SOAPElement[] get_any() {
      SOAPElement[] result = new SOAPElement[_f__any.size()];
      _f__any.toArray(result);
      return result;
   }

   /**
    * Each typed part goes through the same null-safe test, and the first mismatch returns false.
    */
   public boolean equals(Object object) {
      if (object == null)
         return false;
      if (!( object instanceof EndpointReferenceType))
         return false;
      EndpointReferenceType typed = (EndpointReferenceType)object;
      if (_f_Address != null) {
         if (typed._f_Address == null)
            return false;
         if (!(_f_Address.equals(typed._f_Address)))
            return false;
      }
      else {
         if (typed._f_Address !=null)
            return false;
      }
      if (_f_ReferenceProperties != null) {
         if (typed._f_ReferenceProperties == null)
            return false;
         if (!(_f_ReferenceProperties.equals(typed._f_ReferenceProperties)))
            return false;
      }
      else {
         if (typed._f_ReferenceProperties !=null)
            return false;
      }
      if (_f_ReferenceParameters != null) {
         if (typed._f_ReferenceParameters == null)
            return false;
         if (!(_f_ReferenceParameters.equals(typed._f_ReferenceParameters)))
            return false;
      }
      else {
         if (typed._f_ReferenceParameters !=null)
            return false;
      }
      if (_f_PortType != null) {
         if (typed._f_PortType == null)
            return false;
         if (!(_f_PortType.equals(typed._f_PortType)))
            return false;
      }
      else {
         if (typed._f_PortType !=null)
            return false;
      }
      if (_f_ServiceName != null) {
         if (typed._f_ServiceName == null)
            return false;
         if (!(_f_ServiceName.equals(typed._f_ServiceName)))
            return false;
      }
      else {
         if (typed._f_ServiceName !=null)
            return false;
      }
      // Extra elements are compared pairwise by position, so the same elements in another order
      // make the objects unequal.
      SOAPElement[] thisAny = get_any();
      SOAPElement[] otherAny = typed.get_any();
      if (thisAny != null) {
         if (otherAny == null)
            return false;
         if (thisAny.length != otherAny.length)
            return false;
         for (int i = 0; i < thisAny.length; i++) {
            if (thisAny[i] != null) {
               if (otherAny[i] == null)
                  return false;
               // Elements count as equal when their toString text matches, not when they are the
               // same object.
               if (!(thisAny[i].toString().equals(otherAny[i].toString())))
                  return false;
            }
            else {
              if (otherAny[i] != null)
                  return false;
            }
         }
      }
      else {
         if (otherAny != null)
            return false;
      }
      return true;
   }

   /**
    * Sums the hashes of the set parts; int overflow just wraps.
    */
   public int hashCode() {
      int result = 0;
      if (_f_Address != null) {
         result += _f_Address.hashCode();
      }
      if (_f_ReferenceProperties != null) {
         result += _f_ReferenceProperties.hashCode();
      }
      if (_f_ReferenceParameters != null) {
         result += _f_ReferenceParameters.hashCode();
      }
      if (_f_PortType != null) {
         result += _f_PortType.hashCode();
      }
      if (_f_ServiceName != null) {
         result += _f_ServiceName.hashCode();
      }
      SOAPElement[] thisAny = get_any();
      if (thisAny != null) {
         for (int i = 0; i < thisAny.length; i++) {
            if (thisAny[i] != null) {
               // Uses the hash of the toString text so that it agrees with the text comparison in
               // equals; because a sum ignores order, elements hashing to 3 and 5 give 8 either
               // way, which keeps equal objects at equal hashes.
               result += thisAny[i].toString().hashCode();
            }
         }
      }
      return result;
   }

}
