/*
 * Stand-in for the host server's deploy service: a reference an application declares to another
 * component (target, its type, its provider, hard or weak). Not the real library.
 */
package com.sap.engine.services.deploy.container;

public interface ReferenceObjectIntf {

	/** The referenced component's name. */
	String getReferenceTarget();

	/** The kind of the target, e.g. "application", "library", "service". */
	String getReferenceTargetType();

	/** The vendor of the target. */
	String getReferenceProviderName();

	/** "hard" or "weak". */
	String getReferenceType();
}
