package com.sap.esi.esp.service.server.sr.local;

import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.ServiceDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds all data that is required for Interface Definition
 * publication: the interface definitions together with their related
 * classification data, so that both can be published in bulk while keeping
 * the correlation between them.
 */
public class InterfaceDefinitionPublicationDataHolder {

    // the list of interface definitions to be published at once
    private List<ServiceDefinition> interfaceDefinitionList;

    // the classifications belonging to the interface definitions
    private List<Classifications> classificationsList;

    /**
     * Starts with empty, modifiable lists so callers can add to them directly.
     */
    public InterfaceDefinitionPublicationDataHolder() {
    	this.interfaceDefinitionList = new java.util.ArrayList<ServiceDefinition>(); 
        setClassificationsList(new ArrayList<Classifications>());
    }

    /**
     * The given lists are stored as they are, so later changes made by the caller show through. A
     * null list makes getAllClassifications or getAllInterfaceDefinitions throw.
     */
    public InterfaceDefinitionPublicationDataHolder(List<ServiceDefinition> interfaceDefinitionList,
            List<Classifications> classificationsList) {
        setClassificationsList(classificationsList);
        setInterfaceDefinitionList(interfaceDefinitionList);
    }

    public List<ServiceDefinition> getInterfaceDefinitionList() {
        return interfaceDefinitionList;
    }

    public void setInterfaceDefinitionList(List<ServiceDefinition> interfaceDefinitionList) {
        this.interfaceDefinitionList = interfaceDefinitionList;
    }

    public void setClassificationsList(List<Classifications> classificationsList) {
        this.classificationsList = classificationsList;
    }

    public List<Classifications> getClassificationsList() {
        return classificationsList;
    }

    /**
     * Get all classifications from all holders in incoming list.
     * 
     * @param dataHolderList
     *            the incoming list of classifications holders
     * @return all classifications from all holders
     */
    public static List<Classifications> getAllClassifications(List<InterfaceDefinitionPublicationDataHolder> dataHolderList) {

        // The capacity is just the holder count, used as a hint. Results keep holder order.
        // Flattened definitions and classifications line up by index only if every holder's two
        // lists have equal length.
        List<Classifications> allClassifications = new ArrayList<Classifications>(dataHolderList.size());
        for (InterfaceDefinitionPublicationDataHolder dataHolder : dataHolderList) {
            allClassifications.addAll(dataHolder.getClassificationsList());
        }

        return allClassifications;
    }

    /**
     * Get all interface definitions from all holders in incoming list.
     * 
     * @param dataHolderList
     *            the incoming list of classifications holders
     * @return all interface definitions from all holders
     */
    public static List<ServiceDefinition> getAllInterfaceDefinitions(
            List<InterfaceDefinitionPublicationDataHolder> dataHolderList) {

    	
        List<ServiceDefinition> allSDs = new ArrayList<ServiceDefinition>(dataHolderList.size());
        for (InterfaceDefinitionPublicationDataHolder dataHolder : dataHolderList) {
            allSDs.addAll(dataHolder.getInterfaceDefinitionList());
        }

        return allSDs;
    }

}
