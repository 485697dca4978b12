/*
 * Serializable bean carrying the settings for an update of a classification system: the system
 * key, description and parameter arrays, three Boolean flags and six more Boolean flags. Every
 * member is a plain getter or setter with no validation. Values move in and out unchanged, so the
 * object holds no rules of its own beyond its field defaults.
 */
package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

public class UpdateInfo implements Serializable 
{
    
    /**
     * Fixed id for Java serialization; changing it makes streams written with the old value
     * unreadable.
     */
    private static final long serialVersionUID = 16L;

    /**
     * Both arrays are stored and returned by reference, so later changes through the caller's
     * array show up here.
     */
    private Description[] description;
    private ClassificationSystemParameter[] parameters;
    /**
     * These three flags stay null until set, so readers must handle null as well as true and
     * false.
     */
    private Boolean mustHaveDescription;
    private Boolean onlyOnce;
    private Boolean readOnly;
    private ClassificationSystemKey systemKey;
    /**
     * The six flags below start at Boolean.FALSE, so an unset flag reads as false; a setter can
     * still store null.
     */
    private Boolean IdeCusModService  = false;
    private Boolean IdeCustPrgService = false;
    private Boolean IdeSapModService  = false;
    private Boolean IdeSapPrgService  = false;
    private Boolean mTimeCustModService  = false;
    private Boolean mTimeSapModService   = false;

    public Description[] getDescription() 
    {
        return description;
    }

    public void setDescription(Description[] description) 
    {
        this.description = description;
    }
    
    public Boolean getMustHaveDescription() 
    {
        return mustHaveDescription;
    }

    public Boolean getOnlyOnce() 
    {
        return onlyOnce;
    }
    
    public Boolean getReadOnly() 
    {
        return readOnly;
    }
    
    public void setMustHaveDescription(Boolean value) 
    {
        mustHaveDescription = value;
    }

    public void setOnlyOnce(Boolean value) 
    {
        onlyOnce = value;
    }
    
    public void setReadOnly(Boolean value) 
    {
        readOnly = value;
    }


    public ClassificationSystemKey getSystemKey() {
        return systemKey;
    }


    public void setSystemKey(ClassificationSystemKey systemKey) {
        this.systemKey = systemKey;
    }

    public Boolean getIdeCusModService() {
        return IdeCusModService;
    }

    public Boolean getIdeCustPrgService() {
        return IdeCustPrgService;
    }

    public Boolean getIdeSapModService() {
        return IdeSapModService;
    }

    public Boolean getIdeSapPrgService() {
        return IdeSapPrgService;
    }

    public Boolean getMTimeCustModService() {
        return mTimeCustModService;
    }

    public Boolean getMTimeSapModService() {
        return mTimeSapModService;
    }

    public void setIdeCusModService(Boolean value) {
        this.IdeCusModService = value;
    }

    public void setIdeCustPrgService(Boolean value) {
        this.IdeCustPrgService = value;
    }

    public void setIdeSapModService(Boolean value) {
        this.IdeSapModService = value;
    }

    public void setIdeSapPrgService(Boolean value) {
        this.IdeSapPrgService = value;
    }

    public void setMTimeCustModService(Boolean value) {
        this.mTimeCustModService = value;
    }

    public void setMTimeSapModService(Boolean value) {
        this.mTimeSapModService = value;
    }


    public ClassificationSystemParameter[] getParameters() {
        return parameters;
    }


    public void setParameters(ClassificationSystemParameter[] parameters) {
        this.parameters = parameters;
    }
    
}
