/*
 * Adapts SAP_ITSAMWSearchJava_Inner to the search interface by forwarding both queries unchanged.
 * wsRole becomes the inner config_type, which must be "CR" (consumer) or "SR" (provider). Any
 * other value yields result code 3 and an error message.
 */
package com.sap.esi.esp.admin.model.gen;

import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionInfoResponse;

/*
 * Delegates all operations to SAP_ITSAMWSearchJava_Inner.
 */
public class SAP_ITSAMWSSearchJava_Impl implements SAP_ITSAMWSSearchJava {
	private String SystemCreationClassName = null;
	private String SystemName = null;
	private String CreationClassName = null;
	private String Name = null;
	private String Caption = null;
	private String Description = null;
	private String ElementName = null;
	private SAP_ITSAMWSearchJava_Inner inner;

	/**
	 * The constructor stores inner without a null check.
	 */
	public SAP_ITSAMWSSearchJava_Impl(SAP_ITSAMWSearchJava_Inner inner) {
		this.inner = inner;
	}
	
	public String getSystemCreationClassName() {
		return null;
	}

	public String getSystemName() {
		return null;
	}

	public String getCreationClassName() {
		return null;
	}

	public String getName() {
		return null;
	}

	public String getCaption() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getElementName() {
		return null;
	}

	public SAP_ITSAMWSInterfaceDefinitionInfoResponse getInterfaceDefinitions(SAP_ITSAMLocale locale, String wsRole, String ifDefNamePattern) {
		return inner.getInterfaceDefinitions(locale, wsRole, ifDefNamePattern);
	}

	/**
	 * In the inner lookup, a non-null applCompName takes precedence and swCompName is ignored.
	 * swCompName filters only when given as vendor/name. Without a slash, the result is empty.
	 */
	public SAP_ITSAMWSInterfaceDefinitionInfoResponse getInterfaceDefinitionsByApp(SAP_ITSAMLocale locale, String wsRole, String swCompName, String applCompName) {
		return inner.getInterfaceDefinitionsByApp(locale, wsRole, swCompName, applCompName);
	}

}
