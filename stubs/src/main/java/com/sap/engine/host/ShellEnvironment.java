/*
 * Stand-in host: the environment a shell command runs in, with the stream it writes errors to.
 * Not the real server.
 */
package com.sap.engine.host;

import com.sap.engine.interfaces.shell.Environment;

import java.io.OutputStream;

public class ShellEnvironment implements Environment {

	private final OutputStream errorStream;

	public ShellEnvironment(OutputStream errorStream) {
		this.errorStream = errorStream;
	}

	public OutputStream getErrorStream() {
		return errorStream;
	}
}
