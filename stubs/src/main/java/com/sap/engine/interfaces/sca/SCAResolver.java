/*
 * Stand-in for the host server's SCA container: resolves what a deployed SCA contribution holds —
 * its composites by name and its files (classification documents, WSDLs) by their path in the
 * contribution, which the stand-in keeps unpacked in a directory; load reads the composite
 * files of such a directory. Not the real library.
 */
package com.sap.engine.interfaces.sca;

import org.osoa.sca.sdo.Composite;
import org.osoa.sca.sdo.CompositeDocument;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class SCAResolver {
	/** The metadata cache entry listing the composite files of the contribution. */
	public static final String COMPOSITES_CONTAINER = "SCA Composites Container";

	private final File root;
	private final Map<QName, Composite> composites;
	private final Map<String, Object> metadataCache = new HashMap<String, Object>();

	/**
	 * @param root the directory holding the unpacked contribution
	 * @param composites the composites of the contribution by name
	 * @param compositeFiles the path of each composite's file in the contribution
	 */
	public SCAResolver(File root, Map<QName, Composite> composites, Map<QName, String> compositeFiles) {
		this.root = root;
		this.composites = new LinkedHashMap<QName, Composite>(composites);
		HashMap<String, QName> files = new HashMap<String, QName>();
		for (Map.Entry<QName, String> e : compositeFiles.entrySet()) {
			files.put(new File(root, e.getValue()).getAbsolutePath(), e.getKey());
		}
		metadataCache.put(COMPOSITES_CONTAINER, files);
	}

	/**
	 * The resolver of a contribution unpacked in a directory: every file ending in ".composite"
	 * in it (at any depth) is read as a composite.
	 */
	public static SCAResolver load(File root) throws Exception {
		Map<QName, Composite> composites = new LinkedHashMap<QName, Composite>();
		Map<QName, String> files = new LinkedHashMap<QName, String>();
		collect(root, root, composites, files);
		return new SCAResolver(root, composites, files);
	}

	private static void collect(File root, File dir, Map<QName, Composite> composites, Map<QName, String> files)
			throws Exception {
		File[] list = dir.listFiles();
		if (list == null) {
			return;
		}
		java.util.Arrays.sort(list);
		for (File f : list) {
			if (f.isDirectory()) {
				collect(root, f, composites, files);
			} else if (f.getName().endsWith(".composite")) {
				java.io.InputStream in = new java.io.FileInputStream(f);
				try {
					Composite c = CompositeDocument.read(in);
					QName name = CompositeDocument.getQName(c);
					composites.put(name, c);
					files.put(name, root.toURI().relativize(f.toURI()).getPath());
				} finally {
					in.close();
				}
			}
		}
	}

	public Map<QName, Composite> getComposites() {
		return composites;
	}

	/** The composite with this name, or null. */
	public Composite getComposite(QName compositeName) {
		return composites.get(compositeName);
	}

	/** The URL of a file of the contribution, or null if it has no such file. */
	public URL getResource(String path) {
		File f = new File(root, path);
		if (!f.isFile()) {
			return null;
		}
		try {
			return f.toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * The URL of a WSDL: an absolute location as it is, else the file of the contribution at
	 * that path (null if absent).
	 */
	public URL getWsdlURL(String location) {
		try {
			URI uri = new URI(location);
			if (uri.isAbsolute()) {
				return uri.toURL();
			}
		} catch (Exception e) {
			// not an absolute URL: looked up in the contribution
		}
		return getResource(location);
	}

	public Map<String, Object> getMetadataCache() {
		return metadataCache;
	}
}
