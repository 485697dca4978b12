/*
 * Reads, stores and removes the dynamic binding data of an application's service reference through
 * a BinaryPersistentHelper looked up over JNDI. The class is a lazily created singleton, and its
 * constructor fills the static helper field that every instance method uses, so getInstance must
 * succeed before any read, store or remove. Records are keyed by a fixed service name plus a proxy
 * name made of a fixed prefix and the binding data name.
 */
package com.sap.esi.esp.service.server.dynamic;

import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.BinaryPersistentHelper;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.esi.esp.lib.mm.config.rt.DynamicBindingData;
import com.sap.esi.esp.lib.mm.config.rt.ServiceData;
import com.sap.esi.esp.lib.mm.config.types.PropertyList;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.namespace.QName;

public class DynamicBindingDataManipulator {
  /**
   * Volatile is needed for the double-checked locking in getInstance, so other threads never see a
   * partly built instance.
   */
  private static volatile DynamicBindingDataManipulator dynamicBindingDataManipulator;

  private static BinaryPersistentHelper binaryPersistentHelper;

  private static final Location LOCATION = Location
      .getLocation(DynamicBindingDataManipulator.class);

  private DynamicBindingDataManipulator() throws NamingException {
    try {
      Hashtable<String, String> env = new Hashtable<String, String>();
      env.put("domain", "true");
      InitialContext ic = new InitialContext(env);

      ESPServiceInterface espServiceInterface = (ESPServiceInterface) ic
          .lookup("tc~esi~esp~srv");
      binaryPersistentHelper = espServiceInterface.getBinaryPersistentHelper();

    } catch (NamingException e) {
      LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
      // Because the constructor throws, the singleton field stays null and a later getInstance
      // call tries the lookup again.
      throw new NamingException(e.getMessage());
    }
  }

  public static DynamicBindingDataManipulator getInstance() throws NamingException {
    if (dynamicBindingDataManipulator == null)
      synchronized (DynamicBindingDataManipulator.class) {
        if (dynamicBindingDataManipulator == null)
          dynamicBindingDataManipulator = new DynamicBindingDataManipulator();
      }

    return dynamicBindingDataManipulator;
  }

  public DynamicBindingData readDynamicBindingData(String applicationName, String bdataName)
      throws TechnicalException {

    // The proxy name must match the display name that storeDynamicBindingData used, or no record
    // is found.
    SingleService result = binaryPersistentHelper.readRTConfig(applicationName, true,
        "sap.com_DynamicWSProxies_serviceName",
        "sap.com_DynamicWSProxies_proxyName_" + bdataName);

    // A missing record or an empty binding array yields null, which DIIServiceRefConfigContextImpl
    // reports as configuration not found.
    if (result == null || result.getService() == null
        || result.getService().getBindingData() == null
        || result.getService().getBindingData().length == 0) {

      return null;
    }

    // only the first bdata is used
    BindingData bdata = result.getService().getBindingData()[0];

    if (bdata instanceof DynamicBindingData) {
      ((DynamicBindingData) bdata).setIsManuallyEdited(!result.isLeaveCreationOnDeploy());
      return (DynamicBindingData) bdata;
    }

    return DynamicBindingData.getDynamicBindingData(bdata);
  }

  public void removeDynamicBindingData(String applicationName, String bdataName)
      throws TechnicalException {
    // Here the SingleService constructor takes the proxy name before the service name, the reverse
    // of the readRTConfig argument order.
    SingleService ss = new SingleService(applicationName, true,
        "sap.com_DynamicWSProxies_proxyName_" + bdataName,
        "sap.com_DynamicWSProxies_serviceName", null, false);
    ss.setType(0);
    binaryPersistentHelper.deleteRTConfigBinding(ss, bdataName);
  }

  public String storeDynamicBindingData(String applicationName,
      DynamicBindingData dynamicBindingData) throws TechnicalException {

    BindingData bdata = dynamicBindingData.getBdata();

    ServiceData serviceData = new ServiceData(new BindingData[] { bdata }, new QName(bdata
        .getDisplayName()), new PropertyList[0]);

    SingleService ss = new SingleService(applicationName, true,
        "sap.com_DynamicWSProxies_proxyName_" + bdata.getDisplayName(),
        "sap.com_DynamicWSProxies_serviceName", serviceData, false);
    ss.setType(0);
    // A manually edited binding is stored with leaveCreationOnDeploy false.
    ss.setLeaveCreationOnDeploy(!dynamicBindingData.isManuallyEdited());

    return binaryPersistentHelper.storeRTConfigBinding(ss, bdata.getDisplayName());
  }

}
