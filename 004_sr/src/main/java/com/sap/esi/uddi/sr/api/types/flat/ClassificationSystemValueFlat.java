/*
 * A single classification value with a name, a code and a disabled flag, which can be serialised
 * and normalised in place. Its identity rests on the code alone: equals and hashCode ignore the
 * name and the flag, so values with equal codes collapse into one entry in sets and maps.
 */
package com.sap.esi.uddi.sr.api.types.flat;

import com.sap.esi.uddi.sr.api.types.INormalizable;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;

import java.io.Serializable;

public class ClassificationSystemValueFlat implements INormalizable, Serializable {
	private static final long serialVersionUID = -826970797734678006L;

	private String Name;
	private String Code;
	private boolean Disabled;

	private boolean isNormalized = false;
	public boolean isNormalized() {
		return isNormalized;
	}

    /**
     * Runs at most once per instance, because the flag set at the end makes later calls return at
     * once. The setters do not clear the flag, so a name or code set afterwards is kept exactly as
     * given.
     */
    public void normalizeFields() {
        if (isNormalized) return;
        Name = ServicesRegistryUtils.normalizeString(Name);
        Code = ServicesRegistryUtils.normalizeString(Code);
        isNormalized = true;
    }

	public String getCode() {
		return Code;
	}
    /**
     * isDisabled and getDisabled read the same field.
     */
    public boolean isDisabled() {
		return Disabled;
	}
	public boolean getDisabled() {
		return this.Disabled;
	}
	public String getName() {
		return Name;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setDisabled(boolean disabled) {
		Disabled = disabled;
	}    
	public void setName(String name) {
		Name = name;
	}

    public String toString() {
        return "ClassificationSystemValueFlat{" +
                "Name='" + Name + '\'' +
                ", Code='" + Code + '\'' +
                ", Disabled=" + Disabled +
                '}';
    }

	@Override
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// With a null code the hash is 31 (31 times 1 plus 0); otherwise it is 31 plus the code's
		// hash. This stays consistent with equals, which treats two null codes as equal.
		result = PRIME * result + ((this.Code == null) ? 0 : this.Code.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClassificationSystemValueFlat other = (ClassificationSystemValueFlat) obj;
		if (this.Code == null)
		{
			if (other.Code != null)
				return false;
		}
		else if (!this.Code.equals(other.Code))
			return false;
		return true;
	}

}
