/*
 * Pairs an input URI with an output URI as two plain strings, plus Caption, Description and
 * ElementName from the three-argument constructor.
 */
package com.sap.esi.esp.admin.model.smart;

public class SAP_ITSAMSOAUrlPathMappings
{
	/**
	 * Neither URI is parsed or checked, so any string, including null, can be stored.
	 */
	private String InputURI = null;
	private String OutputURI = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	
	/**
	 * Leaves all five strings null.
	 */
	public SAP_ITSAMSOAUrlPathMappings() {}
	
	public SAP_ITSAMSOAUrlPathMappings(String Caption, String Description, String ElementName)
	{
		this.Caption = Caption;
		this.Description = Description;
		this.ElementName
			= ElementName;
	}

	public String getInputURI() {
		return InputURI;
	}

	public void setInputURI(String inputURI) {
		InputURI = inputURI;
	}

	public String getOutputURI() {
		return OutputURI;
	}

	public void setOutputURI(String outputURI) {
		OutputURI = outputURI;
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
