/*
 * Turns every composite the resolver returns into an ordered list of child deploy actions. The
 * constructor walks each component, turning its references into service references, local service
 * groups and XI configuration actions, and queues one SCAServicesAction for each component. It
 * also gathers wire data and one ServiceGroupsToLocalSystemAction for each composite.
 * processReferences must run before addActionsForServiceGroups, because it fills the three
 * collections that method hands on. The children are added in this order: component services, XI
 * configuration removal and generation, consumer group and service reference updates, service
 * groups to local system, and finally wires.
 */
package com.sap.esi.esp.service.server.deploy.sca.actions;

import com.sap.esi.esp.lib.mass.WireInfo;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.ServiceReferenceExt;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.deploy.Action;
import com.sap.esi.esp.service.server.deploy.ActionException;
import com.sap.esi.esp.service.server.deploy.CompositeAction;
import com.sap.esi.esp.service.server.deploy.cfgar.actions.ConsumerGroupsUpdater;
import com.sap.esi.esp.service.server.deploy.sca.DeployContext;
import com.sap.esi.esp.service.server.deploy.sca.SCDLHelper;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.osoa.sca.sdo.Binding;
import org.osoa.sca.sdo.Component;
import org.osoa.sca.sdo.ComponentReference;
import org.osoa.sca.sdo.Composite;

/**
 * 
 * Takes care about deploy of references and services from the
 * composites definitions.
 *  
 *
 */
public class CompositesDeployer extends CompositeAction {
	
	/**
	 * Shared with every child action created here; supplies the resolver, application name,
	 * registries and referenced applications.
	 */
	private final DeployContext ctx;
	
	/**
	 * List of {@link ConsumerGroup service groups} created for local references
	 * for which the logical system was not specified in the scdl
	 */
	private List<ConsumerGroup> functionalServiceGroups = new ArrayList<ConsumerGroup>();
	
	/**
	 * Collected by processReference, one entry per reference and binding pair, and handed to
	 * ServiceReferencesUpdaterSCDL.
	 */
	private Set<ServiceReferenceExt> srvRefsForCreation = new HashSet<ServiceReferenceExt>();
	
	private SCDLHelper scdlHelper;
	
	/**
	 * For each XI binding this holds a XIReferenceDataExtractor followed by the
	 * XIConfigurationCreator that reads from it.
	 */
	private List<Action> xiConfigGenerators = new ArrayList<Action>(); 

	/**
	 * Builds all child actions up front, so any reference or binding error surfaces here as a
	 * TechnicalException or UnsupportedOperationException, before anything runs.
	 */
	public CompositesDeployer(DeployContext ctx) throws TechnicalException {
		this.ctx = ctx;
		
		scdlHelper = new SCDLHelper();
		List<WireInfo> wireList = new ArrayList<WireInfo>();
		List<Action> serviceGroupsToLocalSystemActions = new ArrayList<Action>();
		List<Action> scaServicesActions = new ArrayList<Action>();

		// With no resolver nothing is collected, but the service group, reference and wire actions
		// are still added, with empty inputs.
		if (ctx.getResolver() != null) {
			Map<QName,Composite> composites = ctx.getResolver().getComposites();
			Set<QName> compositeNames = composites.keySet();
			for (QName compositeName : compositeNames) {
				Composite composite = composites.get(compositeName);
				for (Component component : composite.getComponent()) {			
					processReferences(compositeName, component);
					scaServicesActions.add(new SCAServicesAction(compositeName, component, ctx));
				}
				wireList.addAll(scdlHelper.getWireInfoList(ctx, compositeName));
				serviceGroupsToLocalSystemActions.add(new ServiceGroupsToLocalSystemAction(compositeName, ctx));
			}
		}
		
		// Fixed order: services first, then groups and references, then local system assignment,
		// then wires built from the collected wire list.
		addActions(scaServicesActions);
		addActionsForServiceGroups();
		addActions(serviceGroupsToLocalSystemActions);
		addAction(new WiresAction(wireList, ctx));
	}
	
	/**
	 * Merges the SCDL service groups with the local groups created for references without a
	 * logical system, then queues the XI configuration remover ahead of the generators.
	 */
	private void addActionsForServiceGroups() throws TechnicalException {
		List<ConsumerGroup> serviceGroupList = scdlHelper.getServiceGroups(ctx);
		serviceGroupList.addAll(functionalServiceGroups);

		addAction(new XIConfigurationsRemover(ctx));
		if (xiConfigGenerators.size() > 0) {
			addActions(xiConfigGenerators);
		}
		// The reference updater is given the current application together with the referenced
		// ones, while the consumer group updater gets the two separately.
		Set<String> thisAndRefAppNames = new HashSet<String>();
		thisAndRefAppNames.addAll(ctx.getReferencedApplications());
		thisAndRefAppNames.add(ctx.getAppName());
		// update consumer groups
		addAction(new ConsumerGroupsUpdater(serviceGroupList,
                ctx.getServiceGroupsRegistry(),
                ctx.getAppName(), ctx.getReferencedApplications()));
		
		// update service references
		addAction(new ServiceReferencesUpdaterSCDL(
		        srvRefsForCreation,
		        ctx.getServiceGroupsRegistry(),
		        ctx.getAppName(),
		        thisAndRefAppNames));

	}
	
	/**
	 * A reference with no binding is processed once with a null binding, which counts as Local;
	 * one with a WS and an XI binding is processed twice and yields two service references.
	 */
	private void processReferences(QName compositeName, Component component) 
			throws TechnicalException {
		
		Collection<? extends ComponentReference> references = component.getReference();
		String componentImplementationType = 
		    ((DataObject)component.getImplementation()).getType().getName();

		for (ComponentReference reference : references) {
			List<Binding> bindings = reference.getBinding();
			
			if (bindings.size() < 1) {
				processReference(compositeName, component.getName(), 
				        componentImplementationType, reference, null);
			} else {
				for (Binding binding : bindings) {
					processReference(compositeName, component.getName(), 
					        componentImplementationType, reference, binding);
				}
			}
		}
	}

	/**
	 * Creates and records the service reference, then adds XI actions or a local service group
	 * depending on the connectivity type.
	 */
	private void processReference(QName compositeName, String componentName,
	        String componentImplementationType,
	        ComponentReference reference, Binding binding)
			throws TechnicalException {
		
		String type = getConnectivityType(binding);
		
		ServiceReferenceExt srvRef = scdlHelper.createServiceReference(ctx.getResolver(),
                compositeName, componentName, reference, type,
                componentImplementationType);
		
		srvRefsForCreation.add(srvRef);

		// The extractor is created with the new reference id and is queued before the creator that
		// receives it.
		if (type.equals("XI")) {
			try {
				XIReferenceDataExtractor dataExtractor = new XIReferenceDataExtractor(ctx.getResolver(), 
					reference, srvRef.getId(), binding, ctx.getAppName());
				xiConfigGenerators.add(dataExtractor);
				xiConfigGenerators.add(new XIConfigurationCreator(ctx, reference, binding, srvRef, dataExtractor));
			} catch (ActionException e) {
				// ActionException from the extractor is wrapped so the constructor only declares
				// TechnicalException.
				throw new TechnicalException(e);
			}
		} else
			if (srvRef.getLogicalSystemName() == null
					&& type.equals("Local")) {
				functionalServiceGroups.add(scdlHelper.createServiceGroup(srvRef, ctx.getAppName()));
			}
	}

	/**
	 * Maps a binding's SDO type name to a connectivity type; for example JCoBinding gives "RFC",
	 * and both SCABinding and a missing binding give "Local".
	 */
	private String getConnectivityType(Binding binding) {
		if (binding == null) {
			return  "Local";
		}
		
		 DataObject bindingDO = (DataObject) binding;
		 String type = bindingDO.getType().getName();
		 if (type.equals("WebServiceBinding")) {
			 return "WS";
		 } else if (type.equals("JCoBinding")) {
			 return "RFC";
		 } else if (type.equals("XIBinding")) {
			 return "XI";
		 } else if (type.equals("SCABinding")) {
			 //for local components
			 return "Local";
		 } else {
			 // Any other binding type aborts building the deployer, naming the binding and the
			 // application.
			 throw new UnsupportedOperationException(
					"Unsupported binding type [" + type 
					+ "] for binding [" + binding.getName() + "]"
					+ ", application [" + ctx.getAppName() + "]");
		}
		
	}
}
