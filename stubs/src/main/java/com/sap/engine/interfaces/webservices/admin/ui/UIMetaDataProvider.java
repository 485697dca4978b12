/*
 * Stand-in for the host application server's web-services administration API: a component that
 * contributes UI metadata to the configuration manager. Not the real library.
 */
package com.sap.engine.interfaces.webservices.admin.ui;

public interface UIMetaDataProvider {

	public UIMetaData[] getUIMetaData();
}
