package com.sap.esi.sea.api.uom.adm;

import com.sap.esi.sea.api.uom.types.IDimension;
import com.sap.esi.sea.api.uom.types.IDimensionLocalizedTexts;
import com.sap.esi.sea.api.uom.types.IIsoCode;
import com.sap.esi.sea.api.uom.types.IIsoCodeLocalizedTexts;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasure;
import com.sap.esi.sea.api.uom.types.IUnitOfMeasureLocalizedTexts;

import java.util.List;

/**
 * <p/>
 * IUomBunchData defines the interface of a bunch data container for adding and getting UoM related objects
 * 
 * 
 * 
 */
public interface IUomBunchData {


	/**
	 * adds a dimension object to the storage bunch data
	 * 
	 * @param dimension
	 */
	public void addDimension(IDimension dimension);

	/**
	 * returns all dimension objects stored in the data bunch
	 * 
	 * @return List of IDimension
	 */
	public List<IDimension> getDimensions();

	/**
	 * adds a dimension text object to the storage bunch data
	 * 
	 * @param dimensionText
	 */
	public void addDimensionText(IDimensionLocalizedTexts dimensionText);

	/**
	 * returns all dimension text objects stored in the data bunch
	 * 
	 * @return List of IDimensionLocalizedTexts
	 */
	public List<IDimensionLocalizedTexts> getDimensionText();

	/**
	 * adds an ISO code object to the data bunch
	 * 
	 * @param isoCode
	 */
	public void addIsoCode(IIsoCode isoCode);

	/**
	 * returns all ISO code objects stored in the data bunch
	 * 
	 * @return List of IIsoCode
	 */
	public List<IIsoCode> getIsoCodes();

	/**
	 * adds an ISO code text object to the data bunch
	 * 
	 * @param isoCodeText
	 */
	public void addIsoCodeText(IIsoCodeLocalizedTexts isoCodeText);

	/**
	 * returns all ISO code text objects stored in the data bunch
	 * 
	 * @return List of IIsoCodeLocalizedTexts
	 */
	public List<IIsoCodeLocalizedTexts> getIsoCodeTexts();

	/**
	 * adds a unit of measure object to the data bunch
	 * 
	 * @param uom
	 */
	public void addUnitOfMeasure(IUnitOfMeasure uom);

	/**
	 * return all UoM objects stored in the data bunch
	 * 
	 * @return List of IUnitOfMeasure
	 */
	public List<IUnitOfMeasure> getUnitsOfMeasure();

	/**
	 * adds a UoM text object to the data bunch
	 * 
	 * @param uomText
	 */
	public void addUnitOfMeasureText(IUnitOfMeasureLocalizedTexts uomText);

	/**
	 * returns all UoM text objects stored in the data bunch
	 * 
	 * @return List of IUnitOfMeasureLocalizedTexts
	 */
	public List<IUnitOfMeasureLocalizedTexts> getUnitOfMeasureTexts();

}
