package com.sap.esi.uddi.sr.kss.api;

import com.sap.esi.uddi.server.proxy.depl.v3.UDDI_Inquiry_PortType;
import com.sap.esi.uddi.sr.cs.api.ClassificationService;
import com.sap.esi.uddi.sr.kss.api.exceptions.KssException;
import com.sap.esi.uddi.sr.kss.api.types.KssResult;

/**
 * Declares the same search, update and configuration methods as KeywordSearchService without
 * extending it, so an implementation counts as a KeywordSearchService only if it implements both.
 */
public interface IKssManager {

	/**
	 * Named alpha and beta here but from and maxNumberOfResults in KeywordSearchService; only
	 * position links them.
	 */
	KssResult[] search(String searchTerm, int alpha, int beta)
			throws KssException;

	String update() throws KssException;

	String getConfiguration(String property) throws KssException;

	void setConfiguration(String property, String value) throws KssException;

	public UDDI_Inquiry_PortType getInquiryPortType();

	/**
	 * A setter method for the inquiry port type.
	 * 
	 * @param inquiryPortTypeWrapper
	 *            an instance of type UDDI_Inquiry_PortType.
	 */
	public void setInquiryPortType(
			UDDI_Inquiry_PortType inquiryPortTypeWrapper);

	/**
	 * A getter method for the ClassificationService instance.
	 * 
	 * @return an instance of type ClassificationService.
	 */
	public ClassificationService getClassificationService();

	/**
	 * A setter method for the ClassificationService instance.
	 * 
	 * @param classificationServiceWrapper
	 *            an instance of type ClassificationService.
	 */
	public void setClassificationServiceWrapper(
			ClassificationService classificationServiceWrapper);

	/**
	 * Resets the KssManager instance.
	 */
	void reset() throws KssException;

}
