/*
 * Base class giving shell commands UTF-8 output. getPrintWriter and getPrintStream wrap the
 * shell's raw stream in auto-flushing writers, so each println reaches the shell without an
 * explicit flush.
 */
package com.sap.esi.esp.service.server.shell;

import com.sap.engine.interfaces.shell.Command;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

abstract public class UTF8Command implements Command {

	public static final String ENCODING = "UTF-8";
	public static final Charset CHARSET = Charset.forName(ENCODING);

	protected PrintWriter getPrintWriter(OutputStream outputStream) {
		return new PrintWriter(new OutputStreamWriter(outputStream, CHARSET), true);
	}

	protected PrintStream getPrintStream(OutputStream outputStream) {
		try {
			return new PrintStream(outputStream, true, ENCODING);
		} catch (UnsupportedEncodingException ex) {
			// Every Java platform must support UTF-8, so this only turns the checked exception
			// into an unchecked one.
			throw new RuntimeException(ex);
		}
	}
}
