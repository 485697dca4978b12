package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p1;

import java.io.Serializable;

/**
 * WS-Addressing (2004/08) service name of an endpoint reference: the QName of the service with the
 * optional PortName attribute. Two instances with null parts are equal to each other.
 */
public class ServiceNameType implements Serializable {

   private static final long serialVersionUID = -2741305889130618374L;

   private javax.xml.namespace.QName _f__value;
   private String _a_PortName;

   public void set_value(javax.xml.namespace.QName __value) {
      _f__value = __value;
   }

   public javax.xml.namespace.QName get_value() {
      return _f__value;
   }

   public void setPortName(String _PortName) {
      _a_PortName = _PortName;
   }

   public String getPortName() {
      return _a_PortName;
   }

   public boolean equals(Object object) {
      if (!(object instanceof ServiceNameType))
         return false;
      ServiceNameType typed = (ServiceNameType)object;
      return (_f__value == null ? typed._f__value == null : _f__value.equals(typed._f__value))
            && (_a_PortName == null ? typed._a_PortName == null : _a_PortName.equals(typed._a_PortName));
   }

   public int hashCode() {
      int result = 0;
      if (_f__value != null) {
         result += _f__value.hashCode();
      }
      if (_a_PortName != null) {
         result += _a_PortName.hashCode();
      }
      return result;
   }

}
