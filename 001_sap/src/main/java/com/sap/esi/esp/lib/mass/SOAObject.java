/*
 * Base for objects that are written to XML DOM documents and read back from them. Subclasses
 * supply check, cloneSOA, serialize and deserialize, and serializeToStream turns the Document that
 * serialize returns into bytes. Shared helpers write and parse repeated feature elements and lists
 * of object ids, so loadFeaturesElement and readFeatures must agree on tag names and layout. The
 * only shared state is the SOAObjectInfo, which alone decides equality, hash code and part of the
 * string forms.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class SOAObject implements Serializable {
    private static final long serialVersionUID = -6889599900483340912L;
    protected static final String FEATURE_TAG_NAME = "feature";
    protected static final String KEY_TAG_NAME = "key";
    protected static final String VALUE_TAG_NAME = "value";
    protected static final String DISPLAYNAME_TAG_NAME = "displayName";
    protected static final String STATE_TAG_NAME = "state";
    protected static final String LOCALPART_TAG_NAME = "localpart";
    protected static final String NAMESPACE_TAG_NAME = "namespace";
    protected static final String TYPE_TAG_NAME = "type";
    protected static final String ID_TAG_NAME = "id";

    /**
     * Set through setInfo and may be null. It is the only field that equals, hashCode and both
     * toString forms use, and equals treats null as equal only to another null.
     */
    protected SOAObjectInfo soaObjectInfo;

    protected SOAObject() {
    }

    public abstract void check() throws TechnicalException;


    public abstract SOAObject cloneSOA();

    public abstract void deserialize(InputStream inputStream) throws TechnicalException;

    public abstract Document serialize() throws TechnicalException;

    /**
     * Delegates to DomHelper. readFeatures and readSOAObjectId call getTextContent on the result
     * directly, so each named child is expected to exist.
     */
    protected Element getFirstElement(Element xmlElement, String elementName) {
        return DomHelper.getFirstElement(xmlElement, elementName);
    }

    /**
     * Returns null when featuresElement is null, an empty array when it holds no matching tags,
     * and otherwise one Property per match in document order. getElementsByTagName matches at any
     * depth, so a nested element with the same tag name is counted too. Each feature needs
     * key/namespace, key/localpart, state, displayName and id children, and id must parse as an
     * int or a NumberFormatException escapes.
     */
    protected Property[] readFeatures(Element featuresElement, String featureTagName) {
        Property[] features = null;
        if (featuresElement != null) {
            NodeList featureList = featuresElement.getElementsByTagName(
                    featureTagName);
            features = new Property[featureList.getLength()];

            for (int i = 0; i < featureList.getLength(); i++) {
                Element featureElement = (Element) featureList.item(i);
                Element keyElement = getFirstElement(featureElement,
                        KEY_TAG_NAME);
                Element localpartElement = getFirstElement(keyElement,
                        LOCALPART_TAG_NAME);
                Element namespaceElement = getFirstElement(keyElement,
                        NAMESPACE_TAG_NAME);
                Element valueElement = getFirstElement(featureElement,
                        VALUE_TAG_NAME);
                Element displayNameElement = getFirstElement(featureElement,
                        DISPLAYNAME_TAG_NAME);
                Element stateElement = getFirstElement(featureElement,
                        STATE_TAG_NAME);
                Element idElement = getFirstElement(featureElement,
                        ID_TAG_NAME);

                String namespaceValue = namespaceElement.getTextContent();
                String localpartValue = localpartElement.getTextContent();
                String stateValue = stateElement.getTextContent();
                String value = "";
                // Only state "D" reads the stored text, and every other state yields an empty
                // value. For example, a feature with state "E" and value text "***", as written by
                // loadFeaturesElement, ends up with value "".
                if (stateValue.equals("D")) {
                    value = valueElement.getTextContent();
                }
                String displayNameValue = displayNameElement.getTextContent();

                int id = Integer.parseInt(idElement.getTextContent());

                Property feature = new PropertyImpl(new QName(namespaceValue,
                        localpartValue), displayNameValue, stateValue, value,
                        id);

                features[i] = feature;
            }
        }

        return features;
    }

    /**
     * Calls the subclass's serialize, then copies the DOM unchanged into a byte array through a
     * Transformer built with no stylesheet, which is an identity copy.
     */
    public byte[] serializeToStream() throws TechnicalException, IOException,
            TransformerException {

        Document domDocument = this.serialize();

        DOMSource domSource = new DOMSource(domDocument);

        ByteArrayOutputStream fileStream = new ByteArrayOutputStream();

        StreamResult streamResult = new StreamResult(fileStream);

        // The JAXP factory lookup uses the thread context class loader, so it is pointed at this
        // class's loader for the call. The finally block restores the old loader even when
        // newInstance throws.
        ClassLoader originalContextClassloader = Thread.currentThread().getContextClassLoader();
        TransformerFactory factory;
        try {
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            factory = TransformerFactory.newInstance();
        } finally {
            Thread.currentThread().setContextClassLoader(originalContextClassloader);
        }
        Transformer transformer = factory.newTransformer();
        transformer.transform(domSource, streamResult);

        return fileStream.toByteArray();

    }

    public SOAObjectInfo getInfo() {
        return soaObjectInfo;
    }

    public void setInfo(SOAObjectInfo soaObjectInfo) {
        this.soaObjectInfo = soaObjectInfo;
    }

    /**
     * Builds a new PropertyImpl from the same name, display name, state, value and id, so the
     * Property object is new while its field values are shared.
     */
    public static Property cloneProperty(Property property) {
        return new PropertyImpl(property.getName(), property.getDisplayName(),
                property.getState(), property.getValue(), property.getID());
    }

    /**
     * Appends one child per feature to featuresElement, each holding key (namespace, localpart),
     * value, id, displayName and state in that order, which is the layout readFeatures parses.
     * featuresArray must be non-null. The new elements come from exportDocument, which must own
     * featuresElement for appendChild to accept them.
     */
    protected void loadFeaturesElement(Element featuresElement,
                                       Document exportDocument, Property[] featuresArray, String featureTagName) {

        for (Property feature : featuresArray) {
            Element featureElement = exportDocument.createElement(
                    featureTagName);

            Element keyElement = exportDocument.createElement(KEY_TAG_NAME);
            Element namespaceElement = exportDocument.createElement(
                    NAMESPACE_TAG_NAME);
            Element localpartElement = exportDocument.createElement(
                    LOCALPART_TAG_NAME);

            Element valueElement = exportDocument.createElement(VALUE_TAG_NAME);
            Element idElement = exportDocument.createElement(ID_TAG_NAME);
            
            Element displayNameElement = exportDocument.createElement(
                    DISPLAYNAME_TAG_NAME);
            Element stateElement = exportDocument.createElement(STATE_TAG_NAME);

            namespaceElement.setTextContent(
                    feature.getName().getNamespaceURI());
            localpartElement.setTextContent(
                    feature.getName().getLocalPart());

            keyElement.appendChild(namespaceElement);
            keyElement.appendChild(localpartElement);

            // Because the real value is never written for state "E", reading the document back
            // gives that feature an empty value.
            if (feature.getState().equals("E")) {//mask value of encrypted property
                valueElement.setTextContent("***");
            } else {
                valueElement.setTextContent(feature.getValue());
            }

            // The int id is written as decimal text, which matches the Integer.parseInt call in
            // readFeatures.
            idElement.setTextContent(String.valueOf(feature.getID()));
           
            displayNameElement.setTextContent(feature.getDisplayName());
            stateElement.setTextContent(feature.getState());

            featureElement.appendChild(keyElement);
            featureElement.appendChild(valueElement);
            featureElement.appendChild(idElement);
            featureElement.appendChild(displayNameElement);
            featureElement.appendChild(stateElement);

            featuresElement.appendChild(featureElement);
        }

    }

    /**
     * Reads the namespace and localpart children of idElement. The SOAObjectId constructor may
     * replace a localpart that carries a long-name marker with a looked-up id.
     */
    protected SOAObjectId readSOAObjectId(Element idElement,
                                          SOAObjectType soaObjectType) {

        Element namespaceElement = getFirstElement(idElement,
                NAMESPACE_TAG_NAME);
        Element localpartElement = getFirstElement(idElement,
                LOCALPART_TAG_NAME);

        String namespace = namespaceElement.getTextContent();
        String localpart = localpartElement.getTextContent();

        return new SOAObjectId(namespace, localpart, soaObjectType);
    }

    /**
     * Returns null rather than an empty array when idParentElement has no descendants named
     * soaObjectIdTagName. Matches at any depth are included, in document order.
     */
    protected SOAObjectId[] readSOAObjectsId(Element idParentElement, SOAObjectType soaObjectType, String soaObjectIdTagName) {

        SOAObjectId[] ids = null;

        NodeList idElementsList = idParentElement.getElementsByTagName(soaObjectIdTagName);

        if (idElementsList.getLength() > 0) {

            ids = new SOAObjectId[idElementsList.getLength()];
            for (int i = 0; i < idElementsList.getLength(); i++) {
                ids[i] = readSOAObjectId((Element) idElementsList.item(i), soaObjectType);
            }
        }

        return ids;
    }

    /**
     * By default no merge is done and false is returned; takeSnapshotIfNeeded likewise does
     * nothing.
     */
    public boolean mergeChangesIfNeeded(SOAObject found) throws TechnicalException {
        return false;
    }

    public void takeSnapshotIfNeeded() {}

    /**
     * Null in gives null out. Otherwise each entry is rebuilt as in cloneProperty, so the array
     * and its Property objects are new while names and strings are shared.
     */
    public static Property[] cloneProperties(Property[] features) {
        Property[] result = null;
        if (features != null) {
            result = new Property[features.length];
            for (int i = 0; i < features.length; i++) {
                result[i] = new PropertyImpl(features[i].getName(), features[i].getDisplayName(),
                        features[i].getState(), features[i].getValue(), features[i].getID());
            }
        }
        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so two different subclasses with equal info are
        // never equal; beyond that, only soaObjectInfo is compared.
        if (o == null || getClass() != o.getClass()) return false;

        SOAObject soaObject = (SOAObject) o;

        if (soaObjectInfo != null ? !soaObjectInfo.equals(soaObject.soaObjectInfo) : soaObject.soaObjectInfo != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return soaObjectInfo != null ? soaObjectInfo.hashCode() : 0;
    }

    /**
     * Each nested level adds two spaces, and a null info prints as "null" through string
     * concatenation. With indent "", the result is "SOAObject\n" followed by "  class=..." and the
     * info rendered at two spaces.
     */
    public String toString(String indent) {
        StringBuffer buf = new StringBuffer();
        buf.append(indent).append("SOAObject").append("\n");
        indent += "  ";
        buf.append(indent).append("class=" + this.getClass().getName() + "  " + (soaObjectInfo == null ? soaObjectInfo : soaObjectInfo.toString(indent))).append("\n");
        return buf.toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SOAObject");
        sb.append("{class='").append(this.getClass().getName()).append('\'');
        sb.append("soaObjectInfo=").append(soaObjectInfo);
        sb.append('}');
        return sb.toString();
    }
}
