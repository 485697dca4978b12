/*
 * Opens an HttpURLConnection to a given address through a destination that the server's JNDI-bound
 * destination service creates, with assertion-ticket authentication switched on in place of user
 * and password. getUrlConnection parses the address, has getHTTPDestination build and configure
 * the destination, then takes the connection from it and sets only the read timeout. The naming
 * context comes from the overridable getInitialContext, so a subclass can supply its own.
 */
package com.sap.esi.esp.service.server.query.discovery.resolver;

import com.sap.security.core.server.destinations.api.ConfigurationException;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.DestinationService;
import com.sap.security.core.server.destinations.api.HTTPDestination;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.xml.sax.SAXException;

/**
 * Helper class which opens an HTTP connection authenticated with an SSO
 * assertion ticket.
 */
public class SSOSocketConfigurator {

    private static final String HTTP = "HTTP";

    public SSOSocketConfigurator() {
        super();
    }

    public HttpURLConnection getUrlConnection(final String systemID, final int timeout)
            throws DestinationException, NamingException, ConfigurationException, IOException, SAXException {

        // A malformed systemID fails here with MalformedURLException, which is an IOException,
        // before any naming lookup is made.
        URL url = new URL(systemID);
        HTTPDestination httpDestination = getHTTPDestination(url);
        HttpURLConnection urlConnection = httpDestination.getURLConnection();
        // The timeout is in milliseconds; zero means wait without limit, and a negative value
        // makes setReadTimeout throw IllegalArgumentException.
        urlConnection.setReadTimeout(timeout);
        return urlConnection;
    }

    private HTTPDestination getHTTPDestination(final URL url) throws NamingException, DestinationException,
            RemoteException {
        InitialContext ctx = getInitialContext();
        // A missing binding under this name reaches the caller as NamingException.
        DestinationService destinationService = (DestinationService)ctx.lookup("tc~sec~destinations~service");
        HTTPDestination httpDestination = (HTTPDestination)destinationService.createDestination(HTTP);
        httpDestination.setUrl(url.toString());
        httpDestination.setAssertionTicketAuthentication();
        return httpDestination;
    }

    /**
     * Creates the initial context used to look up the destination service.
     * 
     * @return initial context
     * @throws NamingException
     */
    protected InitialContext getInitialContext() throws NamingException {

        return new InitialContext();
    }
}
