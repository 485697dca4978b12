/*
 * Declares an empty marker type: implementing it requires no methods.
 */
package com.sap.esi.esp.lib.mass;

public interface SOADeployableObject {
}
