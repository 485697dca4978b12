/*
 * Collects criteria for finding consumer groups: name, namespace, classifications, proxy
 * references and paging values. normalizeFields runs once, normalizing the strings and the nested
 * objects while leaving the paging values as set.
 */
package com.sap.esi.uddi.sr.api.types.consumers;

import com.sap.esi.uddi.sr.api.types.Classifications;
import com.sap.esi.uddi.sr.api.types.INormalizable;
import com.sap.esi.uddi.sr.api.utils.ServicesRegistryUtils;

public class ConsumerGroupSearchAttributes implements INormalizable {
	private String name;
	private String namespace;
	private Classifications classifications;
	private ProxyReference[] proxyRefs;
	/**
	 * Stored without checks and not changed by normalization; both start at 0.
	 */
	private int listHead;
	private int maxRows;
	private boolean isNormalized = false;

	public boolean isNormalized() {
		return isNormalized;
	}

	public void normalizeFields() {
		// Guarded by the flag, so repeated calls do nothing; null strings stay null rather than
		// being normalized.
		if (!isNormalized) {
			if (name != null) {
				name = ServicesRegistryUtils.normalizeString(name);
			}

			if (namespace != null) {
				namespace = ServicesRegistryUtils.normalizeString(namespace);
			}

			if (classifications != null) {
				classifications.normalizeFields();
			}

			if (proxyRefs != null) {
				// Every proxy reference element must be non-null, since each is normalized in
				// place.
				for (int i = 0; i < proxyRefs.length; i++) {
					proxyRefs[i].normalizeFields();
				}
			}

			isNormalized = true;
		}

	}

	public Classifications getClassifications() {
		return classifications;
	}

	public void setClassifications(Classifications classifications) {
		this.classifications = classifications;
	}

	public ProxyReference[] getProxyRefs() {
		return proxyRefs;
	}

	public void setProxyRefs(ProxyReference[] proxyRefs) {
		this.proxyRefs = proxyRefs;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

}
