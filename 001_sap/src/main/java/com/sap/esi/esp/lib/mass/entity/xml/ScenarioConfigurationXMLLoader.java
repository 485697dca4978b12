/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package com.sap.esi.esp.lib.mass.entity.xml;

public class ScenarioConfigurationXMLLoader
{
}
