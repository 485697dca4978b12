/*
 * Creates dimension, ISO code and unit-of-measure entities from codes, and creates text entities
 * from a language and an owning entity.
 */
package com.sap.esi.sea.api.persistence.uom;

import com.sap.esi.sea.api.uom.types.IDimension;
import com.sap.esi.sea.api.uom.types.IDimensionLocalizedTexts;
import com.sap.esi.sea.api.uom.types.IIsoCode;
import com.sap.esi.sea.api.uom.types.IIsoCodeLocalizedTexts;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasure;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasureLocalizedTexts;

public interface IUomFactory {

	public IDimension createDimension(String code);
	public IDimensionLocalizedTexts createDimensionTexts(String lang, IDimension entity);

	public IIsoCode createIsoCode(String code);
	public IIsoCodeLocalizedTexts createIsoCodeTexts(String lang, IIsoCode entity);

	/**
	 * A unit of measure needs an existing dimension and ISO code object, so those two are created
	 * first.
	 */
	public IUnitOfMeasure createUnitOfMeasure(String code, IDimension dimension, IIsoCode isoCode);
	public IUnitOfMeasureLocalizedTexts createUnitOfMeasureTexts(String lang, IUnitOfMeasure entity);
}
