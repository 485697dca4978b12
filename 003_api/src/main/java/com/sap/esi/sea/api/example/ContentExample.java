/*
 * Parses a currency content file and a units-of-measure content file with their two parsers and
 * prints each as an indented tree. For currencies, the content header comes first, then each
 * currency's codes and decimal places and its localized texts. For units, each dimension's texts
 * are followed by its units, and each unit is followed by its own texts. Each file is read in a
 * try-with-resources block and closed once parsing returns, and any exception propagates out of
 * main.
 */
package com.sap.esi.sea.api.example;

import com.sap.esi.sea.api.currency.CurrencyContentParser;
import com.sap.esi.sea.api.currency.content.CurrencyContentType;
import com.sap.esi.sea.api.currency.content.CurrencyLocalizedTextType;
import com.sap.esi.sea.api.currency.content.CurrencyType;
import com.sap.esi.sea.api.uom.UnitOfMeasuresContentParser;
import com.sap.esi.sea.api.uom.content.DimensionLocalizedTextType;
import com.sap.esi.sea.api.uom.content.DimensionType;
import com.sap.esi.sea.api.uom.content.UnitOfMeasureLocalizedTextType;
import com.sap.esi.sea.api.uom.content.UnitOfMeasureType;
import com.sap.esi.sea.api.uom.content.UnitOfMeasuresContentType;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a currency content file and a units-of-measure content file and prints what was read. Run
 * it in the folder that holds sea-currency-content.xsd and sea-uom-content.xsd, so the parsers
 * validate the input. Arguments: [currency file] [uom file], by default the two sample files.
 */
public class ContentExample {

	public static void main(String[] args) throws Exception {
		// Arguments fill in from the left: with one argument, the currency file is args[0] and the
		// uom file stays sample.uom.xml.
		String currencyFile = args.length > 0 ? args[0] : "sample.currency.xml";
		String uomFile = args.length > 1 ? args[1] : "sample.uom.xml";

		CurrencyContentType currencies;
		// The stream is closed as soon as parsing returns, and the printing uses only the parsed
		// objects.
		try (InputStream in = new FileInputStream(currencyFile)) {
			currencies = CurrencyContentParser.parseCurrency(in);
		}
		System.out.println("Currency content '" + currencies.getName() + "' from " + currencies.getOrigin()
				+ ", exported " + currencies.getExportedAt());
		// Each list is reached through its wrapper type: first the wrapper, then the list within
		// it.
		for (CurrencyType currency : currencies.getCurrenciesType().getCurrencyType()) {
			System.out.println("  " + currency.getIsoCode() + " (internal " + currency.getInternalCode() + "), "
					+ currency.getDisplayDecimalPlaces() + " decimal places");
			for (CurrencyLocalizedTextType text : currency.getCurrencyLocalizedTextsType().getCurrencyLocalizedTextType()) {
				// Both descriptions are optional in the schema, so a missing one prints as "null".
				System.out.println("    " + text.getLang() + ": " + text.getShortDescription() + " / " + text.getLongDescription());
			}
		}

		UnitOfMeasuresContentType uoms;
		try (InputStream in = new FileInputStream(uomFile)) {
			uoms = UnitOfMeasuresContentParser.parseUnitOfMeasures(in);
		}
		System.out.println("Unit-of-measure content '" + uoms.getName() + "' from " + uoms.getOrigin()
				+ ", exported " + uoms.getExportedAt());
		for (DimensionType dimension : uoms.getDimensions().getDimensions()) {
			System.out.println("  dimension " + dimension.getCode());
			for (DimensionLocalizedTextType text : dimension.getDimensionLocalizedTexts().getDimensionLocalizedText()) {
				System.out.println("    " + text.getLang() + ": " + text.getDescription());
			}
			for (UnitOfMeasureType uom : dimension.getUnitOfMeasures().getUnitOfMeasure()) {
				// The ISO part is added only when the unit has an ISO code, so a unit without one
				// prints just its internal code before its decimal and rounding places.
				System.out.println("    unit " + uom.getInternalCode()
						+ (uom.getIsoCode() != null ? " (ISO " + uom.getIsoCode().getCode() + ")" : "") + ", "
						+ uom.getDisplayDecimalPlaces() + " decimal places, " + uom.getRoundingPlaces() + " rounding places");
				for (UnitOfMeasureLocalizedTextType text : uom.getUnitOfMeasureLocalizedTexts().getUnitOfMeasureLocalizedText()) {
					System.out.println("      " + text.getLang() + ": " + text.getShortDescription() + " / " + text.getLongDescription());
				}
			}
		}
	}
}
