/*
 * Moves WSConsumer destinations whose names begin with the dynamic proxy prefix to new
 * destinations named by the text after the last '/', then removes the old ones. execute lists the
 * WSConsumer names through the inherited destinationService and filters them. For each match it
 * reads the property list, copies it with getNewPropertyList, maps it with getDestination, creates
 * the new destination through espService's destination creator and then removes the old
 * destination. DestinationException and RemoteException are rethrown as TechnicalException, which
 * ends the run while keeping destinations already migrated.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.PropertyType;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.security.core.server.destinations.api.DestinationException;
import com.sap.security.core.server.destinations.api.WSConsumerDestinationInternal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Migrates destination configuration for consumer proxies created in NW04s and having display name format
 * sap.com/DynamicWSProxies//....
 */
public class DynamicConsumers04sConverter extends Base04sConverter {
	
	private static final String ID = "04s_dynamic_consumers_migrated_flag";

	/**
	 * Name prefix of 04s dynamic consumer proxy destinations.
	 */
	private static final String DYNAMIC_WS_PROXIES_APP_NAME = "sap.com/DynamicWSProxies//";

	public DynamicConsumers04sConverter(ESPServiceInterface espService) {
		super(espService);
	}

	@Override
	public String getDestinationType() {
		// The destination type this converter reports; execute uses the same "WSConsumer" literal
		// directly.
		return "WSConsumer";
	}

	@Override
	public Set<String> dependsOnConvertors() {
		// Requires the DefaultObjectsCreator step, referred to by its public ID.
		Set<String> dependencies = new HashSet<String>();
		dependencies.add(DefaultObjectsCreator.ID);
		return dependencies;
	}
	
    @Override
    public void execute() throws TechnicalException {
    	List<String> dstNames;
        try {
            dstNames = destinationService.getDestinationNames("WSConsumer");
        } catch (DestinationException de) {
           throw new TechnicalException(de);
        } catch (RemoteException re) {
           throw new TechnicalException(re);
        }
        
        for (String oldDestName : dstNames) {
			// skip non-04s dynamic consumer proxy configurations
			int index = oldDestName.indexOf("//");
			// convert only the dynamic consumer proxies - not the typical consumers
			if (index == -1 || !oldDestName.startsWith(DYNAMIC_WS_PROXIES_APP_NAME)) {
				// The prefix itself contains "//", so any name that passes startsWith also passes
				// the indexOf check, and the prefix test decides which names are handled.
				continue;
			}
			if (beDebug()) {
				traceDebug("will migrate 04s dynamic consumer configuration : "
						+ oldDestName);
			}
			// strip out the proxy part of the destination
			
			int lpIndex = oldDestName.lastIndexOf('/');
			// The new name is the text after the last '/'; for example
			// "sap.com/DynamicWSProxies//MyProxy" gives "MyProxy". A name ending in '/', such as
			// the bare prefix, leaves nothing after it and is skipped with a trace.
			if (lpIndex+1 >= oldDestName.length()) {
				traceDebug("not recognized destination name syntax : "+ oldDestName);
				continue;
			}
			String destName = oldDestName.substring(lpIndex+1);
			
			WSConsumerDestinationInternal destinationObject = null;
			List<Property> props = null;
			try {
				destinationObject = (WSConsumerDestinationInternal) 
						destinationService.getDestination("WSConsumer", oldDestName);
				// Get the property list of the old destination.
				props = getNewPropertyList((PropertyListType) destinationObject.getPropertyList());
			} catch (DestinationException de) {
				throw new TechnicalException(de);
			} catch (RemoteException re) {
				throw new TechnicalException(re);
			} 
			// getNewPropertyList never returns null, so a missing property list shows up as an
			// empty list here; such a destination is skipped and the old entry is kept.
			if (props.isEmpty()) {
				if (beDebug()) {
					traceDebug("migration of 04s dynamic consumer configuration : "
							+ oldDestName+" cannot complete - there are no properties for the destination");
				}
				continue;
			}
			
			// The new destination is created before the old one is removed, so an exception during
			// creation leaves the old destination in place.
			espService.getDestinationCreator().createDestination(getDestination(destName, props));
			// delete the destination after the migration is done
			try {
				destinationService.removeDestination("WSConsumer", oldDestName);
			} catch (DestinationException de) {
				throw new TechnicalException(de);
			} catch (RemoteException re) {
				throw new TechnicalException(re);
			}
			
			if (beDebug()) {
				traceDebug("migration of 04s dynamic consumer configuration : "
						+ oldDestName+" finished successfully");
			}
		}
        
        if (beDebug()) {
			traceDebug("04s dynamic consumer " +
					" configurations finished migration");
		}
    }

	
	protected Destination getDestination(String destName , List<Property> props ) {
		// The property list becomes an array for DestinationConverter.map under the stripped name;
		// protected so that a subclass can change the mapping.
		return DestinationConverter.map(destName, props.toArray(new Property[props.size()]));
	}

	
	/**
	 * Each old PropertyType becomes a PropertyImpl keyed by its namespace and name, with the same
	 * value and in the same order; a null list gives an empty result.
	 */
	private List<Property> getNewPropertyList(PropertyListType propertyListType) {
		List<Property> props = new ArrayList<Property>();
		if (propertyListType != null) {
			PropertyType[] oldProps = propertyListType.getProperty();
			for (PropertyType oldProp : oldProps) {
				props.add(new PropertyImpl(new QName(oldProp.getNamespace(),oldProp.getName()), oldProp.get_value()));
			}
		}
		return props;
	}
	
	public String getId() {
		return ID;
	}
	
	public String getLocalaizableErrorMessage(){
		return "CONVERTOR_DYNAMIC_CONSUMER04S";
	}

}
