package com.sap.esi.uddi.sr.api.v12.types;

import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupSearchAttributes;

/**
 * Extended consumer group search attributes. Additionally
 * supports the search for a set of physical system through their logical keys.
 * 
 */
public class ConsumerGroupSearchAttributes12 extends
        ConsumerGroupSearchAttributes {

    /**
     * The array is stored and returned as given, not copied, so later changes by the caller to its
     * elements show through here.
     */
    private String[] physicalSystemLogicalKeys;

    /**
     * @return the physicalSystemLogicalKeys
     */
    public String[] getPhysicalSystemLogicalKeys() {
        return physicalSystemLogicalKeys;
    }

    /**
     * @param physicalSystemLogicalKeys
     *            the physicalSystemLogicalKeys to set
     */
    public void setPhysicalSystemLogicalKeys(String[] physicalSystemLogicalKeys) {
        this.physicalSystemLogicalKeys = physicalSystemLogicalKeys;
    }
}
