/**
 * Places every element of these classes in one namespace, with qualified names.
 */
@XmlSchema(namespace = "http://sap.com/esi/sea/api/currency/content", elementFormDefault = XmlNsForm.QUALIFIED)
package com.sap.esi.sea.api.currency.content;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
