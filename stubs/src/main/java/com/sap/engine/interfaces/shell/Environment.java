/*
 * Stand-in for the host application server's shell: the environment a command runs in. Not the
 * real library.
 */
package com.sap.engine.interfaces.shell;

import java.io.OutputStream;

public interface Environment {

	/**
	 * Where the command writes its errors.
	 */
	OutputStream getErrorStream();
}
