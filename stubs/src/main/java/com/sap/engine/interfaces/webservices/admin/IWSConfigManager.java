/*
 * Stand-in for the host application server's web-services administration API: the configuration
 * manager other components register their UI metadata providers with. Not the real library.
 */
package com.sap.engine.interfaces.webservices.admin;

import com.sap.engine.interfaces.webservices.admin.ui.UIMetaData;
import com.sap.engine.interfaces.webservices.admin.ui.UIMetaDataProvider;

public interface IWSConfigManager {

	public void registerUIMetaDataProvider(UIMetaDataProvider provider);

	public void unregisterUIMetaDataProvider(UIMetaDataProvider provider);

	public UIMetaData[] getUIMetaData();
}
