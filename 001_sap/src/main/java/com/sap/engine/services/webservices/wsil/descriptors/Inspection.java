/*
 * Holds a parsed WSIL inspection as three nested beans. Inspection carries the abstract strings
 * and an array of Sequence1 entries, each Sequence1 wraps one Choice1, and each Choice1 holds
 * either a ServiceType or a DescriptionType link, with a flag telling which. Every class builds
 * its own static FieldInfo table once in its static initializer and returns it from _getFields, so
 * the table describes the class, not an instance. To walk the document, call getSequenceGroup1,
 * then getChoiceGroup1 on each entry, then hasService or hasLink to choose the getter.
 */
package com.sap.engine.services.webservices.wsil.descriptors;

import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;

/**
 * Binding for the inspection element: its abstracts, then any number of entries, each a choice
 * of a service or a link. The entries are model groups: they stand inline, with no wrapper
 * element of their own.
 */
public class Inspection
extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
{
  private static final long serialVersionUID = 2981546235560126617L;

  /**
   * Shared by every Inspection and returned by _getFields itself, not a copy.
   */
  private static FieldInfo[] FIELDINFO;
  private java.lang.String[] _f_Abstract;
  private Sequence1[] _f_SequenceGroup1;
  public java.lang.String _d_originalUri() { return "http://schemas.xmlsoap.org/ws/2001/10/inspection/"; }
  public java.lang.String _d_originalLocalName() { return ""; }

  private static synchronized void initFields() {
    if (FIELDINFO != null) return;
    FIELDINFO = new FieldInfo[2];
    FIELDINFO[0] = new FieldInfo();
    FIELDINFO[0].fieldJavaName = "Abstract";
    FIELDINFO[0].fieldLocalName = "abstract";
    FIELDINFO[0].fieldModel = 1;
    FIELDINFO[0].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
    FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[0].minOccurs = 0;
    FIELDINFO[0].typeJavaName = "java.lang.String[]";
    FIELDINFO[0].typeLocalName = "string";
    FIELDINFO[0].typeUri = "http://www.w3.org/2001/XMLSchema";
    FIELDINFO[0].getterMethod = "getAbstract";
    FIELDINFO[0].setterMethod = "setAbstract";
    FIELDINFO[1] = new FieldInfo();
    FIELDINFO[1].fieldJavaName = "SequenceGroup1";
    FIELDINFO[1].fieldLocalName = "";
    // fieldModel 2: a model group, read and written inline.
    FIELDINFO[1].fieldModel = 2;
    FIELDINFO[1].fieldUri = "";
    FIELDINFO[1].maxOccurs = Integer.MAX_VALUE;
    FIELDINFO[1].minOccurs = 0;
    // The '$' separates nested class names as in the binary class name, so renaming or moving
    // Sequence1 means updating this string by hand.
    FIELDINFO[1].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.Inspection$Sequence1[]";
    FIELDINFO[1].getterMethod = "getSequenceGroup1";
    FIELDINFO[1].setterMethod = "setSequenceGroup1";
  }

  public int _getModelType() { return 3; }

  public Inspection() {
  }

  public void setAbstract(java.lang.String[] _Abstract) {
    _f_Abstract = _Abstract;
  }
  /**
   * Unlike getSequenceGroup1, this has no empty-array fallback and returns null until setAbstract
   * is called.
   */
  public java.lang.String[] getAbstract() {
    return _f_Abstract;
  }

  public void setSequenceGroup1(Sequence1[] _SequenceGroup1) {
    _f_SequenceGroup1 = _SequenceGroup1;
  }
  /**
   * Never null: a document without entries gives an empty array.
   */
  public Sequence1[] getSequenceGroup1() {
    // The empty array is created fresh on each call and not stored, so filling it in changes
    // nothing here; use setSequenceGroup1 to add entries.
    return _f_SequenceGroup1 == null ? new Sequence1[0] : _f_SequenceGroup1;
  }

  static {
    // Runs when Inspection is first initialized; the nested classes run their own static blocks
    // when they are first used.
    initFields();
  }

  public FieldInfo[] _getFields() {
    return FIELDINFO;
  }
  public int _getNumberOfFields() {
    return FIELDINFO.length;
  }

  /**
   * One entry of the inspection: a group holding one choice.
   */
  public static class Sequence1
  extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
  {
    private static final long serialVersionUID = -7465386203953419201L;

    private static FieldInfo[] FIELDINFO;
    /**
     * Exactly one choice per entry: minOccurs and maxOccurs are both 1 in the table below.
     */
    private Choice1 _f_ChoiceGroup1;

    private static synchronized void initFields() {
      if (FIELDINFO != null) return;
      FIELDINFO = new FieldInfo[1];
      FIELDINFO[0] = new FieldInfo();
      FIELDINFO[0].fieldJavaName = "ChoiceGroup1";
      FIELDINFO[0].fieldLocalName = "";
      FIELDINFO[0].fieldModel = 2;
      FIELDINFO[0].fieldUri = "";
      FIELDINFO[0].maxOccurs = 1;
      FIELDINFO[0].minOccurs = 1;
      FIELDINFO[0].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.Inspection$Sequence1$Choice1";
      FIELDINFO[0].getterMethod = "getChoiceGroup1";
      FIELDINFO[0].setterMethod = "setChoiceGroup1";
    }

    public int _getModelType() { return 3; }

    public Sequence1() {
    }

    public void setChoiceGroup1(Choice1 _ChoiceGroup1) {
      _f_ChoiceGroup1 = _ChoiceGroup1;
    }
    public Choice1 getChoiceGroup1() {
      return _f_ChoiceGroup1;
    }

    static {
      initFields();
    }

    /**
     * Each nested class has its own static FIELDINFO; this one is Sequence1's table, not the outer
     * class's field of the same name.
     */
    public FieldInfo[] _getFields() {
      return FIELDINFO;
    }
    public int _getNumberOfFields() {
      return FIELDINFO.length;
    }

    /**
     * Either a service or a link; setting one clears the other.
     */
    public static class Choice1
    extends com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType
    {
      private static final long serialVersionUID = 5329047128855090143L;

      private static FieldInfo[] FIELDINFO;
      private ServiceType _f_Service;
      /**
       * The flags record which alternative was set last; the object fields alone cannot tell,
       * since setService(null) still marks the service as chosen.
       */
      private boolean _f_hasService;
      private DescriptionType _f_Link;
      private boolean _f_hasLink;

      private static synchronized void initFields() {
        if (FIELDINFO != null) return;
        FIELDINFO = new FieldInfo[2];
        FIELDINFO[0] = new FieldInfo();
        FIELDINFO[0].fieldJavaName = "Service";
        FIELDINFO[0].fieldLocalName = "service";
        FIELDINFO[0].fieldModel = 1;
        FIELDINFO[0].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
        FIELDINFO[0].maxOccurs = 1;
        FIELDINFO[0].minOccurs = 1;
        FIELDINFO[0].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.ServiceType";
        FIELDINFO[0].typeLocalName = "serviceType";
        FIELDINFO[0].typeUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
        FIELDINFO[0].getterMethod = "getService";
        FIELDINFO[0].setterMethod = "setService";
        // checkMethod names the method that reports whether this alternative is present, and it
        // must match hasService exactly.
        FIELDINFO[0].checkMethod = "hasService";
        // A link carries the same referencedNamespace and location as a description.
        FIELDINFO[1] = new FieldInfo();
        FIELDINFO[1].fieldJavaName = "Link";
        FIELDINFO[1].fieldLocalName = "link";
        FIELDINFO[1].fieldModel = 1;
        FIELDINFO[1].fieldUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
        FIELDINFO[1].maxOccurs = 1;
        FIELDINFO[1].minOccurs = 1;
        FIELDINFO[1].typeJavaName = "com.sap.engine.services.webservices.wsil.descriptors.DescriptionType";
        FIELDINFO[1].typeLocalName = "linkType";
        FIELDINFO[1].typeUri = "http://schemas.xmlsoap.org/ws/2001/10/inspection/";
        FIELDINFO[1].getterMethod = "getLink";
        FIELDINFO[1].setterMethod = "setLink";
        FIELDINFO[1].checkMethod = "hasLink";
      }

      /**
       * Model type 2 marks a choice: only the first alternative found is read.
       */
      public int _getModelType() { return 2; }

      public Choice1() {
      }

      public void setService(ServiceType _Service) {
        // Only the flags switch: a link set earlier stays in _f_Link and getLink still returns it,
        // so readers should test hasService or hasLink first. A new Choice1 has both flags false.
        _f_Service = _Service; _f_hasService = true; _f_hasLink = false;
      }
      public ServiceType getService() {
        return _f_Service;
      }
      public boolean hasService() { return _f_hasService; }

      public void setLink(DescriptionType _Link) {
        _f_Link = _Link; _f_hasLink = true; _f_hasService = false;
      }
      public DescriptionType getLink() {
        return _f_Link;
      }
      public boolean hasLink() { return _f_hasLink; }

      static {
        initFields();
      }

      public FieldInfo[] _getFields() {
        return FIELDINFO;
      }
      public int _getNumberOfFields() {
        return FIELDINFO.length;
      }
    }
  }
}
