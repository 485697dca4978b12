/*
 * Models a consumer group: its key, QName, descriptions, logical destination, proxy references,
 * classifications, physical system key, permissions and technical name. normalizeFields walks the
 * nested parts once and rebuilds the QName from normalized strings. accept hands the object to a
 * validator, and the CombinedKey accessors expose the consumer group key through the generic
 * interface.
 */
package com.sap.esi.uddi.sr.api.types.consumers;

import com.sap.esi.uddi.sr.api.exceptions.SRValidationException;
import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.CombinedKey;
import com.sap.esi.uddi.sr.api.types.IPhysicalSystemReferal;
import com.sap.esi.uddi.sr.api.types.IValidator;
import com.sap.esi.uddi.sr.api.types.PhysicalSystemKey;
import com.sap.esi.uddi.sr.api.types.security.PermissionTemplate;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;
import com.sap.esi.uddi.sr.cs.api.types.Description;

import javax.xml.namespace.QName;

public class ConsumerGroup implements IPhysicalSystemReferal {
	private static final long serialVersionUID = -4340474351502330407L;
	private ConsumerGroupKey consumerGroupKey;
	private QName qName;
	private Description[] descriptions;
	private LogicalDestination logicalDestination;
	private boolean multipleSystems;
	private ProxyReference[] proxyReferences;
	private Classifications classifications;
	private PhysicalSystemKey physicalSystemKey;
	/**
	 * Set once normalizeFields finishes and never reset; setters do not clear it, so values set
	 * afterwards are not normalized by a later call.
	 */
	private boolean isNormalized = false;
	private String TechnicalName;
	
	private PermissionTemplate[] permissions;
	
	
	public PermissionTemplate[] getPermissions() {
		return permissions;
	}

	public void setPermissions(PermissionTemplate[] permissions) {
		this.permissions = permissions;
	}

	/**
	 * The early return keeps repeated calls from normalizing the same nested objects again. The
	 * multiple-systems flag, permissions and technical name are not touched.
	 */
	public void normalizeFields() {
		if (isNormalized) {
			return;
		}
		if (consumerGroupKey != null) {
			consumerGroupKey.normalizeFields();
		}

		if (qName != null) {
			// Missing parts fall back to the empty string before the new QName is made.
			String name = "";
			String namespace = "";

			if (qName.getLocalPart() != null) {
				name = ServicesRegistryUtils.normalizeString(qName
						.getLocalPart());
			}

			if (qName.getNamespaceURI() != null) {
				namespace = ServicesRegistryUtils.normalizeString(qName
						.getNamespaceURI());
			}

			// QName is immutable, so normalization replaces the whole object; any prefix of the
			// old QName is not carried over by this two-argument constructor.
			qName = new QName(namespace, name);
		}

		if (descriptions != null) {
			// Array elements must be non-null, since each is normalized in place.
			for (int i = 0; i < descriptions.length; i++) {
				descriptions[i].normalizeFields();
			}
		}
		if (logicalDestination != null) {
			logicalDestination.normalizeFields();
		}

		if (proxyReferences != null) {
			for (int i = 0; i < proxyReferences.length; i++) {
				proxyReferences[i].normalizeFields();
			}
		}
		if (classifications != null) {
			classifications.normalizeFields();
		}
		if (physicalSystemKey != null) {
			physicalSystemKey.normalizeFields();
		}
		isNormalized = true;
	}

	public void accept(IValidator validator) throws SRValidationException {
		// Double dispatch: the validate method chosen for the ConsumerGroup type decides the
		// checks and may throw SRValidationException.
		validator.validate(this);

	}

	public CombinedKey getCombinedKey() {

		return getConsumerGroupKey();
	}

	public boolean isNormalized() {
		return isNormalized;
	}

	public Description[] getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(Description[] descriptions) {
		this.descriptions = descriptions;
	}

	public LogicalDestination getLogicalDestination() {
		return logicalDestination;
	}

	public void setLogicalDestination(LogicalDestination logicalDestination) {
		this.logicalDestination = logicalDestination;
	}

	public boolean isMultipleSystems() {
		return multipleSystems;
	}

	public void setMultipleSystems(boolean multipleSystems) {
		this.multipleSystems = multipleSystems;
	}

	public ConsumerGroupKey getConsumerGroupKey() {
		return consumerGroupKey;
	}

	public void setConsumerGroupKey(ConsumerGroupKey consumerGroupKey) {
		this.consumerGroupKey = consumerGroupKey;
	}

	public void setCombinedKey(CombinedKey combKey) {
		// The cast requires a ConsumerGroupKey. Any other CombinedKey subtype throws
		// ClassCastException, while null is accepted.
		this.consumerGroupKey = (ConsumerGroupKey) combKey;

	}

	public ProxyReference[] getProxyReferences() {
		return proxyReferences;
	}

	public void setProxyReferences(ProxyReference[] proxyReferences) {
		this.proxyReferences = proxyReferences;
	}

	public PhysicalSystemKey getPhysicalSystemKey() {
		return physicalSystemKey;
	}

	public void setPhysicalSystemKey(PhysicalSystemKey physicalSystemKey) {
		this.physicalSystemKey = physicalSystemKey;
	}

	public Classifications getClassifications() {
		return classifications;
	}

	public void setClassifications(Classifications classifications) {
		this.classifications = classifications;
	}

	
	public String getTechnicalName(){
		return TechnicalName;
	}
	
	public void setTechnicalName(String technicalName){
		this.TechnicalName = technicalName;
	}

	public QName getQName() {
		return qName;
	}

	public void setQName(QName name) {
		this.qName = name;
	}

}
