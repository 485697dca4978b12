/*
 * Describes a schema complex type for the web services serialization framework, with no attributes
 * and one field "_any" that carries an array of SOAPElement typed as XML Schema anyType, required
 * at least once and unbounded. The static block builds both descriptor arrays when the class
 * loads. On the first call, _getFields merges the superclass field descriptors into FIELDINFO with
 * _insertFieldInfo, and later calls return the merged array.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.frm.p3;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class MetadataSD extends GeneratedComplexType {

   public String _d_originalUri() {
      return "http://schemas.xmlsoap.org/ws/2004/09/mex";
   }

   public String _d_originalLocalName() {
      return "";
   }

   private static AttributeInfo[] ATTRIBUTEINFO;

   /**
    * The null check makes repeated calls do nothing; the array stays empty, so
    * _getNumberOfAttributes returns 0.
    */
   private static synchronized void initAttribs() {
      if (ATTRIBUTEINFO != null)
         return;
	    ATTRIBUTEINFO = new AttributeInfo[0];
   }

   private static FieldInfo[] FIELDINFO;

   private static synchronized void initFields() {
      if (FIELDINFO != null)
         return;
	    FIELDINFO = new FieldInfo[1];
	    FIELDINFO[0] = new FieldInfo();
	    FIELDINFO[0].defaultValue = null;
	    FIELDINFO[0].fieldJavaName = "_any";
	    FIELDINFO[0].fieldLocalName = "";
	    FIELDINFO[0].fieldModel = 5;
	    FIELDINFO[0].fieldUri = "";
	    FIELDINFO[0].isSoapArray = false;
	    // Integer.MAX_VALUE stands for an unbounded upper limit on occurrences, and minOccurs 1
	    // makes at least one element required.
	    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
	    FIELDINFO[0].minOccurs = 1;
	    FIELDINFO[0].nillable = false;
	    FIELDINFO[0].soapArrayDimensions = 0;
	    FIELDINFO[0].soapArrayItemTypeJavaName = null;
	    FIELDINFO[0].soapArrayItemTypeLocalName = null;
	    FIELDINFO[0].soapArrayItemTypeUri = null;
	    FIELDINFO[0].typeJavaName = "javax.xml.soap.SOAPElement[]";
	    FIELDINFO[0].typeLocalName = "anyType";
	    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
	    FIELDINFO[0].getterMethod = "get_any";
	    FIELDINFO[0].setterMethod = "set_any";
	    FIELDINFO[0].checkMethod = null;
   }

   static {
      initFields();
      initAttribs();
   }

   public int _getModelType() {
      return 3;
   }

   /**
    * Shared by all instances; it records that FIELDINFO already holds the merged superclass
    * fields, so the merge runs once.
    */
   private static boolean init = false;

   public synchronized FieldInfo[] _getFields() {
      // Locking the class, not only the instance, serializes callers on different instances that
      // touch the static FIELDINFO and init.
      synchronized (MetadataSD.class) {
      if (!init) {
         FieldInfo[] o = super._getFields();
         FIELDINFO = _insertFieldInfo(o, FIELDINFO);
         init = true;
      }
      return FIELDINFO;
      }
   }

   public int _getNumberOfFields() {
      return FIELDINFO.length + super._getNumberOfFields();
   }

   public AttributeInfo[] _getAttributes() {
      return ATTRIBUTEINFO;
   }

   public int _getNumberOfAttributes() {
      return ATTRIBUTEINFO.length;
   }

}
