/*
 * Stand-in for the host application server's shell: a command a service registers. Not the real
 * library.
 */
package com.sap.engine.interfaces.shell;

import java.io.InputStream;
import java.io.OutputStream;

public interface Command {

	/**
	 * Runs the command with the arguments typed after its name.
	 */
	void exec(Environment environment, InputStream input, OutputStream output, String[] params);

	String getName();

	String getGroup();

	String[] getSupportedShellProviderNames();

	String getHelpMessage();
}
