/*
 * Loads a client key and certificate chain from a server keystore and attaches it to an HTTP
 * socket for X509 SSL authentication. configureSocketForX509Security takes a keystore view, an
 * alias and an ignore-server-certificates flag from the property array. When a view is set,
 * getAdministratorPrivateKeys resolves a user through getAdministratorsUsername. It then runs
 * PrivateKeyGetterPrivilegedAction under a Subject holding that user's principal. The protected
 * methods can be overridden to replace the user lookup or the role factory.
 */
package com.sap.esi.esp.service.server.query.discovery.resolver;

import com.sap.engine.lib.security.Principal;
import com.sap.engine.services.webservices.jaxm.soap.HTTPSocket;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.security.api.IRole;
import com.sap.security.api.IRoleFactory;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.lang.reflect.Constructor;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PrivilegedAction;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

/**
 * Configures a socket instance for X509 based communication using settings taken from the given Properties
 */
public class X509SocketConfigurator {
	private static final String SSL_SERVER_CERTS_IGNORE_SSL_SERVER_CERTS = "SSLServerCerts.IgnoreSSLServerCerts";
	private static final String AUTHENTICATION_METHOD_X509_KEYSTORE_ALIAS = "AuthenticationMethod.X509.Keystore.Alias";
	private static final String AUTHENTICATION_METHOD_X509_KEYSTORE_VIEW = "AuthenticationMethod.X509.Keystore.View";
	private static final String ADMINISTRATOR_ROLE_NAME = "administrator";
	private static final String USER_PRIVATE_DATASOURCE_PREFIX = "USER.PRIVATE_DATASOURCE.un:";
	private Location LOCATION = Location.getLocation(X509SocketConfigurator.class);

	/**
	 * Configures the socket for X509 SSL security
	 * @param socket HTTPSocket instance that should be configured
	 * @param props properties object that contains the X509 security configuration
	 */
	public void configureSocketForX509Security(HTTPSocket socket, Property[] props) {
		final String namespaceAuthentication= "http://www.sap.com/webas/630/soap/features/authentication/";  
		final String namespaceTransportguarantee = "http://www.sap.com/webas/630/soap/features/transportguarantee/";
		String keystoreViewAlias = null;
		String alias = null;
		boolean ignoreSSLServerCerts = false;
		// Each property is matched on namespace first and then on local part, and any other
		// property is ignored. If the same key appears twice, the later value wins.
		for ( Property property: props) {
			
			if (namespaceAuthentication.equals(property.getName().getNamespaceURI())) {
				if (AUTHENTICATION_METHOD_X509_KEYSTORE_VIEW.equals(property.getName().getLocalPart())) {
					keystoreViewAlias = property.getValue();
				}else if (AUTHENTICATION_METHOD_X509_KEYSTORE_ALIAS.equals(property.getName().getLocalPart())) {
					alias = property.getValue();
				}
			} else if(property.getName().getNamespaceURI().equals(namespaceTransportguarantee)){
				if (SSL_SERVER_CERTS_IGNORE_SSL_SERVER_CERTS.equals(property.getName().getLocalPart())) {
					// parseBoolean gives true only for "true" in any letter case, so any other
					// value, or none, leaves server certificate checks on.
					ignoreSSLServerCerts = Boolean.parseBoolean(property.getValue());
				}
			}
		}

		//
		// Read the private client certificate from the configured keystore view and alias
		//
		if (keystoreViewAlias != null) {
			List<Object> clientCertificates = getAdministratorPrivateKeys(keystoreViewAlias, alias);
			// An empty result keeps whatever client certificate list the socket already had.
			if(clientCertificates.size()>0){
				socket.setClientCertificateList(clientCertificates);
			}
			socket.setIgnoreServerCertificates(ignoreSSLServerCerts);
		}
	}
	
	/**
	 * Returns an empty list when no administrator user is found. A failure inside the privileged
	 * action reaches the caller as a RuntimeException. The key lookup runs inside
	 * Subject.doAsPrivileged, with a fresh Subject holding only the resolved user's principal.
	 */
	protected List<Object> getAdministratorPrivateKeys(String innerView, String innerAlias) {
		final String keyentryAliasInnerClone = innerAlias;
		final String keyentryViewInnerClone = innerView;
		List<Object> clientCertificates = new ArrayList<Object>();
		String user = getAdministratorsUsername();
		if (user != null) {
			Subject subject = new Subject();
			subject.getPrincipals().add(new Principal(user));
			clientCertificates.addAll(Subject.doAsPrivileged(subject, new PrivateKeyGetterPrivilegedAction(keyentryAliasInnerClone, keyentryViewInnerClone),null));			

		}	else {
			if (LOCATION.beDebug()) {
				LOCATION.debugT("cannot find member of admin role");
			}
		}
		return clientCertificates;
	}
	
	/**
	 * Gets the keystore for the view by calling the static getKeyStore on KeyStoreProvider through
	 * reflection, then reads the alias's key with a null password. At most one KeyAndCert object
	 * is produced, and only when the entry is a key entry, the key is a PrivateKey and a
	 * certificate chain exists. Otherwise the list stays empty.
	 */
	private class PrivateKeyGetterPrivilegedAction implements PrivilegedAction<List<Object>> {
		private String innerAlias;
		private String innerView;
		
		public PrivateKeyGetterPrivilegedAction(String innerAlias, String innerView) {
			super();
			this.innerAlias = innerAlias;
			this.innerView = innerView;
		}

		public List<Object> run() {
	
			List<Object> clientCertificates = new ArrayList<Object>();
			
			try {
				Class<KeyStore> keyStoreProviderClass = (Class<KeyStore>) Class.forName("com.sap.engine.services.keystore.interfaces.KeyStoreProvider");
				KeyStore keyStore = (KeyStore) keyStoreProviderClass.getMethod("getKeyStore", String.class).invoke(null, innerView);
				if (keyStore != null && keyStore.isKeyEntry(innerAlias)) {
					Key key = keyStore.getKey(innerAlias, null);
					if (key != null && key instanceof PrivateKey) {
						Certificate[] certs = keyStore.getCertificateChain(innerAlias);
						if (certs != null) {
							X509Certificate[] x509Certificates = new X509Certificate[certs.length];
							for (int i = 0; i < x509Certificates.length; i++) {
								// A chain entry that is not an X509Certificate throws
								// ClassCastException here, and the catch below wraps it in a
								// RuntimeException.
								x509Certificates[i] = (X509Certificate) certs[i];
							}
							//use keyand cert
							Class cls = Class.forName("iaik.security.ssl.KeyAndCert");
							// The constructor is looked up with exactly X509Certificate[] and
							// PrivateKey as its parameter types.
							Constructor constructor = cls.getConstructor(x509Certificates.getClass(),PrivateKey.class);
							clientCertificates.add(constructor.newInstance(x509Certificates, (PrivateKey)key));
						}
					}
				}
			} catch(Exception e) {
				// The exception is traced at debug level and then rethrown, so a failure is never
				// silently turned into an empty list.
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
				throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
			}
			
			return clientCertificates;
		}
	}
	
	/**
	 * Takes the first direct user member of the administrator role. Only if there is none does it
	 * fall back to the first member that includes indirect ones. A leading private-datasource
	 * prefix is stripped, so "USER.PRIVATE_DATASOURCE.un:admin1" becomes "admin1". A UMException
	 * yields null.
	 */
	protected String getAdministratorsUsername() {
		try {
			String adminUser = null;
			IRole role = getRoleFactory().getRoleByUniqueName(ADMINISTRATOR_ROLE_NAME);
			Iterator<String> directChildren = role.getUserMembers(false);
			if (directChildren.hasNext()) {
				adminUser = directChildren.next();
			} else {
				Iterator<String> allChildren = role.getUserMembers(true);
				if (allChildren.hasNext()) {
					adminUser = allChildren.next();
				}
			}
			if((adminUser != null) && (adminUser.startsWith(USER_PRIVATE_DATASOURCE_PREFIX))){
				adminUser = adminUser.substring(USER_PRIVATE_DATASOURCE_PREFIX.length());
			}
			return adminUser;
		} catch (UMException e) {
			LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			return null;
		}
	}

	protected IRoleFactory getRoleFactory() {
		return UMFactory.getRoleFactory();
	}
}
