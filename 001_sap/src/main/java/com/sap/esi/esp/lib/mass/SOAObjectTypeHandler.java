/*
 * Contract for a handler tied to one SOAObjectType, which deletes or processes SOA objects of that
 * type.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

public interface SOAObjectTypeHandler 
{
  public SOAObjectType getHandledType();
  
	public void delete(SOAObject soaObject) throws TechnicalException;
	
	public void process(SOAObject soaObject) throws TechnicalException;
}
