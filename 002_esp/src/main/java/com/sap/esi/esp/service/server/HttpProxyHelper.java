/*
 * Reads and writes the web-service HTTP proxy settings stored in the "HTTPProxy" sub-configuration
 * of the "WebServicesAddOn" configuration. The proxy user and password are held as property
 * entries of its "ProxyAuth" sub-configuration. The instance methods implement
 * WebserviceHttpProxyHelper by delegating to the static getHTTPProxy and saveHTTPProxy, both of
 * which need setServiceContext to have been called first. Each static call switches the thread
 * context class loader to this class's loader and opens a configuration handler; in finally it
 * closes all configurations and restores the caller's loader.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.engine.interfaces.webservices.runtime.HTTPProxy;
import com.sap.esi.esp.lib.mass.LOGManipulator;
import com.sap.esi.esp.lib.mm.config.WebserviceHttpProxyHelper;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.storage.BinaryPersistentUtilImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

public class HttpProxyHelper implements WebserviceHttpProxyHelper {

  public static final String ROOT_CONFIGURATION_NAME = "WebServicesAddOn";

  private static final String HTTP_PROXY_SUB_CONFIG = "HTTPProxy";
  private static final String ENTRY_PROXY_HOST = "proxyHost";
  private static final String ENTRY_PROXY_PORT = "proxyPort";
  private static final String ENTRY_PROXY_EXCLUDE = "proxyExcludeList";
  private static final String ENTRY_PROXY_BYPASS = "proxyBypassProxy";
  private static final String ENTRY_PROXY_AUTHENTICATION = "ProxyAuth";
  private static final String ENTRY_PROXY_PROXYUSER = "proxyUser";
  private static final String ENTRY_PROXY_PROXYPASS = "proxyPass";

  private static final Location LOCATION = Location.getLocation(HttpProxyHelper.class);
  /**
   * Shared by all instances and static calls; while it is null, reads and writes fail with a
   * TechnicalException saying the service is not started.
   */
  private static ApplicationServiceContext serviceContext;

  public static void setServiceContext(ApplicationServiceContext context) {
    serviceContext = context;
  }

  public HTTPProxy getWebserviceHTTPProxy() throws TechnicalException {
    return getHTTPProxy();
  }

  public void saveWebserviceHTTPProxy(HTTPProxy httpProxy) throws TechnicalException {
    saveHTTPProxy(httpProxy);
  }

  /**
   * Returns an empty HTTPProxy when the sub-configuration or the host entry is missing, even if a
   * port or other entries are stored. The port, exclude list and bypass flag are copied only when
   * present, so absent entries leave HTTPProxy's own values. A ConfigurationException is logged at
   * error level and rethrown as TechnicalException. A failure to close the handler in finally is
   * also thrown as TechnicalException, which by Java rules replaces any exception already leaving
   * the try block.
   */
  public static HTTPProxy getHTTPProxy() throws TechnicalException {

    // The caller's loader is saved so that finally can restore it after the configuration access,
    // which runs with this class's loader.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(HttpProxyHelper.class.getClassLoader());
    ConfigurationHandler handler = null;
    try {
      ApplicationServiceContext ctx = serviceContext;
      if (ctx == null) {
        throw new TechnicalException("tc~esi~esp~srv service is not started");
      }
      ConfigurationHandlerFactory configHandlerFactory = ctx.getCoreContext().getConfigurationHandlerFactory();
      handler = configHandlerFactory.getConfigurationHandler();
      Configuration configurationRoot =
              BinaryPersistentUtilImpl.getConfiguration(handler, ROOT_CONFIGURATION_NAME, 0);
      Configuration configuration =
              BinaryPersistentUtilImpl.getSubConfiguration(configurationRoot, HTTP_PROXY_SUB_CONFIG, 0);
      if (configuration == null) {
        if (LOCATION.beDebug()) {
          LOCATION.debugT("subconfiguration doesn't exist : " + HTTP_PROXY_SUB_CONFIG +
                  ", will have empty http proxy");
        }
        return new HTTPProxy();
      }
      // read proxy host
      String proxyHost = null;
      if (configuration.existsConfigEntry(ENTRY_PROXY_HOST)) {
        proxyHost = (String) configuration.getConfigEntry(ENTRY_PROXY_HOST);
      }
      // read proxy port
      Integer proxyPort = null;
      if (configuration.existsConfigEntry(ENTRY_PROXY_PORT)) {
        // These casts match the types saveHTTPProxy stores: a String host and exclude list, an
        // Integer port and a Boolean bypass flag.
        proxyPort = (Integer) configuration.getConfigEntry(ENTRY_PROXY_PORT);
      }
      // read proxy exclude list
      String proxyExcludeList = null;
      if (configuration.existsConfigEntry(ENTRY_PROXY_EXCLUDE)) {
        proxyExcludeList = (String) configuration.getConfigEntry(ENTRY_PROXY_EXCLUDE);
      }
      // read bypass proxy
      Boolean bypassProxy = null;
      if (configuration.existsConfigEntry(ENTRY_PROXY_BYPASS)) {
        bypassProxy = (Boolean) configuration.getConfigEntry(ENTRY_PROXY_BYPASS);
      }
      // without a proxy host the proxy is empty
      if (proxyHost == null) {
        if (LOCATION.beDebug()) {
          LOCATION.debugT("entry doesn't exist : " + ENTRY_PROXY_HOST + ", will have empty http proxy");
        }
        return new HTTPProxy();
      }
      // set HTTPProxy state
      HTTPProxy httpProxy = new HTTPProxy();
      httpProxy.setProxyHost(proxyHost);
      if (proxyPort != null) {
        httpProxy.setProxyPort(proxyPort.intValue());
      }
      if (proxyExcludeList != null) {
        httpProxy.setExcludeList(proxyExcludeList);
      }
      if (bypassProxy != null) {
        httpProxy.setBypassLocalAddresses(bypassProxy.booleanValue());
      }
      // check for user
      if (configuration.existsSubConfiguration(ENTRY_PROXY_AUTHENTICATION)) {
        Configuration proxyAuth = configuration.getSubConfiguration(ENTRY_PROXY_AUTHENTICATION);
        PropertySheet props = proxyAuth.getPropertySheetInterface();
        PropertyEntry proxyUser = props.getPropertyEntry(ENTRY_PROXY_PROXYUSER);
        String value = (String) proxyUser.getValue();
        if ((value != null) && (value.length() > 0)) {
          httpProxy.setProxyUser(value);
          PropertyEntry proxyPass = props.getPropertyEntry(ENTRY_PROXY_PROXYPASS);
          value = (String) proxyPass.getValue();
          if ((value != null) && (value.length() > 0)) {
            httpProxy.setProxyPass(value);
          }
        }
      }
      if (LOCATION.beDebug()) {
        LOCATION.debugT("read proxy host " + httpProxy.getProxyHost());
        LOCATION.debugT("read proxy port " + httpProxy.getProxyPort());
        LOCATION.debugT("read proxy user " + httpProxy.getProxyUser());
        LOCATION.debugT("read proxy exclude list " + httpProxy.getExcludeList());
        LOCATION.debugT("read proxy isBypassLocalAddresses " + httpProxy.isBypassLocalAddresses());
      }
      return httpProxy;
    } catch (ConfigurationException thr) {
      LOCATION.traceThrowableT(Severity.ERROR, thr.getMessage(), thr);
      throw new TechnicalException("An error occurred while getting HTTP Proxy", thr);
    } finally {
      if (handler != null) {
        try {
          handler.closeAllConfigurations();
        } catch (ConfigurationException e) {
          throw new TechnicalException(e);
        }
      }
      Thread.currentThread().setContextClassLoader(loader);
    }
  }

  /**
   * Logs the change, then, when the configuration category logs at info, compares the stored proxy
   * with the new one to build host:port text in arguments[0]. If the old proxy is set and the new
   * one is empty, it uses the old host:port. If both are set but unequal, or the old one is empty
   * and the new one is set, it uses the new host:port. Otherwise the value stays null. Each
   * getHTTPProxy call here rereads storage.
   */
  public static void saveHTTPProxy(HTTPProxy httpProxy) throws TechnicalException {
    if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo() || LOGManipulator.CATEGORY_CHANGES.beInfo()) {
      LOGManipulator.multipleCategoriesLog(Severity.INFO, LOGManipulator.CATEGORY_CONFIGURATION, LOGManipulator.CATEGORY_CHANGES, LOCATION, "Change ws proxy settings", new Object[] { httpProxy });
    }
    if (LOCATION.beDebug()) {
      LOCATION.debugT("write proxy host " + httpProxy.getProxyHost());
      LOCATION.debugT("write proxy port " + httpProxy.getProxyPort());
      LOCATION.debugT("write proxy user " + httpProxy.getProxyUser());
      LOCATION.debugT("write proxy exclude list " + httpProxy.getExcludeList());
      LOCATION.debugT("write proxy isBypassLocalAddresses " + httpProxy.isBypassLocalAddresses());
    }
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(HttpProxyHelper.class.getClassLoader());
    ConfigurationHandler handler = null;
    Object [] arguments = new Object[1];
    if (LOGManipulator.CATEGORY_CONFIGURATION.beInfo()) {
      if (!isEmptyProxy(getHTTPProxy())) { // if old proxy settings is not null
        if (isEmptyProxy(httpProxy)) { // if new proxy settings is null
          arguments[0] = getHTTPProxy().getProxyHost() + ":" + String.valueOf(getHTTPProxy().getProxyPort());
        } else if (!getHTTPProxy().equals(httpProxy)) { // if proxy settings are different from old ones
          arguments[0] = httpProxy.getProxyHost() + ":" + String.valueOf(httpProxy.getProxyPort());
        }
      } else { // (isEmptyProxy(getHTTPProxy())) - old proxy settings were null
        if (!isEmptyProxy(httpProxy)) {// if new proxy settings are different from old ones
          arguments[0] = httpProxy.getProxyHost() + ":" + String.valueOf(httpProxy.getProxyPort());
        }
      }
    }
    try {
      ApplicationServiceContext ctx = serviceContext;
      if (ctx == null) {
        throw new TechnicalException("tc~esi~esp~srv service is not started");
      }
      ConfigurationHandlerFactory configHandlerFactory = ctx.getCoreContext().getConfigurationHandlerFactory();
      handler = configHandlerFactory.getConfigurationHandler();
      Configuration configRoot =
              BinaryPersistentUtilImpl.getConfiguration(handler, ROOT_CONFIGURATION_NAME, 1);
      Configuration configuration =
              BinaryPersistentUtilImpl.getSubConfiguration(configRoot, HTTP_PROXY_SUB_CONFIG, 1);
      // Every entry is removed first, so any value not written below is cleared and the stored
      // settings reflect only the given proxy.
      configuration.deleteAllConfigEntries();
      boolean haveProxy = false;
      if ((httpProxy.getProxyHost() != null) && (httpProxy.getProxyHost().length() > 0)) {
        haveProxy = true;
        configuration.addConfigEntry(ENTRY_PROXY_HOST, httpProxy.getProxyHost());
      }
      // A port above -1 is stored, but without a host the value 80 is written instead of the given
      // port. For example, host "" with port 8080 stores 80, while host "proxy" with port 8080
      // stores 8080. A port of -1 or less stores nothing, so a later read leaves the port unset.
      if (httpProxy.getProxyPort() > -1) {
        if (!haveProxy) {
          configuration.addConfigEntry(ENTRY_PROXY_PORT, new Integer(80));
        } else {
          configuration.addConfigEntry(ENTRY_PROXY_PORT, new Integer(httpProxy.getProxyPort()));
        }
      }
      // The exclude list is stored as given. When it is null but a host exists, an empty string is
      // stored; when both are absent, nothing is written.
      if (httpProxy.getExcludeList() != null) {
        configuration.addConfigEntry(ENTRY_PROXY_EXCLUDE, httpProxy.getExcludeList());
      } else if (haveProxy) {
        configuration.addConfigEntry(ENTRY_PROXY_EXCLUDE, "");
      }
      // The bypass flag is always written; the boolean is autoboxed to the Boolean that
      // getHTTPProxy casts back.
      configuration.addConfigEntry(ENTRY_PROXY_BYPASS, httpProxy.isBypassLocalAddresses());
      // ProxyAuth is created if it is missing. All its property entries are then deleted, so the
      // old user and password are dropped and both are re-created with empty defaults. Values are
      // set only when they are non-empty, and the password goes into a secure property entry.
      if (!configuration.existsSubConfiguration(ENTRY_PROXY_AUTHENTICATION)) {
        configuration.createSubConfiguration(ENTRY_PROXY_AUTHENTICATION, 1);
      }
      Configuration proxyAuth = configuration.getSubConfiguration(ENTRY_PROXY_AUTHENTICATION);
      PropertySheet props = proxyAuth.getPropertySheetInterface();
      // remove all existing ones
      props.deleteAllPropertyEntries();
      PropertyEntry proxyUser = props.createPropertyEntry(ENTRY_PROXY_PROXYUSER, "", "HTTP Proxy User");
      if ((httpProxy.getProxyUser() != null) && (httpProxy.getProxyUser().length() > 0)) {
        proxyUser.setValue(httpProxy.getProxyUser());
      }
      PropertyEntry proxyPass = props.createSecurePropertyEntry(ENTRY_PROXY_PROXYPASS, "", "HTTP Proxy Password");
      if ((httpProxy.getProxyPass() != null) && (httpProxy.getProxyPass().length() > 0)) {
        proxyPass.setValue(httpProxy.getProxyPass());
      }
      // Nothing written above persists until this commit. A ConfigurationException thrown earlier
      // skips the commit and is rethrown as TechnicalException.
      handler.commit();
    } catch (ConfigurationException thr) {
      LOCATION.traceThrowableT(Severity.ERROR, thr.getMessage(), thr);
      throw new TechnicalException("An error occurred while getting HTTP Proxy", thr);
    } finally {
      if (handler != null) {
        try {
          handler.closeAllConfigurations();
        } catch (ConfigurationException e) {
          throw new TechnicalException(e);
        }
      }
      Thread.currentThread().setContextClassLoader(loader);
    }
  }
  
  /**
   * A proxy counts as empty by its host alone: a null or "" host makes it empty whatever its port,
   * user or other settings. This matches getHTTPProxy, which returns an empty proxy when no host
   * is stored.
   */
  private static boolean isEmptyProxy(HTTPProxy httpProxy) {
    boolean emptyProxy = false;
    emptyProxy = httpProxy.getProxyHost() == null || httpProxy.getProxyHost().equals("");
    return emptyProxy;
  }
}
