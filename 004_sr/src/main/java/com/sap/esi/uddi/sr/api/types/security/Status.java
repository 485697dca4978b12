package com.sap.esi.uddi.sr.api.types.security;

/**
 * Whether a permission template is in force. New templates start ACTIVE.
 */
public enum Status {
	ACTIVE,
	INACTIVE
}
