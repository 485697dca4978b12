package com.sap.esi.esp.lib.mm.config;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

/**
 * Command names passed to getHelpMessage and exec should come from getShellCommandNames. Help
 * texts and results are returned as xhtml fragments, not complete documents.
 */
public interface ShellConfigurationManager {

    /**
     * Provides the set of allowed shell commands.
     * 
     * @return array with names of commands.
     * @throws TechnicalException
     *             in case of I/O or internal errors.
     */
    public String[] getShellCommandNames() throws TechnicalException;

    /**
     * Provides help for a shell command
     * 
     * @param cmdName
     *            one of the command names available through {@link #getShellCommandNames()}
     * @return an xhtml fragment
     * @throws TechnicalException
     *             in case of I/O and internal errors.
     */
    public String getHelpMessage(String cmdName) throws TechnicalException;

    /**
     * Executes a shell command with given parameters.
     * 
     * @param cmdName
     *            command name - one of the names aailable trough {@link #getShellCommandNames()}
     * @param args
     *            array of shell command arguments.
     * @return the results presented in an xhtml fragment
     * @throws TechnicalException
     *             in case of I/O and internal errors.
     */
    public String exec(String cmdName, String[] args) throws TechnicalException;

}
