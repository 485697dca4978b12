/*
 * Gathers property values from a list of settings and adds them to a generated property list. The
 * constructor registers a single metering setting built from the system connection properties.
 * applySettingCopiers merges each setting's QName-to-value map and appends one property per entry.
 */
package com.sap.esi.esp.service.server.esb.wsconfiggen;

import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.ISetting;
import com.sap.esi.esp.service.server.esb.wsconfiggen.settings.MeteringSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Profile wrapper class. It is used to apply required changes to the profile
 * settings.
 * 
 */
public class Profile {
	private ArrayList<ISetting> settingsToCopy = new ArrayList<ISetting>();

	public Profile(Property[] systemConnProps) {
		settingsToCopy.add(MeteringSetting.createProfileSetting(systemConnProps));
	}

	public void applySettingCopiers(PropertyList generatedProperties) {
		HashMap<QName, String> propertiesToCopy = new HashMap<QName, String>();

		// With putAll, a later setting's value wins when two settings report the same QName. The
		// HashMap leaves the order of the added properties unspecified.
		for (ISetting setting : settingsToCopy) {
			propertiesToCopy.putAll(setting.getPropertiesToCopy());
		}

		List<Property> tempPropsList = new ArrayList<Property>();
		for (Map.Entry<QName, String> prop : propertiesToCopy.entrySet()) {
			tempPropsList.add(new PropertyImpl(prop.getKey(), prop.getValue()));
		}

		generatedProperties.addProperties(tempPropsList);
	}

}
