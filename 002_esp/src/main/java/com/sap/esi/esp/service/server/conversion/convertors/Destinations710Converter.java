/*
 * Turns the binding data of the single service in the destination application into Destination
 * objects and registers each one through DestinationCreatorImpl. execute reads the application
 * with the inherited binaryPersistentHelper and checks that there is exactly one service. It then
 * maps every binding data entry with mapDestinationProperties, traces the names, and creates the
 * destinations. The step is declared to depend on DefaultObjectsCreator.
 */
package com.sap.esi.esp.service.server.conversion.convertors;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.service.server.conversion.AbstractConvertor;
import com.sap.esi.esp.service.server.query.discovery.DestinationCreatorImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Destinations710Converter extends AbstractConvertor {
	private static final String ID = "NY_SP5_DESTINATION_TEMPLATES";

	public Destinations710Converter(final ESPServiceInterface espService) {
		super(espService);
	}

	@Override
	public Set<String> dependsOnConvertors() {
		// Requires the DefaultObjectsCreator step, referred to by its public ID.
		Set<String> dependencies = new HashSet<String>();
		dependencies.add(DefaultObjectsCreator.ID);
		return dependencies;
	}

	public void execute() throws TechnicalException {

		ArrayList<SingleService> array = binaryPersistentHelper.readApplication("sap.com/tc~esi~esp~destination~wsar");
		// A missing or empty application means there is nothing to convert and the step ends
		// normally; more than one service is treated as an error and raised as a
		// TechnicalException.
		if (array == null || array.size() == 0) {
			if (beDebug()) {
				traceDebug("The destination application : sap.com/tc~esi~esp~destination~wsar is not available. "
						+ "Therefore no old logical destinations are to be converted.");
			}
			return;
		} else if (array.size() > 1) {
			String message = "The destination application : sap.com/tc~esi~esp~destination~wsar has more than one service. "
					+ "This is not expected for ws consumer configuration.";
			TechnicalException e = new TechnicalException(message);
			throw e;

		}

		SingleService service = array.get(0);
		BindingData[] datas = service.getService().getBindingData();

		// Every destination is mapped before any is created, so an exception during mapping leaves
		// nothing created, while one during creation keeps the destinations created before it.
		Destination[] destinations = new Destination[datas.length];
		for (int i = 0; i < destinations.length; i++) {
			destinations[i] = mapDestinationProperties(datas[i]);
		}

		if (beDebug()) {
			traceDebugAllDestinations(destinations);
		}

		for (int i = 0; i < destinations.length; i++) {
			DestinationCreatorImpl.getInstance().createDestination(destinations[i]);
		}

	}

	protected Destination mapDestinationProperties(final BindingData data) {
		// Only the first property list of each binding data is used, so each entry must carry at
		// least one list; the display name becomes the destination name. Protected so that a
		// subclass can change the mapping.
		return DestinationConverter.map(data.getDisplayName(), data.getPropertyLists()[0].getProperties());
	}
	
	private void traceDebugAllDestinations(Destination[] destinations) {
		// Writes a single line when there are no destinations, otherwise a header and one line per
		// destination name.
		if (destinations.length > 0) {
			traceDebug("Destinations for conversion : ");
			for (int i = 0; i < destinations.length; i++) {
				traceDebug("destinationName = " + destinations[i].getDestinationName());
			}
		} else {
			traceDebug("there are no destinations for conversion");
		}

	}

	public String getId() {
		return ID;
	}
	
	public String getLocalaizableErrorMessage(){
		return "CONVERTOR_DESTINATIONS710";
	}

}
