package com.sap.esi.esp.service.server.storage;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.engine.frame.core.configuration.InconsistentReadException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.services.webservices.wsdl.WSDLException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.storage.ServiceReferenceWSDLS;
import com.sap.esi.esp.lib.mm.config.storage.WSDLStorage;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * <code>WSDLStorageImpl</code> represents an Implementation of
 * WSDLStorage.
 *  
 */
public class WSDLStorageImpl extends WSDLStorage {

  private static final Location LOCATION = Location.getLocation(WSDLStorageImpl.class);

  /**
   * The root configuration name.
   */
  private static final String ROOT_CONFIGURATION_NAME = "webservices";

  /**
   * The sub-configuration name used to store WSDL-s.
   */
  private static final String WSDL_SUBCONFIG_NAME = "wsdls";

  /**
   * The protocol to be used in the location of a stored WSDL.
   */
  public static final String WSDL_STORAGE_PROTOCOL = "dbstore";

  /**
   * The name of the config entry name to store the reference id in a folder.
   */
  private static final String REF_ID_KEY_PROPERTY = "REF_ID";
  
  private static final String FOLDER_SEPARATOR = "/";
  
  private static final String KEY_PREFIX = WSDL_STORAGE_PROTOCOL+"://"+ROOT_CONFIGURATION_NAME+FOLDER_SEPARATOR;
  
  public static boolean isFromStorage(String url) {
    return url.startsWith(KEY_PREFIX);
  }
  
  /**
   * Stores the context service
   */
  private ApplicationServiceContext serviceContext;  
  
  // copies the stream into memory
  public static InputStream copyInputStream(InputStream in) throws IOException {
    // The loop reads 10240-byte chunks until read returns -1. The whole stream is held in memory,
    // so its size is limited only by the heap.
    ByteArrayOutputStream out=new ByteArrayOutputStream(10240);
    byte[] b=new byte[10240];
    int len;
    while((len=in.read(b))!=-1) {
      out.write(b,0,len);
    }
    return new ByteArrayInputStream(out.toByteArray());
  }  
  /**
   * Creates a new instance
   * 
   * @param serviceContext
   *          the <code>ApplicationServiceContext</code> used to get the
   *          configuration handler factory
   */
  public WSDLStorageImpl(ApplicationServiceContext serviceContext) {
    super();
    this.serviceContext = serviceContext;
  }

  private Configuration getRootConfig(ConfigurationHandler handler, int access)
      throws ConfigurationException {
    try { // check if the "wsdls" configuration exists within providers'
          // configuration
      return handler.openConfiguration(ROOT_CONFIGURATION_NAME + "/" + WSDL_SUBCONFIG_NAME, access);
    } catch (NameNotFoundException e) {
      // check if the root configuration exists in the providers
      if (BinaryPersistentUtilImpl.isConfigurationRootExist(handler, ROOT_CONFIGURATION_NAME)) {
        // This branch is reached by read calls too: a missing "webservices/wsdls" path is created
        // whatever access value was passed.
        return handler.createSubConfiguration(ROOT_CONFIGURATION_NAME + "/" + WSDL_SUBCONFIG_NAME);
      } else {
        // Create root configuration
        Configuration rootConfig = BinaryPersistentUtilImpl.getConfiguration(handler,
                ROOT_CONFIGURATION_NAME, access);
        // Create sub-configuration
        return BinaryPersistentUtilImpl.getSubConfiguration(rootConfig, WSDL_SUBCONFIG_NAME,
                access);
      }
    }
  }

  /**
   * Generates the configuration path of an application
   * 
   * @param application
   *          the application name
   * @return the path of the folder
   */
  private String generateApplicationConfigPath(String application) {
    // The application folder sits directly under "webservices/wsdls" and is named by the
    // application string unchanged.
    return application;
  }

  /**
   * Generates the path of a reference
   * 
   * @param application
   *          the application name
   * @param refID
   *          the reference id
   * @return the path of the reference
   */
  private String generateServiceRefConfigPath(String application, String refID) {
    // For example, application "app" and folder "f1" give "app/f1".
    return generateApplicationConfigPath(application) + FOLDER_SEPARATOR + refID;
  }

  /**
   * Stores the wsdls data in the refConfig
   * 
   * @param refConfig
   *          the configuration where the data is stored
   * @param refID
   *          the reference ID to be stored in the refConfig, using the
   *          REF_ID_KEY_PROPERTY key
   * @param wsdls
   *          the wsdls
   * @return a Map<String,String> of relative WSDL name to its location.
   * @throws ConfigurationException
   *           if any configuration exception occurs
   */
  private Map<String, String> storeServiceRefData(Configuration refConfig, String refID,
          Map<String, InputStream> wsdls, String keyPrefix) throws ConfigurationException {
    // Everything already in refConfig is removed first. Files from an earlier store that are not
    // in wsdls therefore do not survive, and REF_ID is written again.
    Map<String, String> result = new HashMap<String, String>(); // the returned
                                                                // result

    // clear the refConfig previous content
    refConfig.deleteAllConfigEntries();
    refConfig.deleteAllFiles();
    refConfig.deleteAllSubConfigurations();

    // REF_ID is the only entry written, and it is what getServiceReferenceFolder matches folders
    // against.
    refConfig.addConfigEntry(REF_ID_KEY_PROPERTY, refID);

    for (String fileName : wsdls.keySet()) {
      InputStream inputStream = wsdls.get(fileName);
      refConfig.addFileAsStream(fileName, inputStream);
      result.put(fileName, keyPrefix + fileName);
    }

    return result;
  }

  /**
   * synchronized on the instance: storeWSDL looks up the reference folder and then creates it.
   * Without the lock, two concurrent stores of the same refID could both miss the lookup and
   * create two folders.
   */
  @Override
  public synchronized Map<String, String> storeWSDL(String application, String refID, Map<String, InputStream> wsdls)
          throws ConfigurationException, WSDLException, FileNotFoundException {
    // -------
    // switch the context class loader to this class' loader while the
    // configuration handler is used
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    // The previous context class loader, saved above, is restored in the finally block, so the
    // calling thread gets it back after both success and failure.
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());
    // -------

    ConfigurationHandler handler = getHandler();

    try {

      String refFolder = null;
      // check if the service reference as such already exists and if yes get
      // its folder
      Configuration configRoot = getRootConfig(handler, 1); // get
                                                            // the
                                                            // configuration
                                                            // root
      Configuration appConfig = BinaryPersistentUtilImpl.getConfigurationByPath(configRoot, "/",
              application, 0);

      if (appConfig != null) {
        // Reusing the folder that already holds this refID makes a repeated store overwrite that
        // folder instead of adding a second folder for the same reference.
        refFolder = getServiceReferenceFolder(appConfig, refID);
      }

      if (refFolder == null) // if the refID does not exist store it only with
                             // this one
      {
        // A new reference gets a random UUID as its folder name, so folder names never come from
        // the refID. getServiceReferenceFolder finds the folder later through its REF_ID entry.
        UUID id = UUID.randomUUID();
        refFolder = id.toString();
      }

      String refKey = generateServiceRefConfigPath(application, refFolder);
      Configuration refConfig = BinaryPersistentUtilImpl.getConfigurationByPath(configRoot, "/",
              refKey, 1);

      Map<String, String> result = storeServiceRefData(refConfig, refID, wsdls, KEY_PREFIX
              + WSDL_SUBCONFIG_NAME + FOLDER_SEPARATOR + refKey + FOLDER_SEPARATOR);

      // Changes are committed only when every step has succeeded. An exception skips the commit
      // and goes straight to closing.
      handler.commit();
      return result;
    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        // Close failures are only traced, so they never replace the method's result or an
        // exception already in flight.
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }
  }

  @Override
  public synchronized InputStream readWSDL(String storeURI) throws ConfigurationException,
          IOException {
    // see comment in storeWSDL
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());

    // cut the first part of the storeURI
    // dbstore://webservices/wsdls/
    storeURI = removeKeyPrefixFromWSDL(storeURI);
    // get the last index of "/"
    int index = storeURI.lastIndexOf(FOLDER_SEPARATOR);
    if (index == -1) {
      throw new MalformedURLException(
              "The key is wrong. It does not have any folders: "
                      + storeURI);
    }
    // now the storeURI is written in the following way: FOLDER_NAME/FILE_NAME
    String folder = storeURI.substring(0, index);
    // Splitting at the last "/" turns "app/f1/a.wsdl" into folder "app/f1" and file "a.wsdl". A
    // location with no "/" after the prefix was already rejected above.
    String file = storeURI.substring(index + 1);

    ConfigurationHandler handler = getHandler();
    try {
      // get the root configuration
      Configuration configRoot = getRootConfig(handler, 0);
      Configuration config = BinaryPersistentUtilImpl.getConfigurationByPath(configRoot, "/",
              folder, 0);
      if (config == null) {
        throw new FileNotFoundException("Configuration Path \"" + folder + "\" does not exist");
      }
      if (!config.existsFile(file)) {
        throw new FileNotFoundException("File \"" + file + "\" not found in location\"" + folder
                + "\"");
      }
      InputStream is = config.getFile(file);

      // The content is read fully into memory because the finally block closes all configurations
      // before the caller reads the returned stream.
      return copyInputStream(is);
    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }
  }

  private String removeKeyPrefixFromWSDL(String storeURI) throws MalformedURLException {
    if (!storeURI.startsWith(KEY_PREFIX)) {
      throw new MalformedURLException(
              "The key is wrong. It has to starts with " + KEY_PREFIX);
    }

    storeURI = storeURI.substring(KEY_PREFIX.length());// removes
                                                       // "dbstore://webservices/"
    storeURI = storeURI.substring(WSDL_SUBCONFIG_NAME.length() + 1);// removes
                                                                    // "wsdls/"

    return storeURI;
  }

  public synchronized void clearStorageByApplication(String application)
          throws ConfigurationException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());

    ConfigurationHandler handler = getHandler();
    try {
      // get the root configuration
      Configuration config = getRootConfig(handler, 1);

      deleteConfigurationByPath(config, application);

      handler.commit();
    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }

  }

  /**
   * Gets the Configuration Handler
   * 
   * @return the <code>ConfigurationHandler</code>
   */
  private ConfigurationHandler getHandler() throws ConfigurationException {
    ConfigurationHandlerFactory factory = serviceContext.getCoreContext()
            .getConfigurationHandlerFactory();
    return factory.getConfigurationHandler();
  }

  /**
   * Returns the service reference folder of a given refID
   * 
   * @param appConfig
   *          the application configuration
   * @param serviceRef
   *          the service reference id
   * @return the folder where the refID has its sub-folder
   * @throws InconsistentReadException
   *           if any inconsistency occurs when reading
   * @throws ConfigurationException
   *           if any other Configuration exception occurs
   */

  private String getServiceReferenceFolder(Configuration appConfig, String serviceRef)
          throws InconsistentReadException, ConfigurationException {
    // get the list of the sub-configuration of the application
    String[] folderNames = appConfig.getAllSubConfigurationNames();

    // for each folder check its reference id and if is equal to the service
    // reference
    // return the current folder name.

    for (int i = 0; i < folderNames.length; i++) {
      String folderName = folderNames[i];
      Configuration refConfig = appConfig.getSubConfiguration(folderName);

      // Folders are matched by their stored REF_ID entry, not by name. The first match in the
      // order returned by getAllSubConfigurationNames wins.
      String refId = (String) refConfig.getConfigEntry(REF_ID_KEY_PROPERTY);

      if (refId.equals(serviceRef)) {
        return folderName;
      }
    }

    // null means no folder holds this reference. Callers either return early or throw
    // ObjectNotExistsException.
    return null;
  }

    /**
   * Returns the <code>ServiceReferenceWSDLS</code> for a specific folder
   * 
   * @param appConfig
   *          the application configuration
   * @param serviceRefFolder
   *          the reference folder
   * @return <code>ServiceReferenceWSDLS</code> Object with the data for this
   *         service reference
   * @throws NameNotFoundException
   * @throws InconsistentReadException
   * @throws ConfigurationException
   * @throws IOException
   * @throws ObjectNotExistsException
   *           if the folder does not exist
   */
  private ServiceReferenceWSDLS readServiceReferenceData(Configuration appConfig, String serviceRefFolder)
          throws NameNotFoundException, InconsistentReadException, ConfigurationException,
          IOException, ObjectNotExistsException {
    Configuration refConfig = appConfig.getSubConfiguration(serviceRefFolder);

    if (refConfig == null) {
      throw new ObjectNotExistsException("There are no WSDLs stored in Service Reference Folder "
              + serviceRefFolder);
    }

    String refID = (String) refConfig.getConfigEntry(REF_ID_KEY_PROPERTY);

    Map<String, InputStream> wsdls = new HashMap<String, InputStream>();

    String[] fileNames = refConfig.getAllFileEntryNames();

    for (int i = 0; i < fileNames.length; i++) {
      String fileName = fileNames[i];
      InputStream is = refConfig.getFile(fileName);
      // Each file is copied into memory for the same reason: the handler is closed once
      // getServiceReferenceWSDLS returns.
      wsdls.put(fileName, copyInputStream(is));
    }

    return new ServiceReferenceWSDLS(refID, serviceRefFolder, wsdls);
  }

  @Override
  public synchronized void clearStorageByReference(String application, String serviceRef)
          throws ConfigurationException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());

    ConfigurationHandler handler = getHandler();
    try {
      // get the root configuration
      Configuration config = getRootConfig(handler, 1);
      Configuration appConfig = BinaryPersistentUtilImpl.getConfigurationByPath(config, "/",
              application, 0);

      if (appConfig == null) {
        // Returning here skips the commit because there is nothing to write. The finally block
        // still closes the configurations and restores the loader.
        return; // nothing stored for the application
      }

      String refFolder = getServiceReferenceFolder(appConfig, serviceRef);

      if (refFolder == null) {
        return; // if folder does not exist
      }

      // This removes the reference folder, and also the application folder when this was its last
      // reference.
      deleteConfigurationByPath(config, generateServiceRefConfigPath(application, refFolder));
      handler.commit();
    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }
  }

  @Override
  public synchronized ServiceReferenceWSDLS getServiceReferenceWSDLS(String application,
          String serviceRef) throws ConfigurationException, IOException, ObjectNotExistsException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());

    ConfigurationHandler handler = getHandler();
    try {
      // get the root configuration
      Configuration config = getRootConfig(handler, 0);
      Configuration appConfig = BinaryPersistentUtilImpl.getConfigurationByPath(config, "/",
              application, 0);

      if (appConfig == null) {
        throw new ObjectNotExistsException("There are no WSDLs stored for Application "
                + application);
      }

      String refFolder = getServiceReferenceFolder(appConfig, serviceRef);

      if (refFolder == null) {
        throw new ObjectNotExistsException("There are no WSDLs stored for Service Reference: "
                + serviceRef);
      }

      return readServiceReferenceData(appConfig, refFolder);
    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }
  }

 @Override
 public synchronized Map<String, String> storeServiceReferenceWSDLS(String application,
          ServiceReferenceWSDLS serviceRef) throws ConfigurationException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());

    ConfigurationHandler handler = getHandler();
    try {
      // get the root configuration
      Configuration config = getRootConfig(handler, 1);
      Configuration appConfig = BinaryPersistentUtilImpl.getConfigurationByPath(config, "/",
              application, 1);

      // The folder name from serviceRef is kept, so the returned locations match those of the data
      // that was read. An old folder with that name is dropped and recreated empty.
      if (appConfig.existsSubConfiguration(serviceRef.getServiceRefFolder())) {
        appConfig.deleteConfiguration(serviceRef.getServiceRefFolder());
      }

      String refKey = generateServiceRefConfigPath(application, serviceRef.getServiceRefFolder());
      Configuration refConfig = appConfig.createSubConfiguration(serviceRef.getServiceRefFolder());

      Map<String, String> result = storeServiceRefData(refConfig, serviceRef.getServiceRefID(), serviceRef
              .getWsdls(), KEY_PREFIX + WSDL_SUBCONFIG_NAME + FOLDER_SEPARATOR + refKey
              + FOLDER_SEPARATOR);

      handler.commit();
      return result;
    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }
  }

  /**
   * Deletes a Configuration under a given path.
   * 
   * <p>
   * If the deleted configuration is the only one found in its parent
   * configuration, the parent configuration is deleted too. This logic is
   * applied recursively.
   * </p>
   * 
   * @param rootConfig
   *          the root Configuration under which the <code>path</code> is
   *          valid.
   * @param path
   *          the path to the Configuration that must be deleted.
   * @throws ConfigurationException
   */
  private void deleteConfigurationByPath(Configuration rootConfig, String path)
          throws ConfigurationException {
    int index = path.lastIndexOf(FOLDER_SEPARATOR);
    Configuration config = null;
    String name = path; // the name of the Configuration that must be deleted

    if (index >= 0) {
      name = path.substring(index + 1);
      path = path.substring(0, index);

      config = BinaryPersistentUtilImpl.getConfigurationByPath(rootConfig, "/", path,
              1);

      String[] names = config.getAllSubConfigurationNames();
      // If "f1" is the only sub-configuration of "app", the call recurses on "app", so the emptied
      // parent is removed along with the child. Otherwise only "f1" is deleted. A path without "/"
      // is deleted directly under the root.
      if (names.length == 1 && name.equals(names[0])) {
        deleteConfigurationByPath(rootConfig, path);
      } else if (config.existsSubConfiguration(name)) {
        config.deleteConfiguration(name);
      }
    } else if (rootConfig.existsSubConfiguration(name)) {
      rootConfig.deleteConfiguration(name);
    }
  }

  public static String resolveSource(String href, String baseString) throws MalformedURLException {
    // get the last index of "/"
    int index = baseString.lastIndexOf(FOLDER_SEPARATOR);
    if (index == -1) {
      throw new MalformedURLException(
              "The key is wrong. It does not have any folders: "
                      + baseString);
    }
    // the baseString is written in the following way: FOLDER_NAME/FILE_NAME
    String basePath = baseString.substring(0, index);

    // href is appended as given to the base's folder. For example, href "b.xsd" against
    // ".../app/f1/a.wsdl" gives ".../app/f1/b.xsd".
    return basePath + FOLDER_SEPARATOR + href;
  }

  @Override
  public synchronized Map<String, String> storeWSDLForURL(String storeURI, String refID,
          Map<String, InputStream> wsdls) throws ConfigurationException, WSDLException,
          FileNotFoundException, MalformedURLException {
    // see comment in storeWSDL
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Thread.currentThread().setContextClassLoader(WSDLStorageImpl.class.getClassLoader());

    // cut the first part of the storeURI
    // dbstore://webservices/wsdls/
    storeURI = removeKeyPrefixFromWSDL(storeURI);
    // get the last index of "/"
    int index = storeURI.lastIndexOf(FOLDER_SEPARATOR);
    if (index == -1) {
      throw new MalformedURLException(
              "The key is wrong. It does not have any folders: "
                      + storeURI);
    }
    // now the storeURI is written in the following way: FOLDER_NAME/FILE_NAME
    String folder = storeURI.substring(0, index);

    // Only the folder part of storeURI is used and its file name is ignored. storeServiceRefData
    // clears that whole folder before writing wsdls into it.
    ConfigurationHandler handler = getHandler();
    try {
      // get the root configuration
      Configuration configRoot = getRootConfig(handler, 1);
      // get the configuration folder
      Configuration config = BinaryPersistentUtilImpl.getConfigurationByPath(configRoot, "/",
              folder, 1);

      if (config == null) {
        throw new FileNotFoundException("Configuration Path \"" + folder + "\" does not exist");
      }

      // store ref data
      Map<String, String> result = storeServiceRefData(config, refID, wsdls, KEY_PREFIX
              + WSDL_SUBCONFIG_NAME + FOLDER_SEPARATOR + folder + FOLDER_SEPARATOR);
      handler.commit();
      return result;

    } finally {
      try {
        handler.closeAllConfigurations();
      } catch (Exception e) {
        LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      }

      Thread.currentThread().setContextClassLoader(loader);
    }
  }
}
