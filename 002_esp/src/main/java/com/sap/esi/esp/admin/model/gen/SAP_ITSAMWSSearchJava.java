/*
 * Declares a search contract for interface definitions. It has seven identity getters and two
 * queries: one filters by a name pattern, the other by software or application component. Both
 * take a locale and a role and return the same response type.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionInfoResponse;

public interface SAP_ITSAMWSSearchJava {
	public String getSystemCreationClassName();
	public String getSystemName();
	public String getCreationClassName();
	public String getName();
	public String getCaption();
	public String getDescription();
	public String getElementName();
	public SAP_ITSAMWSInterfaceDefinitionInfoResponse getInterfaceDefinitions(SAP_ITSAMLocale locale, String wsRole, String ifDefNamePattern);
	public SAP_ITSAMWSInterfaceDefinitionInfoResponse getInterfaceDefinitionsByApp(SAP_ITSAMLocale locale, String wsRole, String swCompName, String applCompName);
}
