/*
 * Declares a converter from BindingData arrays to an Object array, which WSDLReader calls once it
 * is registered.
 */
package com.sap.esi.esp.lib.mm.config.wsdl;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;

public interface SAP_ITSAMWSWSDLReader  {
	public Object[] getSAP_ITSAMWSBindingDatas(BindingData[] bindingDatas) throws TechnicalException;
}
