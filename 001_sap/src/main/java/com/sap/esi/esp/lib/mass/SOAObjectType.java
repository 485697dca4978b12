package com.sap.esi.esp.lib.mass;

/**
 * Type specification of SOA Objects. It is used for grouping SOA Objects by their type.
 */

public enum SOAObjectType
{		
	/**
	 * The constant names are the serialized type text, so renaming one breaks reading stored query
	 * elements.
	 */
	USER_ACCOUNT_ASSIGNMENT, PROFILE, CONFIGURATION_SCENARIO, DESTINATION_TEMPLATE,
	SERVICE_DEFINITION, CONSUMER_GROUP, PUBLISH_RULES_PROVIDER, CLASSIFICATIONS_PROVIDER,
	CLASSIFICATIONS_CONSUMER, USER_ACCOUNT, BATCH_JOB, AUTH_PROFILE,
  CONFIGURATION_ELEMENT, SERVICE_REFERENCE, SERVICE_ENDOINT, LOGICAL_PORT
}
