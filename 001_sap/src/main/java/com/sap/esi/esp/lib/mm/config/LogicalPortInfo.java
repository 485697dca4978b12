package com.sap.esi.esp.lib.mm.config;

/**
 * A logical port of a consumer (proxy) definition as the single-service configuration creates
 * and reports it: its name, endpoint URL, authentication type (AUTH_NONE, AUTH_USER, AUTH_SSO or
 * LP_AUTH_HTTPX509), the user and password (for LP_AUTH_HTTPX509 the keystore view and alias) and
 * the timeout (0 for none).
 */
public class LogicalPortInfo {

	private String lpName;

	private String endpointURL;

	private String authType;

	private String user;

	private String pass;

	private int timeout;

	public String getLpName() {
		return lpName;
	}

	public void setLpName(String lpName) {
		this.lpName = lpName;
	}

	public String getEndpointURL() {
		return endpointURL;
	}

	public void setEndpointURL(String endpointURL) {
		this.endpointURL = endpointURL;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Written to the configuration log and the trace, so the password is left out.
	 */
	public String toString() {
		return "LogicalPortInfo{lpName=" + lpName + ", endpointURL=" + endpointURL + ", authType=" + authType
				+ ", user=" + user + ", timeout=" + timeout + "}";
	}
}
