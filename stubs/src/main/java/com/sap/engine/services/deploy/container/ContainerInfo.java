/*
 * Stand-in for the host server's deploy service: the description a container gives of itself
 * (its name, the file extensions and file names routed to it, its service). Not the real library.
 */
package com.sap.engine.services.deploy.container;

public class ContainerInfo {
	private boolean j2eeContainer;
	private String[] fileExtensions = new String[0];
	private String[] fileNames = new String[0];
	private String name;
	private String moduleName;
	private String serviceName;
	private boolean supportingLazyStart;
	private boolean supportingParallelism;
	private int priority;

	public void setJ2EEContainer(boolean j2eeContainer) {
		this.j2eeContainer = j2eeContainer;
	}

	public String[] getFileExtensions() {
		return fileExtensions;
	}

	public void setFileExtensions(String[] fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public void setFileNames(String[] fileNames) {
		this.fileNames = fileNames;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setSupportingLazyStart(boolean supportingLazyStart) {
		this.supportingLazyStart = supportingLazyStart;
	}

	public void setSupportingParallelism(boolean supportingParallelism) {
		this.supportingParallelism = supportingParallelism;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
