/*
 * A permission template that ties a name, classifications, an entity name, a physical system key
 * and a set of role names to a numeric id, along with a status and a state. Equality and hashing
 * use only the id, and clone builds a new instance field by field through the setters.
 */
package com.sap.esi.uddi.sr.api.types.security;

import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;

import javax.xml.namespace.QName;

public class PermissionTemplate implements Cloneable{
	
	private long id;
	private String name;
	private Classifications classifications;
	private QName entityName;
	private PhysicalSystemKey physicalSystemKey;
	private String[] roles; 
	/**
	 * New templates start with status ACTIVE and state TO_BE_APPLIED.
	 */
	private Status status = Status.ACTIVE;
	private State state = State.TO_BE_APPLIED;

	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}
	public State getState() {
		return state;
	}
	public void setState(State state) {
		this.state = state;
	}	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Classifications getClassifications() {
		return classifications;
	}
	public void setClassifications(Classifications classification) {
		this.classifications = classification;
	}
	public String[] getRoles() {
		return this.roles;
	}
	public void setRoles(String[] roles) {
		this.roles = roles;
	}	
	public PhysicalSystemKey getPhysicalSystemKey() {
		return physicalSystemKey;
	}
	public void setPhysicalSystemKey(PhysicalSystemKey pSystemKey) {
		this.physicalSystemKey = pSystemKey;
	}
	
	public QName getEntityName() {
		return entityName;
	}
	public void setEntityName(QName serviceDefinitionName) {
		this.entityName = serviceDefinitionName;
	}
	
	/**
	 * Two templates are equal whenever their ids match, whatever their other fields hold. An
	 * instance of any subclass may match, and null never does.
	 */
	public boolean equals(Object obj)
	{
		boolean result = false;
		if (obj == null) result = false;
		else if (!(obj instanceof PermissionTemplate)) result =  false;
		else 
		{
			PermissionTemplate that = (PermissionTemplate) obj;       
			result = (this.id == that.id);
		}
		return result;
	}
	
	/**
	 * The xor with the long id is narrowed back to an int, so only the low 32 bits of the id reach
	 * the hash. For id 5 the result is 31 xor 5 = 26.
	 */
	public int hashCode(){
		int hash = 0x1F;
		hash ^= id;
		return hash;
	}	
	
	/**
	 * Builds the copy through the setters rather than super.clone. The roles array is a new array
	 * holding the same strings, and the classifications and the system key are copied through
	 * their own clone methods. The entity name is rebuilt from its namespace and local part, so
	 * its prefix becomes the empty default, which QName equality ignores.
	 */
	public Object clone() {
		PermissionTemplate result = new PermissionTemplate();
		result.setId(this.id);
		if (name != null ) result.setName(new String(this.name));
		if (roles != null)
		{
		  String[] new_roles = new String[roles.length];
		  for (int i=0; i<roles.length; i++ )
		  {
			  new_roles[i] = roles[i];
		  }
		  result.setRoles(new_roles);
		}
		if (classifications != null) result.setClassifications((Classifications)classifications.clone());
		if (entityName != null) result.setEntityName(new QName(entityName.getNamespaceURI(), entityName.getLocalPart()));
		if (physicalSystemKey != null) result.setPhysicalSystemKey((PhysicalSystemKey)physicalSystemKey.clone());
		// A null status or state in the source leaves the copy with its defaults, ACTIVE and
		// TO_BE_APPLIED, instead of null.
		if (status != null) result.setStatus(status);
		if (state != null) result.setState(state);
		return result;
	}
}
