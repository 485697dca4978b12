/*
 * Stand-in for the host application server's naming service (JNDI): a context of the in-memory
 * name space. Names are '/'-separated, a leading '/' is ignored; binding a compound name creates
 * the contexts on its way. Sub-contexts are listed with the class name javax.naming.Context. Not
 * the real naming service.
 */
package com.sap.engine.host;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;

class InMemoryContext implements Context {

	/** A context of the name space: its bindings, a value or a Node each. */
	static final class Node {
		final Map<String, Object> bindings = new TreeMap<String, Object>();
	}

	private final Node node;

	private final String prefix;

	private final Hashtable<Object, Object> environment;

	InMemoryContext(Node node, String prefix, Hashtable<?, ?> environment) {
		this.node = node;
		this.prefix = prefix;
		this.environment = environment == null ? new Hashtable<Object, Object>() : new Hashtable<Object, Object>(environment);
	}

	private static String[] split(String name) {
		String trimmed = name.replaceAll("^/+|/+$", "");
		return trimmed.length() == 0 ? new String[0] : trimmed.split("/+");
	}

	/** The node holding the last name's binding; creates contexts on the way if asked. */
	private Node parentOf(String[] names, boolean create, String name) throws NamingException {
		Node current = node;
		for (int i = 0; i < names.length - 1; i++) {
			Object next;
			synchronized (current) {
				next = current.bindings.get(names[i]);
				// With create set (bind, rebind and createSubcontext), a missing intermediate name
				// gets a new empty Node, so bind("a/b/c", x) on an empty name space first makes a
				// and a/b. The javax.naming.Context contract instead has these methods throw
				// NameNotFoundException when an intermediate context is missing. With create unset
				// (lookup, unbind), a missing name throws NameNotFoundException, as the contract
				// says.
				if (next == null && create) {
					next = new Node();
					current.bindings.put(names[i], next);
				}
			}
			if (next == null) {
				throw new NameNotFoundException(name);
			}
			if (!(next instanceof Node)) {
				throw new NotContextException(names[i] + " in " + name);
			}
			current = (Node) next;
		}
		return current;
	}

	private String child(String name) {
		String trimmed = name.replaceAll("^/+|/+$", "");
		return prefix.length() == 0 ? trimmed : prefix + "/" + trimmed;
	}

	public Object lookup(String name) throws NamingException {
		String[] names = split(name);
		if (names.length == 0) {
			return new InMemoryContext(node, prefix, environment);
		}
		Node parent = parentOf(names, false, name);
		Object value;
		synchronized (parent) {
			value = parent.bindings.get(names[names.length - 1]);
		}
		if (value == null) {
			throw new NameNotFoundException(name);
		}
		if (value instanceof Node) {
			return new InMemoryContext((Node) value, child(name), environment);
		}
		return value;
	}

	public void bind(String name, Object obj) throws NamingException {
		put(name, obj, false);
	}

	public void rebind(String name, Object obj) throws NamingException {
		put(name, obj, true);
	}

	private void put(String name, Object obj, boolean replace) throws NamingException {
		String[] names = split(name);
		if (names.length == 0) {
			throw new NamingException("Empty name");
		}
		Node parent = parentOf(names, true, name);
		synchronized (parent) {
			if (!replace && parent.bindings.containsKey(names[names.length - 1])) {
				throw new NameAlreadyBoundException(name);
			}
			parent.bindings.put(names[names.length - 1], obj);
		}
	}

	public void unbind(String name) throws NamingException {
		String[] names = split(name);
		if (names.length == 0) {
			throw new NamingException("Empty name");
		}
		Node parent = parentOf(names, false, name);
		synchronized (parent) {
			parent.bindings.remove(names[names.length - 1]);
		}
	}

	public void rename(String oldName, String newName) throws NamingException {
		Object value = lookup(oldName);
		if (value instanceof InMemoryContext) {
			value = ((InMemoryContext) value).node;
		}
		bind(newName, value);
		unbind(oldName);
	}

	public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
		List<NameClassPair> result = new ArrayList<NameClassPair>();
		for (Map.Entry<String, Object> e : entries(name).entrySet()) {
			result.add(new NameClassPair(e.getKey(), className(e.getValue())));
		}
		return new Enumeration<NameClassPair>(result);
	}

	public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
		List<Binding> result = new ArrayList<Binding>();
		String base = child(name);
		for (Map.Entry<String, Object> e : entries(name).entrySet()) {
			Object value = e.getValue();
			if (value instanceof Node) {
				value = new InMemoryContext((Node) value, base.length() == 0 ? e.getKey() : base + "/" + e.getKey(), environment);
			}
			result.add(new Binding(e.getKey(), className(e.getValue()), value));
		}
		return new Enumeration<Binding>(result);
	}

	private Map<String, Object> entries(String name) throws NamingException {
		Object target = lookup(name);
		if (!(target instanceof InMemoryContext)) {
			throw new NotContextException(name);
		}
		Node listed = ((InMemoryContext) target).node;
		synchronized (listed) {
			return new TreeMap<String, Object>(listed.bindings);
		}
	}

	private static String className(Object value) {
		return value instanceof Node ? Context.class.getName() : value.getClass().getName();
	}

	/**
	 * Removes whatever is bound under the name, whether a plain object or a context that still
	 * holds bindings. The javax.naming.Context contract instead throws NotContextException when
	 * the name is bound to an object that is not a context, and ContextNotEmptyException when the
	 * context is not empty.
	 */
	public void destroySubcontext(String name) throws NamingException {
		unbind(name);
	}

	public Context createSubcontext(String name) throws NamingException {
		String[] names = split(name);
		if (names.length == 0) {
			throw new NamingException("Empty name");
		}
		Node parent = parentOf(names, true, name);
		synchronized (parent) {
			if (parent.bindings.containsKey(names[names.length - 1])) {
				throw new NameAlreadyBoundException(name);
			}
			Node created = new Node();
			parent.bindings.put(names[names.length - 1], created);
			return new InMemoryContext(created, child(name), environment);
		}
	}

	public Object lookupLink(String name) throws NamingException {
		return lookup(name);
	}

	public NameParser getNameParser(String name) throws NamingException {
		return n -> new CompositeName(n);
	}

	public String composeName(String name, String prefix) throws NamingException {
		return prefix.length() == 0 ? name : prefix + "/" + name;
	}

	public Object addToEnvironment(String propName, Object propVal) {
		return environment.put(propName, propVal);
	}

	public Object removeFromEnvironment(String propName) {
		return environment.remove(propName);
	}

	public Hashtable<?, ?> getEnvironment() {
		return new Hashtable<Object, Object>(environment);
	}

	public void close() {
	}

	public String getNameInNamespace() {
		return prefix;
	}

	/* The Name forms hand on to the String forms. */

	public Object lookup(Name name) throws NamingException {
		return lookup(name.toString());
	}

	public void bind(Name name, Object obj) throws NamingException {
		bind(name.toString(), obj);
	}

	public void rebind(Name name, Object obj) throws NamingException {
		rebind(name.toString(), obj);
	}

	public void unbind(Name name) throws NamingException {
		unbind(name.toString());
	}

	public void rename(Name oldName, Name newName) throws NamingException {
		rename(oldName.toString(), newName.toString());
	}

	public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
		return list(name.toString());
	}

	public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
		return listBindings(name.toString());
	}

	public void destroySubcontext(Name name) throws NamingException {
		destroySubcontext(name.toString());
	}

	public Context createSubcontext(Name name) throws NamingException {
		return createSubcontext(name.toString());
	}

	public Object lookupLink(Name name) throws NamingException {
		return lookupLink(name.toString());
	}

	public NameParser getNameParser(Name name) throws NamingException {
		return getNameParser(name.toString());
	}

	public Name composeName(Name name, Name prefix) throws NamingException {
		return new CompositeName(composeName(name.toString(), prefix.toString()));
	}

	private static final class Enumeration<T> implements NamingEnumeration<T> {
		private final List<T> items;
		private int next;

		Enumeration(List<T> items) {
			this.items = items;
		}

		public boolean hasMore() {
			return next < items.size();
		}

		public boolean hasMoreElements() {
			return hasMore();
		}

		public T next() {
			return nextElement();
		}

		public T nextElement() {
			if (next >= items.size()) {
				throw new NoSuchElementException();
			}
			return items.get(next++);
		}

		public void close() {
		}
	}
}
