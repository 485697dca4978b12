/*
 * Stand-in for the host application server's shell: where services register their commands. Not
 * the real library.
 */
package com.sap.engine.interfaces.shell;

public interface ShellInterface {

	/**
	 * Registers the commands; the id returned unregisters them.
	 */
	int registerCommands(Command[] commands);

	void unregisterCommands(int id);
}
