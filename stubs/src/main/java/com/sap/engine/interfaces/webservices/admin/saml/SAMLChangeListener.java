/*
 * Stand-in for the host application server's web-services administration API: told when SAML
 * entities of a type change (0 local attesters, 2 attesting entities, 4 issuers). Not the real
 * library.
 */
package com.sap.engine.interfaces.webservices.admin.saml;

public interface SAMLChangeListener {

	public void onSAMLEntitiesChanged(int samlEntitiesType);
}
