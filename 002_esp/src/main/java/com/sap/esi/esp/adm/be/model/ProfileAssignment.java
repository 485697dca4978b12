package com.sap.esi.esp.adm.be.model;

import javax.management.openmbean.CompositeData;

/**
 * Assignment of a profile to an interface, binding or transport of a runtime configuration, as
 * open-MBean data. The MBean does not manage assignments yet, so no items are read from it.
 */
public interface ProfileAssignment extends CompositeData {
}
