/**
 * Places every element bound by this package's classes in this namespace, including nested local
 * elements.
 */
@XmlSchema(namespace = "http://sap.com/esi/sea/api/uom/content", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sap.esi.sea.api.uom.content;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
