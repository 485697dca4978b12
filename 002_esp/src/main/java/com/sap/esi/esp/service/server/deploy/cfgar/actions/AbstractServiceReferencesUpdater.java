/*
 * Replaces an application's service references in the consumer-groups registry with a new set
 * supplied by a subclass, and can undo that. perform reads the current references and snapshots
 * them. It then drops those that also appear in the new set, removes the rest and adds the whole
 * new set. rollback clears whatever is registered now and re-adds the snapshot.
 * addServiceReferenceBeforeUpdate widens that snapshot and so must run after perform;
 * configurationsAvailable reports "service references" only once perform has fetched a non-empty
 * creation set.
 */
package com.sap.esi.esp.service.server.deploy.cfgar.actions;

import com.sap.esi.esp.lib.mass.deploy.ServiceReference;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.cfgar.Archive;
import com.sap.esi.esp.service.server.deploy.cfgar.ConsumerGroupsRegistryImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractServiceReferencesUpdater implements Action, Archive {

    private static final Location LOCATION = Location.getLocation(ServiceReferencesUpdaterCFGAR.class);

    private final ConsumerGroupsRegistryImpl cgReg;

    private final String appName;

    /**
     * Passed along with appName to every addServiceReferences call, both in perform and in
     * rollback.
     */
    private final Set<String> thisAndRefAppNames;

    private Set<ServiceReferenceExt> srvRefsForDeletion;

    private Set<ServiceReferenceExt> srvRefsForCreation;

    /**
     * Copy of the registry's references taken before any entry is nulled; rollback restores this
     * array, as extended by addServiceReferenceBeforeUpdate.
     */
    private ServiceReference[] srvRefsBeforeUpdate;

    /**
     * After the comparison loop, holds only the references that have no equal in the new set; the
     * slots of matched references are null.
     */
    private ServiceReference[] oldReferences;

    protected AbstractServiceReferencesUpdater(ConsumerGroupsRegistryImpl _cgReg, final String _appName, final Set<String> _thisAndRefAppNames) {
        cgReg = _cgReg;
        appName = _appName;
        thisAndRefAppNames = _thisAndRefAppNames;
    }

    /**
     * Called once at the start of perform; the result is kept and later read by
     * configurationsAvailable.
     */
    protected abstract Set<ServiceReferenceExt> getSrvRefsForCreation();

    /***
     * The method which actually perform the deployment.
     * @throws com.sap.esi.esp.service.server.deploy.ActionException
     * thrown in case the update of the service references failed.
     */
    public boolean perform() throws ActionException {
        srvRefsForCreation = getSrvRefsForCreation();
        try {

            oldReferences = cgReg.getServiceReferences(appName).getReference();

        } catch (TechnicalException te) {
            LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
            throw new ActionException(
                    "Exception has occurred on update operation for application [" + appName + "]. Failed on read old service references. Reason:" +
                    te.getMessage(), te);
        }

        // store old references
        srvRefsBeforeUpdate = new ServiceReference[oldReferences.length];
        // The copy must come before the comparison, because the loop below overwrites matched
        // slots of oldReferences with null and the snapshot would otherwise lose them.
        System.arraycopy(oldReferences, 0, srvRefsBeforeUpdate, 0, oldReferences.length);

        //compare
        for (int i = 0; i < oldReferences.length; i++) {
            ServiceReference oldReference = oldReferences[i];

            Iterator<ServiceReferenceExt> srvRefIterator = srvRefsForCreation.iterator();
            while (srvRefIterator.hasNext()) {
                final ServiceReferenceExt srvRefForCreation = srvRefIterator.next();
                // A match is decided by the old reference's equals against each new one, and null
                // slots are skipped. Example: old {A, B} and new {B, C} make B's slot null, so
                // only A is deleted, while both B and C are passed to addServiceReferences.
                if ((oldReference != null) && (oldReference.equals(srvRefForCreation))) {
                    oldReferences[i] = null; // the old and the new one are the same
                    break;
                }
            }

        }

        // convertSrvRefs drops the null slots, so the deletion set holds only references with no
        // equal in the new set.
        srvRefsForDeletion = convertSrvRefs(oldReferences);
        boolean hasUpdates = false;
        try {
            if (srvRefsForDeletion.size() > 0) {
                // remove old references
                cgReg.removeServiceReferences(appName, srvRefsForDeletion);
                // hasUpdates becomes true if either the removal or the addition step ran; perform
                // returns false only when both sets are empty.
                hasUpdates = true;
            }
        } catch (TechnicalException te) {
            LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
            throw new ActionException(
                    "Exception has occurred on update operation for application [" + appName + "]. Failed on remove old service references. Reason:" +
                    te.getMessage(), te);
        }

        try {
            if (srvRefsForCreation.size() > 0) {
                // create new service references
                cgReg.addServiceReferences(thisAndRefAppNames, appName, srvRefsForCreation);
                hasUpdates = true;
            }
            return hasUpdates;
        }
        catch (TechnicalException te) {
            LOCATION.traceThrowableT(Severity.ERROR, te.getMessage(), te);
            throw new ActionException(
                    "Exception has occurred on update operation for application [" + appName + "]. Failed on add new service references. Reason:" +
                    te.getMessage(), te);
        }
    }


    public void rollback() throws ActionException {

        try {
            // Re-reads the registry instead of using srvRefsForCreation, so everything registered
            // for the application at rollback time is removed, not only what perform added.
            ServiceReference[] currentSrvRefs = cgReg.getServiceReferences(appName).getReference();

            // remove the new service references in order to add the old again
            cgReg.removeServiceReferences(appName, convertSrvRefs(currentSrvRefs));

            // add the old service references
            if (srvRefsBeforeUpdate != null) {
                // Skipped when perform failed before taking the snapshot; in that case rollback
                // only removes the current references.
                cgReg.addServiceReferences(thisAndRefAppNames, appName, convertSrvRefs(srvRefsBeforeUpdate));
            }

        } catch (TechnicalException te) {
            throw new ActionException("Exception has occured during update of application [" + appName + "]", te);
        }

    }

    /**
     * Turns an array that may contain nulls into a set. Null entries are skipped,
     * ServiceReferenceExt instances are added as they are, and plain ServiceReference objects are
     * wrapped in a new ServiceReferenceExt. Equal references collapse into one set element.
     */
    public static Set<ServiceReferenceExt> convertSrvRefs(ServiceReference[] srvRefs) {

        Set<ServiceReferenceExt> convertedSrvRefs = new HashSet<ServiceReferenceExt>();

        for (ServiceReference srvRef : srvRefs) {
            if (srvRef != null) {
                if (srvRef instanceof ServiceReferenceExt) {
                    convertedSrvRefs.add((ServiceReferenceExt) srvRef);
                } else {
                    ServiceReferenceExt srvRefExt = new ServiceReferenceExt(srvRef);
                    convertedSrvRefs.add(srvRefExt);
                }
            }
        }

        return convertedSrvRefs;
    }

    /**
     * Appends extra references to the rollback snapshot; a null or empty set leaves it unchanged.
     * Expects perform to have set srvRefsBeforeUpdate first. Example: a snapshot of 2 and a set of
     * 3 give an array of 5, with the set's items at indexes 2 to 4 in iteration order.
     */
    public void addServiceReferenceBeforeUpdate(Set<ServiceReferenceExt> oldServiceReferences) {

        if ((oldServiceReferences != null) && (oldServiceReferences.size() > 0)) {
            ServiceReference[] updatedServiceReferenceArray = new ServiceReference[srvRefsBeforeUpdate.length + oldServiceReferences.size()];

            // copy current service references into the new array
            System.arraycopy(srvRefsBeforeUpdate, 0, updatedServiceReferenceArray, 0, srvRefsBeforeUpdate.length);
            int index = srvRefsBeforeUpdate.length;
            // add the old references to the new array
            for (ServiceReferenceExt oldReference : oldServiceReferences) {
                updatedServiceReferenceArray[index] = oldReference;
                index++;
            }

            srvRefsBeforeUpdate = updatedServiceReferenceArray;
        }
    }

    /**
     * Returns null when there is nothing to report, including before perform has run.
     */
    public String configurationsAvailable() {
        String cfgStr = null;
        if ((srvRefsForCreation != null) && (srvRefsForCreation.size() > 0)) {
            cfgStr = "service references";
        }

        return cfgStr;
    }
}
