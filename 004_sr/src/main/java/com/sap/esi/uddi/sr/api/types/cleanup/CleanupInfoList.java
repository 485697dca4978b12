/*
 * Pairs a page of cleanup entries with a ListDescription for the list; both are plain properties,
 * and the array is stored and returned as given, without copying.
 */
package com.sap.esi.uddi.sr.api.types.cleanup;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

public class CleanupInfoList {
	private CleanupInfo[] cleanupInfos;
	private ListDescription listDescription;

	public CleanupInfo[] getCleanupInfos() {
		return cleanupInfos;
	}

	public void setCleanupInfos(CleanupInfo[] cleanupInfos) {
		this.cleanupInfos = cleanupInfos;
	}

	public ListDescription getListDescription() {
		return listDescription;
	}

	public void setListDescription(ListDescription listDescription) {
		this.listDescription = listDescription;
	}
}
