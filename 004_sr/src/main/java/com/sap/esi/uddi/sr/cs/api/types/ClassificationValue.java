package com.sap.esi.uddi.sr.cs.api.types;

import com.sap.esi.uddi.sr.cs.utils.StringUtil;

import java.io.Serializable;

/**
 * Classification System value 
 * 
 */


public class ClassificationValue implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private com.sap.esi.uddi.sr.cs.api.types.Description[] description;
	private String[] path;
	private boolean selectable;
	/**
	 * Code of the ClassificationValue, i.e (delivery term is incoterm) CIF
	 */
	public String getCode() {
		return code;
	}
	/**
	 * Only Code and path of ClassificationValue are used for equals and hashCode.
	 * Two Classification values that mean the same but have different language descriptions 
	 * will be counted as identical.
	 * @param obj
	 */
	public boolean equals(Object obj) {
		// Descriptions and selectable are ignored. If either code is null the result is false,
		// unless a value is compared with itself.
		if (this == obj)
			return true;
		if (!(obj == null || !(obj instanceof ClassificationValue))) {
			boolean result = false;
			ClassificationValue that = (ClassificationValue) obj;
			if (that.getCode() != null && this.getCode() != null) {
				result = that.getCode().equals(this.getCode());
				// Paths must both be null or both be set. Set paths must match element by element
				// in order, and their elements must not be null.
				result = result && ((this.path != null && that.path != null) || (this.path == null && that.path == null));
				if (result && this.path != null && that.path != null) {
					boolean pathsEqual = true;
					if(this.path.length == that.path.length){
						for (int i=0; pathsEqual && i < this.path.length; i++)
							pathsEqual = this.path[i].equals(that.path[i]);
					}else{
						pathsEqual = false;
					}
					result = result && pathsEqual; 
				}
			}
			
			return result;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// XOR ignores path order, and repeated elements cancel. Code "X" with path {"A","A"}
		// hashes the same as code "X" with no path. Equal values still hash alike.
		int hashCode = 0;
		if (this.code != null) 
			hashCode ^= code.hashCode();
		if (this.path != null)
			for (String currentPathElem: this.path)	
				hashCode ^= currentPathElem.hashCode();
		
		return hashCode;
	}
	/**
	 * Path of the Classification value, i.e E^S^C^V  
	 * @return the path
	 */
	public String[] getPath() {
		return path;
	}
	
	/**
	 * selectable  of the Classification Value  
	 * @return the selectable
	 */
	public boolean getSelectable() {
		return selectable;
	}
	/**
	 * 
	 * @param code the code to set
	 */
	public void setCode(String code) {
		code = StringUtil.collapseAllWhiteSpaces(code);
		this.code =  code;
	}
	
	/**
	 * @return the description
	 */
	public com.sap.esi.uddi.sr.cs.api.types.Description[] getDescription() {
		return description;
	}
	

	/**
	 * 
	 * @param description
	 *            Descriptions (in different languages) for the value.
	 */
	public void setDescription(com.sap.esi.uddi.sr.cs.api.types.Description[] description) {
		StringUtil.collapseAllWhiteSpaces(description);
		this.description = description;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String[] path) {
		// Stored as given. Its elements must not be null for equals and hashCode.
		this.path = path;
	}
	/**
	 * @param selectable the selectable to set
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

}
