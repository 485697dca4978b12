package com.sap.esi.uddi.sr.api.v12;

import com.sap.esi.uddi.sr.api.ConsumerGroupManager;
import com.sap.esi.uddi.sr.api.exceptions.SRAuthenticationException;
import com.sap.esi.uddi.sr.api.exceptions.SRConnectionException;
import com.sap.esi.uddi.sr.api.exceptions.SRException;
import com.sap.esi.uddi.sr.api.types.consumers.ConsumerGroupList;
import com.sap.esi.uddi.sr.api.v12.types.ConsumerGroupSearchAttributes12;

import java.rmi.RemoteException;

/**
 * Extended version of the consumer group manager.
 * 
 */
public interface ConsumerGroupManager12 extends ConsumerGroupManager {

    /**
     * Find an list of consumer groups according to the given search attributes.
     * Wildcards for searching for strings can be defined within the search
     * attributes.
     * 
     * The following search attributes are allowed:
     * <ul>
     * <li>consumerGroupName: Can be used without specifying a wildcard</li>
     * <li>tranformationCC: Can be used without specifying a wildcard</li>
     * <li>physicalSystemLogicalKeys: Can be used without specifying a wildcard.
     * Consumer groups are matched which contain at least one of these physical
     * systems.</li>
     * </ul>
     * All other attributes are not allowed.
     * 
     * <p>
     * The limit value for the amount of consumer groups can be passed in the
     * search attributes.
     * 
     * @param searchAttributes
     *            SearchAttributes containing the attributes being used for the
     *            search.
     * @return A list of ConsumerGroups that fulfill the search criteria. This
     *         may result in an empty List.
     * @throws SRException
     *             Will be thrown in case of an error during consumers registry
     *             access.
     * @throws SRAuthenticationException
     *             Will be thrown in case of an authentication error.
     * @throws SRConnectionException
     *             Will be thrown in case of a connection error.
     * @throws RemoteException
     *             Remote exception.
     */
    ConsumerGroupList findConsumerGroups12(
            ConsumerGroupSearchAttributes12 searchAttributes)
            throws SRException, SRAuthenticationException,
            SRConnectionException, RemoteException;

}
