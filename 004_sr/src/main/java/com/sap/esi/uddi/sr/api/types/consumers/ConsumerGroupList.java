/*
 * Carries a page of consumer groups together with the ListDescription for that page; the array is
 * held by reference, so callers share it with this object.
 */
package com.sap.esi.uddi.sr.api.types.consumers;

import com.sap.esi.uddi.sr.cs.api.types.ListDescription;

public class ConsumerGroupList {
	private ConsumerGroup[] consumerGroups;
	private ListDescription listDescription;

	public ConsumerGroup[] getConsumerGroups() {
		return consumerGroups;
	}

	public void setConsumerGroups(ConsumerGroup[] consumerGroups) {
		this.consumerGroups = consumerGroups;
	}

	public ListDescription getListDescription() {
		return listDescription;
	}

	public void setListDescription(ListDescription listDescription) {
		this.listDescription = listDescription;
	}

}
