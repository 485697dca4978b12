/*
 * Rebuilds the default WS profile, appends a socketTimeout feature with value "60000", marks the
 * profile as a visible system object and stores it, overwriting the stored profile if there is
 * one. execute drives the steps, getNewProperties extends the feature array, and getProfileFactory
 * supplies the factory. The profile it writes is built the same way as in
 * DefaultObjectsCreator.createDefaultWSProfile.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.entity.ProfileFactory;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.service.server.SOAConfigurationManagerImpl;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Update step that recreates the default WS profile and stores it.
 */
public class DefaultWSProfileConverter extends AbstractConvertor {

	private static final String SOCKET_TIMEOUT_NAME = "socketTimeout";

	private static final String ID = "EHP2_UPDADE_DEFAULT_WS_PROFILE_SECURITY_NONE";

	private final SOAConfigurationManagerImpl soaConfigurationManager;

	public DefaultWSProfileConverter(final ESPServiceInterface espService) {
		super(espService);
		// The cast runs in the constructor, so an ESP service whose manager is not a
		// SOAConfigurationManagerImpl fails here with a ClassCastException, not later in execute.
		this.soaConfigurationManager = (SOAConfigurationManagerImpl)espService.getSoaConfigurationManager();
	}

	@Override
	public Set<String> dependsOnConvertors() {
		// Names no prerequisite convertors, returning null rather than an empty set.
		return null;
	}

	@Override
	public void execute() throws TechnicalException {
		ProfileVersion defaultProfile = getProfileFactory().createDefaultWSProfile(ProfileVersion.DEFAULT_PROFILE);
			
		Property [] oldProperties = defaultProfile.getFeatures();
		Property [] newProperties = getNewProperties(oldProperties);
		defaultProfile.setProperties("WS", newProperties);	
		
		defaultProfile.getInfo().setIsHiddenObject(false);
		defaultProfile.getInfo().setIsSystemObject(true);
		
		// An existing profile is not read back; the freshly built one is written over it with the
		// checks skipped.
		if (this.soaConfigurationManager.exists(ProfileVersion.DEFAULT_PROFILE)) {
			this.soaConfigurationManager.updateWithoutCheckAndBatchJob(defaultProfile, SOAObjectId.ProcessingState.NOT_PROCESSED);
		} else {
			this.soaConfigurationManager.createWithoutRunBatchJob(defaultProfile);
		}
		
		if (beDebug()) {
			traceDebug("Default WS profile updated with sapsp:None");
		}
		
	}

	private Property[] getNewProperties(final Property[] oldProperties) {
		// Copies the old features in order and puts the timeout after them. For example, four old
		// features stay at indexes 0 to 3, and the timeout goes to index 4 with position 4. The
		// caller's array is left as it was.
		Property[] newProps = new Property[oldProperties.length + 1];
		System.arraycopy(oldProperties, 0, newProps, 0, oldProperties.length);
		newProps[oldProperties.length] = new PropertyImpl(
				new QName("http://www.sap.com/webas/710/soap/features/transportbinding/", SOCKET_TIMEOUT_NAME),
				"60000", oldProperties.length);
		return newProps;
	}
	
    /**
     * Returns a new factory on each call; being protected, a subclass can return a different
     * factory.
     */
    protected ProfileFactory getProfileFactory() {
        return new ProfileFactory();
    }

	public String getId() {
		return ID;
	}

	public String getLocalaizableErrorMessage() {
		return "CONVERTOR_DEFAULT_WS_PROFILE";
	}

}
