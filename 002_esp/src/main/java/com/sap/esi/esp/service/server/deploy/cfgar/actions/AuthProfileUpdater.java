/*
 * Plans the authentication-profile part of an application update by comparing the profiles already
 * active in the configuration store under the application's name with the .authprofile entries
 * found in the given archives. The constructor does all the work: it queries the store, scans
 * every archive, sorts each parsed profile into create, update or remove sets, and then queues one
 * Remover per leftover stored profile and one Creater per new profile as child actions. Each child
 * action records whether its store change happened so its rollback can undo just that change.
 * configurationsAvailable turns the create and update sets into a label for the deploy info.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.engine.services.deploy.container.ContainerDeploymentInfo;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.deploy.AuthProfileXMLLoader;
import com.sap.esi.esp.lib.mass.entity.AuthenticationProfile;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AuthProfileUpdater extends CompositeAction implements Archive {

	private static final Location LOCATION = Location.getLocation(AuthProfileDeployer.class);
	private static final String AUTH_PROFILE_EXT = ".authprofile";
	
	private File[] files;

	private ContainerDeploymentInfo dInfo;

	private SOAConfigurationManager soaManager;

	/**
	 * Names of applications this one refers to; each Creater checks them for a profile with the
	 * same key before storing its own.
	 */
	private Set<String> refAppNames;

	/**
	 * Profiles found in the archives whose id is not yet in the store; each one gets a Creater.
	 */
	private Set<AuthenticationProfile> createAPs;
	/**
	 * Profiles found in the archives whose id already exists in the store; they are not queued as
	 * actions and only count toward configurationsAvailable.
	 */
	private Set<AuthenticationProfile> updateAPs;

	/**
	 * Starts as every active stored profile of the application; entries matched by an archive are
	 * taken out, so whatever remains gets a Remover.
	 */
	private Set<AuthenticationProfile> removeAPs;
	
	public AuthProfileUpdater(ContainerDeploymentInfo _dInfo,
			SOAConfigurationManager _soaManager, File[] _files,
			Set<String> _refAppNames) throws TechnicalException {
		files = _files;
		dInfo = _dInfo;
		soaManager = _soaManager;
		refAppNames = _refAppNames;
		createAPs = new HashSet<AuthenticationProfile>();
		updateAPs = new HashSet<AuthenticationProfile>();
		removeAPs = new HashSet<AuthenticationProfile>();

		// The application name is the key namespace of every profile id built below, which is what
		// lets stored profiles and archive entries be compared.
		String appName = dInfo.getApplicationName();
		
		//take into account all auth profiles in this application, which are already deployed
		SOAObjectQuery cgQuery = new SOAObjectQuery();
		cgQuery.setKeyNamespace(appName);
		cgQuery.setType(SOAObjectType.AUTH_PROFILE);
		cgQuery.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);

		// Seeds removeAPs with all currently active profiles, so any profile not found again in
		// the archives ends up deleted.
		SOAObject[] soaObjs = soaManager.findObjects(cgQuery);
		for (SOAObject o : soaObjs) {
			removeAPs.add((AuthenticationProfile)o);
		}
		
		// Each file is opened as a zip; an IOException aborts the whole constructor with a
		// TechnicalException, and the zip is still closed in finally.
		for (File file: files) {
			ZipFile zip = null;
			try {
				zip = new ZipFile(file);
				Enumeration entries = zip.entries();
		        while(entries.hasMoreElements()) {
		          ZipEntry entry = (ZipEntry) entries.nextElement();
		          String entryName = entry.getName();
		          // Only entries ending in the suffix are handled; the entry path without the
		          // suffix becomes the profile key.
		          if (entryName.endsWith(AUTH_PROFILE_EXT)) {
		        	if (LOCATION.beDebug()) {
		            	LOCATION.debugT("found a authentication profile XML file : " + entryName);
		            }

		            InputStream entryStream = zip.getInputStream(entry);
		            com.sap.esi.esp.lib.mass.deploy.auth.AuthenticationProfile xmlAuthProfile;
		            try {
		              // A parse failure is traced and rethrown as a TechnicalException naming the
		              // entry, so one bad XML stops the update before any child action is queued.
		              xmlAuthProfile = AuthProfileXMLLoader.load(entryStream);
		            } catch (Exception e) {
		            	LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		              throw new TechnicalException("XML " + entryName + ", which describes authentication profile, "+
		                        "in application " + appName + " is not valid.", e);
		            }
		            // endsWith above puts the suffix at the very end, so lastIndexOf strips
		            // exactly it. Example: WEB-INF/classes/com/acme/Basic.authprofile gives
		            // com/acme/Basic, then com.acme.Basic after the prefix cut and slash
		            // replacement; cfg/Basic.authprofile gives cfg.Basic.
		            int index = entryName.lastIndexOf(AUTH_PROFILE_EXT);
		            String authProfileFullName = entryName.substring(0, index);
		            if (authProfileFullName.startsWith("WEB-INF/classes/")) {
		              authProfileFullName = authProfileFullName.substring("WEB-INF/classes/".length());
		              if (LOCATION.beDebug()) {
		            	LOCATION.debugT("the archive root path is " + authProfileFullName);
		              }
		            }
		            authProfileFullName = authProfileFullName.replace('/', '.');
		            
		            // The id uses the application name and the dotted name, the display name
		            // repeats the dotted name, and only the type is taken from the parsed XML.
		            SOAObjectId authProfileId = new SOAObjectId(appName, authProfileFullName, SOAObjectType.AUTH_PROFILE);
		            SOAObjectInfo authProfileInfo = new SOAObjectInfo();
		            authProfileInfo.setId(authProfileId);
		            authProfileInfo.setDisplayName(authProfileFullName);
		            
		            AuthenticationProfile authProfile = new AuthenticationProfile();
		            authProfile.setInfo(authProfileInfo);
		            authProfile.setType(xmlAuthProfile.getType());

		            // An id already in the store counts as an update: the profile stays out of
		            // createAPs and is removed from removeAPs, which the HashSet matches by
		            // AuthenticationProfile equality, so the stored profile is not scheduled for
		            // deletion.
		            if (soaManager.exists(authProfileId)) {
		              updateAPs.add(authProfile);
		              removeAPs.remove(authProfile);
		            } else {
		              createAPs.add(authProfile);
		            }
		          }
		        } 
				
			} catch (IOException e) {
				LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
				throw new TechnicalException("IOException has occurred during deployment of AUTHENTICATION PROFILE " + "in ConfigurationsContainer, " + "application " + appName, e);
			} finally {
				// The zip is closed whether or not the scan succeeded; an IOException from close
				// is ignored.
				if (zip != null) {
					try {
						zip.close();
					} catch(IOException ioexc) {
						
					}
				}
			}
		}
		
		// Removers are added before Creaters; with no profile entries in any archive, every active
		// stored profile gets a Remover.
		for (AuthenticationProfile ap: removeAPs) {
			Remover r = new Remover(ap);
			addAction(r);
		}

		for (AuthenticationProfile ap: createAPs) {
			Creater c = new Creater(ap);
			addAction(c);
		}
		
	}

	/**
	 * Returns the label only when at least one profile is created or updated, otherwise null, so
	 * an update that only removes profiles yields null.
	 */
	public String configurationsAvailable() {
		String cfgType = null;
		if (createAPs.size() > 0 || updateAPs.size() > 0) {
			cfgType = "authentication profile";
		}
		return cfgType;
	}

	/**
	 * Child action that stores one new profile, refusing when a referenced application already
	 * holds a profile with the same key.
	 */
	private class Creater implements Action {

		private AuthenticationProfile newAP;

		private String appName;

		private String authProfileFullName;

		private boolean isUpdated;

		Creater(AuthenticationProfile _ap) {
			newAP = _ap;
			
			appName = newAP.getInfo().getId().getKeyNamespace();
			authProfileFullName = newAP.getInfo().getId().getKey();
		}

		public boolean perform() throws ActionException {
			try {
				// With an empty refAppNames set the check is skipped; the clash is looked up by
				// key alone in each referenced application's namespace.
				for (String refAppName : refAppNames) {
					SOAObjectId refAuthProfileId = new SOAObjectId(refAppName,
							authProfileFullName, SOAObjectType.AUTH_PROFILE);
					if (soaManager.exists(refAuthProfileId)) {
						throw new ActionException("AuthenticationProfile with name [" + authProfileFullName + "] is already defined " + 
								"by application <" + refAppName + "]. But the deployed application [" + appName + "] has reference to it, [" + 
								refAppName + "]. This will causes ambiguity, if ServiceReference points to AuthenticationProfile with name [" + 
								authProfileFullName + "]. Possible solution is, to remove the AuthenticationProfile from the deployed application, i.e. only the AuthenticationProfile from " + 
								"the referred aplication will be available, or to remove the AuthenticationProfile from the refered application and redeploy it, " + 
								"i.e. only the AuthenticationProfile from the deployed application will be available, or to rename the AuthenticationProfile from the deployed " + 
								"application, i.e. two different AuthenticationProfiles will be created. After this update, the ServiceReferences should be also " + 
								"updated to point proper AuthenticationProfile.");
					}
				}
				
				// isUpdated is set only after create returns, so a failed create leaves rollback
				// nothing to delete.
				soaManager.create(newAP);

				isUpdated = true;
				
				return true;
			} catch (TechnicalException te) {
				LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
				throw new ActionException(
						"Exception has occurred on update operation for application ["
								+ appName
								+ "]. Failed to deploy Authentication Profile {"
								+ appName + "}" + authProfileFullName
								+ ". Reason:" + te.getMessage(), te);
			} 
		}

		/**
		 * Deletes the profile only if perform stored it.
		 */
		public void rollback() throws ActionException {
			if (isUpdated) {
				try {
					soaManager.delete(newAP.getInfo().getId());
				} catch (TechnicalException te) {
					LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
					throw new ActionException(
							"Exception has occurred on rollback of update operation for application ["
									+ appName
									+ "]. Failed to remove Authentication Profile {"
									+ appName	+ "}" + authProfileFullName
									+ ". Reason:" + te.getMessage(), te);
				}
			}
		}
	}

	/**
	 * Child action that deletes one stored profile no longer present in the archives; it keeps the
	 * object read from the store so rollback can create it again.
	 */
	private class Remover implements Action {

		private AuthenticationProfile oldAP;

		private String appName;

		private String authProfileFullName;

		private boolean isUpdated;

		Remover(AuthenticationProfile _ap) {
			oldAP = _ap;

			appName = oldAP.getInfo().getId().getKeyNamespace();
			authProfileFullName = oldAP.getInfo().getId()
					.getKey();
		}

		public boolean perform() throws ActionException {
			try {
				soaManager.delete(oldAP.getInfo().getId());

				// Set only after delete returns; rollback then recreates the profile from oldAP.
				isUpdated = true;

				return true;
				
			} catch (TechnicalException te) {
				LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
				throw new ActionException(
						"Exception has occurred on update operation for application ["
								+ appName
								+ "]. Failed to remove Authentication Profile {"
								+ appName + "}" + authProfileFullName
								+ ". Reason:" + te.getMessage(), te);
			}
		}

		public void rollback() throws ActionException {
			if (isUpdated) {
				try {
					soaManager.create(oldAP);
				} catch (TechnicalException te) {
					LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
					throw new ActionException(
							"Exception has occurred on rollback of update operation for application "
									+ appName + ". Reason:" + te.getMessage(),
							te);
				}
			}
		}
	}
}
