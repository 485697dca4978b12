/*
 * Stand-in for the host server's SCA container: the assembly of a deployed SCA application, as
 * handed to container plug-ins. Not the real library.
 */
package com.sap.engine.interfaces.sca.assembly;

public interface ISCAAssembly {
}
