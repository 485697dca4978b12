package com.sap.esi.esp.lib.mass.entity;

import com.sap.esi.esp.lib.mass.SOADeployableObject;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAPublicationObject;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.InputStream;

import org.w3c.dom.Document;

/**
 * A service definition that can only be cloned and checked; it has no XML form.
 */
public class ServiceDefinition extends SOAPublicationObject implements  SOADeployableObject {
    private static final long serialVersionUID = -9034757373324592519L;

    /**
     * Creates a new instance of ServiceDefinition.
     */
    public ServiceDefinition() {}

    /**
     * The clone carries only the object info and the service registry status.
     */
    @Override
    public SOAObject cloneSOA()
    {
      ServiceDefinition result = new ServiceDefinition();
      result.setInfo( getInfo().cloneSOA() );
      result.setServiceRegistryStatus(getServiceRegistryStatus());
      return result;
    }

    /**
   * Checks that the object info is set and valid.
   * @throws TechnicalException Thrown if the object info is missing or invalid
   */
  @Override
  public void check() throws TechnicalException
  {
    if (super.soaObjectInfo == null)
      throw new TechnicalException(toString());
    super.soaObjectInfo.check();
  }

  /**
   * Throws an unchecked exception rather than TechnicalException, so callers that only catch
   * TechnicalException will not handle it.
   */
  @Override
  public void deserialize(InputStream inXmlStream) throws TechnicalException {
    throw new UnsupportedOperationException();
  }

  @Override
  public Document serialize() throws TechnicalException {
    throw new UnsupportedOperationException();
  }
}
