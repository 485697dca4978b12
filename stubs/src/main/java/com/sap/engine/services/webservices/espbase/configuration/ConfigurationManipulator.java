/*
 * Stand-in for the host application server's web-services framework: checks and completes runtime
 * configurations against their design time. Not the real library.
 */
package com.sap.engine.services.webservices.espbase.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigurationManipulator {
	/**
	 * False, with a message added per offending operation, when the binding data configures an
	 * operation the interface does not have. The mode (1 client, 2 provider) does not change the
	 * check.
	 */
	public boolean checkRTConfigurationAgainstDT(BindingData bindingData, InterfaceData interfaceData, List messages, int mode)
			throws ConfigurationMarshallerException {
		boolean correct = true;
		for (OperationData operation : bindingData.getOperation()) {
			if (interfaceData.getOperationData(operation.getName()) == null) {
				messages.add("Operation <" + operation.getName() + "> of <" + bindingData.getName() + "> is not in interface <"
						+ interfaceData.getNamespace() + ":" + interfaceData.getName() + ">. ");
				correct = false;
			}
		}
		return correct;
	}

	/**
	 * Sets the variant name and adds, without properties, the variant's operations the binding
	 * data lacks.
	 */
	public void updateBindingDataWithDefaults(BindingData bindingData, Variant variant, int mode) {
		bindingData.setVariantName(variant.getName());
		List<OperationData> operations = new ArrayList<OperationData>(Arrays.asList(bindingData.getOperation()));
		for (OperationData dtOperation : variant.getInterfaceData().getOperation()) {
			boolean present = false;
			for (OperationData operation : operations) {
				present |= operation.getName().equals(dtOperation.getName());
			}
			if (!present) {
				operations.add(dtOperation.makeCopyWithoutProperties());
			}
		}
		bindingData.setOperation(operations.toArray(new OperationData[operations.size()]));
		bindingData.getSinglePropertyList();
	}
}
