/*
 * Describes a search filter over SOA objects: key namespace, key, type, display name, description,
 * status, scope, processing state, delete flag, an attribute map, and switches for system and
 * hidden objects and for case sensitivity. A query can be built empty, or seeded from an
 * SOAObjectInfo so that it matches that object's fields. serialize writes a flat element with
 * seven child tags, leaving a child empty when its field is null. deserialize sets only the fields
 * whose tag has text, so nulls survive a round trip. Processing state, the delete flag, the
 * attributes and the switches are not serialized. equals and hashCode are keyed on namespace, key
 * and type.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mass.SOAObjectId.ProcessingState;
import com.sap.esi.esp.lib.mass.SOAObjectInfo.ActivityStatus;
import com.sap.esi.esp.lib.mass.SOAObjectInfo.DomainScope;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SOAObjectQuery implements Serializable
{
  private static final long serialVersionUID = 3246280572122457285L;

  private String namespace;
  private String key;
	private SOAObjectType type;
  private String displayName;
  private String description;
  /**
   * The no-arg constructor sets all three switches to true; the info-based constructor sets only
   * caseSensitiveSearch, leaving both include switches false.
   */
  private boolean caseSensitiveSearch;
  private boolean includeSystemObjects;
  private boolean includeHiddenObjects;
  private ActivityStatus activityStatus;
  private DomainScope domainScope;
  private ProcessingState processingState;
  private boolean toDelete;
	/**
	 * Null unless set; cloneSOA gives the copy its own map only when this is non-null.
	 */
	private HashMap<String, Object> attributes;
  
  /**
   * Tag names shared by serialize and deserialize; the status tag here is "activityStatus", not
   * the "status" tag used by SOAObjectInfo.
   */
  protected final String LOCALPART_TAG_NAME = "localpart";
  protected final String NAMESPACE_TAG_NAME = "namespace";
  protected final String TYPE_TAG_NAME = "type";
  protected final String DISPLAY_NAME_TAG_NAME = "displayName";
  protected final String DESCRIPTION_TAG_NAME = "description";
  protected final String ACTIVITY_STATUS_TAG_NAME = "activityStatus";
  protected final String DOMAIN_SCOPE_TAG_NAME = "domainScope";
  
  public SOAObjectQuery()
  {
    this.includeHiddenObjects = true;
    this.includeSystemObjects = true;
    this.caseSensitiveSearch = true;
  }
  
  /**
   * soaObjectInfo must be non-null. When it has no id, namespace, key and type stay null.
   */
  public SOAObjectQuery(SOAObjectInfo soaObjectInfo)
  {
    if (soaObjectInfo.getId() != null)
    {
    	this.namespace = soaObjectInfo.getId().getKeyNamespace();
      this.key = soaObjectInfo.getId().getKey();
      this.type = soaObjectInfo.getId().getType();
    }
    this.caseSensitiveSearch = true;
    this.displayName = soaObjectInfo.getDisplayName();
    this.description = soaObjectInfo.getDescription();
    this.activityStatus = soaObjectInfo.getActivityStatus();
    this.domainScope = soaObjectInfo.getDomainScope();
  }
  
  public String getKeyNamespace()
  {
  	return namespace;
  }
  
  public void setKeyNamespace(String _namespace)
  {
  	namespace = _namespace;
  }

  public String getKey()
  {
  	return key;
  }
  
  public void setKey(String _key)
  {
  	key = _key;
  }

	public SOAObjectType getType()
  {
  	return type;
  }
  
  public void setType(SOAObjectType _type)
  {
  	type = _type;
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
    return this.activityStatus;
  }
  
  public void setActivityStatus(ActivityStatus activityStatus)
  {
    this.activityStatus = activityStatus;
  }
  
  public DomainScope getDomainScope()
  {
    return this.domainScope;
  }
  
  public void setDomainScope(DomainScope domainScope)
  {
    this.domainScope = domainScope;
  }
  
	public HashMap<String, Object> getAttributes()
	{
		return attributes;
	}

	public void setAttributes(HashMap<String, Object> _attributes)
	{
		attributes = _attributes;
	}

  public ProcessingState getProcessingState()
  {
  	return processingState;
  }
  
  public void setProcessingState(ProcessingState _state)
  {
  	processingState = _state;
  }
  
	public boolean getDelete()
  {
  	return toDelete;
  }
  
  public void setDelete(boolean _delete)
  {
  	toDelete = _delete;
  }
  
	public boolean getIncludeSystemObjects()
  {
  	return includeSystemObjects;
  }
  
  public void setIncludeSystemObjects(boolean _includeSystemObjects)
  {
  	includeSystemObjects = _includeSystemObjects;
  }
  
	public boolean getIncludeHiddenObjects()
  {
  	return includeHiddenObjects;
  }
  
  public void setIncludeHiddenObjects(boolean _includeHiddenObjects)
  {
  	includeHiddenObjects = _includeHiddenObjects;
  }
  
  public void setCaseSensitiveSearch(boolean isCaseSensitive)
  {
  	caseSensitiveSearch = isCaseSensitive;
  }
  
  public boolean getCaseSensitiveSearch()
  {
  	return caseSensitiveSearch;
  }

  /**
   * The element is created by parentDocument but not attached; the caller must append it. All
   * seven children are always present, in the order localpart, namespace, type, displayName,
   * description, activityStatus, domainScope.
   */
  public Element serialize(Document parentDocument, String elementName)
  {
  	Element queryElement = parentDocument.createElement(elementName);
  	Element localpartElement = parentDocument.createElement(LOCALPART_TAG_NAME);
  	Element namespaceElment = parentDocument.createElement(NAMESPACE_TAG_NAME);
  	Element typeElement = parentDocument.createElement(TYPE_TAG_NAME);
  	Element displayNameElement = parentDocument.createElement(DISPLAY_NAME_TAG_NAME);
  	Element descriptionElement = parentDocument.createElement(DESCRIPTION_TAG_NAME);
  	Element activityStatusElement = parentDocument.createElement(ACTIVITY_STATUS_TAG_NAME);
  	Element domainScopeElement = parentDocument.createElement(DOMAIN_SCOPE_TAG_NAME);
  	if (this.getKey() != null)
  	{
  	  localpartElement.setTextContent(this.getKey());
  	}
  	if (this.getKeyNamespace() != null)
  	{
  	  namespaceElment.setTextContent(this.getKeyNamespace());
  	}
  	if (this.getType() != null)
  	{
  	  // SOAObjectType has no toString override, so this writes the constant name, which
  	  // deserialize passes to valueOf without changing its case.
  	  typeElement.setTextContent(this.getType().toString());
  	}
  	if (this.getDisplayName() != null)
  	{
  	  displayNameElement.setTextContent(this.getDisplayName());
  	}
  	if (this.getDescription() != null)
  	{
  	  descriptionElement.setTextContent(this.getDescription());
  	}
  	if (this.getActivityStatus() != null)
  	{
  	  // Status and scope are written as their display text, for example "Central", which
  	  // deserialize upper-cases back to the constant name.
  	  activityStatusElement.setTextContent(this.getActivityStatus().toString());
  	}
  	if (this.getDomainScope() != null)
  	{
  	  domainScopeElement.setTextContent(this.getDomainScope().toString());
  	}
  	queryElement.appendChild(localpartElement);
  	queryElement.appendChild(namespaceElment);
  	queryElement.appendChild(typeElement);
  	queryElement.appendChild(displayNameElement);
  	queryElement.appendChild(descriptionElement);
  	queryElement.appendChild(activityStatusElement);
  	queryElement.appendChild(domainScopeElement);
  	
  	return queryElement;
  }
  
  /**
   * Fields whose tag is empty or absent keep their current values, so calling this on a populated
   * query merges into it.
   */
  public void deserialize(Element queryElement)
  {
    Element localpartElement = DomHelper.getFirstElement(queryElement, LOCALPART_TAG_NAME);
    Element namespaceElement = DomHelper.getFirstElement(queryElement, NAMESPACE_TAG_NAME);
    Element typeElement = DomHelper.getFirstElement(queryElement, TYPE_TAG_NAME);
    Element displayNameElement = DomHelper.getFirstElement(queryElement, DISPLAY_NAME_TAG_NAME);
    Element descriptionElement = DomHelper.getFirstElement(queryElement, DESCRIPTION_TAG_NAME);
    Element activityStatusElement = DomHelper.getFirstElement(queryElement, ACTIVITY_STATUS_TAG_NAME);
    Element domainScopeElement = DomHelper.getFirstElement(queryElement, DOMAIN_SCOPE_TAG_NAME);
    
    if (DomHelper.hasTextContent(localpartElement))
    {
      this.setKey(localpartElement.getTextContent());
    }
    
    if (DomHelper.hasTextContent(namespaceElement))
    {
      this.setKeyNamespace(namespaceElement.getTextContent());
    }
    
    if (DomHelper.hasTextContent(typeElement))
    {
      // Enum.valueOf throws IllegalArgumentException when the text is not an exact SOAObjectType
      // name.
      this.setType(SOAObjectType.valueOf(SOAObjectType.class, typeElement.getTextContent()));
    }
    
    if (DomHelper.hasTextContent(displayNameElement))
    {
      this.setDisplayName(displayNameElement.getTextContent());
    }
    
    if (DomHelper.hasTextContent(descriptionElement))
    {
      this.setDescription(descriptionElement.getTextContent());
    }
    
    // status and scope are serialized by their display text, so map them back to the constant names
    if (DomHelper.hasTextContent(activityStatusElement))
    {
      // Locale.ENGLISH keeps the upper-casing independent of the default locale.
      this.setActivityStatus(SOAObjectInfo.ActivityStatus.valueOf(SOAObjectInfo.ActivityStatus.class, 
      		activityStatusElement.getTextContent().toUpperCase(Locale.ENGLISH)));
    }
    
    if (DomHelper.hasTextContent(domainScopeElement))
    {
      this.setDomainScope(SOAObjectInfo.DomainScope.valueOf(SOAObjectInfo.DomainScope.class,
          domainScopeElement.getTextContent().toUpperCase(Locale.ENGLISH)));
    }
  }
  
  /**
   * Compares only key, namespace, type and the delete flag; display name, description, status,
   * scope, processing state, attributes and switches are ignored.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
    	return true;
    }
    if ((obj == null) || (getClass() != obj.getClass()))
    {
    	return false;
    }
    SOAObjectQuery that = (SOAObjectQuery) obj;
    if(this.getKey() == null)
    {
    	if(that.getKey() != null)
    	{
    		return false;
    	}
    }
    else if(!this.getKey().equals(that.getKey()))
    {
    	return false;
    }
    if(this.getKeyNamespace() == null)
    {
    	if(that.getKeyNamespace() != null)
    	{
    		return false;
    	}
    }
    else if(!this.getKeyNamespace().equals(that.getKeyNamespace()))
    { 
    	return false;
    }
    if (!this.getType().equals(that.getType()))
    {
    	return false;
    }
    if (this.getDelete() != that.getDelete())
    {
    	return false;
    }
    return true;
  }
  
  /**
   * Builds "namespace&&key" and combines it with the type: namespace "n" and key "k" hash the
   * string "n&&k". Null parts concatenate as "null". The delete flag is left out, which still
   * keeps equal queries on equal hashes.
   */
  public int hashCode()
  {
    return (23* (this.getKeyNamespace() + "&&" + this.getKey()).hashCode() + 11*this.getType().hashCode());
  }

	/**
	 * Domain scope, the include switches and case sensitivity are not printed.
	 */
	public String toString(String indent)
	{
		StringBuffer buf = new StringBuffer();

		buf.append("SOAObjectQuery").append("\n");

		indent = indent + "  ";
		
		buf.append(indent).append("namespace=" + this.namespace).append("\n");
		buf.append(indent).append("key=" + this.key).append("\n");
		buf.append(indent).append("type=" + this.type).append("\n");
		buf.append(indent).append("processingState=" + this.processingState).append("\n");
    buf.append(indent).append("toDelete=" + this.toDelete).append("\n");
    buf.append(indent).append("activityStatus=" + this.activityStatus).append("\n");
    buf.append(indent).append("displayName=").append(this.displayName).append(", ")
    	.append("description=").append(this.description).append("\n");
		buf.append(indent).append("attributes=" + this.attributes).append("\n");

		return buf.toString();
	}

  public String toString()
	{
		return toString("");
	}

  /**
   * The copy starts from the no-arg constructor, so its include switches and case sensitivity are
   * true whatever the source holds.
   */
  public SOAObjectQuery cloneSOA()
	{
		SOAObjectQuery result = new SOAObjectQuery();
		result.setType(this.getType());
		result.setActivityStatus(this.getActivityStatus());
		result.setDomainScope(this.getDomainScope());
		result.setProcessingState(this.getProcessingState());
		result.setKeyNamespace(this.getKeyNamespace());
		result.setKey(this.getKey());
		result.setDisplayName(this.getDisplayName());
		result.setDescription(this.getDescription());
		result.setDelete(this.getDelete());
    // HashMap.clone is shallow: the copy gets its own map, but keys and values are the same
    // objects as the source's.
    if(this.getAttributes() != null)
    {
    	// attributes values list is in the same time a map itself - but a copy is needed ...
  	  result.setAttributes((HashMap<String,Object>)this.getAttributes().clone()); 
    }
		return result;
	}
}
