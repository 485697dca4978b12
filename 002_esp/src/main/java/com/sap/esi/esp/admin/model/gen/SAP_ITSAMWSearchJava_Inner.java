package com.sap.esi.esp.admin.model.gen;

import com.sap.engine.services.dc.api.AuthenticationException;
import com.sap.engine.services.dc.api.ClientFactory;
import com.sap.engine.services.dc.api.ConnectionException;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorerException;
import com.sap.engine.services.dc.api.model.ScaId;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMLocale;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionInfo;
import com.sap.esi.esp.admin.model.gen.cdata.SAP_ITSAMWSInterfaceDefinitionInfoResponse;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Backend implementation of the search methods used by SAP_ITSAMWSSearchJava_Impl.
 */
public class SAP_ITSAMWSearchJava_Inner {
	private ESPServiceInterface serviceInterface;
	
	public SAP_ITSAMWSearchJava_Inner(ESPServiceInterface serviceInterface) {
		this.serviceInterface = serviceInterface;
	}

	/**
	 * returns interface definitions whose display name matches a pattern
	 * @param locale Locale
	 * @param config_type SR or CR
	 * @param ifDefNamePattern Interface definition display name filter pattern
	 * @return SAP_ITSAMWSInterfaceDefinitionInfoResponse
	 */
	public SAP_ITSAMWSInterfaceDefinitionInfoResponse getInterfaceDefinitions(SAP_ITSAMLocale locale, String config_type, String ifDefNamePattern) {
		// Only TechnicalException is turned into a result code. Other runtime exceptions still
		// propagate, for example from a null config_type.
		try {
			// A null pattern leaves the criteria empty, so no display-name filter applies.
			HashMap searchCriteria = this.serviceInterface.initEmptySearchCriteria();
			if (ifDefNamePattern != null) {
				searchCriteria.put("http://sap.com/ws/admin/search/displayNamePattern", ifDefNamePattern);
			}
			// An unknown config_type throws TechnicalException here and ends as result code 3.
			boolean consumer = getConsumer(config_type);
			InterfaceDefinition[] internalResult = this.serviceInterface.getInterfaceDefinitions(consumer, searchCriteria);
			SAP_ITSAMWSInterfaceDefinitionInfoResponse response = new SAP_ITSAMWSInterfaceDefinitionInfoResponse();
			response.setResult(convert(internalResult));
			response.setResultCode(0);
			
			return response;
		} catch (TechnicalException technicalException) {
			SAP_ITSAMWSInterfaceDefinitionInfoResponse response = new SAP_ITSAMWSInterfaceDefinitionInfoResponse();
			// Result codes: 0 success, 1 ObjectExistsException, 2 ObjectNotExistsException, 4
			// WSTechnicalException, 3 any other TechnicalException.
			if ((Object) technicalException instanceof ObjectExistsException) response.setResultCode(1);
			else if ((Object) technicalException instanceof ObjectNotExistsException) response.setResultCode(2);
			else if ((Object) technicalException instanceof WSTechnicalException) response.setResultCode(4);
			else response.setResultCode(3);
			response.setErrorMessage(technicalException.getMessage());
			return response;
		}
	}
	
	/**
	 * Copies only name and display name. The input must be non-null; an empty array gives an empty
	 * result.
	 */
	private static SAP_ITSAMWSInterfaceDefinitionInfo[] convert(InterfaceDefinition[] internalResult) {
		SAP_ITSAMWSInterfaceDefinitionInfo[] result = new SAP_ITSAMWSInterfaceDefinitionInfo[internalResult.length];

		for (int i = 0; i < result.length; i++) {
			result[i] = new SAP_ITSAMWSInterfaceDefinitionInfo();
			result[i].setName(internalResult[i].getName());
			result[i].setDisplayName(internalResult[i].getDisplayName());
		}

		return result;
	}

	/**
	 * return interface definitions either of a given application or of a given software component
	 * @param locale Locale
	 * @param config_type either SR or CR
	 * @param swCompName if this is specified it is used to filter out interface definitions of applications that belong to the software component
	 * @param applCompName if this is specified it is used to filter the interface definitions of a given application
	 * @return SAP_ITSAMWSInterfaceDefinitionInfoResponse
	 */
	public SAP_ITSAMWSInterfaceDefinitionInfoResponse getInterfaceDefinitionsByApp(SAP_ITSAMLocale locale, String config_type, String swCompName, String applCompName) {
		
		// Created before the try so the catch fills in the error code on the same object. The
		// result stays unset on failure.
		SAP_ITSAMWSInterfaceDefinitionInfoResponse response = new SAP_ITSAMWSInterfaceDefinitionInfoResponse();

		try {
			boolean consumer = getConsumer(config_type);
			InterfaceDefinition[] interfaceDefinitions = null;
			// applCompName takes precedence: when it is given, swCompName is ignored.
			if (applCompName == null) {
				interfaceDefinitions = this.serviceInterface.getInterfaceDefinitions(consumer);
				if (swCompName != null) {
					// Created once and reused for every isParent lookup in the loop.
					RepositoryExplorer e = getRepositoryExplorer();
					ArrayList<InterfaceDefinition> ifList = new ArrayList<InterfaceDefinition>();
					// swCompName must be "vendor/name" and is split at the first slash, so "v/x/y"
					// gives vendor "v" and name "x/y". Without a slash, ifList stays empty and the
					// result is an empty array, not the unfiltered list.
					int slashIndex = swCompName.indexOf('/');
					if (slashIndex != -1) {
						String vendor = swCompName.substring(0, slashIndex);
						String name = swCompName.substring(slashIndex+1);
						for (int i = 0; i < interfaceDefinitions.length; i++) {
							InterfaceDefinition ifDef = interfaceDefinitions[i];
							String appName = ifDef.getApplicationName();
							if (isParent(e, name, vendor, appName)) {
								ifList.add(ifDef);
							}
						}
					}
					interfaceDefinitions = ifList.toArray(new InterfaceDefinition[ifList.size()]);
				}
			} else {
				interfaceDefinitions = this.serviceInterface.getInterfaceDefinitions(consumer, applCompName);
			}
			response.setResultCode(0);
			// A null list from the service leaves the result unset while the code is still 0.
			if (interfaceDefinitions != null) {
				response.setResult(convert(interfaceDefinitions));
			}
		} catch (Exception e) {
			// Same code mapping as getInterfaceDefinitions. Because this catches Exception,
			// repository and connection failures also become a result code instead of propagating.
			if (e instanceof ObjectExistsException) response.setResultCode(1);
			else if (e instanceof ObjectNotExistsException) response.setResultCode(2);
			else if (e instanceof WSTechnicalException) response.setResultCode(4);
			else response.setResultCode(3);
			response.setErrorMessage(e.getMessage());
		}

		return response;
	}
	
	private boolean isParent(RepositoryExplorer e, String scaName, String scaVendor, String appName) throws RepositoryExplorerException {
		// appName must also be "vendor/name". A name without a slash never matches, and a null
		// appName throws NullPointerException.
		int i = appName.indexOf('/');
		if (i != -1) {
			String vendor = appName.substring(0, i);
			String name = appName.substring(i+1);
			Sda sda = e.findSda(name, vendor);
			ScaId scaId = sda.getScaId();
			// Both the name and the vendor of the owning SCA must match. An SDA with no SCA id
			// matches nothing.
			return (scaId != null) && scaName.equals(scaId.getName()) && scaVendor.equals(scaId.getVendor());
			
		}
		return false;
	}
	
	/**
	 * returns repository explorer
	 * @return the repository explorer
	 * @throws RepositoryExplorerException
	 * @throws ConnectionException
	 * @throws AuthenticationException
	 */
	public static RepositoryExplorer getRepositoryExplorer() throws RepositoryExplorerException,
			ConnectionException, AuthenticationException {
		// Each call creates a new client and a new explorer.
		return ClientFactory.getInstance().createClient().getComponentManager().getRepositoryExplorerFactory().createRepositoryExplorer();
	}	

	/**
	 * returns flag whether it is consumer or provider
	 * @param config_type either SR or CR
	 * @return true for CR, false for SR
	 * @throws TechnicalException
	 */
	private boolean getConsumer(String config_type) throws TechnicalException {
		// The comparison is case-sensitive, so "cr" is rejected. A null config_type throws
		// NullPointerException, not TechnicalException.
		if (config_type.equals("CR")) return true;
		else if (config_type.equals("SR")) return false;
		else throw new TechnicalException("Unknown config type : " + config_type);
	}

}
