/*
 * Wraps a registry service definition and exposes its data as plain values. The constructor
 * derives the full-length logical key once and caches it as the reference's ID. Every other getter
 * reads classification data from the definition on each call. Single-value getters go through
 * getClassificationValue, which also searches classification groups, while list lookups such as
 * the configuration flags go through getClassificationValues, which searches only top-level
 * references.
 */
package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.SOALocalSRPublisher;
import com.sap.esi.esp.lib.mm.config.ESPServiceSingletonInstance;
import com.sap.esi.esp.lib.mm.config.Utility;
import com.sap.esi.esp.lib.mm.config.WSDeploymentDescriptionReader;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.uddi.sr.api.types.ClassificationReference;
import com.sap.esi.uddi.sr.api.types.ClassificationReferenceGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

public class SOAReference {
	
	private com.sap.esi.uddi.sr.api.types.ServiceDefinition serviceDefinition;
	/**
	 * Cached at construction; getId returns it without asking the reader again.
	 */
	private String fullLengthLogicalKey;

	public SOAReference(com.sap.esi.uddi.sr.api.types.ServiceDefinition serviceDefinition)
			throws TechnicalException {
		this.serviceDefinition = serviceDefinition;
		setFullLengthLogiclaKey(serviceDefinition);
	}

	/**
	 * Three steps, each feeding the next: take the logical key from the definition's key, map it
	 * to an ID through the deployment-descriptor reader from the service singleton, then pass that
	 * through Utility.getServiceRefId. Any TechnicalException thrown here leaves the constructor,
	 * so no SOAReference is created.
	 */
	private void setFullLengthLogiclaKey(com.sap.esi.uddi.sr.api.types.ServiceDefinition serviceDefinition)
			throws TechnicalException {
		fullLengthLogicalKey = serviceDefinition.getServiceDefinitionKey()
				.getLogicalKey();
        WSDeploymentDescriptionReader reader = ESPServiceSingletonInstance.getInstance().getWSDeploymentDescriptorReader();
        fullLengthLogicalKey = reader.getIDByLogicalKey(fullLengthLogicalKey, 0);
		fullLengthLogicalKey = Utility.getServiceRefId(fullLengthLogicalKey);

	}

	/**
	 * Reads the value classified under SERVICE_NAME_KEY; null when that classification is absent.
	 */
	public String getCategorizationType() {
		return getClassificationValue(SOALocalSRPublisher.SERVICE_NAME_KEY);
	}

	/**
	 * True when any configuration-flag value equals "Reference_Proxy" exactly, with case counting.
	 * Only top-level classifications are searched, so a flag inside a group is not seen.
	 */
	public boolean isReferenceProxy() {
		String tmp = null;
		List<String> res = getClassificationValues(SOALocalSRPublisher.CONFIGURATION_FLAGS);
		boolean found = false;
		if (res != null){
			for (Iterator<String> iterator = res.iterator(); iterator.hasNext();) {
				tmp = iterator.next();
				if (tmp.equals("Reference_Proxy")) {
				   found = true;
				   break;
				}
			}
		}
		return found;
	}

	public com.sap.esi.uddi.sr.api.types.ServiceDefinition getServiceDefinition() {
		return serviceDefinition;
	}

	public String getId() {
		return fullLengthLogicalKey;
	}

	public QName getqName() {
		return serviceDefinition.getName();
	}
	
	public String getServiceGroupNamespace(){
		return getClassificationValue(SOALocalSRPublisher.SERVICE_GROUP_NAMESPACE_KEY);
	}
	
	public String getServiceGroupName() {
		return getClassificationValue(SOALocalSRPublisher.SERVICE_GROUP_NAME_KEY);
	}
	
	public String getConnectivityType(){
		return getClassificationValue(SOALocalSRPublisher.CONNECTIVITY_TYPE_KEY);
	}

	public String getAuthenticationProfileName() {
		return getClassificationValue(SOALocalSRPublisher.AUTHENTICATION_TYPE_KEY);
	}


	public String getServiceName() {
		return getClassificationValue(SOALocalSRPublisher.SCDL_SERVICE_NAME_KEY);
	}

	public String getApplicationName() {
		return getClassificationValue(SOALocalSRPublisher.APPLICATION_NAME_KEY);
	}

	public String getSoftwareComponent() {
		return getClassificationValue(SOALocalSRPublisher.SOFTWARE_COMPONENT_KEY);
	}
	
	public String getSCAReferenceName(){
		return getClassificationValue(SOALocalSRPublisher.SCA_REFERENCE_NAME_KEY);
	}
	
	public String getSCACompositeName(){
		return getClassificationValue(SOALocalSRPublisher.SCA_COMPOSITE_NAME_KEY);
	}
	
	public String getSCAComponentName(){
		return getClassificationValue(SOALocalSRPublisher.SCA_COMPONENT_NAME_KEY);
	}	
	
	public String getComponentName(){
		return getClassificationValue(SOALocalSRPublisher.COMPONENT_NAME_KEY);
	}

	/**
	 * Never null: an empty list when there are no classifications or no matching flags.
	 */
	public List<String> getConfigurationClassificationFlag(){
		return getClassificationValues(SOALocalSRPublisher.CONFIGURATION_FLAGS);
	}
	

	/**
	 * Returns the first match. Top-level references are scanned in order before any group, so a
	 * top-level value wins over a group value under the same QName. Returns null when the
	 * definition has no classifications or nothing matches.
	 */
	private String getClassificationValue(QName criteria) {
		ClassificationReference[] refs;
		com.sap.esi.uddi.sr.api.types.Classifications classifications = serviceDefinition.getClassifications();
		if (classifications != null) {
			refs = classifications.getClassificationReferences();
			for (int i = 0; i < refs.length; ++i) {
			   ClassificationReference key = refs[i];
			   if (key.getClassificationSystemKey().getQname().equals(criteria))
				return key.getValue();
			}
			// as a fallback the code checks the references inside the
			// classification reference groups.
			ClassificationReferenceGroup[] groupCLs = serviceDefinition.getClassifications().getClassificationReferenceGroups();
			
			// A null group array skips the fallback and falls through to return null.
			if (groupCLs != null){
				ClassificationReference[] groupRefs;
				for (int i = 0; i < groupCLs.length; i++) {
					ClassificationReferenceGroup groupCL = groupCLs[i];
					groupRefs = groupCL.getClassificationReferences();
					for (int k = 0; k < groupRefs.length; k++) {
						ClassificationReference key = groupRefs[k];
						if (key.getClassificationSystemKey().getQname().equals(criteria))
							return key.getValue();
					}	
				}
			}
		}
		return null;
	}
	
	/**
	 * Unlike getClassificationValue, collects every match in order, duplicates included, and
	 * ignores classification groups.
	 */
	private List<String> getClassificationValues(QName criteria) {
		ClassificationReference[] refs;
		com.sap.esi.uddi.sr.api.types.Classifications classifications = serviceDefinition.getClassifications();
		List<String> classificationValues = new ArrayList<String>();
		if (classifications != null) {
			refs = classifications.getClassificationReferences();
			for (ClassificationReference ref : refs) {
				if ( ref.getClassificationSystemKey().getQname().equals(criteria) ){
				  classificationValues.add( ref.getValue() );
				}
			}
		}
		return classificationValues;
	}

}
