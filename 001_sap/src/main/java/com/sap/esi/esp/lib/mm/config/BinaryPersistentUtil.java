package com.sap.esi.esp.lib.mm.config;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Interface for managing binary persistent entries
 */
public interface BinaryPersistentUtil {

	/**
	 * Every method here is implicitly public, including those declared without the modifier.
	 * Streams returned by readEntry are left to the caller to close; closeStream accepts any
	 * Closeable, so input and output streams can both be released on error paths.
	 */
	public boolean entryExists(String entryName) throws TechnicalException;

	/**
	 * This method lists all persistent entries
	 * 
	 * @return an array listing all available entries
	 * @throws TechnicalException
	 */
	public String[] listPersistentEntryNames() throws TechnicalException;

	/**
	 * This method gives a stream with the current content of the entry
	 * 
	 * @param entryName
	 * @return The current readable content of the stream
	 * @throws TechnicalException
	 */
	public InputStream readEntry(String entryName) throws TechnicalException;

	/**
	 * Deletes the current entry
	 * 
	 * @param entryName
	 * @throws TechnicalException
	 */
	void deleteEntry(String entryName) throws TechnicalException;

	/**
	 * This method copies the whole content into the current entry
	 * 
	 * @param entryName
	 * @param content
	 * @param overwrite
	 * @throws TechnicalException
	 */
	void writeEntry(String entryName, InputStream content, boolean overwrite)
			throws TechnicalException;

	/**
	 * This method stores the serializable object into the entry
	 * 
	 * @param entryName
	 * @param content
	 * @param overwrite
	 * @throws TechnicalException
	 */
	public void writeSerializationEntry(String entryName, Object content,
			boolean overwrite) throws TechnicalException;
	
	/**
	 * This method reads the serializable object from a entry
	 * 
	 * @param entryName
	 * @throws TechnicalException
	 */
	public Object readSerializationEntry(String entryName) throws TechnicalException;

	/**
	 * Nice method to release associated resources to a stream in case of
	 * faulty flow
	 * 
	 * @param ignoredStream
	 */
	void closeStream(Closeable ignoredStream);
}
