/*
 * Stand-in for the host application server's web-services administration API: the SAML
 * configuration manager the configuration service provides (default local attester, the SAML
 * entities by type, change listeners). Not the real library.
 */
package com.sap.engine.interfaces.webservices.admin.saml;

public abstract class SAMLConfigManager {

	public static final int SAML_LOCAL_ATTESTERS = 0;
	public static final int SAML_ATTESTING_ENTITIES = 2;
	public static final int SAML_ISSUERS = 4;

	public abstract String getDefaultLocalAttesterName() throws Exception;

	public abstract Object retrieveSAMLEntities(int samlEntitiesType) throws Exception;

	public abstract void registerSAMLChangeListener(SAMLChangeListener listener);

	public abstract void unregisterSAMLChangeListener(SAMLChangeListener listener);

	public Object retrieveLocalSAMLAttesters() throws Exception {
		return retrieveSAMLEntities(SAML_LOCAL_ATTESTERS);
	}

	public Object retrieveSAMLAttestingEntities() throws Exception {
		return retrieveSAMLEntities(SAML_ATTESTING_ENTITIES);
	}

	public Object retrieveSAMLIssuers() throws Exception {
		return retrieveSAMLEntities(SAML_ISSUERS);
	}
}
