/*
 * Holds two collaborators as setter and getter pairs: a UDDI inquiry port type and a
 * classification service.
 */
package com.sap.esi.uddi.sr.api.facade;

import com.sap.esi.uddi.server.proxy.depl.v3.UDDI_Inquiry_PortType;
import com.sap.esi.uddi.sr.cs.api.ClassificationService;

public interface IServicesRegistryMediator
{

  void setInquiryPortType(UDDI_Inquiry_PortType inquire);
  UDDI_Inquiry_PortType getInquiryPortType();

  void setClassificationService(ClassificationService classificationServiceWrapper);
  ClassificationService getClassificationServiceWrapper();


}
