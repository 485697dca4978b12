/*
 * Stand-in for the host server's deploy service: additional application information that may
 * change without a redeploy. Not the real library.
 */
package com.sap.engine.services.deploy.container;

public class AdditionalAppInfo {
}
