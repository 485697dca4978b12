/*
 * Stand-in for the host web-services framework's services-registry support: reads the
 * classifications to publish with an object from an XML document. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.sr;

import com.sap.engine.services.webservices.espbase.sr.classifications.ClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.GroupClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.RootClassificationType;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.engine.services.webservices.jaxrpc.exceptions.XmlUnmarshalException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The document (element names in any namespace):
 * <pre>
 * &lt;SrPublicationData&gt;
 *   &lt;classifications&gt;
 *     &lt;classification namespace="..." name="..." code="..."/&gt;
 *     &lt;groupClassification namespace="..." name="..."&gt;
 *       &lt;classification namespace="..." name="..." code="..."/&gt;
 *     &lt;/groupClassification&gt;
 *   &lt;/classifications&gt;
 * &lt;/SrPublicationData&gt;
 * </pre>
 * The root may also be the classifications element itself.
 */
public class ClassificationsXMLLoader {

	public static SrPublicationData load(InputStream input) throws TypeMappingException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(input).getDocumentElement();
		} catch (Exception e) {
			throw new XmlUnmarshalException("Classifications cannot be read: " + e.getMessage(), e);
		}
		Element classifications = "classifications".equals(root.getLocalName()) ? root : first(root, "classifications");
		SrPublicationData result = new SrPublicationData();
		if (classifications == null) {
			throw new XmlUnmarshalException("Element classifications is missing");
		}
		RootClassificationType rootType = new RootClassificationType();
		rootType.setClassification(classifications(classifications));
		List<GroupClassificationType> groups = new ArrayList<GroupClassificationType>();
		for (Element g : children(classifications, "groupClassification")) {
			GroupClassificationType group = new GroupClassificationType();
			group.setQname(new QName(g.getAttribute("namespace"), g.getAttribute("name")));
			group.setClassification(classifications(g));
			groups.add(group);
		}
		rootType.setGroupClassification(groups.toArray(new GroupClassificationType[groups.size()]));
		result.setClassifications(rootType);
		return result;
	}

	private static ClassificationType[] classifications(Element parent) throws XmlUnmarshalException {
		List<ClassificationType> result = new ArrayList<ClassificationType>();
		for (Element c : children(parent, "classification")) {
			if (c.getAttribute("name").length() == 0) {
				throw new XmlUnmarshalException("A classification has no name");
			}
			ClassificationType classification = new ClassificationType();
			classification.setQname(new QName(c.getAttribute("namespace"), c.getAttribute("name")));
			classification.setCode(c.getAttribute("code"));
			result.add(classification);
		}
		return result.toArray(new ClassificationType[result.size()]);
	}

	private static Element first(Element parent, String localName) {
		List<Element> list = children(parent, localName);
		return list.isEmpty() ? null : list.get(0);
	}

	private static List<Element> children(Element parent, String localName) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
