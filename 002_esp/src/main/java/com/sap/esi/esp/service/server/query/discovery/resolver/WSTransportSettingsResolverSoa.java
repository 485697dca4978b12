/*
 * Fetches the content a system id names, using the transport settings of one Destination. File
 * addresses are opened as plain URL streams. Http and https addresses go through an HTTPSocket
 * that carries the destination's client, language, timeout and global proxy, plus at most one of
 * Basic, SSO assertion ticket or X.509 authentication. resolveEntity picks the path by prefix;
 * processHttpAndHttpsProtocol prepares the request and hands the status to processResponseCode,
 * which wraps a 200 body and sends any other code to processNonOkResponceCode, where a redirect
 * re-enters resolveEntity. Prefixes it does not know yield null, and many steps are protected so a
 * subclass can replace the network pieces.
 */
package com.sap.esi.esp.service.server.query.discovery.resolver;

import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxyResolver;
import com.sap.engine.interfaces.webservices.runtime.ServletsHelper;
import com.sap.engine.services.webservices.espbase.query.InnerInputStream;
import com.sap.engine.services.webservices.espbase.query.WSDestinationEntityResolver;
import com.sap.engine.services.webservices.jaxm.soap.BadResponseException;
import com.sap.engine.services.webservices.jaxm.soap.HTTPSocket;
import com.sap.engine.services.webservices.jaxrpc.exceptions.InvalidResponseCodeException;
import com.sap.engine.services.webservices.tools.WSDLDownloadResolver;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.security.core.server.destinations.api.ConfigurationException;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * implements resolver for Web Service method resolves http, https and file
 * protocols.
 */
public class WSTransportSettingsResolverSoa implements EntityResolver, WSDestinationEntityResolver {

    private static final String HTTPS_PROTOCOL_PREFIX = "https://";

    private static final String HTTP_PROTOCOL_PREFIX = "http://";

    /**
     * Only one slash is required, so both the single-slash and triple-slash forms of a file
     * address match.
     */
    private static final String FILE_PROTOCOL_PREFIX = "file:/";

    private static final String UTF_8_ENCODING = "UTF-8";

    /**
     * The trailing space separates the scheme word from the encoded credentials in the
     * Authorization value.
     */
    private static final String BASIC_VALUE = "Basic ";

    private static final String SAP_LANGUAGE_HEADER = "sap-language";

    private static final String SAP_CLIENT_HEADER = "sap-client";

    private static final String CONTENT_LENGTH_HEADER = "Content-Length";

    private static final String GET_METHOD = "GET";

    private static final String LOCATION_HEADER = "Location";

    private static final String AUTHORIZATION_HEADER = "Authorization";

    private static final String AUTHENTICATION_METHOD = "AuthenticationMethod";

    private static final String SAPSP_HTTPSSO2_VALUE = "sapsp:HTTPSSO2";

    private static final String SAPSP_HTTPX509_VALUE = "sapsp:HTTPX509";

    /**
     * Only one kind is applied to a request; getAuthenticationType decides which.
     */
    private enum AuthenticationTypes {
        BASIC, SSO, X509, NONE
    }

    private static Location LOCATION = Location.getLocation(WSTransportSettingsResolverSoa.class);

    /**
     * Set once in the constructor and read by every resolve, including the calls a redirect makes.
     */
    private Destination destinationItself = null;

    /**
     * Null until getInitialContext first runs, then reused by this instance for later lookups.
     */
    private InitialContext initialContext;

    /**
     * constructor
     */
    public WSTransportSettingsResolverSoa(Destination destination) {

        destinationItself = destination;
    }

    /**
     * Returns the name of the destination on which this resolver operates.
     * 
     */
    @Override
    public String getDestinationName() {

        return destinationItself.getDestinationName();
    }

    /**
     * Resolves the location of a file whose address is provided by the systemID
     * parameter and thereafter returns the content of the file. This method is
     * a member of the interface
     * {@link org.xml.sax.EntityResolver}.
     * 
     * @param publicID
     *            The public identifier of the external entity being referenced,
     *            or null if none was supplied.
     * @param systemID
     *            The system identifier provided in the XML document (may be
     *            <code>null</code> in this implementation).
     * @return The InputSource object pointing to the remote file, or
     *         <code>null</code> if the resolve cannot be done.
     * @exception SAXException
     *                Any SAX exception, possibly wrapping another exception.
     * @exception IOException
     *                A Java exception.
     */
    @Override
    public InputSource resolveEntity(String publicID, String systemID) throws SAXException, IOException {

        Destination dest = destinationItself;
        if (LOCATION.beDebug()) {
            LOCATION.debugT("will resolve with destination properties from : " + destinationItself.getDestinationName()
                    + ", systemId : " + systemID);
        }

        // With no system id the destination's own link is used, so a call with null fetches the
        // destination's main document.
        if (systemID == null) {
            systemID = dest.getDestinationLink();
        }

        int type = dest.getDestinationType();

        // Checked before any protocol handling, so the marker call never opens a file or a
        // connection.
        InputSource source = handleInnerCallForPuttingTypeWsdlToQueryApi(publicID, systemID, type);
        if (source != null) {
            return source;
        }

        // Still null when the destination has no link either; returning here keeps startsWith from
        // being called on null.
        if (systemID == null) {
            return processUnrecocnizedProtocol(systemID);
        }

        if (systemID.startsWith(FILE_PROTOCOL_PREFIX)) {
            return processFileProtocol(type, systemID);
        } else if (systemID.startsWith(HTTP_PROTOCOL_PREFIX) || systemID.startsWith(HTTPS_PROTOCOL_PREFIX)) {
            return processHttpAndHttpsProtocol(systemID, dest);
        } else {
            return processUnrecocnizedProtocol(systemID);
        }
    }

    private InputSource processHttpAndHttpsProtocol(final String systemID, final Destination dest)
            throws MalformedURLException, IOException, SocketException, RemoteException, UnsupportedEncodingException,
            SAXException, InvalidResponseCodeException {

        InputStream inputStream = null;
        // The socket and its headers are prepared before the authentication kind is known, so the
        // Basic header is added on top of the client, language and length headers.
        URL url = new URL(systemID);
        HTTPProxyResolver proxyResolver = getGlobalHTTPProxyResolver();
        HTTPSocket socket = getHttpSocket(dest, url, proxyResolver);
        String username = dest.getUsername();

        AuthenticationTypes securityType = getAuthenticationType(username, dest.getProps());
        switch (securityType) {
        case BASIC:
            String password = dest.getPassword();
            // The password is read only in this branch; the other kinds take no password from the
            // destination.
            socket.setHeader(AUTHORIZATION_HEADER, BASIC_VALUE + WSDLDownloadResolver.encodeAuth(username, password));
            break;
        case X509:
            final X509SocketConfigurator x509Configurator = getHttpProtocolX509SocketConfigurator();
            x509Configurator.configureSocketForX509Security(socket, dest.getProps());
            break;
        case SSO:
            final SSOSocketConfigurator ssoConfigurator = getHttpProtocolSSOSocketConfigurator();
            try {
                // SSO opens its own connection through SSOSocketConfigurator and returns from
                // inside the switch, so the stream check after the switch runs only for Basic,
                // X.509 and no authentication. HttpURLConnection.getInputStream throws an
                // IOException for a status of 400 or above, so such responses end here rather than
                // in processResponseCode.
                final HttpURLConnection urlConnection = ssoConfigurator.getUrlConnection(systemID, dest.getTimeout());
                int responseCode = urlConnection.getResponseCode();
                inputStream = urlConnection.getInputStream();
                return processResponseCode(systemID, dest, url, proxyResolver, socket, responseCode, inputStream);
            } catch (NamingException e) {
                LOCATION.catching(e);
                throw new IOException(e);
            } catch (DestinationException e) {
                LOCATION.catching(e);
                throw new IOException(e);
            } catch (ConfigurationException e) {
                LOCATION.catching(e);
                throw new IOException(e);
            }
        // NONE lands here and the request goes out without an Authorization header.
        default:
        }

        // Sends the request and confirms a response can be read; any failure becomes an
        // IOException whose message getErrorMessage builds.
        validateIOSocketStreams(dest, url, proxyResolver, socket);

        int responseCode = socket.getResponseCode();
        inputStream = socket.getInputStream();

        return processResponseCode(systemID, dest, url, proxyResolver, socket, responseCode, inputStream);
    }

    /**
     * The order of checks sets precedence: a non-empty user name means Basic even when the
     * properties also ask for SSO or X.509, and SSO wins over X.509 when both are present. An
     * empty user name counts as none.
     */
    private AuthenticationTypes getAuthenticationType(final String username, final Property[] props) {

        if ((username != null) && (username.length() > 0)) {
            return AuthenticationTypes.BASIC;
        }
        if (isSsoEnabled(props)) {
            return AuthenticationTypes.SSO;
        }
        if (isX509Enabled(props)) {
            return AuthenticationTypes.X509;
        }
        return AuthenticationTypes.NONE;
    }

    private boolean isSsoEnabled(final Property[] props) {

        // A null array means no SSO; the loop stops at the first matching property.
        if (props == null) {
            return false;
        }
        boolean flag = false;
        for (final Property prop : props) {
            if (isSsoEnabled(prop) == true) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Checks whether the property selects SSO2 authentication.
     */
    protected boolean isSsoEnabled(final Property prop) {

        // All three must match: the value sapsp:HTTPSSO2, the authentication feature namespace and
        // the local name AuthenticationMethod. The right value under another name does not count,
        // and a null value simply fails the equals test.
        if (SAPSP_HTTPSSO2_VALUE.equals(prop.getValue())
                && "http://www.sap.com/webas/630/soap/features/authentication/".equals(prop.getName()
                        .getNamespaceURI()) && AUTHENTICATION_METHOD.equals(prop.getName().getLocalPart())) {
            return true;
        }
        return false;
    }

    private boolean isX509Enabled(final Property[] props) {

        // The same scan as for SSO, but matching the value sapsp:HTTPX509 through the
        // single-property check below.
        if (props == null) {
            return false;
        }
        boolean flag = false;
        for (final Property prop : props) {
            if (isX509Enabled(prop) == true) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private boolean isX509Enabled(final Property prop) {

        if (SAPSP_HTTPX509_VALUE.equals(prop.getValue())
                && "http://www.sap.com/webas/630/soap/features/authentication/".equals(prop.getName()
                        .getNamespaceURI()) && AUTHENTICATION_METHOD.equals(prop.getName().getLocalPart())) {
            return true;
        }
        return false;
    }

    private InputSource processResponseCode(final String systemID, final Destination dest, final URL url,
            final HTTPProxyResolver proxyResolver, final HTTPSocket socket, final int responseCode,
            final InputStream inputStream) throws SAXException, IOException, RemoteException,
            InvalidResponseCodeException {

        // Only 200 counts as success; for example 204 or 206 go down the non-OK path and end in a
        // redirect or an exception.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            // The body stream is handed on still open inside the InputSource, together with the
            // socket.
            return createInputSource(new InnerInputStream(dest.getDestinationType(), systemID, inputStream, socket),
                    url.toString());
        }

        // For any other code the body stream is closed in finally, whether the redirect succeeds
        // or an exception is thrown.
        try {
            return processNonOkResponceCode(dest, systemID, proxyResolver, url, socket, responseCode);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Creates the configurator for X.509 client certificate authentication.
     */
    protected X509SocketConfigurator getHttpProtocolX509SocketConfigurator() {

        // Overridable so a subclass can supply a different configurator.
        return new X509SocketConfigurator();
    }

    /**
     * Creates the configurator for SSO authentication.
     */
    protected SSOSocketConfigurator getHttpProtocolSSOSocketConfigurator() {

        return new SSOSocketConfigurator();
    }

    private InputSource processFileProtocol(final int type, final String systemID) throws IOException {

        // A file address has no socket, so null is passed; an IOException from opening the stream
        // propagates unchanged.
        return createInputSource(new InnerInputStream(type, systemID, getSystemIdInputStream(systemID), null), systemID);
    }

    /**
     * Gets an InputStream from the systemId.
     */
    protected InputStream getSystemIdInputStream(final String systemID) throws IOException {

        // Uses the JDK's URL handler for the scheme; a missing file surfaces as an IOException
        // such as FileNotFoundException.
        return new URL(systemID).openStream();
    }

    /**
     * Logs the unrecognized protocol and returns null.
     */
    protected InputSource processUnrecocnizedProtocol(final String systemID) {

        if (LOCATION.beDebug()) {
            LOCATION.debugT("not recognized protocol in : " + systemID);
        }
        // Returning null tells a SAX parser to open the system id by its own means.
        return null;
    }

    /**
     * Follows a redirect, otherwise throws an InvalidResponseCodeException.
     */
    protected InputSource processNonOkResponceCode(final Destination dest, final String systemID,
            final HTTPProxyResolver proxyResolver, final URL url, final HTTPSocket socket, final int responseCode)
            throws SAXException, IOException, RemoteException, InvalidResponseCodeException {

        // Only the first Location value is used when several are present.
        if (isRedirecred(socket, responseCode)) {
            final String location = socket.getHeader(LOCATION_HEADER)[0];
            // Without Basic credentials any redirect is followed. With them, the Location is first
            // resolved against the current URL and must pass isSafeRedirect: from https on host a,
            // a Location of /y gives https on host a and is followed, while a plain http target on
            // host a is refused and ends in the exception below.
            if ((getAuthenticationType(dest.getUsername(), dest.getProps()) != AuthenticationTypes.BASIC)
                    || isSafeRedirect(url, new URL(url, location))) {
                LOCATION.debugT("Redirecting from [" + systemID + "] to " + location);
                // The Location value is passed as given with a null public id, so dispatch by
                // protocol prefix in resolveEntity starts again from that value.
                return this.resolveEntity(null, location);
            }
        }

        final String responseMsg = socket.getResponseMessage();
        // A null exception selects the "Connect to" wording, because the connection worked and
        // only the status was rejected.
        StringBuffer buf = getErrorMessage(dest, url, proxyResolver, null);
        throw new InvalidResponseCodeException(responseCode, responseMsg, socket.getHeaders(), buf.toString());
    }

    /**
     * Basic credentials follow a redirect only to the same host and never from https to plain http.
     */
    private boolean isSafeRedirect(final URL from, final URL to) {

        // Host names compare without regard to case, and ports are not compared. For example http
        // on Host port 80 to https on host port 8443 passes, while https to http on the same host
        // fails.
        return from.getHost().equalsIgnoreCase(to.getHost())
                && ("https".equalsIgnoreCase(to.getProtocol()) || !"https".equalsIgnoreCase(from.getProtocol()));
    }

    protected HTTPProxyResolver getGlobalHTTPProxyResolver() throws IOException {

        try {
            // The servlet helper is looked up on every call; a missing binding is logged and
            // rethrown as an IOException carrying only the message text.
            ServletsHelper servletsHelper = (ServletsHelper)getInitialContext().lookup("wsContext/ServletsHelper");
            return servletsHelper.getHTTPProxyResolver();
        } catch (NamingException e) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("error in naming operation for wsContext/ServletsHelper");
            }
            LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
            throw new IOException(e.toString());
        }
    }

    protected InputSource createInputSource(final InputStream inputStream, final String systemID) {

        InputSource source = new InputSource(inputStream);
        // Setting the system id lets relative references inside the document resolve against this
        // address.
        source.setSystemId(systemID);
        return source;
    }

    protected InputSource handleInnerCallForPuttingTypeWsdlToQueryApi(final String publicID, final String systemID,
            final int type) {

        // Both conditions are needed: type 1 and this exact public id. The stream carries no data,
        // so nothing is read; in every other case null lets resolveEntity go on to protocol
        // handling.
        if ((type == 1) && ("DESTINATION_DEFAULT_URL_PUBLIC_ID".equals(publicID))) {
            if (LOCATION.beDebug()) {
                LOCATION.debugT("inner call just putting type wsdl to Query API");
            }
            return createInputSource(new InnerInputStream(type, systemID, null, null), systemID);
        }
        return null;
    }

    /**
     * Lazily creates the initial context.
     */
    protected InitialContext getInitialContext() throws NamingException {

        // Cached per instance, so one resolver reuses a single context across redirects.
        if (initialContext == null) {
            initialContext = new InitialContext();
        }
        return initialContext;
    }

    protected HTTPSocket getHttpSocket(final Destination dest, final URL url, final HTTPProxyResolver proxyResolver)
            throws SocketException {

        final HTTPSocket socket = new HTTPSocket(url);
        // Server certificates are checked rather than ignored.
        socket.setIgnoreServerCertificates(false);
        socket.setRequestMethod(GET_METHOD);
        socket.setHeader(CONTENT_LENGTH_HEADER, "0");

        // sap-client is sent only for a non-empty client, and sap-language only together with it,
        // so a language without a client is never sent.
        if (isAbapClient(dest)) {// put the client header
            socket.setHeader(SAP_CLIENT_HEADER, dest.getClient());
            String sapLanguage = dest.getLanguage();
            if ((sapLanguage != null) && (sapLanguage.length() > 0)) {
                socket.setHeader(SAP_LANGUAGE_HEADER, sapLanguage);
            }
        }
        socket.setHTTPProxyResolver(proxyResolver);
        // Zero or a negative timeout leaves the socket's default timeout in place.
        if (dest.getTimeout() > 0) {
            socket.setSocketTimeout(dest.getTimeout());
        }
        return socket;
    }

    private boolean isAbapClient(final Destination dest) {

        return ((dest.getClient() != null) && (dest.getClient().length() > 0));
    }

    protected void validateIOSocketStreams(final Destination dest, final URL url,
            final HTTPProxyResolver proxyResolver, final HTTPSocket socket) throws RemoteException, IOException,
            UnsupportedEncodingException {
        // The output side is written before the input is requested, following
        // request-then-response order; each failure is rewritten with connection details.
        checkSocketOutputStream(dest, proxyResolver, url, socket);
        checkSocketInputStream(dest, proxyResolver, url, socket);
    }

    private void checkSocketInputStream(final Destination dest, final HTTPProxyResolver proxyResolver, final URL url,
            final HTTPSocket socket) throws RemoteException, IOException {
        try {
            // The stream is discarded; this call only proves a response can be opened, and
            // processHttpAndHttpsProtocol asks for it again.
            socket.getInputStream();
        } catch (IOException ioe) {
            StringBuffer buf = getErrorMessage(dest, url, proxyResolver, ioe);
            IOException ioException = new IOException(buf.toString());
            LOCATION.traceThrowableT(Severity.ERROR, ioException.getMessage(), ioException);
            throw ioException;
        }
    }

    private void checkSocketOutputStream(final Destination dest, final HTTPProxyResolver proxyResolver, final URL url,
            final HTTPSocket socket) throws RemoteException, IOException, UnsupportedEncodingException {
        try {
            OutputStream out = socket.getOutputStream();
            // Writes a bare CRLF, encoded as UTF-8, and flushes so the request is sent before the
            // response is read.
            out.write("\r\n".getBytes(UTF_8_ENCODING));
            out.flush();
        } catch (IOException ioe) {
            StringBuffer buf = getErrorMessage(dest, url, proxyResolver, ioe);
            IOException ioException = new IOException(buf.toString());
            LOCATION.traceThrowableT(Severity.ERROR, ioException.getMessage(), ioException);
            throw ioException;
        }
    }

    protected boolean isRedirecred(HTTPSocket socket, int responseCode) {

        // Only 301, 302 and 307 count, and only with a Location header; for example 303 or 308 are
        // treated as errors even when Location is present.
        if ((socket.getHeader(LOCATION_HEADER) != null)
                && ((responseCode == HttpURLConnection.HTTP_MOVED_PERM)
                        || (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) || (responseCode == 307))) {// TEMPORARY_REDIRECT

            return true;
        }
        return false;
    }

    protected StringBuffer getErrorMessage(final Destination dest, final URL url,
            final HTTPProxyResolver proxyResolver, final IOException ioe) throws RemoteException {
        // Builds one line: the target URL, the proxy for its host if one is set, user and client,
        // then hints chosen by the exception or its direct cause. For example a
        // SocketTimeoutException with timeout 5000 adds "Read timed out : 5000 ms.".
        StringBuffer buf = new StringBuffer();
        if (ioe != null) {
            buf.append("Cannot connect to ");
        } else {
            buf.append("Connect to ");
        }
        buf.append(url.toString());
        if (proxyResolver != null) {
            String hostName = url.getHost();
            HTTPProxy proxy = proxyResolver.getHTTPProxyForHost(hostName);
            if (proxy != null) {
                buf.append(", using http proxy: ").append(proxy.getProxyHost()).append(":")
                        .append(proxy.getProxyPort());
            }
        }
        // The client is reported only when a user name is present.
        if ((dest.getUsername() != null) && (dest.getUsername().length() > 0)) {
            buf.append(", used user to connect: ").append(dest.getUsername());
            if (isAbapClient(dest)) {
                buf.append(", used sap-client: ").append(dest.getClient());
            }
        }
        if (ioe != null) {
            Throwable cause = ioe.getCause();
            if ((ioe instanceof UnknownHostException) || (cause instanceof UnknownHostException)) {
                buf.append(" Check if the host is spelled correctly or valid http proxy settings are configured or if the system is available.");
            }
            if ((ioe instanceof ConnectException) || (cause instanceof ConnectException)) {
                buf.append(" Check if the valid port is used or the system is not down.");
            }
            // The casts to Object let instanceof compile whatever the type relation between
            // BadResponseException and IOException is.
            if (((Object) ioe instanceof BadResponseException) || ((Object) cause instanceof BadResponseException)) {
                buf.append(" Check if the port is valid for this protocol.");
            }
            if ((ioe instanceof SocketTimeoutException) || (cause instanceof SocketTimeoutException)) {
                buf.append(" Check the performance of the system or increase the timeout value.  Read timed out : "
                        + dest.getTimeout() + " ms.");
            }
            // The exception's own text comes last, after the hints; several hints can appear
            // together when the exception and its cause differ.
            if (ioe.getLocalizedMessage() != null) {
                buf.append(" HTTP Message : ").append(ioe.getLocalizedMessage());
            }
        }
        return buf;
    }
}
