/*
 * Describes one web service interface by its qualified name, its port type WSDL and the resolver
 * used to read that WSDL's metadata. The parsed WSDL is either supplied up front or built on the
 * first getPortTypeWSDL call from the stored WSDL text. Endpoints are found only after setWSQuery
 * has been called: getEndpoints passes this object to that query with the default search config.
 * Equality and hashing use all seven descriptive fields, so they follow every setter and the lazy
 * WSDL build.
 */
package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

public class WSInterfaceImpl implements WSInterface {

  private QName qName;
  private String portTypeWsdl;
  private EntityResolver metaDataResolver;
  private WSQuery wsQuery;
  private WSDLObject wsdlObject;
  private String businessName;
  private String serviceName;
  private String localName;

  /**
   * Leaves wsdlObject null, so getPortTypeWSDL later parses portTypeWsdl with metaDataResolver.
   */
  public WSInterfaceImpl(final QName qName, final String portTypeWsdl, final EntityResolver metaDataResolver) {

    this.qName = qName;
    this.portTypeWsdl = portTypeWsdl;
    this.metaDataResolver = metaDataResolver;
  }

  /**
   * Takes an already built WSDLObject, which getPortTypeWSDL returns as is; portTypeWsdl stays
   * null unless setPortTypeWsdl is called.
   */
  public WSInterfaceImpl(final QName qName, final WSDLObject wsdlObject, final EntityResolver metaDataResolver) {

    this.qName = qName;
    this.wsdlObject = wsdlObject;
    this.metaDataResolver = metaDataResolver;
  }

  public WSInterfaceImpl(final QName qName, final String portTypeWsdl, final EntityResolver metaDataResolver,
          final String localName) {

    this.qName = qName;
    this.portTypeWsdl = portTypeWsdl;
    this.metaDataResolver = metaDataResolver;
    this.localName = localName;
  }

  /**
   * @param wsQuery
   *          The WSQuery object used to obtain endpoints;
   */
  public void setWSQuery(final WSQuery wsQuery) {
    this.wsQuery = wsQuery;
  }

  public void setServiceName(final String serviceName) {
    this.serviceName = serviceName;
  }

  public String getServiceName() {
    return this.serviceName;
  }

  /**
   * Has no effect on the WSDL object once getPortTypeWSDL has built or been given one, because
   * that object is cached and never rebuilt.
   */
  public void setPortTypeWsdl(String portTypeWsdl) {
    this.portTypeWsdl = portTypeWsdl;
  }

  public QName getName() {
    return qName;
  }

  public String getBusinessName() {
    return businessName;
  }

  public void setBusinessName(String businessName) {
    this.businessName = businessName;
  }

  /**
   * Synchronized so that callers racing on the first call share one parsed instance instead of
   * each building their own.
   */
  public synchronized WSDLObject getPortTypeWSDL() {
    if (wsdlObject == null) {
      wsdlObject = new WSDLObject(portTypeWsdl, metaDataResolver);
    }
    return wsdlObject;
  }

  /**
   * Returns null, not an empty array, while no query has been set.
   */
  public WSEndpoint[] getEndpoints() throws TechnicalException, IOException {
    if (wsQuery == null) {
      return null;
    }

    WSEndpoint[] result;
    try {
      // The default search config is always used here; callers needing other limits must call the
      // query directly.
      result = wsQuery.findWSEndpoints(this, SearchConfig.getDefaultSearchConfig());
    } catch (TrimmedResponseException e) {
      // A trimmed response still carries the endpoints found so far, and they are returned as a
      // normal result; the cast requires that array to be a WSEndpoint[] at runtime.
      result = ((WSEndpoint[]) e.getResult());
    }
    return result;
  }

  public String toString() {
    return "WSInterfaceImpl{" + "qName=" + qName + ", portTypeWsdl='" + portTypeWsdl + '\'' + ", metaDataResolver="
            + metaDataResolver + ", localName=" + localName + ", wsdlObject=" + wsdlObject + ", businessName='"
            + businessName + '\'' + ", serviceName='" + serviceName + '\'' + '}';
  }

  public String getLocalName() {
    return localName;
  }

  public void setLocalName(String localName) {
    this.localName = localName;
  }

  /**
   * Each field adds 0 when null, so with every field null the result is 31^7. The value can change
   * after any setter or after getPortTypeWSDL fills wsdlObject.
   */
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((businessName == null) ? 0 : businessName.hashCode());
    result = prime * result + ((localName == null) ? 0 : localName.hashCode());
    result = prime * result + ((metaDataResolver == null) ? 0 : metaDataResolver.hashCode());
    result = prime * result + ((portTypeWsdl == null) ? 0 : portTypeWsdl.hashCode());
    result = prime * result + ((qName == null) ? 0 : qName.hashCode());
    result = prime * result + ((serviceName == null) ? 0 : serviceName.hashCode());
    result = prime * result + ((wsdlObject == null) ? 0 : wsdlObject.hashCode());
    return result;
  }

  /**
   * Compares the same seven fields as hashCode, with null matching only null; the getClass check
   * makes a subclass instance never equal to this class.
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    WSInterfaceImpl other = (WSInterfaceImpl) obj;
    if (businessName == null) {
      if (other.businessName != null) return false;
    } else if (!businessName.equals(other.businessName)) return false;
    if (localName == null) {
      if (other.localName != null) return false;
    } else if (!localName.equals(other.localName)) return false;
    if (metaDataResolver == null) {
      if (other.metaDataResolver != null) return false;
    } else if (!metaDataResolver.equals(other.metaDataResolver)) return false;
    if (portTypeWsdl == null) {
      if (other.portTypeWsdl != null) return false;
    } else if (!portTypeWsdl.equals(other.portTypeWsdl)) return false;
    if (qName == null) {
      if (other.qName != null) return false;
    } else if (!qName.equals(other.qName)) return false;
    if (serviceName == null) {
      if (other.serviceName != null) return false;
    } else if (!serviceName.equals(other.serviceName)) return false;
    if (wsdlObject == null) {
      if (other.wsdlObject != null) return false;
    } else if (!wsdlObject.equals(other.wsdlObject)) return false;
    return true;
  }

}
