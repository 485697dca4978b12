package com.sap.esi.esp.service.server.deploy.cfgar;

import com.sap.engine.services.webservices.espbase.sr.ClassificationsXMLLoader;
import com.sap.engine.services.webservices.espbase.sr.classifications.SrPublicationData;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;
import com.sap.esi.esp.lib.mass.deploy.LocalizableText;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystem;
import com.sap.esi.esp.lib.mass.deploy.LogicalSystemXMLLoader;
import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.deploy.ServiceReferences;
import com.sap.esi.esp.lib.mass.deploy.ServiceReferencesXMLLoader;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/***************************************************************************
 * CFGAR file reader.
 **************************************************************************/

public class CFGARReader {
	/**
	 * Logging location.
	 */
	private static final Location LOCATION = Location.getLocation(CFGARReader.class);

	/**
	 * The service references xml (within .cfgar files).
	 */
	private static final String SRV_REFS_XML = "service-references.servicerefs";
	
	/**
	 * logical sys file extension.
	 */
	private static final String LOGICAL_SYS_EXT = ".consgroup";
	
	/**
	 * Path prefix of entries lying inside the classes directory of a WAR file.
	 */
	public static final String WAR_PREFIX = "WEB-INF/classes/";

	
	/**
	 * Creates one consumer group per .consgroup entry in every archive. The first unreadable
	 * archive or invalid XML aborts the read, and groups created for earlier entries are not
	 * returned.
	 */
	public static List<ConsumerGroup> readConsumerGroups(ConsumerGroupsRegistryImpl cgReg, File[] files, String appName) throws TechnicalException {
		List<ConsumerGroup> result = new ArrayList<ConsumerGroup>();
		//read through the archives
		for (File f : files) {
			ZipFile zip = null;
			try {
				zip = new ZipFile(f);
				//read through the entries
				Enumeration entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = (ZipEntry)entries.nextElement();
					final String entryName = entry.getName();
					// This is a suffix match, so .consgroup entries at any depth of the archive
					// are picked up.
					if (entryName.endsWith(LOGICAL_SYS_EXT)) {
						//logical system file
						if (LOCATION.beDebug()) {
							LOCATION.debugT("found a Service Group file : " + entryName);
						}
						//the input stream for the logical system entry:
						InputStream entryStream = zip.getInputStream(entry);
						LogicalSystemXMLLoader ll = new LogicalSystemXMLLoader();
						LogicalSystem ls;
						try {	
							ls = ll.load(entryStream);
						} catch (Exception e) {
							throw new TechnicalException("Exception has occurred during the update of application " + appName +
								    ". Reason: XML " + entryName + " that describes logical-system is not valid.", e);
						}						
						//get the path (i.e. everything before extension
						final int index = entryName.lastIndexOf(LOGICAL_SYS_EXT);
						// Example: "WEB-INF/classes/com/x/Grp.consgroup" becomes "com/x/Grp", then
						// "com/x/Grp" after the prefix strip, then "com.x.Grp" after the replace
						// below.
						String lsFullName = entryName.substring(0, index);
						boolean warFileArchive = false;
						//check whether this is war file inside the SCA archive.
						if (lsFullName.startsWith(WAR_PREFIX)) {
							lsFullName = lsFullName.substring(WAR_PREFIX.length());
							warFileArchive = true;
							if (LOCATION.beDebug()) {
								LOCATION.debugT("the archive root path is " + lsFullName);
							}
						}
						//the directories are translated to packages to get the full name.
						lsFullName = lsFullName.replace('/', '.');
						//read the classifications linked from the logical system
						String classificationsFileLink = ls.getClassificationLink();
						SrPublicationData classifications;
						try {
							classifications = getClassifications(zip, classificationsFileLink, warFileArchive);
						} catch (TypeMappingException e) {
							LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
							throw new TechnicalException("Exception has occurred during the update of application " + appName +
								    ". Reason: XML " + classificationsFileLink + " that describes classifications is not valid.", e);
						}
						//english is the default:
						LocalizableText description = new LocalizableText("", Locale.ENGLISH);
						ConsumerGroup cg = cgReg.createConsumerGroup(appName, lsFullName, classifications, ls, description);
						result.add(cg);
					}
				}
				
			} catch (IOException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new TechnicalException("Exception has occurred during the update of application " + appName +
					    ". Reason: IOException has occurred during update of Service Group in ConfigurationsContainer.", e);
			
			}finally {
				// A close failure is ignored so that it cannot replace the exception already in
				// flight.
				if(zip != null) {
					try {
						zip.close();
					} catch (IOException ioexc) {
						//ignore
					}
				}							
			}		
		}
		return result;
	}

	/**
	 * Returns null when the link is null or empty or names no entry. A missing classification file
	 * is not treated as an error.
	 */
	private static SrPublicationData getClassifications(ZipFile zip, String classificationsFileLink, boolean warFileArchive) throws IOException, TypeMappingException {
		if (classificationsFileLink != null && classificationsFileLink.length() > 0) {
			if (warFileArchive){
				//add prefix to the name:
				classificationsFileLink = WAR_PREFIX + classificationsFileLink;
			}
			if (LOCATION.beDebug()) {
				LOCATION.debugT("found a classification link to the file : " + classificationsFileLink);
			}
			ZipEntry zipEntry = zip.getEntry(classificationsFileLink);
			if(zipEntry != null) {
				// The stream is not closed here. Closing the ZipFile in the caller also closes its
				// streams.
				final InputStream classificationsEntryStream = zip.getInputStream(zipEntry);
				if (LOCATION.beDebug()) {
					LOCATION.debugT("found a referenced classification file : " + classificationsFileLink);
				}
				return ClassificationsXMLLoader.load(classificationsEntryStream);
			}
		}
		return null;
	}

	/**
	 * Reads Service references of an application, packaged inside the given
	 * archive files.
	 * 
	 * 
	 * @param cgReg
	 *            The consumer groups registry.
	 * @param files
	 *            The archive files of the application. Each file is closed
	 *            at the end.
	 * @param appName
	 *            The name of the application.
	 * @return A Set of service references of the application, read from
	 *         the archive files given as a parameter.
	 * @throws TechnicalException
	 *             In case of a technical error.
	 */
	public static Set<ServiceReferenceExt> readServiceReferences(ConsumerGroupsRegistryImpl cgReg, File[] files, String appName) throws TechnicalException {

		// The Set collapses references that ServiceReferenceExt considers equal, including ones
		// repeated across archives.
		final Set<ServiceReferenceExt> srvRefs = new HashSet<ServiceReferenceExt>();

		//read through the archives
		for (File f : files) {
			ZipFile zip = null;
			try {
				zip = new ZipFile(f);
				String configEntry = "META-INF/" + SRV_REFS_XML;
				ZipEntry zipEntry = zip.getEntry(configEntry);

				// Zip entry names are case-sensitive, so only the all-upper and all-lower META-INF
				// spellings are tried. Archives with neither are skipped.
				if (zipEntry == null) {
					configEntry = "meta-inf/" + SRV_REFS_XML;
					zipEntry = zip.getEntry(configEntry);
					if (zipEntry == null) {
						// The continue still passes through the finally block, so the skipped
						// archive is closed.
						continue;
					}
				}
				//the input stream for the service refs entry:
				InputStream entryStream = zip.getInputStream(zipEntry);

				//parse the file
				ServiceReferencesXMLLoader xmlLoader = new ServiceReferencesXMLLoader();
				ServiceReferences srviceRefs = xmlLoader.load(entryStream);

				//add them to the Set:
				ServiceReference newReferences[] = srviceRefs.getReference();
				ServiceReference newReference;
				for (int i = 0; i < newReferences.length; i++) {
					newReference = newReferences[i];

					ServiceReferenceExt srvRefExt = new ServiceReferenceExt(
							newReference);
					srvRefs.add(srvRefExt);
				}
			} catch (Exception e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new TechnicalException(
						"Exception has occured during deployment of application " + appName, e);
			}
			finally {
				if(zip != null) {
					try {
						zip.close();
					} catch (IOException ioexc) {
						//ignore
					}
				}				
			}	
		}
		return srvRefs;
	}
}
