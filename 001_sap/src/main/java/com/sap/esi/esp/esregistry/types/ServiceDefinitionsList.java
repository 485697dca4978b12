/*
 * Carries an array of ServiceDefinitionInfo entries together with three int counters,
 * IncludeCount, ActualCount and ListHead, each stored exactly as set. Nothing in the class checks
 * the counters against each other or against the array length.
 */
package com.sap.esi.esp.esregistry.types;

import java.io.Serializable;
import java.util.Arrays;

public class ServiceDefinitionsList implements Serializable {

    private static final long serialVersionUID = 4933085569410406925L;

    private ServiceDefinitionInfo[] ServiceDefinitionInfos;

    private int IncludeCount;

    private int ActualCount;

    private int ListHead;

    public ServiceDefinitionInfo[] getServiceDefinitionInfos() {
        return ServiceDefinitionInfos;
    }

    public void setServiceDefinitionInfos(ServiceDefinitionInfo[] serviceDefinitionInfos) {
        ServiceDefinitionInfos = serviceDefinitionInfos;
    }

    public int getActualCount() {
        return ActualCount;
    }

    public void setActualCount(int actualCount) {
        ActualCount = actualCount;
    }

    public int getIncludeCount() {
        return IncludeCount;
    }

    public void setIncludeCount(int includeCount) {
        IncludeCount = includeCount;
    }

    public int getListHead() {
        return ListHead;
    }

    public void setListHead(int listHead) {
        ListHead = listHead;
    }

    /**
     * Prints the array through Arrays.asList, so entries appear by their own toString. A null
     * array prints as null, and the counters print even when they are 0.
     */
    public String toString() {
        return "ServiceDefinitionsList{" +
                "ActualCount=" + ActualCount +
                ", ServiceDefinitionInfos=" + (ServiceDefinitionInfos == null ? null : Arrays.asList(ServiceDefinitionInfos)) +
                ", IncludeCount=" + IncludeCount +
                ", ListHead=" + ListHead +
                '}';
    }
}
