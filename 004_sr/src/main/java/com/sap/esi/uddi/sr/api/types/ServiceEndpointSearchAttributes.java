/*
 * Holds the criteria for searching service endpoints: endpoint classifications, transport and
 * protocol URIs, a set of service definition keys, and a list head and row limit for paging.
 * normalizeFields cascades normalization to the classifications and to each key once, guarded by a
 * flag. toString builds a diagnostic dump of whatever criteria are set.
 */
package com.sap.esi.uddi.sr.api.types;

import java.io.Serializable;
import java.net.URI;

public class ServiceEndpointSearchAttributes implements INormalizable,
		Serializable {
	private static final long serialVersionUID = 462269632216753256L;
	private Classifications endpointClassifcations;
	private URI transport;
	private URI protocol;
	private ServiceDefinitionKey[] serviceDefinitionKey;

	/**
	 * Paging values are stored as given, with no range check, and both start at 0.
	 */
	private int listHead;
	private int maxRows;
	/**
	 * Set by normalizeFields and never cleared, so values given to setters afterwards are not
	 * normalized by a later call.
	 */
	private boolean isNormalized = false;

	public boolean isNormalized() {
		return isNormalized;
	}

	public void normalizeFields() {
		if (isNormalized()) {
			return;
		}
		if (endpointClassifcations != null) {
			endpointClassifcations.normalizeFields();
		}

		// Each array element must be non-null, since every entry is normalized in place.
		if (serviceDefinitionKey != null) {
			for (int i = 0; i < serviceDefinitionKey.length; i++) {
				serviceDefinitionKey[i].normalizeFields();
			}
		}

		this.isNormalized = true;
	}

	public Classifications getEndpointClassifcations() {
		return endpointClassifcations;
	}

	public void setEndpointClassifcations(
			Classifications endpointClassifcations) {
		this.endpointClassifcations = endpointClassifcations;
	}

	public int getListHead() {
		return listHead;
	}

	public void setListHead(int listHead) {
		this.listHead = listHead;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public URI getProtocol() {
		return protocol;
	}

	public void setProtocol(URI protocol) {
		this.protocol = protocol;
	}

	public ServiceDefinitionKey[] getServiceDefinitionKey() {
		return serviceDefinitionKey;
	}

	public void setServiceDefinitionKey(
			ServiceDefinitionKey[] serviceDefinitionKey) {
		this.serviceDefinitionKey = serviceDefinitionKey;
	}

	public URI getTransport() {
		return transport;
	}

	public void setTransport(URI transport) {
		this.transport = transport;
	}

	@Override
	public String toString() {

		// Starts from the class name and appends sections without separators, each only when its
		// part is non-null. For example, two classification references add
		// 'ClassificationReference 0 is: ...' followed by 'ClassificationReference 1 is: ...'.
		StringBuffer result = new StringBuffer(this.getClass().getName());

		if (this.serviceDefinitionKey != null) {
			result.append("Endpoint Service DeifnitionKeys: \r\n");
			for (int i = 0; i < this.serviceDefinitionKey.length; i++) {
				result.append(this.serviceDefinitionKey[i]);
			}

		}

		if (this.getEndpointClassifcations() != null) {
			result.append("Endpoint Classifications: ");
			if (this.getEndpointClassifcations()
					.getClassificationReferenceGroups() != null) {
				for (int i = 0; i < this.getEndpointClassifcations()
						.getClassificationReferenceGroups().length; i++) {

					result
							.append("ClassificationReferenceGroup "
									+ i
									+ " is: "
									+ this
											.getEndpointClassifcations()
											.getClassificationReferenceGroups()[i]);
				}
			}

			if (this.getEndpointClassifcations().getClassificationReferences() != null) {
				for (int i = 0; i < this.getEndpointClassifcations()
						.getClassificationReferences().length; i++) {
					result.append("ClassificationReference " + i + " is: "
							+ this.getEndpointClassifcations()
									.getClassificationReferences()[i]);
				}
			}
		}

		if(transport != null){
			result.append("Tranposrt: " + transport);
		}
		
		if(protocol != null){
			result.append("Tranposrt: " + protocol);
		}
		
		// The paging values are always appended, even when left at 0.
		result.append("listHead = " + listHead);
		result.append("maxRowsHead = " + maxRows);
		
		return result.toString();

	}

}
