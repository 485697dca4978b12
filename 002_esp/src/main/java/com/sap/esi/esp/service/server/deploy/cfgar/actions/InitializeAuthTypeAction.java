/*
 * Fills in a missing authentication type on service references by looking up the authentication
 * profile each one names. Profiles are searched in every namespace of the application and its
 * referenced applications, and exactly one match is required. The references are changed in place
 * and rollback does nothing, so the filled-in types stay after a failed deployment; getSrvRefs
 * hands back the same set.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.AuthenticationProfile;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;

import java.util.Set;

public class InitializeAuthTypeAction implements Action {

	private final Set<ServiceReferenceExt> srvRefs;
	private final Set<String> thisAndRefAppNames;
	private final SOAConfigurationManager soaManager;

	public InitializeAuthTypeAction(Set<ServiceReferenceExt> _srvRefs, Set<String> _thisAndRefAppNames,
			SOAConfigurationManager _soaManager) {
		this.srvRefs = _srvRefs;
		this.thisAndRefAppNames = _thisAndRefAppNames;
		this.soaManager = _soaManager;
	}

	@Override
	public boolean perform() throws ActionException {
		if ((srvRefs == null) || (srvRefs.size() == 0)) {
			return false; // nothing to do
		}

		for (ServiceReferenceExt srvRef : srvRefs) {
			// References that already have an auth type, or that name no profile, are left as they
			// are.
			if (srvRef.getAuthType() == null) {
				String authProfileName = srvRef.getAuthenticationProfileName();
				if (authProfileName != null) {
					AuthenticationProfile authProfile = getAuthProfile(
							authProfileName, srvRef);
					srvRef.setAuthType(authProfile.getType());
				}
			}
		}
		return true;
	}

	private AuthenticationProfile getAuthProfile(String apName,
			ServiceReferenceExt srvRef) throws ActionException {

		AuthenticationProfile foundAP = null;
		for (String namespace : thisAndRefAppNames) {
			SOAObjectId apId = new SOAObjectId(namespace, apName,
					SOAObjectType.AUTH_PROFILE);
			try {
				// A namespace without the profile is skipped before the ambiguity check, so only
				// real hits count.
				if (!soaManager.exists(apId)) {
					continue;
				}
			} catch (TechnicalException e) {
				throw new ActionException(e);
			}

			// With profile P present in two namespaces, the second one visited throws, after the
			// first has already been read.
			if (foundAP != null) {
				throw new ActionException(
						"More than one authentication profiles with identical names ["
								+ apName
								+ "] are found. It's ambiguous which one is referred by ["
								+ srvRef + "].\r\n "
								+ "Found authentication profiles are ["
								+ foundAP.getInfo().getId() + "], [" + apId + "]");
			}
			try {
				foundAP = (AuthenticationProfile) soaManager.read(apId);
			} catch (TechnicalException e) {
				throw new ActionException(e);
			}
		}
		// No hit in any namespace, including when the namespace set is empty, throws with the list
		// of searched namespaces.
		if (foundAP == null) {
			StringBuilder sb = new StringBuilder();
			for (String namespace : thisAndRefAppNames) {
				sb.append(" {" + namespace + "} ");
			}
			throw new ActionException(
					"Matching AuthenticationProfile for name [" + apName
							+ "] is not found. AuthenticationProfile is searched in following namespaces: "
							+ sb);
		}
		return foundAP;
	}

	public void rollback() throws ActionException {
		// do nothing
	}

	public Set<ServiceReferenceExt> getSrvRefs() {
		return srvRefs;
	}
}
