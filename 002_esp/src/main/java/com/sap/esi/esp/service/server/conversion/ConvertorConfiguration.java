package com.sap.esi.esp.service.server.conversion;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentUtil;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.service.server.storage.BinaryPersistentHelperImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of configuration of conversion framework.
 *
 */
public class ConvertorConfiguration implements IConvertorConfiguration {

	/**
	 * List of conversion units (convertors) in the order of registration.
	 */
	private List<IConvertor> convertors = new ArrayList<IConvertor>();

	/**
	 * List of conversion units (convertors) in the order of execution. The
	 * list maintains properly chosen order which enforces correct execution
	 * based on convertor's dependencies
	 */
	private List<IConvertor> convertorsInOrder;

	/**
	 * The member containing the ESP Service Interface - allows the access to the Binary Persistence layer.
	 */
	private ESPServiceInterface espService;

	public ConvertorConfiguration(ESPServiceInterface espService) {
		this.espService = espService;
	}

	/**
	 * Ids must be unique. A duplicate throws IllegalArgumentException and leaves the list
	 * unchanged. A successful registration clears the cached order so it is recomputed.
	 */
	public synchronized void registerConvertor(IConvertor convertor) {
		for (IConvertor c : convertors) {
			if (c.getId().equals(convertor.getId())) {
				throw new IllegalArgumentException("There is already registered convertor with id [" + convertor.getId() + "]");
			}
		}
		convertors.add(convertor);
		convertorsInOrder = null; // reset current ordered list of conversions
	}

	/**
	 * The order is computed once and cached, and the same list instance is returned until the next
	 * registration. Registration order breaks ties between independent convertors.
	 */
	public synchronized List<IConvertor> getConvertorsInOrder() {
		if (convertorsInOrder == null) {
			convertorsInOrder = new ArrayList<IConvertor>(convertors.size());

			for (IConvertor c : convertors) {
				List<String> exhaustedConvertors = new ArrayList<String>();
				putConvertorInOrder(c, exhaustedConvertors);
			}
		}
		return convertorsInOrder;
	}


	/**
	 * Adds the convertor to the ordered list after all of its dependencies
	 * (depth-first).
	 *
	 * @param convertor convertor to be placed
	 * @param exhaustedConvertors ids on the current traversal path, used to detect cycles
	 */
	private void putConvertorInOrder(IConvertor convertor, List<String> exhaustedConvertors) {
		// Already placed convertors are skipped, so a shared dependency is added only once.
		// contains relies on the id-based equals.
		if (!convertorsInOrder.contains(convertor)) {
			// An id already on the current path closes a cycle. Example: A depends on B and B on
			// A, giving path [A, B]; reaching A again throws.
			if (exhaustedConvertors.contains(convertor.getId())) {
				throw new IllegalStateException(getErrorMsg(exhaustedConvertors, convertor.getId()));
			} else {
				exhaustedConvertors.add(convertor.getId()); // marked as traversed
			}
			if (convertor.dependsOnConvertors() != null) {
				for (String dep : convertor.dependsOnConvertors()) {
					// An unknown dependency id throws InvalidParameterException from
					// getConvertorById.
					putConvertorInOrder(getConvertorById(dep), exhaustedConvertors);
				}
			}
			// mark as finished depth traversal
			exhaustedConvertors.remove(exhaustedConvertors.size() - 1);
			convertorsInOrder.add(convertor);
		}
	}

	/**
	 * The method provide message describing the problem that sequence convertors
	 * form an isolated cycle which can't be resolve using DFS-traversal.
	 *
	 * @param convertorIds ids on the current traversal path
	 * @param id id closing the cycle
	 * @return the error message listing the cycle
	 */
	public String getErrorMsg(List<String> convertorIds, String id) {
		// Example: path [A, B, C] and id B yields "... [B]  [C]  [B]", which lists only the cycle
		// and not the path prefix.
		String message = "Cycle is detected. Cycle dependencies are not supported.";
		boolean startListing = false;
		for (int i = 0; i < convertorIds.size(); i++) {
			if (!startListing) {
				if (convertorIds.get(i).equals(id)) {
					startListing = true;
				}
			}
			if (startListing) {
				message = message + " [" + convertorIds.get(i) + "] ";
			}
		}
		message = message + " [" + id + "] ";
		return message;
	}

	private IConvertor getConvertorById(String id) {
		for (int i = 0; i < convertors.size(); i++) {
			if (convertors.get(i).getId().equals(id)) {
				return convertors.get(i);
			}
		}
		throw new InvalidParameterException("Covertor with ID ["+id+"] doesn't exist.");
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.esi.esp.service.server.conversion.IConvertorConfiguration#isExecuted(java.lang.String)
	 */
	public boolean isExecuted(String id) {
		try {
			// "Executed" means a persistent entry keyed by the convertor id exists. Its content is
			// irrelevant.
			return binaryPersistentUtil().entryExists(id);
		} catch (TechnicalException te) {
			throw new IllegalStateException(te);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.esi.esp.service.server.conversion.IConvertorConfiguration#markExecuted(java.lang.String)
	 */
	public void markExecuted(String convertorId) {
		// The payload is empty because only the entry's existence is checked by isExecuted.
		InputStream in = new ByteArrayInputStream(new byte[0]);
		try {
			binaryPersistentUtil().writeEntry(convertorId, in, false);
		} catch (TechnicalException te) {
			throw new IllegalStateException(te);
		}
	}

	/**
	 * @return the binary persistence utility of the ESP service
	 */
    private BinaryPersistentUtil binaryPersistentUtil() {

    	// The cast requires the service's helper to be BinaryPersistentHelperImpl; any other
    	// implementation fails with ClassCastException.
    	BinaryPersistentHelperImpl binaryPersistentHelper = (BinaryPersistentHelperImpl)this.espService.getBinaryPersistentHelper();
    	return binaryPersistentHelper.getBinaryPersistentUtil();
    }
}
