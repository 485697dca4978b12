package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;

/**
 * Identifier of the consumer or provider classifications, typed by the matching {@link SOAObjectType classification type}
 * and an empty id.
 * 
 */
public class Classifications extends SOAObjectId {

	private static final long serialVersionUID = 6150465541776595215L;

	/**
	 * All instances have the same empty id and differ only by type: true gives consumer
	 * classifications, false gives provider classifications.
	 */
	public Classifications(boolean consumer){
        super("", consumer ? SOAObjectType.CLASSIFICATIONS_CONSUMER : SOAObjectType.CLASSIFICATIONS_PROVIDER);
    }
    
}
