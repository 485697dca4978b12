/*
 * Stand-in for the host application server's naming service (JNDI): the initial context factory
 * the stand-in host sets through the standard setting java.naming.factory.initial. All initial
 * contexts of the JVM share one in-memory name space. Not the real naming service.
 */
package com.sap.engine.host;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

public class InMemoryContextFactory implements InitialContextFactory {

	private static volatile InMemoryContext.Node root = new InMemoryContext.Node();

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return new InMemoryContext(root, "", environment);
	}

	/**
	 * Empties the name space (a new host starts with nothing bound).
	 */
	static void reset() {
		root = new InMemoryContext.Node();
	}
}
