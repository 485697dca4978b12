/*
 * Holds the descriptive metadata of one SOA object (identity, display name, description, activity
 * status, domain scope, creation and modification audit data, system and hidden flags) and
 * converts it to and from a legacy DOM form. serialize writes the id's namespace and key inside a
 * key element, followed by type, displayName, description, status and domainScope. deserialize
 * reads the same tags back, but takes the type from its argument rather than from the XML.
 * Equality and hashing depend only on the id and the display name. The created-by and created-on
 * setters also overwrite the last-modified values, so any copy must set the created values first.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SOAObjectInfo implements Serializable
{
  private static final long serialVersionUID = 3423746848662449630L;

  /**
   * toString gives mixed-case display text ("Active", "Inactive"), which is what serialize writes;
   * deserialize upper-cases that text to get back the constant name for valueOf.
   */
  public static enum ActivityStatus
  {
  	ACTIVE
  	{
  		public String toString()
  		{
  		  return "Active";
  		}
  	}
  , INACTIVE
  	{
  		public String toString()
  		{
  		  return "Inactive";
  		}
  	}
  }
  
  /**
   * Same scheme as ActivityStatus: "Local" and "Central" are written, and upper-casing them gives
   * the constant names LOCAL and CENTRAL.
   */
  public static enum DomainScope
  {
  	LOCAL
  	{
  		public String toString()
  		{
  		  return "Local";
  		}
  	}
  , CENTRAL
  	{
  		public String toString()
  		{
  		  return "Central";
  		}
  	}
  }
  
  /**
   * Creation values also seed the matching last-modified fields through their setters.
   */
  private Calendar createdOnDate;
  private String createdByUser;
  private Calendar lastModifiedOnDate;
  private String lastModifiedByUser;
  
	/**
	 * Neither flag is written by serialize or compared by equals.
	 */
	private boolean systemObject = false;

	private boolean hiddenObject = false;

  private SOAObjectId soaObjectId;
  
  private String displayName;
  
  private String description;
  
  /**
   * These defaults let serialize and check succeed on a fresh object without an explicit status or
   * scope.
   */
  private ActivityStatus status = ActivityStatus.ACTIVE;
  
  private DomainScope domainScope = DomainScope.LOCAL;
  
  public void setId(SOAObjectId _soaObjectId)
  {
    this.soaObjectId = _soaObjectId;
  }
  
  public SOAObjectId getId()
  {
    return this.soaObjectId;
  }
  
  public String getDisplayName()
  {
    return this.displayName;
  }
  
  public void setDisplayName(String _displayName)
  {
    this.displayName = _displayName;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public void setDescription(String _description)
  {
    this.description = _description;
  }
  
  public ActivityStatus getActivityStatus()
  {
    return this.status;
  }
  
  public void setActivityStatus(ActivityStatus _status)
  {
    this.status = _status;
  }
  
  public DomainScope getDomainScope()
  {
    return this.domainScope;
  }
  
  public void setDomainScope(DomainScope _domainScope)
  {
    this.domainScope = _domainScope;
  }
  
  /**
   * @param soaObjectElementName
   *          - name of soa object given from outside - the reason why is, the fact that this object could
   *          represent nearly anything.
   * @deprecated
   */
  @Deprecated
  public Document serialize(String soaObjectElementName) throws TechnicalException
  {
    // tag names
    String KEY_TAG_NAME = "key";
    String NAMESPACE_TAG_NAME = "namespace";
    String LOCALPART_TAG_NAME = "localpart";
    String TYPE_TAG_NAME = "type";
    String DISPLAYNAME_TAG_NAME = "displayName";
    String DESCRIPTION_TAG_NAME = "description";
    String STATUS_TAG_NAME = "status";
    String DOMAINSCOPE_TAG_NAME = "domainScope";
    String ROOT_ELEMENT_TAG_NAME = "soa-object-root";

    // create doc node
    Document domDocument = DomHelper.createDocument();

    // create document structure
    Element rootElement = domDocument.createElement(ROOT_ELEMENT_TAG_NAME);
    domDocument.appendChild(rootElement);

    // The caller-supplied name becomes a real element tag, so it must be a legal XML name or the
    // DOM createElement call throws a DOMException.
    Element soaObjectElement = domDocument.createElement(soaObjectElementName);
    rootElement.appendChild(soaObjectElement);

    Element keyElement = domDocument.createElement(KEY_TAG_NAME);
    Element namespaceElement = domDocument.createElement(NAMESPACE_TAG_NAME);
    Element localpartElement = domDocument.createElement(LOCALPART_TAG_NAME);
    Element typeElement = domDocument.createElement(TYPE_TAG_NAME);
    Element displayNameElement = domDocument.createElement(DISPLAYNAME_TAG_NAME);
    Element descriptionElement = domDocument.createElement(DESCRIPTION_TAG_NAME);
    Element statusElement = domDocument.createElement(STATUS_TAG_NAME);
    Element domainScopeElement = domDocument.createElement(DOMAINSCOPE_TAG_NAME);

    soaObjectElement.appendChild(keyElement);
    // getId() and its type must be set, because they are dereferenced here and at the type line.
    namespaceElement.setTextContent(this.getId().getKeyNamespace());
    localpartElement.setTextContent(this.getId().getKey());
    keyElement.appendChild(namespaceElement);
    keyElement.appendChild(localpartElement);

    typeElement.setTextContent(this.getId().getType().toString());
    // Under DOM setTextContent rules, a null display name or description leaves its element empty
    // instead of failing.
    displayNameElement.setTextContent(this.getDisplayName());
    descriptionElement.setTextContent(this.getDescription());
    // Writes the display text, for example "Inactive", not the constant name.
    statusElement.setTextContent(this.getActivityStatus().toString());
    domainScopeElement.setTextContent(this.getDomainScope().toString());

    soaObjectElement.appendChild(typeElement);
    soaObjectElement.appendChild(displayNameElement);
    soaObjectElement.appendChild(descriptionElement);
    soaObjectElement.appendChild(statusElement);
    soaObjectElement.appendChild(domainScopeElement);

    return domDocument;
  }

  /**
   * @param infoElement
   *          - soa object element of the document representation of configuration element
   * @param soaObjectType
   *          - type of the soa object element
   * @deprecated
   */
  @Deprecated
  public void deserialize(Element infoElement, SOAObjectType soaObjectType) throws TechnicalException
  {
    // tag names
    String KEY_TAG_NAME = "key";
    String NAMESPACE_TAG_NAME = "namespace";
    String LOCALPART_TAG_NAME = "localpart";
    String DISPLAYNAME_TAG_NAME = "displayName";
    String DESCRIPTION_TAG_NAME = "description";
    String STATUS_TAG_NAME = "status";
    String DOMAINSCOPE_TAG_NAME = "domainScope";

    // root elements
    Element keyElement = getFirstElement(infoElement, KEY_TAG_NAME);

    // sub elemements
    Element namespaceElement = getFirstElement(keyElement, NAMESPACE_TAG_NAME);
    Element localpartElement = getFirstElement(keyElement, LOCALPART_TAG_NAME);
    Element displayNameElement = getFirstElement(infoElement, DISPLAYNAME_TAG_NAME);
    Element descriptionElement = getFirstElement(infoElement, DESCRIPTION_TAG_NAME);
    Element statusElement = getFirstElement(infoElement, STATUS_TAG_NAME);
    Element domainScopeElement = getFirstElement(infoElement, DOMAINSCOPE_TAG_NAME);

    // Each looked-up element is dereferenced directly, so the input must contain every tag that
    // serialize writes.
    String namespace = namespaceElement.getTextContent();

    String localpart = localpartElement.getTextContent();

    String displayNameValue = displayNameElement.getTextContent();

    String descriptionValue = descriptionElement.getTextContent();

    // Locale.ENGLISH keeps the mapping stable: "Inactive" becomes "INACTIVE" even where the
    // default locale would upper-case "i" differently.
    String statusValue = statusElement.getTextContent().toUpperCase(Locale.ENGLISH);

    String domainScopeValue = domainScopeElement.getTextContent().toUpperCase(Locale.ENGLISH);

    // The type comes from the soaObjectType argument; the type element written by serialize is not
    // read.
    this.setId(new SOAObjectId(namespace, localpart, soaObjectType));
    this.setDisplayName(displayNameValue);
    this.setDescription(descriptionValue);
    // Enum.valueOf throws IllegalArgumentException for text that names no constant, for example
    // "Pending" becoming "PENDING".
    this.setActivityStatus(SOAObjectInfo.ActivityStatus.valueOf(ActivityStatus.class, statusValue));
    this.setDomainScope(SOAObjectInfo.DomainScope.valueOf(DomainScope.class, domainScopeValue));
  }

  /**
   * @param xmlElement
   *          - an xml element
   * @param elementName
   *          - name of the element to be found.
   * @return first child element of xmlElement with the name elementName.
   */
  private Element getFirstElement(Element xmlElement, String elementName)
  {
    return DomHelper.getFirstElement(xmlElement, elementName);
  }

  /**
   * Only displayName and soaObjectId are compared, so infos that differ only in description,
   * status, scope, audit data or flags are equal.
   */
  public boolean equals(Object o)
  {
  	if (this == o)
  	{
  	  return true;
  	}
  	
    if ((o == null) || (getClass() != o.getClass()))
    {
    	return false;
    }
    
    SOAObjectInfo that = (SOAObjectInfo)o;

    if(displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
    {
    	return false;
    }
    
    if (soaObjectId != null ? !soaObjectId.equals(that.soaObjectId) : that.soaObjectId != null)
    {
    	return false;
    }

    return true;

  }

  /**
   * Uses the same two fields as equals; for example, a null id with display name "a" gives 29 * 0
   * + "a".hashCode() = 97.
   */
  public int hashCode()
  {
    int result;
    result = (soaObjectId != null ? soaObjectId.hashCode() : 0);
    result = 29 * result + (displayName != null ? displayName.hashCode() : 0);
    return result;
  }

  /**
	 * @param _date
	 *          Sets obj creation date.
	 */
	public void setCreatedOnDate(Calendar _date)
	{
	  // Also resets lastModifiedOnDate, so a separate last-modified date must be set after this
	  // call.
	  this.createdOnDate = _date;
	  this.lastModifiedOnDate = _date;
	}

	/**
	 * @return Returns obj creation date.
	 */
	public Calendar getCreatedOnDate()
	{
	  return createdOnDate;
	}

	/**
	 * @param _date
	 *          Sets the last modification date.
	 */
	public void setLastModifiedOnDate(Calendar _date)
	{
	  this.lastModifiedOnDate = _date;
	}

	/**
	 * @return Returns the date of the last modification
	 */
	public Calendar getLastModifiedOnDate()
	{
	  return this.lastModifiedOnDate;
	}

	/**
	 * @param username
	 *          Sets obj creation user.
	 */
	public void setCreatedByUser(String username)
	{
	  // Also resets lastModifiedByUser, so a separate last-modified user must be set after this
	  // call.
	  this.createdByUser = username;
	  this.lastModifiedByUser = username;
	}

	/**
	 * @return Returns obj creation user.
	 */
	public String getCreateByUser()
	{
	  return createdByUser;
	}

	/**
	 * @param username
	 *          Sets the last modification user.
	 */
	public void setLastModifiedByUser(String username)
	{
	  this.lastModifiedByUser = username;
	}

	/**
	 * @return Returns the user of the last modification.
	 */
	public String getLastModifiedByUser()
	{
	  return this.lastModifiedByUser;
	}
	
	/**
	 * @return returns true for a hidden SOA object
	 */
	public boolean getIsHiddenObject()
	{
	  return this.hiddenObject;
	}
	
	/**
	 * @param isHidden
	 *          Sets a flag which indicates whether an SOA object is visible or not.
	 */
	public void setIsHiddenObject(boolean isHidden)
	{
	  this.hiddenObject = isHidden;
	}

  /**
   * @return returns true for an SOA system object
   */
  public boolean getIsSystemObject()
  {
    return this.systemObject;
  }
  
  /**
   * @param isSystemObejct
   *          Sets a flag which indicates whether an SOA object is predefined system object or user defined
   *          one.
   */
  public void setIsSystemObject(boolean isSystemObejct)
  {
    this.systemObject = isSystemObejct;
  }

  /**
   * The nested id is printed with the indent deepened by two spaces; a null id prints as "null".
   * Domain scope and audit data are not included, and the last line has no trailing newline.
   */
  public String toString(String indent)
  {
    StringBuffer buf = new StringBuffer();

    buf.append("SOAObjectInfo").append("\n");

    indent = indent + "  ";

    buf.append(indent)
       .append(this.soaObjectId == null ? this.soaObjectId : this.soaObjectId.toString(indent))
       .append("\n");
    buf.append(indent)
       .append("displayName=")
       .append(this.displayName)
       .append(", ")
       .append("description=")
       .append(this.description)
       .append("\n");
    buf.append(indent).append("status=" + this.status).append("\n");
    buf.append(indent).append("systemObject=").append(this.systemObject).append(", ").append(
        "hiddenObject=").append(this.hiddenObject).toString();

    return buf.toString();
  }

  public String toString()
  {
    return toString("");
  }

	/**
	 * The id is copied through its own cloneSOA and needs a non-null id, while the Calendar
	 * references are handed over as they are, so the copy shares those Calendar instances.
	 */
	public SOAObjectInfo cloneSOA()
	{
		SOAObjectInfo result = new SOAObjectInfo();
		result.setDescription(this.getDescription());
		result.setDisplayName(this.getDisplayName());
		result.setId(this.getId().cloneSOA());
		result.setDomainScope(this.getDomainScope());
		result.setActivityStatus(this.getActivityStatus());
		result.setCreatedByUser(this.getCreateByUser());
		result.setCreatedOnDate(this.getCreatedOnDate());
		// These two setters must follow the created setters, which overwrite the last-modified
		// values, or the copy would lose the source's last-modified data.
		result.setLastModifiedByUser(this.getLastModifiedByUser());
		result.setLastModifiedOnDate(this.getLastModifiedOnDate());
		result.setIsHiddenObject(this.getIsHiddenObject());
		result.setIsSystemObject(this.getIsSystemObject());
		return result;
	}
	
	/**
	 * Description may be null; a null id, display name, status or scope fails with this object's
	 * toString text as the message. After that, the id runs its own check.
	 */
	public void check() throws TechnicalException
	{
	  if (this.soaObjectId == null || this.displayName == null || this.status == null
	  		|| this.domainScope == null)
	  {
	  	throw new TechnicalException(this.toString());
	  }
	  this.soaObjectId.check();
	}
}
