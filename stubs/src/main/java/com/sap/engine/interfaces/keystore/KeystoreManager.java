/*
 * Stand-in for the host application server's keystore service: its keystore views by alias, each
 * a JDK KeyStore. The stand-in host adds the views its settings name. Not the real library.
 */
package com.sap.engine.interfaces.keystore;

import java.rmi.RemoteException;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;

public class KeystoreManager {

	private final Map<String, KeyStore> views = new TreeMap<String, KeyStore>();

	public synchronized String[] getKeystoreViewAliases() throws RemoteException {
		return views.keySet().toArray(new String[views.size()]);
	}

	public synchronized KeyStore getKeystore(String viewAlias) throws RemoteException {
		KeyStore keyStore = views.get(viewAlias);
		if (keyStore == null) {
			throw new RemoteException("No keystore view " + viewAlias);
		}
		return keyStore;
	}

	public synchronized void addKeystoreView(String viewAlias, KeyStore keyStore) {
		views.put(viewAlias, keyStore);
	}
}
