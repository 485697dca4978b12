package com.sap.esi.esp.lib.esb;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.esi.esp.lib.esb.exception.ExtendedGenerationException;
import com.sap.esi.esp.lib.esb.exception.GenerationException;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mass.entity.UserAccount;

import java.util.Set;

/**
 *
 * Common interface for all classes (generators) with functionality of generating
 * all needed configurations (destination,lm objects, configuration archives) for
 * concrete service consumption.
 *
 */
public interface ConfigurationGenerator {

    /**
     * Main generation method for service consumpution configuration.
     * All information objects and entities are in the Enterprise SOA Registry,
     * so should be read from there.
     *
     * @param cGroup - ConsumerGroup entity
     * @param serviceReference - ServiceReference entity (might be an enhanced service reference)
     * @param consumerDestinationName destination name
     * @param profile - profile version entity
     * @param destinationTemplateEntity - destination template entity
     * @param destinationUserAccount - user account entity (related to the destination)
     * @return a set of objects for inserting them later in the LM
     * @throws ExtendedGenerationException in case of problem with the generation with details
     */
    public Set<ESBConfigurationObject> createConfigurations(ConsumerGroup cGroup,
        ServiceReferenceExt serviceReference, String consumerDestinationName,
        ProfileVersion profile, DestinationTemplate destinationTemplateEntity,
        UserAccount destinationUserAccount) throws ExtendedGenerationException;

    /**
     * Method to remove all associated configurations to the given set of ESBConfigurationObjects.
     *
     * @param lmCOs - set of associated LM Configuration Objects.
     * @throws GenerationException - in case of problem with the removal
     */
    public void removeConfigurations(Set<ESBConfigurationObject> lmCOs) throws GenerationException;

}
