/*
 * Holds two prefix strings, one named for endpoints and one for WSDL, with Caption, Description
 * and ElementName set only by the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAUrlPathPrefix
{
	/**
	 * Both prefixes are stored as given; nothing here adds or strips separators or joins them to a
	 * path.
	 */
	private String EndpointPrefix = null;
	private String WsdlPrefix = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	public SAP_ITSAMSOAUrlPathPrefix() {}
	
	public SAP_ITSAMSOAUrlPathPrefix(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName = ElementName;
	}

	public String getEndpointPrefix() {
		return EndpointPrefix;
	}

	public void setEndpointPrefix(String endpointPrefix) {
		EndpointPrefix = endpointPrefix;
	}

	public String getWsdlPrefix() {
		return WsdlPrefix;
	}

	public void setWsdlPrefix(String wsdlPrefix) {
		WsdlPrefix = wsdlPrefix;
	}

	public String getCaption() {
		return Caption;
	}

	public String getDescription() {
		return Description;
	}

	public String getElementName() {
		return ElementName;
	}
}
