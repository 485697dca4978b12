/*
 * Describes to the web-service encoding framework how ServiceReferences maps to XML: one element
 * field named reference in the config namespace, and no attributes. A static initializer fills the
 * field and attribute tables once. Later, _getFields merges the parent type's fields into the
 * field table, also only once, while holding the class lock.
 */
package com.sap.esi.esp.lib.mass.deploy.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ServiceReferencesSD extends GeneratedComplexType {

    static private AttributeInfo[] ATTRIBUTEINFO;
    static private FieldInfo[] FIELDINFO;

    public String _d_originalUri() {
        return "http://www.sap.com/webas/2007/03/esoa/config";
    }

    public String _d_originalLocalName() {
        return "";
    }

    /**
     * Both init methods return early if their table already exists, so repeated calls keep the
     * first table.
     */
    static synchronized private void initAttribs() {
        if (ATTRIBUTEINFO != null) {
            return;
        }
        ATTRIBUTEINFO = new AttributeInfo[0];
    }

    static synchronized private void initFields() {
        if (FIELDINFO != null) {
            return;
        }
        // The single entry ties the XML element reference to the getReference and setReference
        // accessors and to the array type ServiceReference[].
        FIELDINFO = new FieldInfo[1];
        FIELDINFO[0] = new FieldInfo();
        FIELDINFO[0].defaultValue = null;
        FIELDINFO[0].fieldJavaName = "Reference";
        FIELDINFO[0].fieldLocalName = "reference";
        FIELDINFO[0].fieldModel = 1;
        FIELDINFO[0].fieldUri = "http://www.sap.com/webas/2007/03/esoa/config";
        FIELDINFO[0].isSoapArray = false;
        // minOccurs 0 with maxOccurs Integer.MAX_VALUE lets the element be absent or repeat
        // without bound, matching an array of any length.
        FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
        FIELDINFO[0].minOccurs = 0;
        FIELDINFO[0].nillable = false;
        FIELDINFO[0].soapArrayDimensions = 0;
        FIELDINFO[0].soapArrayItemTypeJavaName = null;
        FIELDINFO[0].soapArrayItemTypeLocalName =null;
        FIELDINFO[0].soapArrayItemTypeUri = null;
        FIELDINFO[0].typeJavaName = "com.sap.esi.esp.lib.mass.deploy.ServiceReference[]";
        FIELDINFO[0].typeLocalName = "ServiceReference";
        FIELDINFO[0].typeUri ="http://www.sap.com/webas/2007/03/esoa/config";
        FIELDINFO[0].getterMethod = "getReference";
        FIELDINFO[0].setterMethod = "setReference";
        FIELDINFO[0].checkMethod = null;
    }

    public int _getModelType() {
        return 3;
    }

    static {
        initFields();
        initAttribs();
    }

    /**
     * Guards the one-time merge below; after it runs, FIELDINFO holds the combined table returned
     * on every later call.
     */
    private static boolean init = false;
    public synchronized FieldInfo[] _getFields() {
        synchronized (ServiceReferencesSD.class) {
            if(!init) {
                FieldInfo[] parent = super._getFields();
                FIELDINFO = _insertFieldInfo(parent, FIELDINFO);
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
