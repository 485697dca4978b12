/*
 * Stand-in for the host server's deploy service: what the deploy service tells a container about
 * the application being deployed or updated (its name and the references of its descriptor).
 * Not the real library.
 */
package com.sap.engine.services.deploy.container;

public class ContainerDeploymentInfo {
	private final String applicationName;
	private final EarDescriptor earDescriptor;

	public ContainerDeploymentInfo(String applicationName, ReferenceObjectIntf[] references) {
		this.applicationName = applicationName;
		this.earDescriptor = new EarDescriptor(references);
	}

	public String getApplicationName() {
		return applicationName;
	}

	public EarDescriptor getEarDescriptor() {
		return earDescriptor;
	}

	/**
	 * The application's descriptor: the references it declares to other components.
	 */
	public static class EarDescriptor {
		private final ReferenceObjectIntf[] references;

		public EarDescriptor(ReferenceObjectIntf[] references) {
			this.references = references == null ? new ReferenceObjectIntf[0] : references;
		}

		public ReferenceObjectIntf[] getReferences() {
			return references;
		}
	}
}
