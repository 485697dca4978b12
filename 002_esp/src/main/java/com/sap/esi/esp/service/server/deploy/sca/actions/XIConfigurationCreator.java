/*
 * Registers a logical port that carries XI runtime settings for one service reference, using data
 * gathered by an XIReferenceDataExtractor. perform asks the extractor for the sender service and
 * sender party. It builds binding data from them and converts it to dynamic binding data. It then
 * adds the root WSDL key and the manual-edit flag and hands the logical port to the ESP service's
 * manual configurator. The extractor's perform must run first, because the root WSDL key is only
 * assigned there. rollback looks up the stored configurations by the same application name and
 * reference id and removes each one.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.services.webservices.espbase.client.bindings.PublicProperties;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.BindingOperationData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyListImpl;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;

import java.util.Set;

import javax.xml.namespace.QName;

import org.osoa.sca.sdo.Binding;
import org.osoa.sca.sdo.ComponentReference;

/**
 * Creates the XI connectivity configuration of a service reference from the
 * data determined by an {@link XIReferenceDataExtractor}.
 */
public class XIConfigurationCreator implements Action {
	
    /**
     * Supplies the sender names, the root WSDL key and the manual-edit flag; until its perform has
     * run, getRootWSDLKey returns null.
     */
    private final XIReferenceDataExtractor dataExtractor;
    private final ESPServiceInterface espService;
    private final String appName;
    private final ServiceReferenceExt srvRef;
	
    /**
     * The ESP service and application name are read from the context once, here, and are reused by
     * both perform and rollback.
     */
    public XIConfigurationCreator(DeployContext ctx, ComponentReference reference, Binding binding, ServiceReferenceExt srvRef,
        XIReferenceDataExtractor dataExtractor) throws ActionException {
    	this.espService = ctx.getESPService();
    	this.appName = ctx.getAppName();
    	this.srvRef = srvRef;
    	this.dataExtractor = dataExtractor;
    }
	
    public boolean perform() throws ActionException {
        try {
			// getSenderServiceName throws ActionException when the binding's value fails
			// validation, so perform can stop before anything is created.
			final String senderService = dataExtractor.getSenderServiceName();
			final String senderParty = dataExtractor.getSenderPartyName();
			// prepareBindingData yields plain binding data; getDynamicBindingData turns it into
			// the dynamic form that can also hold the WSDL URL and the manual-edit flag set next.
			final DynamicBindingData xiBD = DynamicBindingData.getDynamicBindingData(prepareBindingData(srvRef, senderService, senderParty));
			
			xiBD.setWsdlURL(dataExtractor.getRootWSDLKey());
			// The flag of previously stored binding data is copied, so values that came from
			// manual edits stay marked as such after this configuration is recreated.
			xiBD.setIsManuallyEdited(dataExtractor.isStoredDynamicBindingDataManuallyEdited());
			
			// The port is identified by application name and reference id (setSeName), the same
			// pair rollback passes to readConfiguration to find what to delete.
			final LogicalPortInfo xiLP = new LogicalPortInfo(srvRef.getType());
			xiLP.setApplicationName(appName);
			xiLP.setDII();
			xiLP.setSeName(srvRef.getId());
			xiLP.setBindingData(xiBD);
			
			espService.getWSManualConfigurator().createConfiguration(xiLP);
			return true;
        }
        catch (TechnicalException te) {
	throw new ActionException(te);
        }
    }
	
    /**
     * Builds a single property list at index 0 with three XI runtime properties at indices 0 to 2:
     * runtime environment fixed to "XI", then sender service, then sender party. The extractor's
     * manual-override lookup searches only property list 0, so the layout here must stay in step
     * with it. The port type QName is the reference's namespace and name, and no operation data is
     * attached.
     */
    private BindingData prepareBindingData(ServiceReferenceExt srvRef, String senderService, String senderParty) {
        Property[] props = new PropertyImpl[3];
        props[0] = new PropertyImpl(PublicProperties.XI_RUNTIME_ENVIRONMENT_RT_PROP_NAME, "XI",
            0);
        props[1] = new PropertyImpl(PublicProperties.XI_SENDER_SERVICE_RT_PROP_NAME,
    	    senderService, 1);
        props[2] = new PropertyImpl(PublicProperties.XI_SENDER_PARTY_NAME_RT_PROP_NAME,
    	    senderParty, 2);

        PropertyList[] propLists = new PropertyList[1];
        propLists[0] = new PropertyListImpl(0, props);

        QName portType = new QName(srvRef.getNamespace(), srvRef.getName());
        BindingData bd = new BindingData(true, srvRef.getId(), "", portType, propLists,
        	new BindingOperationData[0]);
        // Every binding built here gets the same fixed profile version id, independent of the
        // reference.
        bd.setProfileVersionId(new SOAObjectId("ConfigurationTypeFlag",
    	    "MassConfigurationEntity", SOAObjectType.PROFILE));
        return bd;
    }
	
    /**
     * Removes every configuration stored for this application and reference id, not only the one
     * perform created; a TechnicalException from reading or removing is wrapped in
     * ActionException.
     */
    public void rollback() throws ActionException {
        try {
            Set<ESBConfigurationObject> esbConfigs = espService.getConnectivityConfigurationManager().readConfiguration(appName, srvRef.getId());
            for (ESBConfigurationObject esbConfig : esbConfigs) {
                espService.getWSManualConfigurator().removeConfiguration(esbConfig);
            }
        }
        catch (TechnicalException e) {
            throw new ActionException(e);
        }
    }
}
