/*
 * Extends ServiceDefinition with one extra reference, a PhysicalSystem. The copy constructor turns
 * a plain ServiceDefinition into this type by passing ten of its properties through setters, and
 * the physical system is attached afterwards with its own setter.
 */
package com.sap.esi.uddi.sr.api.v12.types;

import com.sap.esi.uddi.sr.api.types.PhysicalSystem;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;

/**
 * Extended service definition. Allows to retrieve
 * a minimalistic physical system object related to a service definition.
 * 
 */
public class ServiceDefinition12 extends ServiceDefinition {

    private static final long serialVersionUID = -2714825462835162252L;

    /**
     * Stays null after either constructor until setPhysicalSystem is called.
     */
    private PhysicalSystem physicalSystem;

    public ServiceDefinition12() {
        super();
    }
    
    /**
     * Each value is handed over exactly as the source getter returns it; a null source throws
     * NullPointerException at the first getter call.
     */
    public ServiceDefinition12(ServiceDefinition source) {
        super();
        setClassifications(source.getClassifications());
        setCombinedKey(source.getCombinedKey());
        setConfigState(source.getConfigState());
        setDescriptions(source.getDescriptions());
        setDocumentation(source.getDocumentation());
        setName(source.getName());
        setPhysicalSystemKey(source.getPhysicalSystemKey());
        setServiceDefinitionKey(source.getServiceDefinitionKey());
        setTechnicalName(source.getTechnicalName());
        setWsdlURL(source.getWsdlURL());
    }

    /**
     * @return the physicalSystem
     */
    public PhysicalSystem getPhysicalSystem() {
        return physicalSystem;
    }

    /**
     * @param physicalSystem
     *            the physicalSystem to set
     */
    public void setPhysicalSystem(PhysicalSystem physicalSystem) {
        this.physicalSystem = physicalSystem;
    }

}
