package com.sap.engine.services.webservices.wsil;

/**
 * Settings handed to InspectionBuilder.writeFilteredInspection along with the filter. The builder
 * implementation is the host's; this project passes the object on and reads nothing from it.
 */
public class InspectionBuilderProperties {
}
