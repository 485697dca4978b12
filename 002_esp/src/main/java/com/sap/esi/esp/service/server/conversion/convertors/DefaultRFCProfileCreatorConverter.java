/*
 * Builds the default RFC profile with a ProfileFactory, marks it as a visible system object and
 * writes it to the SOA configuration store, updating the stored copy when one already exists. The
 * factory is created lazily by getProfileFactory, so setProfileFactory or an override of
 * newProfileFactory can supply another factory before execute runs.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.entity.ProfileFactory;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.SOAConfigurationManagerImpl;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;

import java.util.Set;

public class DefaultRFCProfileCreatorConverter extends AbstractConvertor {
	private static final String ID = "RFC_PROFILE_CREATED";
	/**
	 * Null until getProfileFactory first needs it or setProfileFactory supplies one.
	 */
	private ProfileFactory profileFactory;

	public DefaultRFCProfileCreatorConverter(final ESPServiceInterface espService) {
		super(espService);
	}

	@Override
	public Set<String> dependsOnConvertors() {
		// Names no prerequisite convertors, returning null rather than an empty set.
		return null;
	}

	@Override
	public void execute() throws TechnicalException {
		// The debug trace is written only when createDefaultRFCProfile returns without throwing.
		createDefaultRFCProfile();
		if (beDebug()) {
			traceDebug("Default RFC profile created successfully!");
		}
	}

	/**
     * Returns the profile factory, creating it on first use.
     * 
     * @return <code>ProfileFactory</code>
     */
    public ProfileFactory getProfileFactory() {
        // A factory already set is kept; only a null field triggers newProfileFactory, so a
        // factory injected earlier is the one used.
        if (profileFactory == null) {
            profileFactory = newProfileFactory();
        }
        return profileFactory;
    }
	
    /**
     * Sets the profile factory.
     * @param profileFactory 
     */
    public void setProfileFactory(ProfileFactory profileFactory){
    	this.profileFactory = profileFactory;
    }
    
    /**
     * Creates a new profile factory.
     *
     * @return <code>ProfileFactory</code>
     */
    public ProfileFactory newProfileFactory() {
        return new ProfileFactory();
    }

	private void createDefaultRFCProfile() throws TechnicalException {
		ProfileFactory profileFactory = getProfileFactory();
		ProfileVersion defaultRFCProfile = profileFactory.createDefaultRFCProfile(ProfileVersion.DEFAULT_RFC_PROFILE);

		defaultRFCProfile.getInfo().setIsHiddenObject(false);
		defaultRFCProfile.getInfo().setIsSystemObject(true);
		
		// The manager is fetched from espService on each call; the update branch casts it to
		// SOAConfigurationManagerImpl, while the create branch uses only the interface.
		if (espService.getSoaConfigurationManager().exists(ProfileVersion.DEFAULT_RFC_PROFILE)) {
			((SOAConfigurationManagerImpl) espService.getSoaConfigurationManager()).updateWithoutCheckAndBatchJob(defaultRFCProfile, SOAObjectId.ProcessingState.NOT_PROCESSED);
		} else {
			espService.getSoaConfigurationManager().createWithoutRunBatchJob(defaultRFCProfile);
		}
	}

	public String getId() {
		return ID;
	}

	public String getLocalaizableErrorMessage() {
		return "CONVERTOR_DEFAULT_RFC_PROFILE_CREATOR";
	}

}
