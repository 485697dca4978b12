/*
 * Turns configuration data into endpoint and logical-port descriptions. The scenario-name
 * getServiceEndpoints reads the scenario through the owning configuration manager and picks the
 * first assignment that matches the service definition and profile. It then scans every provider
 * single service for that interface and builds one entry for each binding whose profile version
 * key contains "profile$". The assignment overload works from the assignment directly: it reads
 * services for the source namespace from the database, checks that the profile exists, and can
 * filter bindings by the assignment's scenario. Both overloads take the WSDL URL, preferring the
 * "ws_policy" mode, and the endpoint URL from the reverse proxy configuration. getLogicalPorts
 * maps connectivity configuration objects to their runtime configurations. The service itself is
 * looked up through JNDI on every call.
 */
package com.sap.esi.esp.service.server;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.interfaces.webservices.runtime.WSDLInfo;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.LogicalPortInfo;
import com.sap.esi.esp.lib.mass.SOAConfigurationLinkManager;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.ServiceEndpointInfo;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.profiles.SingleService;
import com.sap.esi.esp.lib.mm.config.rt.BindingData;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SOAConfigurationLinkManagerImpl implements SOAConfigurationLinkManager {
	
	public static final Location LOCATION = Location.getLocation(SOAConfigurationLinkManagerImpl.class);
	
	/**
	 * Used only by the scenario-name getServiceEndpoints, so that method needs an instance built
	 * with the one-argument constructor.
	 */
	private SOAConfigurationManagerImpl owner;

	public SOAConfigurationLinkManagerImpl(SOAConfigurationManagerImpl owner) {
		super();
		this.owner = owner;
	}

	public SOAConfigurationLinkManagerImpl() {
		super();
	}

	/**
	 * Looks up the service by JNDI name with domain=true in the environment; the context is closed
	 * in finally even when the lookup fails, and NamingException is wrapped as TechnicalException.
	 */
	private ESPServiceInterface getService() throws TechnicalException {
		try {
			Hashtable<String, String> environment = new Hashtable<String, String>();
			environment.put("domain", "true");
			InitialContext ic = new InitialContext(environment);
			try {
				Object obj = ic.lookup("tc~esi~esp~srv");
				return (ESPServiceInterface)obj;
			} finally {
				ic.close();
			}
		} catch (NamingException e) {
			throw new TechnicalException(e);
		}
	}
	
	@Deprecated
	public ServiceEndpointInfo[] getServiceEndpoints(String configurationScenarioName, String serviceDefId)
			throws TechnicalException {
		// With a null profile, any assignment for the service definition matches, and the empty
		// prefix matches every binding that has a profile version id, because indexOf("") is 0.
		return getServiceEndpoints(configurationScenarioName, serviceDefId, null);
	}
		
	public ServiceEndpointInfo[] getServiceEndpoints(String configurationScenarioName, String serviceDefId, String profileName)
			throws TechnicalException {
		
		SOAObjectId configurationScenarioId = new SOAObjectId(configurationScenarioName, SOAObjectType.CONFIGURATION_SCENARIO);
		// Checks existence first, so an unknown scenario raises ObjectNotExistsException rather
		// than failing inside read.
		if (!owner.exists(configurationScenarioId)) {
			throw new ObjectNotExistsException("Configuration Scenario : "+configurationScenarioName + " does not exist");
		}
		
		ConfigurationScenario scenario = (ConfigurationScenario) owner.read(configurationScenarioId);
		ConfigurationElement [] assignments = scenario.getAssignments();
		
		ConfigurationElement found = null;
		// Only the first matching assignment is used, and the loop stops there.
		for (int i = 0; i < assignments.length; i++) {
			ConfigurationElement assignment = assignments[i];
			if (assignment.getSourceObject() != null) {
				if (assignment.getSourceObject().getType() == SOAObjectType.SERVICE_DEFINITION) {
					if (assignment.getSourceObject().getKey().equals(serviceDefId) ) {
						if (profileName == null) {
							found = assignment;
							break;
						} else {
							if (assignment.getDestinationObject() != null) {
								// When a profile name is given, a destination of any other type is
								// accepted without comparing its key; a null destination is
								// skipped.
								if (assignment.getDestinationObject().getType() != SOAObjectType.PROFILE) {
									found = assignment;
									break;
								}
								if (profileName.equals(assignment.getDestinationObject().getKey())) {
									found = assignment;
									break;
								}
							}
						}
					}
				}
			}
		}

		// No matching assignment yields an empty array, not an exception.
		if (found == null) {
			return new ServiceEndpointInfo[0];
		}
			
		//found
		ArrayList<ServiceEndpointInfo> result = new ArrayList<ServiceEndpointInfo>();		
		ESPServiceInterface espService = getService();
		// The cast to ESPServiceInterfaceImpl provides the full single-service list; consumers and
		// other interfaces are filtered out below.
		List<SingleService> services = ((ESPServiceInterfaceImpl)espService).getSingleServices();
		// For example, profile "P1" gives the prefix "P1$"; indexOf accepts it anywhere in the
		// key, not only at the start.
		String prefix = (profileName == null) ? "" : profileName + "$";
		for (int i = 0; i < services.size(); i++) {
			SingleService hlp = services.get(i);
			if (hlp.isConsumer() == false && hlp.getIfDefName().equals(serviceDefId)) {
				if (hlp.getService() != null) {
					BindingData[] datas = hlp.getService().getBindingData();
					if (datas != null) {
						for (int j = 0; j < datas.length; j++) {
							BindingData data = datas[j];
							if (data.getProfileVersionId() != null) {
								int index = data.getProfileVersionId().getKey().indexOf(prefix);
								if (index != -1) {
									// The profile version reported is the namespace of the
									// binding's profile version id.
									String prof = data.getProfileVersionId().getKeyNamespace();
									//add
									ServiceEndpointInfo resultItem = new ServiceEndpointInfo();
									resultItem.setApplicationName(hlp.getApplicationName());
									resultItem.setIfName(hlp.getIfDefName());
									resultItem.setRtName(hlp.getRtConfigName());
									resultItem.setSeName(data.getDisplayName());
									resultItem.setProfileName(profileName);
									resultItem.setProfileVersion(prof); 
									//WSDL
									WSDLInfo[] wsdlInfoArr = espService.getWsReverseProxyConfiguration().getBindingWSDL(null, null, data.getDisplayName(), hlp.getRtConfigName(), hlp.getIfDefName(), false);
									// Chooses the ws_policy WSDL if there is one, otherwise the
									// first; the WSDL URL stays null when none is returned.
									WSDLInfo wsdlInfo = getWSDLWithPolicy(wsdlInfoArr);
									String wsdlURLWithPolicy = null;
									if (wsdlInfo != null) {
										wsdlURLWithPolicy = wsdlInfo.getUrl();
									}							
									resultItem.setEndpointWSDL(wsdlURLWithPolicy);
									//URL
									String endpointURL = espService.getWsReverseProxyConfiguration().getEndpointURL(null, null, data.getDisplayName(), hlp.getRtConfigName(), hlp.getIfDefName(), false);
									resultItem.setEndpointURL(endpointURL);
									result.add(resultItem);
								}
							}
						}
					}
				}				
			}
		}

		return result.toArray(new ServiceEndpointInfo[result.size()]);
	}

	/**
	 * For each configuration object of the application and virtual interface, reads its
	 * destination as a runtime configuration; names without one are skipped.
	 */
	public LogicalPortInfo[] getLogicalPorts(String applicationName, String virtualInterfaceName, String pStandardVIName) throws TechnicalException {
		ESPServiceInterface espService = getService();
		ArrayList<LogicalPortInfo> result = new ArrayList<LogicalPortInfo>();
		Set<ESBConfigurationObject> set = espService.getConnectivityConfigurationManager().readConfiguration(applicationName, virtualInterfaceName);		
		Iterator<ESBConfigurationObject> iter = set.iterator();
		while (iter.hasNext()) {
			ESBConfigurationObject next = iter.next();
			SingleService s = espService.getBinaryPersistentHelper().readRTConfig(true, next.getDestinationName());
			if (s != null) {
				LogicalPortInfo resultItem = new LogicalPortInfo(next.getBindingType());
				resultItem.setApplicationName(s.getApplicationName());
				resultItem.setIfName(s.getIfDefName());
				resultItem.setRtName(s.getRtConfigName());
				// The service endpoint name is taken from the first binding data entry only.
				resultItem.setSeName(s.getService().getBindingData()[0].getDisplayName());
				result.add(resultItem);
			}
		}
		return result.toArray(new LogicalPortInfo[result.size()]);
	}

	/**
	 * Returns the first element whose mode is "ws_policy", otherwise the first element, and null
	 * for a null or empty array; for example, [plain, ws_policy] yields the ws_policy element.
	 */
	public static WSDLInfo getWSDLWithPolicy(WSDLInfo[] wsdlInfos) {
		WSDLInfo result = null;
		if (wsdlInfos!=null) {
			for (WSDLInfo w : wsdlInfos) {
				if (w.getMode().equals("ws_policy")) {
					result = w;
					break;
				}
			}
			if (result == null && wsdlInfos.length > 0) {
				result = wsdlInfos[0];
			}
		}
		return result;		
	}

	public ServiceEndpointInfo[] getServiceEndpoints(ConfigurationElement assignment, boolean filterByScenario)
	throws TechnicalException {

		// Both ends are required, because the profile name comes from the destination key and the
		// service definition from the source key.
		if (   assignment.getDestinationObject() == null 
			|| assignment.getSourceObject() == null) {
			
			return new ServiceEndpointInfo[0];
		}
		
		final ESPServiceInterface espService = getService();

		final String  profileName  = assignment.getDestinationObject().getKey();
		final String  serviceDefId = assignment.getSourceObject().getKey();
		//Profile version matching	
		final SOAObjectInfo[] abstractProfileInfos =
			espService.getSoaConfigurationManager().find(assignment.getDestinationObject());
		if (abstractProfileInfos.length == 0) {
			final String msg = String.format(
					"Profile %s is not found"
					, assignment.getDestinationObject().getKey()
			);
			throw new TechnicalException(LOCATION, msg);
		}

		final ArrayList<ServiceEndpointInfo> result = new ArrayList<ServiceEndpointInfo>();		
		// Reads only services whose application matches the source object's key namespace, loading
		// them from the database instead of the in-memory list.
		final List<SingleService> services = ((ESPServiceInterfaceImpl)espService).getApplicationServicesFromDB(
				assignment.getSourceObject().getKeyNamespace() 
		);
		// The destination key is always used here, so the prefix always has the form "profile$".
		final String prefix = profileName + "$";
		for (int i = 0; i < services.size(); i++) {
			final SingleService hlp = services.get(i);
			if (   hlp.isConsumer() == false 
				&& hlp.getIfDefName().equals(serviceDefId)) {
				// proxy is for service defined in assignment ServiceDefiniton (source)

				if (hlp.getService() != null) {
					final BindingData []datas = hlp.getService().getBindingData();
					if (datas != null) {
						for (int j = 0; j < datas.length; j++) {
							final BindingData data = datas[j];
							// verify proxy and profile (destination)
							if (data.getProfileVersionId() != null) {
								final int index = data.getProfileVersionId().getKey().indexOf(prefix);
								if (index != -1) {
									if (filterByScenario) {
										
										// A binding is added once for each abstract profile entry
										// it matches, so several matches add several entries.
										for (int k = 0; k < abstractProfileInfos.length; k++) {
											if (RuntimeConfigGeneratorImpl.providerBindingDataMatches(data
													, abstractProfileInfos[k].getId()
													, assignment.getInfo().getId().getKeyNamespace())) { 

												result.add(getSEInfo(hlp, data, espService, profileName));
											}
										}
									} else {
										result.add(getSEInfo(hlp, data, espService, profileName));
									}
								}
							}
						}
					}
				}				
			}
		}

		return result.toArray(new ServiceEndpointInfo[0]);
	}

	/**
	 * Builds one endpoint entry with the same fields as the inline code in the scenario-name
	 * overload; the profile name is the assignment's destination key, and the version comes from
	 * the binding.
	 */
	private ServiceEndpointInfo getSEInfo(SingleService hlp
										, BindingData data
										, ESPServiceInterface espService
										, String profileName) throws TechnicalException {
		final String prof = data.getProfileVersionId().getKeyNamespace();
		//add
		final ServiceEndpointInfo resultItem = new ServiceEndpointInfo();
		resultItem.setApplicationName(hlp.getApplicationName());
		resultItem.setIfName(hlp.getIfDefName());
		resultItem.setRtName(hlp.getRtConfigName());
		resultItem.setSeName(data.getDisplayName());
		resultItem.setProfileName(profileName);
		resultItem.setProfileVersion(prof); 
		//WSDL
		final WSDLInfo[] wsdlInfoArr = espService.getWsReverseProxyConfiguration().getBindingWSDL(null, null, data.getDisplayName(), hlp.getRtConfigName(), hlp.getIfDefName(), false);
		final WSDLInfo   wsdlInfo    = getWSDLWithPolicy(wsdlInfoArr);
		String wsdlURLWithPolicy = null;
		if (wsdlInfo != null) {
			wsdlURLWithPolicy = wsdlInfo.getUrl();
		}							
		resultItem.setEndpointWSDL(wsdlURLWithPolicy);
		//URL
		final String endpointURL = 
			espService.getWsReverseProxyConfiguration().getEndpointURL(null, null, data.getDisplayName(), hlp.getRtConfigName(), hlp.getIfDefName(), false);
		resultItem.setEndpointURL(endpointURL);
		return resultItem;
	}
}
