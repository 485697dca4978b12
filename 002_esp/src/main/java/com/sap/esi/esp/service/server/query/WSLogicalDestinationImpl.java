/*
 * Holds a logical destination's name, metadata destination name and mapped physical system type as
 * given to the constructor and returns them unchanged through the getters.
 */
package com.sap.esi.esp.service.server.query;

import com.sap.engine.services.webservices.espbase.query.WSLogicalDestination;

/**
 * Package-private, so only this package creates instances; no code here changes the fields after
 * construction.
 */
class WSLogicalDestinationImpl implements WSLogicalDestination {
    private String metaDataDestName;
    private String destinationName;
    private int systemType;

    public WSLogicalDestinationImpl(String destinationName, String metaDataDestName, int systemType) {
        this.destinationName = destinationName;
        this.metaDataDestName = metaDataDestName;
        this.systemType = systemType;
    }

    public String getName() {
        return destinationName;
    }

    public String getMetaDataDestName() {
        return metaDataDestName;
    }

    public int getMappedPhysicalSystemType() {
        return systemType;
    }

    @Override
    public String toString() {
        // Lists all three fields, quoting both names, for trace output.
        return "WSLogicalDestinationImpl{" +
                "metaDataDestName='" + metaDataDestName + '\'' +
                ", destinationName='" + destinationName + '\'' +
                ", systemType=" + systemType +
                '}';
    }
}
