/*
 * Round-trips the sample unit-of-measure content through UnitOfMeasuresContentParser (parse the
 * file, marshal to bytes, parse the bytes again) and checks the same dimensions, units, localized
 * texts and conversion constant on both results. Like the currency test, it opens sample.uom.xml
 * relative to the working directory.
 */
package com.sap.esi.sea.api.uom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sap.esi.sea.api.uom.content.DimensionType;
import com.sap.esi.sea.api.uom.content.UnitOfMeasureType;
import com.sap.esi.sea.api.uom.content.UnitOfMeasuresContentType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;

import org.junit.Test;

/**
 * Runs in 003_api/example, where the sample content and sea-uom-content.xsd lie.
 */
public class UnitOfMeasuresContentParserTest {

	@Test
	public void readsAndWritesBackUnitOfMeasuresContent() throws Exception {
		UnitOfMeasuresContentType read;
		try (InputStream in = new FileInputStream("sample.uom.xml")) {
			read = UnitOfMeasuresContentParser.parseUnitOfMeasures(in);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		UnitOfMeasuresContentParser.marchalUnitOfMeasure(read, out);
		// the written document is read again under the schema
		UnitOfMeasuresContentType again = UnitOfMeasuresContentParser.parseUnitOfMeasures(new ByteArrayInputStream(out.toByteArray()));

		// Each assertion runs once on the parsed and once on the reparsed content. The second unit
		// of the first dimension has no ISO code, so the test also checks that the absent element
		// is still null after writing back.
		for (UnitOfMeasuresContentType content : new UnitOfMeasuresContentType[] { read, again }) {
			assertEquals("Sample units of measure", content.getName());
			assertEquals(2, content.getDimensions().getDimensions().size());
			DimensionType length = content.getDimensions().getDimensions().get(0);
			assertEquals("LENGTH", length.getCode());
			assertEquals("Length", length.getDimensionLocalizedTexts().getDimensionLocalizedText().get(0).getDescription());
			UnitOfMeasureType metre = length.getUnitOfMeasures().getUnitOfMeasure().get(0);
			assertEquals("MTR", metre.getIsoCode().getCode());
			assertEquals(2, metre.getDisplayDecimalPlaces());
			assertEquals("Meter", metre.getUnitOfMeasureLocalizedTexts().getUnitOfMeasureLocalizedText().get(0).getLongDescription());
			assertNull(length.getUnitOfMeasures().getUnitOfMeasure().get(1).getIsoCode());
			UnitOfMeasureType celsius = content.getDimensions().getDimensions().get(1).getUnitOfMeasures().getUnitOfMeasure().get(0);
			// compareTo is used instead of equals because BigDecimal.equals also compares scale:
			// 273.15 and 273.150 are not equal, but compareTo gives 0 for them.
			assertEquals(0, new BigDecimal("273.15").compareTo(celsius.getConversionAdditiveConstant()));
		}
	}
}
