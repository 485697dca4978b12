/*
 * Stand-in for the host server's deploy service: a listener for a container's progress. Not the
 * real library.
 */
package com.sap.engine.services.deploy.container;

public interface ProgressListener {
}
