/*
 * Deploys authentication profiles packaged in an archive file. perform opens the file as a zip,
 * takes every entry ending in ".authprofile" and parses it. From each it builds a profile whose
 * key is derived from the entry path, in the deploying application's namespace. The deployment is
 * refused if any referenced application already has a profile with that key; otherwise the profile
 * is created or updated through the SOA configuration manager. Each stored profile is remembered,
 * so rollback can delete it and configurationsAvailable can report that profiles were deployed.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.engine.services.deploy.container.ContainerDeploymentInfo;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.AuthProfileXMLLoader;
import com.sap.esi.esp.lib.mass.entity.AuthenticationProfile;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AuthProfileDeployer implements Action, Archive {
	private static final Location LOCATION = Location
			.getLocation(AuthProfileDeployer.class);

	private final static String AUTH_PROFILE_EXT = ".authprofile";

	private File file;

	private ContainerDeploymentInfo dInfo;

	private SOAConfigurationManager soaManager;

	/**
	 * Filled by perform only after a create or update succeeds, so it lists exactly the profiles
	 * that rollback deletes.
	 */
	private Set<AuthenticationProfile> authProfiles;

	/**
	 * Application names whose namespaces must not already contain a profile with the same key.
	 */
	private Set<String> refAppNames;


	public AuthProfileDeployer(ContainerDeploymentInfo _dInfo, SOAConfigurationManager _soaManager, File _file, Set<String> _refAppNames) {
		this.file = _file;
		this.dInfo = _dInfo;
		this.soaManager = _soaManager;
        this.refAppNames = _refAppNames;

		authProfiles = new HashSet<AuthenticationProfile>();
	}

	public boolean perform() throws ActionException {
		String appName = dInfo.getApplicationName();

		ZipFile zip = null;
		try {
			// Failures in opening and reading the zip surface as IOException and are wrapped in an
			// ActionException below; the file is closed in finally.
			zip = new ZipFile(this.file);

			Enumeration entries = zip.entries();

			boolean foundAuthProfile = false;

			// Entries are visited in the zip's own order. Any failure aborts the loop, and the
			// profiles stored before it stay recorded for rollback.
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();

    			//1. find out the configurations
				if (entryName.endsWith(AUTH_PROFILE_EXT)) {
					foundAuthProfile = true;
					if (LOCATION.beDebug()) {
						LOCATION
								.debugT("found a authentication profile XML file : "
										+ entryName);
					}

					//2. load authentication profile
					InputStream entryStream = zip.getInputStream(entry);
					com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationProfile xmlAuthProfile;
					try {
						// Any exception from parsing is reported as an invalid XML for this entry;
						// only the type is taken from the parsed profile.
						xmlAuthProfile = AuthProfileXMLLoader
								.load(entryStream);
					} catch (Exception e) {
						LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
						throw new ActionException("XML "
								+ entryName
								+ ", which describes authentication profile, in application "
								+ appName + " is not valid.", e);
					}

					// The key is the entry path minus the extension, minus a leading
					// "WEB-INF/classes/", with slashes turned into dots. For example,
					// "WEB-INF/classes/a/b/Basic.authprofile" becomes "a.b.Basic", while
					// "c/Other.authprofile" becomes "c.Other".
					int index = entryName.lastIndexOf(AUTH_PROFILE_EXT);
					String authProfileFullName = entryName.substring(0, index);
					if (authProfileFullName
							.startsWith("WEB-INF/classes/")) {
						authProfileFullName = authProfileFullName
								.substring("WEB-INF/classes/"
										.length());
						if (LOCATION.beDebug()) {
							LOCATION
									.debugT("the archive root path is "
											+ authProfileFullName);
						}
					}
					authProfileFullName = authProfileFullName.replace('/', '.');

					// The key is placed in the namespace of the deploying application and is also
					// used as the display name.
					SOAObjectId authProfileId = new SOAObjectId(appName,
							authProfileFullName, SOAObjectType.AUTH_PROFILE);
					SOAObjectInfo authProfileInfo = new SOAObjectInfo();
					authProfileInfo.setId(authProfileId);
					authProfileInfo.setDisplayName(authProfileFullName);

					AuthenticationProfile authProfile = new AuthenticationProfile();
					authProfile.setInfo(authProfileInfo);
					authProfile.setType(xmlAuthProfile.getType());

                    // check for AP with same name in the reffered applications
                    // if so, notify, but do not create the AP
                    for (String refAppName : refAppNames) {
                        // Same key, but in the referenced application's namespace; a hit fails the
                        // whole perform before this profile is stored.
                        SOAObjectId refAuthProfileId = new SOAObjectId(refAppName, authProfileFullName, SOAObjectType.AUTH_PROFILE);
                        if (soaManager.exists(refAuthProfileId)) {
                            throw new ActionException("AuthenticationProfile with name <" + authProfileFullName + "> is already defined by application <" + refAppName +
                                    ">. But the deployed application <" + appName + "> has reference to it, <" + refAppName + ">. This will causes ambiguity, " +
                                    "if ServiceReference points to AuthenticationProfile with name <" + authProfileFullName + ">. Possible solution is, " +
                                    "to remove the AuthenticationProfile from the deployed application, i.e. only the AuthenticationProfile from the referred aplication will be available, " +
                                    "or to remove the AuthenticationProfile from the refered application and redeploy it, i.e. only the AuthenticationProfile from the deployed application" +
                                    " will be available, or to rename the AuthenticationProfile from the deployed application, i.e. two different AuthenticationProfiles will be created." +
                                    " After this update, the ServiceReferences should be also updated to point proper AuthenticationProfile.");
                        }
                    }

					// A profile already present under this application's id is updated with
					// processing state INITIAL rather than created again; both calls leave the
					// batch job unrun.
					if (!soaManager.exists(authProfileId)) {
						soaManager.createWithoutRunBatchJob(authProfile);
					} else {
						soaManager.updateWithoutRunBatchJob(authProfile,
								SOAObjectId.ProcessingState.INITIAL);
					}
					authProfiles.add(authProfile);
				}
			}

			// Reaching here means every profile entry found was stored; the result is true when
			// the archive held at least one such entry.
			if (foundAuthProfile == true)
				return true;
			else
				return false;
		} catch (IOException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new ActionException(
					"IOException has occurred during deployment of AUTHENTICATION PROFILE in ConfigurationsContainer, application "
							+ appName, e);
		} catch (TechnicalException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			throw new ActionException(
					"Exception has occurred during deployment of AUTHENTICATION PROFILE in ConfigurationsContainer, application "
							+ appName, e);
		} finally {
			if (zip != null) {
				try {
					// A failure on close is swallowed so it cannot replace the result or the
					// exception of the try block.
					zip.close();
				} catch (IOException ioexc) {
					// ignore
				}
			}
		}
	}

	/**
	 * Deletes each recorded profile, whether perform created it or updated an existing one. A
	 * failed delete does not stop the loop; its message is collected. All messages are thrown
	 * together in one ActionException after every profile has been tried.
	 */
	public void rollback() throws ActionException {
		Vector<String> warnings = new Vector<String>();
		for (AuthenticationProfile authProfile : authProfiles) {
			try {			
				soaManager.delete(authProfile.getInfo().getId());
			} catch (TechnicalException e) {
				warnings.add("Failed to unregister AUTHENTICATION PROFILE <"
						+ authProfile + ">" + ". Reason " + e.getMessage());
				LOCATION.traceThrowableT(Severity.DEBUG, e.getMessage(), e);
			}
		}

		if (warnings.size() > 0) {
			throw new ActionException(warnings);
		}
	}

	/**
	 * Returns null when perform stored no profile.
	 */
	public String configurationsAvailable() {
		String cfgType = null;
		if (authProfiles.size() > 0) {
			cfgType = "authentication profile";
		}

		return cfgType;
	}
}
