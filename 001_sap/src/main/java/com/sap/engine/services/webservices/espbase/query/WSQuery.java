/*
 * Contract for searching web service metadata: listing interfaces, and finding endpoints by
 * interface, by operation name, or by operation name within given WSDL definitions. Each search is
 * bounded by a SearchConfig. A TrimmedResponseException reports that a result was cut short, and
 * the partial array travels inside the exception, so callers catch it to keep what was found.
 */
package com.sap.engine.services.webservices.espbase.query;

import com.sap.engine.services.webservices.espbase.query.exceptions.ObjectNotExistsException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TechnicalException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TimeOutException;
import com.sap.engine.services.webservices.espbase.query.exceptions.TrimmedResponseException;
import com.sap.engine.services.webservices.espbase.wsdl.Definitions;

import java.io.IOException;

import javax.xml.namespace.QName;

public interface WSQuery {

	public WSInterface[] findWSInterfaces(SearchConfig searchConfig)
			throws TimeOutException, TrimmedResponseException, IOException,
			TechnicalException;

	/**
	 * @param iPattern
	 *            The WSInterface whose endpoints are searched.
	 * @param searchConfig
	 *            The search configuration
	 * @return array of WSEndpoint objects
	 */
	public WSEndpoint[] findWSEndpoints(WSInterface iPattern,
			SearchConfig searchConfig) throws TimeOutException,
			TrimmedResponseException, IOException, NullPointerException,
			ObjectNotExistsException, TechnicalException;

	/**
	 * Like the operation search below, but takes the WSDL definitions to search in as well.
	 */
	public WSEndpoint[] findWSEndpoints(QName operationQuery,
			SearchConfig searchConfig, Definitions[] docs)
			throws TimeOutException, TrimmedResponseException, IOException,
			NullPointerException, ObjectNotExistsException, TechnicalException;

	/**
	 * Finds endpoints that offer an operation matching the given qualified name.
	 */
	public WSEndpoint[] findWSEndpoints(QName opPattern,
			SearchConfig searchConfig) throws TimeOutException,
			TrimmedResponseException, IOException, NullPointerException,
			ObjectNotExistsException, TechnicalException;

	/**
	 * Builds a WSDLObject from raw WSDL text; unlike the other methods, it declares no checked
	 * exception.
	 */
	public WSDLObject createWSDLObject(String wsdlContent);
}
