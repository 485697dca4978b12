package com.sap.esi.sea.api.uom;

import com.sap.esi.sea.api.uom.dto.IDimensionDescriptionDTO;
import com.sap.esi.sea.api.uom.dto.IUomMetadataDTO;
import com.sap.esi.sea.api.uom.dto.IUomOfDimensionDTO;
import com.sap.esi.sea.api.uom.expection.DecimalPlacesExceededException;
import com.sap.esi.sea.api.uom.expection.LocalizedTextNotFoundException;
import com.sap.esi.sea.api.uom.expection.UnitNotFoundException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

/**
 * Local EJB view, so callers must run in the same application and arguments are passed by
 * reference rather than serialized. Lookups by dimension or unit ISO code throw
 * LocalizedTextNotFoundException when no text exists for the requested language. Measure checks
 * throw UnitNotFoundException when the unit code is unknown. validateMeasure returns nothing and
 * signals too many decimal places through DecimalPlacesExceededException. formatMeasure returns an
 * adjusted value instead, so callers pick whether excess precision is an error or is trimmed.
 */
@Local
public interface IUomManager {

    /**
     * returns IDimensionDescriptionDTO objects translated to a requested language
     * 
     * @param language
     *            the ISO language code of the requested language e.g. EN, DE
     * @return map of IDimensionDescriptionDTO objects
     */
    public Map<String, IDimensionDescriptionDTO> retrieveDimensions(String language);

    /**
     * returns collection of IUomMetadataDTO objects for a specific dimension
     * 
     * @param dimCode
     *            the ISO code of the dimension e.g. 00 for Dimensionless, NN for Mass/Weight
     * @param language
     *            the ISO language code of the requested language e.g. EN, DE
     * @return collection of IUomMetadataDTO objects
     */
    public Collection<IUomMetadataDTO> retrieveUomMetadataByDimId(String dimCode, String language)
            throws LocalizedTextNotFoundException;

    /**
     * returns an IUomOfDimensionDTO object for units of measure of a specific dimension
     * 
     * @param dimCode
     *            the ISO code
     * @param language
     *            the ISO language code of the requested language e.g. EN, DE
     * @return IUomOfDimensionDTO object
     */
    public IUomOfDimensionDTO retrieveUomOfDimensionByISOCode(String dimCode, String language)
            throws LocalizedTextNotFoundException;

    /**
     * returns an IUomMetadataDTO object
     * 
     * @param isoCode
     *            the ISO code of the unit of measure e.g. KGM, MTR, TNE
     * @param language
     *            the ISO language code of the requested language e.g. EN, DE
     * @return IUomMetadataDTO object
     * @throws LocalizedTextNotFoundException
     */
    public IUomMetadataDTO retrieveUomMetadataByISOCode(String isoCode, String language)
            throws LocalizedTextNotFoundException;

    /**
     * method verifies if a measure fulfills UoM rules according to its unit of measure.
     * 
     * @param measure
     *            measure values that has to be verified according to UoM rules
     * @param uomCode
     *            the uomCode of a unit of measure that uniquely identify a unit of measure in the meansurement system
     * 
     */
    public void validateMeasure(BigDecimal measure, String uomCode) throws DecimalPlacesExceededException,
            UnitNotFoundException;

    /**
     * method cuts a passed measure according to the ISO code number of fraction digits
     * 
     * @param measure
     *            measure values that has to be formatted according to UoM rules
     * @param uomCode
     *            the uomCode of a unit of measure that uniquely identify a unit of measure in the meansurement system
     * 
     * 
     */
    public BigDecimal formatMeasure(BigDecimal measure, String uomCode) throws UnitNotFoundException;

}
