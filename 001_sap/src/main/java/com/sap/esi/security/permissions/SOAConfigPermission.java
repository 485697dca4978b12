/*
 * Holds the permission names and action values for service and configuration permissions as string
 * constants. Each name constant's value is the same text as its identifier. The action constants
 * are the strings that go in the actions argument next to a name, as in SOAConfigPermissionImpl's
 * two-argument constructor, which inherits these constants by implementing this interface.
 */
package com.sap.esi.security.permissions;

/**
 * The interface which declares constants define SAORegistry specific permissions.
 */
public interface SOAConfigPermission {
    
    // fields
    public static final String   PERMISSION_VALUE_ALL            = "*";
    /**
     * VIEW, MODIFY, NONE and DISPLAY are action values rather than permission names; they pair
     * with a name constant in the actions argument.
     */
    public static final String   PERMISSION_VALUE_VIEW           = "VIEW";
    public static final String   PERMISSION_VALUE_MODIFY         = "MODIFY";
    public static final String   PERMISSION_VALUE_NONE           = "NONE";
    public static final String   PERMISSION_VALUE_DISPLAY        = "DISPLAY";
    /**
     * A permission name of its own, kept among the action values; its string equals its
     * identifier.
     */
    public static final String   SAP_JAVA_WSNAVIGATOR_PERMISSION = "SAP_JAVA_WSNAVIGATOR_PERMISSION";
    
    // compound configuration permissions
    public static final String TEC_ADMIN_PERMISSION        = "TEC_ADMIN_PERMISSION";
    /**
     * Checks see only the string value, so each constant's value must stay as it is even if its
     * identifier is renamed.
     */
    public static final String SUPPORT_PERMISSION          = "SUPPORT_PERMISSION";
    public static final String BIZ_ADMIN_PERMISSION        = "BIZ_ADMIN_PERMISSION";
    
    // basic permissions
    public static final String LOGS_AND_TRACES_PERMISSION      = "LOGS_AND_TRACES_PERMISSION";
    /**
     * Basic permissions each name one configuration area and take an action such as VIEW or MODIFY
     * when a permission object is built.
     */
    public static final String LOG_CONFIGURATOR_PERMISSION     = "LOG_CONFIGURATOR_PERMISSION";
    public static final String HTTP_PROXY_PERMISSION           = "HTTP_PROXY_PERMISSION";
    public static final String URL_WHITE_LIST_PERMISSION       = "URL_WHITE_LIST_PERMISSION";
    public static final String REVERSE_PROXY_PERMISSION        = "REVERSE_PROXY_PERMISSION";
    public static final String REQUIRED_SYSTEMS_PERMISSION     = "REQUIRED_SYSTEMS_PERMISSION";
    public static final String PROVIDER_SYSTEMS_PERMISSION     = "PROVIDER_SYSTEMS_PERMISSION";
    public static final String COMMUNICATION_PROFILES_PERMISSION     = "COMMUNICATION_PROFILES_PERMISSION";
    public static final String DESTINATION_TEMPLATE_MANAGEMENT = "DESTINATION_TEMPLATE_MANAGEMENT";
    public static final String DESTINATIONS_PERMISSION         = "DESTINATIONS_PERMISSION";
    /**
     * The string value matches the identifier letter for letter, so any code that compares this
     * name must use the same spelling.
     */
    public static final String JCO_RFC_PERMISSON               = "JCO_RFC_PERMISSON";
    public static final String SERVICES_REGISTRY_MANAGEMENT    = "SERVICES_REGISTRY_MANAGEMENT";

    /**
     * These names cover single services, applications, business scenarios and publication rules,
     * as opposed to the system-wide areas above.
     */
    public static final String SINGLE_SERVICE_PROVIDER_PERMISSION = "SINGLE_SERVICE_PROVIDER_PERMISSION";
    public static final String SINGLE_SERVICE_CONSUMER_PERMISSION = "SINGLE_SERVICE_CONSUMER_PERMISSION";
    public static final String APPLICATION_COMMUNICATION_PERMISSION = "APPLICATION_COMMUNICATION_PERMISSION";
    public static final String BUSINESS_SCENARIO_COMMUNICATION_PERMISSION = "BUSINESS_SCENARIO_COMMUNICATION_PERMISSION";
    public static final String PUBLICATION_RULES_PERMISSION = "PUBLICATION_RULES_PERMISSION";

    /**
     * The user account names are separate constants from the others, each with its own string.
     */
    public static final String USER_ACCOUNT_ASSIGNMENT_PERMISSION = "USER_ACCOUNT_ASSIGNMENT_PERMISSION";
    public static final String USER_ACCOUNT_MANAGEMENT_PERMISSION = "USER_ACCOUNT_MANAGEMENT_PERMISSION";
}
