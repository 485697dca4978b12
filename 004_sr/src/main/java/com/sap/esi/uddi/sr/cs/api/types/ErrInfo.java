package com.sap.esi.uddi.sr.cs.api.types;

import java.io.Serializable;

/**
 * Class representing the detailed error information
 */
public class ErrInfo implements Serializable {
	private static final long serialVersionUID = 59L;
	/**
	 * Both fields are stored exactly as given, without the whitespace collapsing the
	 * classification types apply.
	 */
	private String errCode;
	private String simpleContent;

	public String getSimpleContent() {
		return simpleContent;
	}

	public void setSimpleContent(String simpleContent) {
		this.simpleContent = simpleContent;
	}

	/**
	 * @return the errCode
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * @param errCode
	 *            the errCode to set
	 */
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

}
