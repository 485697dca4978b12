/*
 * Stand-in for the host application server's web-services framework: a runtime configuration
 * (service). An active value of -1 marks it inactive. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

public class Service {
	private String id;
	private String name;
	private int active;
	private Integer type;
	private String serviceMappingId;
	private ServiceData serviceData;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getServiceMappingId() {
		return serviceMappingId;
	}

	public void setServiceMappingId(String serviceMappingId) {
		this.serviceMappingId = serviceMappingId;
	}

	public ServiceData getServiceData() {
		return serviceData;
	}

	public void setServiceData(ServiceData serviceData) {
		this.serviceData = serviceData;
	}
}
