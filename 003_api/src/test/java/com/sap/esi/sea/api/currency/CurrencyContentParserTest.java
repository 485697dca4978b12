/*
 * Checks that currency content read from the sample file through CurrencyContentParser survives
 * being written back and read again, and that a currency without its ISO code is refused with a
 * JAXBException. Both tests open sample.currency.xml by a relative path, so they pass only when
 * run from the directory the class comment names.
 */
package com.sap.esi.sea.api.currency;

import static org.junit.Assert.assertEquals;

import com.sap.esi.sea.api.currency.content.CurrencyContentType;
import com.sap.esi.sea.api.currency.content.CurrencyLocalizedTextType;
import com.sap.esi.sea.api.currency.content.CurrencyType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.bind.JAXBException;

import org.junit.Test;

/**
 * Runs in 003_api/example, where the sample content and sea-currency-content.xsd lie.
 */
public class CurrencyContentParserTest {

	@Test
	public void readsAndWritesBackCurrencyContent() throws Exception {
		CurrencyContentType read;
		// The stream is closed by try-with-resources before marshalling, so the round trip works
		// on the parsed object alone.
		try (InputStream in = new FileInputStream("sample.currency.xml")) {
			read = CurrencyContentParser.parseCurrency(in);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CurrencyContentParser.marshalCurrency(read, out);
		// the written document is read again under the schema
		CurrencyContentType again = CurrencyContentParser.parseCurrency(new ByteArrayInputStream(out.toByteArray()));

		// The same assertions run on the first parse and on the reparse of the written bytes, so a
		// field lost or changed by marshalling fails here. Index 1 is the second currency in the
		// sample's order; the German text is the second localized text of the first currency.
		for (CurrencyContentType content : new CurrencyContentType[] { read, again }) {
			assertEquals("Sample currencies", content.getName());
			assertEquals(2024, content.getExportedAt().getYear());
			assertEquals(3, content.getCurrenciesType().getCurrencyType().size());
			CurrencyType jpy = content.getCurrenciesType().getCurrencyType().get(1);
			assertEquals("JPY", jpy.getIsoCode());
			assertEquals(Integer.valueOf(0), jpy.getDisplayDecimalPlaces());
			CurrencyLocalizedTextType de = content.getCurrenciesType().getCurrencyType().get(0)
					.getCurrencyLocalizedTextsType().getCurrencyLocalizedTextType().get(1);
			assertEquals("de", de.getLang());
			assertEquals("Europäischer Euro", de.getLongDescription());
		}
	}

	@Test(expected = JAXBException.class)
	public void rejectsCurrencyWithoutIsoCode() throws Exception {
		// If the sample no longer holds this exact text, replace changes nothing, no exception is
		// thrown and the test fails.
		String xml = new String(Files.readAllBytes(Paths.get("sample.currency.xml")), StandardCharsets.UTF_8)
				.replace("<isoCode>JPY</isoCode>", "");
		CurrencyContentParser.parseCurrency(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
