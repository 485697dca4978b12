/*
 * Stand-in for the host application server's web-services framework: the property lists shared
 * by the configuration beans. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public abstract class PropertyHolder {
	private PropertyListType[] propertyList = new PropertyListType[0];

	public PropertyListType[] getPropertyList() {
		return propertyList;
	}

	public void setPropertyList(PropertyListType[] propertyList) {
		this.propertyList = propertyList;
	}

	/**
	 * The first property list; an empty one is added first when there is none.
	 */
	public PropertyListType getSinglePropertyList() {
		if (propertyList == null || propertyList.length == 0) {
			propertyList = new PropertyListType[] { new PropertyListType() };
		}
		return propertyList[0];
	}
}
