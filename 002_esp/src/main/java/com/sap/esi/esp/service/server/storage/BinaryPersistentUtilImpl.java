/*
 * Stores named binary entries in the engine service's persistent container and reads them back,
 * either as raw streams or as Java-serialized objects. Serialized writes turn the object into a
 * byte array and pass it to writeEntry; serialized reads open the entry through readEntry and
 * deserialize it. When an entry cannot be deserialized because of certain errors, it is copied
 * aside under a time-stamped name and then removed. Names containing '/' are rewritten by
 * convertFileName in the public methods other than readEntry and writeEntry, which take names as
 * given. Static helpers open or create configuration roots and nested sub-configurations.
 */
package com.sap.esi.esp.service.server.storage;

import com.sap.engine.frame.ApplicationServiceContext;
import com.sap.engine.frame.ServiceException;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UTFDataFormatException;

/**
 * This class is responsible for persisting entries in the persistent container
 * provided by engine
 */
public class BinaryPersistentUtilImpl implements BinaryPersistentUtil {

    /**
     * The persistent container is fetched through this context's service state on every operation
     * rather than being cached.
     */
    protected ApplicationServiceContext serviceContext;
    private Location LOCATION = Location.getLocation(BinaryPersistentUtilImpl.class);

    public BinaryPersistentUtilImpl(ApplicationServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }

    /**
     * Opens the entry only to probe for it; a null from readEntry means the name is not listed,
     * and any stream that is opened is closed in finally.
     */
    public boolean entryExists(String fileName) throws TechnicalException {
        fileName = convertFileName(fileName);
        InputStream in = null;
        try {
            in = readEntry(fileName);
            if (in == null)
                return false;
            else {
                if (LOCATION.beDebug()) {
                    LOCATION.debugT("File [" + fileName + "] exists.");
                }
                return true;
            }
        } finally {
            closeStream(in);
        }
    }


    public String[] listPersistentEntryNames() throws TechnicalException {
        try {
            return this.serviceContext.getServiceState().getPersistentContainer().listPersistentEntryNames(true);
        } catch (ServiceException e) {
            throw new TechnicalException(e);
        }
    }

    /**
     * The name is matched exactly as given, so callers must convert it first. Listing before
     * opening means a missing entry yields null instead of a container error. Other
     * ServiceExceptions pass through formatException so that their messages can include the
     * current entry names.
     */
    public synchronized InputStream readEntry(String fileName) throws TechnicalException {
        try {
            String[] names = listPersistentEntryNames();
            boolean found = false;
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                if (name.equals(fileName)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                return null;

            return serviceContext.getServiceState().getPersistentContainer().getPersistentEntryStream(fileName, true);
        } catch (ServiceException e) {
            throw formatException(e);
        }
    }

    /**
     * An unlisted name is a silent no-op, and at most one removal happens because the loop returns
     * after the first match.
     */
    public void deleteEntry(String fileName) throws TechnicalException {
        fileName = convertFileName(fileName);
        try {
            String[] entries = listPersistentEntryNames();
            for (int i = 0; i < entries.length; i++) {
                String entry = entries[i];
                if (entry.equals(fileName)) {
                    serviceContext.getServiceState().getPersistentContainer().removePersistentEntry(fileName, true);
                    return;
                }
            }
        } catch (ServiceException e) {
            throw new TechnicalException(e);
        }
    }

    /**
     * The encrypted flag selects the secured or the plain container setter. The caller's stream is
     * closed in finally even when the write fails, so it cannot be reused afterwards.
     */
    public synchronized void writeEntry(String fileName, InputStream inputStream, boolean encrypted) throws TechnicalException {
        try {
            if (encrypted) {
                serviceContext.getServiceState().getPersistentContainer().setSecuredPersistentEntryStream(fileName,
                        inputStream, true);
            } else {
                serviceContext.getServiceState().getPersistentContainer().setPersistentEntryStream(fileName,
                        inputStream, true);
            }
        } catch (ServiceException e) {
            throw new TechnicalException(e);
        } finally {
            closeStream(inputStream);
        }


    }

    /**
     * The whole object is serialized into memory before anything is written, so the logged byte
     * count is the exact size of the payload handed to the container.
     */
    public synchronized void writeSerializationEntry(String fileName, Object obj, boolean encrypted) throws TechnicalException {
        fileName = convertFileName(fileName);
        long start = System.currentTimeMillis();
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            byte b[] = baos.toByteArray();
            writeEntry(fileName, new ByteArrayInputStream(b), encrypted);
            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();
                LOCATION.debugT("finished writing " + fileName + " for " + (end - start) + " ms " + b.length +
                        " bytes, encrypted " + encrypted);
            }
        } catch (IOException e) {
            throw new TechnicalException(e);
        } finally {
            closeStream(oos);
            closeStream(baos);
        }
    }

    /**
     * Returns null when the entry does not exist. Both streams are closed and the timing is logged
     * on every exit path, including the moved-aside and exception cases.
     */
    public synchronized Object readSerializationEntry(String fileName) throws TechnicalException {
        fileName = convertFileName(fileName);
        long start = System.currentTimeMillis();
        InputStream in = null;
        ObjectInputStream objReader = null;
        Object o;
        try {
            in = readEntry(fileName);
            if (in == null)
                return null;
            try {
                objReader = new ObjectInputStream(in);
                o = objReader.readObject();
            } catch (InvalidClassException cce) {
                LOCATION.traceThrowableT(Severity.ERROR, cce.getMessage(), cce);
                writeWithNewFileName(fileName);
                throw new TechnicalException(fileName, cce);
            } catch (UTFDataFormatException cce) {
                LOCATION.traceThrowableT(Severity.ERROR, cce.getMessage(), cce);
                writeWithNewFileName(fileName);
                throw new TechnicalException(fileName, cce);
            } catch (ClassNotFoundException cce) {
                // Only an exact message match for this one class name is treated as obsolete data:
                // the entry is moved aside and null is returned, as if it were absent. Any other
                // missing class is rethrown without touching the entry.
                if ("com.sap.esi.esp.lib.mass.deploy.ClassificationSystemValue".equals(cce.getMessage())) {
                    LOCATION.traceThrowableT(Severity.DEBUG, cce.getMessage(), cce);
                    writeWithNewFileName(fileName);
                    return null;
                } else throw new TechnicalException(cce);
            } catch (IOException e) {
                throw new TechnicalException(e);
            }
        } finally {
            closeStream(objReader);
            closeStream(in);
            if (LOCATION.beDebug()) {
                long end = System.currentTimeMillis();
                LOCATION.debugT("finished reading " + fileName + " for " + (end - start) + " ms");
            }
        }
        return o;
    }

    // Keeps an unreadable entry under a time-stamped name and removes the original
    private void writeWithNewFileName(String fileName) throws TechnicalException {
        try {

            // Opens the stream directly from the container, skipping the listing check that
            // readEntry performs.
            InputStream inputStream = serviceContext.getServiceState().getPersistentContainer().
                    getPersistentEntryStream(fileName, true);
            if (inputStream != null) {
                // The current time in milliseconds is appended to the name. For a 250-character
                // name, the 13 appended digits give 263 characters, which fails the check below,
                // so no copy is written and only the stream is closed.
                String newFileName = fileName + System.currentTimeMillis();
                if (newFileName.length() < 257) {
                    writeEntry(newFileName, inputStream, true);
                } else {
                    closeStream(inputStream);
                }
            }
            // Removal happens whether or not a copy was written. The name has already been
            // converted, so deleteEntry's own conversion leaves it unchanged.
            deleteEntry(fileName);
        } catch (
                ServiceException e) {
            throw new TechnicalException(e);
        }
    }

    /**
     * IOExceptions on close are traced and never propagated, so cleanup in finally blocks cannot
     * hide an earlier exception.
     */
    public void closeStream(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ioExc) {
            LOCATION.traceThrowableT(Severity.ERROR, ioExc.getMessage(), ioExc);
        }
    }

    /**
     * Walks the cause chain looking for a cause with this exact class name; when found, the
     * current entry names are appended, giving text such as "...Found entries : [a] [b] ". If
     * listing fails, the error is traced at DEBUG level and the bare message is kept.
     */
    private TechnicalException formatException(ServiceException e) {
        StringBuffer message = new StringBuffer(e.getMessage());
        Throwable next = e;
        try {
            do {
                if (next.getClass().getName().equals(
                        "com.sap.engine.frame.core.configuration.InvalidPersistentDataStreamException")) {

                    String names[] = listPersistentEntryNames();
                    message.append("Found entries : ");
                    for (int i = 0; i < names.length; i++) {
                        String name = names[i];
                        message.append("[" + name + "] ");
                    }
                    break;
                }
                next = next.getCause();
            } while (next != null);
        } catch (
                TechnicalException e1) {
            LOCATION.traceThrowableT(Severity.DEBUG, e1.getMessage(), e1);
        }
        return new TechnicalException(message.toString(), e);
    }

    /**
     * For example, "a/b/c" becomes "a*b*c".
     */
    private String convertFileName(String fileName) {
        if (fileName.indexOf('/') != -1)
            return fileName.replace('/', '*');
        return fileName;
    }

    /**
     * When the root is missing, it is created only for access 1, and any other value returns null.
     * An existing root is opened with 1 when access is 1 and with 0 for every other value.
     */
    public static Configuration getConfiguration(ConfigurationHandler handler,String name, int access) throws ConfigurationException {
        boolean rootExists = isConfigurationRootExist(handler,name);
        Configuration configuration;
        if (!rootExists) {
            if (access != 1)
                return null;
            configuration = handler.createRootConfiguration(name);
        } else {
            if (access == 1)
                configuration = handler.openConfiguration(name, 1);
            else
                configuration = handler.openConfiguration(name, 0);
        }
        return configuration;
    }

    /**
     * String.split treats folderSeparator as a regular expression. Empty segments are skipped, so
     * "/a//b" with "/" descends into a and then b. A null from any step is carried forward,
     * because getSubConfiguration returns null for a null parent.
     */
    public static Configuration getConfigurationByPath(Configuration parent, String folderSeparator, String path, int access) throws ConfigurationException {
        Configuration result = parent;
        if (parent == null) {
            return null;
        }
        String[] names = path.split(folderSeparator);
        for (String name : names) {
            if (!name.equals("")) {
                result = getSubConfiguration(result, name, access);
            }
        }
        return result;
    }


    /**
     * Scans every root name without stopping at the first match; the result is true if any name is
     * equal.
     */
    public static boolean isConfigurationRootExist(ConfigurationHandler handler,String rootName) throws ConfigurationException {
        String[] names = handler.getAllRootNames();
        boolean rootExists = false;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(rootName))
                rootExists = true;
        }
        return rootExists;
    }

    /**
     * Access 0 never creates and returns null for a missing child; every other access value
     * creates the missing sub-configuration.
     */
    public static Configuration getSubConfiguration(Configuration configuration, String subConfigName, int access) throws ConfigurationException {
        if (configuration == null)
            return null;
        Configuration subConfiguration;
        if (!configuration.existsSubConfiguration(subConfigName)) {
            if (access == 0)
                return null;
            subConfiguration = configuration.createSubConfiguration(subConfigName);
        } else {
            subConfiguration = configuration.getSubConfiguration(subConfigName);
        }

        return subConfiguration;
    }


}
