package com.sap.esi.esp.adm.be.model.impl;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.management.openmbean.ArrayType;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;

/**
 * Base of the admin model: each entity holds its values in a CompositeDataSupport of the entity's
 * CompositeType. A setter replaces one item and is checked against the type, hence the
 * OpenDataException. Nested entities are kept as CompositeData and lists as CompositeData[], and
 * serialization writes the plain CompositeDataSupport, so a JMX client reads the entities without
 * the model classes. Built from a CompositeData, an entity takes the items of its type (absent
 * ones stay null) and reads nested entities into their model classes.
 */
public abstract class CompositeDataImpl implements CompositeData, Serializable {

	private static final long serialVersionUID = 1L;

	/** Builds the model entity of a CompositeType (by type name) from a CompositeData. */
	private static final Map<String, Function<CompositeData, CompositeData>> READERS = new ConcurrentHashMap<String, Function<CompositeData, CompositeData>>();

	private CompositeDataSupport data;

	protected CompositeDataImpl(CompositeType type) {
		try {
			data = new CompositeDataSupport(type, emptyItems(type));
		} catch (OpenDataException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @throws IllegalArgumentException
	 *             an item of the source does not fit the type
	 */
	protected CompositeDataImpl(CompositeType type, CompositeData source) {
		Map<String, Object> items = emptyItems(type);
		for (String key : type.keySet()) {
			if (source.containsKey(key)) {
				items.put(key, read(type.getType(key), source.get(key)));
			}
		}
		try {
			data = new CompositeDataSupport(type, items);
		} catch (OpenDataException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * The type is named after the model interface; items are given as pairs of name and open
	 * type. A reader is given for the entities that arrive from JMX clients.
	 */
	static CompositeType compositeType(Class<?> modelInterface, Function<CompositeData, CompositeData> reader,
			Object... items) {
		String[] names = new String[items.length / 2];
		OpenType<?>[] types = new OpenType<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) items[2 * i];
			types[i] = (OpenType<?>) items[2 * i + 1];
		}
		try {
			CompositeType type = new CompositeType(modelInterface.getName(), modelInterface.getName(), names, names,
					types);
			if (reader != null) {
				READERS.put(type.getTypeName(), reader);
			}
			return type;
		} catch (OpenDataException e) {
			throw new IllegalStateException(e);
		}
	}

	static ArrayType<CompositeData> arrayOf(CompositeType type) {
		try {
			return new ArrayType<CompositeData>(1, type);
		} catch (OpenDataException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, Object> emptyItems(CompositeType type) {
		Map<String, Object> items = new HashMap<String, Object>();
		for (String key : type.keySet()) {
			items.put(key, null);
		}
		return items;
	}

	private static Object read(OpenType<?> type, Object value) {
		if (value instanceof CompositeData[] && type instanceof ArrayType) {
			OpenType<?> elementType = ((ArrayType<?>) type).getElementOpenType();
			CompositeData[] source = (CompositeData[]) value;
			CompositeData[] result = new CompositeData[source.length];
			for (int i = 0; i < source.length; i++) {
				result[i] = (CompositeData) read(elementType, source[i]);
			}
			return result;
		}
		Function<CompositeData, CompositeData> reader = READERS.get(type.getTypeName());
		if (value instanceof CompositeData && reader != null) {
			return reader.apply((CompositeData) value);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	protected <T> T item(String key) {
		return (T) data.get(key);
	}

	protected <T> T[] items(String key, Class<? extends T[]> arrayType) {
		CompositeData[] value = (CompositeData[]) data.get(key);
		return value == null ? null : Arrays.copyOf(value, value.length, arrayType);
	}

	protected void set(String key, Object value) throws OpenDataException {
		if (value instanceof CompositeData[]) {
			CompositeData[] array = (CompositeData[]) value;
			value = Arrays.copyOf(array, array.length, CompositeData[].class);
		}
		Map<String, Object> items = new HashMap<String, Object>();
		for (String name : data.getCompositeType().keySet()) {
			items.put(name, data.get(name));
		}
		items.put(key, value);
		data = new CompositeDataSupport(data.getCompositeType(), items);
	}

	/** What is serialized is the plain CompositeDataSupport, readable without the model classes. */
	protected Object writeReplace() {
		return data;
	}

	public CompositeType getCompositeType() {
		return data.getCompositeType();
	}

	public Object get(String key) {
		return data.get(key);
	}

	public Object[] getAll(String[] keys) {
		return data.getAll(keys);
	}

	public boolean containsKey(String key) {
		return data.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return data.containsValue(value);
	}

	public Collection<?> values() {
		return data.values();
	}

	public boolean equals(Object obj) {
		return data.equals(obj);
	}

	public int hashCode() {
		return data.hashCode();
	}

	public String toString() {
		return data.toString();
	}
}
