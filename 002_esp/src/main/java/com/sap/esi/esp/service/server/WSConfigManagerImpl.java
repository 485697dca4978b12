/*
 * Aggregates UI metadata from a set of registered providers. Register and unregister keep a
 * provider list without duplicates, and getUIMetaData asks each provider in registration order and
 * joins their arrays into one. All three methods synchronize on the instance, so the list is never
 * changed while it is being walked.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.interfaces.sca.config.ESBConfigurationFactory;
import com.sap.engine.interfaces.webservices.admin.IWSConfigManager;
import com.sap.engine.interfaces.webservices.admin.ui.UIMetaData;
import com.sap.engine.interfaces.webservices.admin.ui.UIMetaDataProvider;
import com.sap.tc.logging.Location;

import java.util.ArrayList;

public abstract class WSConfigManagerImpl extends ESBConfigurationFactory implements IWSConfigManager {

  /** Trace location for this class */
  private static final Location location = Location.getLocation(WSConfigManagerImpl.class);
  
  /** DataStructure that contains references to all instances of UIMetaDataProvider*/
  private ArrayList uiMetaDataProviders = new ArrayList();
  
  public WSConfigManagerImpl(){
    
  }


  public synchronized void registerUIMetaDataProvider(UIMetaDataProvider provider) {
    location.entering("registerUIMetaDataProvider");
    // contains compares with equals, so registering the same provider twice keeps a single entry
    // and its metadata is not returned twice.
    if (!uiMetaDataProviders.contains(provider)) {
      uiMetaDataProviders.add(provider);
    }
  }


  public synchronized void unregisterUIMetaDataProvider(UIMetaDataProvider provider) {
    location.entering("unregisterUIMetaDataProvider");
    uiMetaDataProviders.remove(provider);
  }

  public synchronized UIMetaData[] getUIMetaData() {
    location.entering("getUIMetaData");
    
    // Collecting into a fresh list lets the returned array be sized to the total count; with no
    // providers the result is an empty array.
    ArrayList array = new ArrayList();
    for ( int i=0 ; i<uiMetaDataProviders.size() ; i++ ) {
      UIMetaDataProvider provider = (UIMetaDataProvider)uiMetaDataProviders.get(i);
      UIMetaData[] next = provider.getUIMetaData();
      for ( int j=0 ; j<next.length ; j++ ) {
        array.add(next[j]);      
      }
    }
    return (UIMetaData[])array.toArray( new UIMetaData[array.size()] );
  }
  
}
