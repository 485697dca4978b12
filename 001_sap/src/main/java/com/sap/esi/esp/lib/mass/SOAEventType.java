/*
 * Eight event kinds; declaration order fixes ordinal(), starting with CREATE at 0.
 */
package com.sap.esi.esp.lib.mass;

public enum SOAEventType {
    CREATE,
    DELETE,
    UPDATE,
    ACTIVATE,
    DEACTIVATE,
    PROCCESSED,


    PUBLISHED,

    NOT_PUBLISHED;
}
