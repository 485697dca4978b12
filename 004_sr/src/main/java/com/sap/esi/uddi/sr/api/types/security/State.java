package com.sap.esi.uddi.sr.api.types.security;

/**
 * Whether a permission template has been applied to the entities it names yet. New templates
 * start TO_BE_APPLIED.
 */
public enum State {
	TO_BE_APPLIED,
	APPLIED
}
