/*
 * Exposes SOA configuration operations on a management interface by handing them to the ESP
 * service's SOA configuration manager and to its destination, reference, connectivity and
 * reverse-proxy helpers. Each public operation converts its argument with one of the overloaded
 * static map methods, makes one call to a delegate, and packs the outcome into a response object.
 * That object holds a numeric result code, an error message and, for reads, the converted result.
 * The map overloads convert in both directions between the interface-side types and the library
 * types. getInfo, getId and setInfo copy the shared object metadata reflectively, by getter and
 * setter name. The only instance state is the two delegates set in the constructor, so the
 * operations need no particular call order.
 */
package com.sap.esi.esp.admin.model.smart;

import com.sap.engine.interfaces.sca.config.ESBConfigurationObject;
import com.sap.engine.services.webservices.espbase.discovery.TargetNotMappedException;
import com.sap.engine.services.webservices.reverseproxy.URLPathMapping;
import com.sap.engine.services.webservices.reverseproxy.URLPathPrefix;
import com.sap.engine.services.webservices.reverseproxy.WSHttpMapping;
import com.sap.engine.services.webservices.reverseproxy.WSReverseProxy;
import com.sap.engine.services.webservices.wsnavigator.URLWhiteListInterface;
import com.sap.esi.esp.interfaces.server.ESPServiceInterface;
import com.sap.esi.esp.lib.mass.SOAConfigurationManager;
import com.sap.esi.esp.lib.mass.SOAObject;
import com.sap.esi.esp.lib.mass.SOAObjectId;
import com.sap.esi.esp.lib.mass.SOAObjectInfo;
import com.sap.esi.esp.lib.mass.SOAObjectQuery;
import com.sap.esi.esp.lib.mass.SOAObjectType;
import com.sap.esi.esp.lib.mass.entity.ConfigurationElement;
import com.sap.esi.esp.lib.mass.entity.ConfigurationScenario;
import com.sap.esi.esp.lib.mass.entity.ConsumerGroup;
import com.sap.esi.esp.lib.mass.entity.DestinationTemplate;
import com.sap.esi.esp.lib.mass.entity.ProfileVersion;
import com.sap.esi.esp.lib.mass.entity.SOAReference;
import com.sap.esi.esp.lib.mass.entity.ServiceDefinition;
import com.sap.esi.esp.lib.mass.entity.UserAccount;
import com.sap.esi.esp.lib.mass.entity.UserAccountAssignment;
import com.sap.esi.esp.lib.mm.config.Destination;
import com.sap.esi.esp.lib.mm.config.DestinationConverter;
import com.sap.esi.esp.lib.mm.config.dt.InterfaceDefinition;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.ObjectNotExistsException;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;
import com.sap.esi.esp.lib.mm.config.exceptions.WSTechnicalException;
import com.sap.esi.esp.lib.mm.config.types.Property;
import com.sap.esi.esp.lib.mm.config.types.impl.PropertyImpl;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Implements the management interface as a set of independent operations. Each one catches
 * TechnicalException and reports it as a result code instead of throwing it. Runtime exceptions
 * still reach the caller, such as an IllegalArgumentException from an enum valueOf inside map or a
 * ClassCastException from a read.
 */
public class SAP_ITSAMSOAConfigManager_Inner implements
		SAP_ITSAMSOAConfigManager {

	/**
	 * Logging location for exceptions that are swallowed and traced. These come from the
	 * reflective helpers, from the white-list loader and from the per-definition state lookup in
	 * findServiceDefinitions.
	 */
	private final static Location LOCATION = Location
			.getLocation(SAP_ITSAMSOAConfigManager_Inner.class);

	/**
	 * Source of the destination creator, the SOA reference factory, the connectivity configuration
	 * manager, the reverse-proxy configuration and the interface definitions. Each operation asks
	 * it for the helper it needs at call time.
	 */
	private ESPServiceInterface espService;
	/**
	 * Taken once from the service in the constructor. Every create, read, update, delete,
	 * activate, find and keystore call on SOA objects goes through this one instance.
	 */
	private SOAConfigurationManager soaManager;

	/**
	 * State strings written into the info entries built by findServiceDefinitions and
	 * findServiceGroups. CONFIGURED and NOT_CONFIGURED are used by both, ERROR only by
	 * findServiceGroups and UNKNOWN only by findServiceDefinitions.
	 */
	public final static String STATE_CONFIGURED = "CONFIGURED";
	public final static String STATE_NOT_CONFIGURED = "NOT_CONFIGURED";
	public final static String STATE_ERROR = "ERROR";
	public final static String STATE_UNKNOWN = "UNKNOWN";

	/**
	 * Calls getSoaConfigurationManager on the service right away, so a null service fails here
	 * with a NullPointerException rather than later in an operation.
	 */
	public SAP_ITSAMSOAConfigManager_Inner(ESPServiceInterface service) {
		this.espService = service;
		this.soaManager = service.getSoaConfigurationManager();
	}

	/**
	 * Maps the interface ID to a library SOAObjectId and activates that object. Result code 0 is
	 * set only after soaManager.activate returns normally, so any TechnicalException leaves 0
	 * unset and the catch block picks the code instead.
	 */
	public SAP_ITSAMSOAResponse activate(SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			SOAObjectId id = map(objectID);
			soaManager.activate(id);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			// result codes: 1 object exists, 2 object missing, 4 web service error, 3 other
			if (technicalException instanceof ObjectExistsException) {
				// The instanceof checks run in order and the first match wins. An exception that
				// is none of the three named subclasses falls through to code 3.
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			// The message is taken from the exception as it is. It is null when the exception was
			// created without one, and callers must handle that.
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Same shape as activate with soaManager.deactivate. Success is 0, and a failure is coded 1,
	 * 2, 4 or 3 by the exception's class.
	 */
	public SAP_ITSAMSOAResponse deactivate(SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			SOAObjectId id = map(objectID);
			soaManager.deactivate(id);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Builds a library ProfileVersion through map, which reads the common metadata reflectively
	 * through getInfo. If that reflection fails, the profile is created with a null info rather
	 * than being rejected here.
	 */
	public SAP_ITSAMSOAResponse createProfile(
			SAP_ITSAMSOAProfileVersion profileVersion) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			ProfileVersion soaProfileVersion = map(profileVersion);
			// If the manager signals a duplicate with ObjectExistsException, the caller sees
			// result code 1 together with the manager's message.
			soaManager.create(soaProfileVersion);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Converts and updates the profile version in place. Only the result code and error message
	 * are filled in, so the response's result field keeps whatever value a new response starts
	 * with.
	 */
	public SAP_ITSAMSOAProfileVersionResponse updateProfileVersion(
			SAP_ITSAMSOAProfileVersion profileVersion) {
		SAP_ITSAMSOAProfileVersionResponse response = new SAP_ITSAMSOAProfileVersionResponse();
		try {
			ProfileVersion soaProfileVersion = map(profileVersion);
			soaManager.update(soaProfileVersion);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads the object by ID and casts it to ProfileVersion. An ID naming another object type
	 * makes the cast throw ClassCastException, which is not a TechnicalException and so reaches
	 * the caller.
	 */
	public SAP_ITSAMSOAProfileVersionResponse readProfileVersion(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAProfileVersionResponse response = new SAP_ITSAMSOAProfileVersionResponse();
		try {
			SOAObjectId soaId = map(objectID);
			ProfileVersion pv = (ProfileVersion) soaManager.read(soaId);
			response.setResultCode(0);
			// map(ProfileVersion) cannot throw TechnicalException, so setting code 0 before the
			// conversion cannot leave a success code on a failed read.
			response.setResult(map(pv));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads a user account by ID and converts it back through map(UserAccount). That conversion
	 * carries only the properties of the account's own connectivity type.
	 */
	public SAP_ITSAMSOAUserAccountResponse readUserAccount(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAUserAccountResponse response = new SAP_ITSAMSOAUserAccountResponse();
		try {
			SOAObjectId id = map(objectID);
			UserAccount ua = (UserAccount) soaManager.read(id);
			response.setResultCode(0);
			response.setResult(map(ua));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Creates a user account built from the interface object. The connectivity properties on the
	 * input must be non-null, because map dereferences them before the manager is called.
	 */
	public SAP_ITSAMSOAResponse createUserAccount(
			SAP_ITSAMSOAUserAccount userAccount) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			UserAccount soaUserAccount = map(userAccount);
			soaManager.create(soaUserAccount);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Updates a user account and fills only the result code and message into the response. No
	 * converted account is returned.
	 */
	public SAP_ITSAMSOAUserAccountResponse updateUserAccount(
			SAP_ITSAMSOAUserAccount userAccount) {
		SAP_ITSAMSOAUserAccountResponse response = new SAP_ITSAMSOAUserAccountResponse();
		try {
			UserAccount soaUserAccount = map(userAccount);
			soaManager.update(soaUserAccount);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Provider systems are stored as DestinationTemplate objects. The read result is cast to that
	 * type and converted with all of its connectivity types and profile links.
	 */
	public SAP_ITSAMSOAProviderSystemResponse readProviderSystem(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAProviderSystemResponse response = new SAP_ITSAMSOAProviderSystemResponse();
		try {
			SOAObjectId id = map(objectID);
			DestinationTemplate dt = (DestinationTemplate) soaManager.read(id);
			response.setResultCode(0);
			response.setResult(map(dt));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Converts the provider system, including its profiles and per-type properties, into a
	 * DestinationTemplate and updates it. The response gets only the result code and message.
	 */
	public SAP_ITSAMSOAProviderSystemResponse updateProviderSystem(
			SAP_ITSAMSOAProviderSystem providerSystem) {
		SAP_ITSAMSOAProviderSystemResponse response = new SAP_ITSAMSOAProviderSystemResponse();
		try {
			DestinationTemplate soaDestinationTemplate = map(providerSystem);
			soaManager.update(soaDestinationTemplate);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Creates a DestinationTemplate from the provider system. The input's profile and
	 * connectivity-property arrays must be non-null, because map loops over both.
	 */
	public SAP_ITSAMSOAResponse createProviderSystem(
			SAP_ITSAMSOAProviderSystem providerSystem) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			DestinationTemplate soaDestinationTemplate = map(providerSystem);
			soaManager.create(soaDestinationTemplate);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads a user account assignment and converts its service, service group and user account
	 * references back to interface IDs.
	 */
	public SAP_ITSAMSOAUserAccountAssignmentResponse readUserAccountAssignment(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAUserAccountAssignmentResponse response = new SAP_ITSAMSOAUserAccountAssignmentResponse();
		try {
			SOAObjectId id = map(objectID);
			UserAccountAssignment uaa = (UserAccountAssignment) soaManager
					.read(id);
			response.setResultCode(0);
			response.setResult(map(uaa));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Converts the assignment, whose references become library SOAObjectIds, then updates it. Only
	 * the result code and message are set.
	 */
	public SAP_ITSAMSOAUserAccountAssignmentResponse updateUserAccountAssignment(
			SAP_ITSAMSOAUserAccountAssignment userAccountAssignment) {
		SAP_ITSAMSOAUserAccountAssignmentResponse response = new SAP_ITSAMSOAUserAccountAssignmentResponse();
		try {
			UserAccountAssignment soaUserAccountAssignment = map(userAccountAssignment);
			soaManager.update(soaUserAccountAssignment);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Creates a user account assignment from its three referenced IDs and its common metadata.
	 */
	public SAP_ITSAMSOAResponse createUserAccountAssignment(
			SAP_ITSAMSOAUserAccountAssignment userAccountAssignment) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			UserAccountAssignment soaUserAccountAssignment = map(userAccountAssignment);
			soaManager.create(soaUserAccountAssignment);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Asks the manager for the aliases in the named keystore view and returns them as an array.
	 * The array order follows the set's iteration order, which may differ between calls.
	 */
	public SAP_ITSAMSOAStringArrayResponse readKeystoreAliases(
			String keystore_view_alias) {
		SAP_ITSAMSOAStringArrayResponse response = new SAP_ITSAMSOAStringArrayResponse();
		try {
			Set<String> set = soaManager.getKeystoreAliases(keystore_view_alias);
			response.setResultCode(0);
			// toArray is given an array of exactly set.size() elements, so it fills that array and
			// no larger one is created.
			response.setResult(set.toArray(new String[set.size()]));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Returns the keystore view names exactly as the manager supplies them, with no copying or
	 * sorting.
	 */
	public SAP_ITSAMSOAStringArrayResponse readKeystoreViews() {
		SAP_ITSAMSOAStringArrayResponse response = new SAP_ITSAMSOAStringArrayResponse();
		try {
			String[] keystoreViews = soaManager.getKeystoreViews();
			response.setResultCode(0);
			response.setResult(keystoreViews);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Deletes the object named by the ID. A missing object is reported as code 2 only if the
	 * manager throws ObjectNotExistsException for it.
	 */
	public SAP_ITSAMSOAResponse delete(SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			SOAObjectId id = map(objectID);
			soaManager.delete(id);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Returns the existence flag with code 0. If the call fails, only the code and message are
	 * set, so callers must check the code before trusting the boolean.
	 */
	public SAP_ITSAMSOABooleanResponse exists(SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOABooleanResponse response = new SAP_ITSAMSOABooleanResponse();
		try {
			SOAObjectId id = map(objectID);
			boolean exists = soaManager.exists(id);
			response.setResultCode(0);
			response.setResult(exists);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Runs the mapped query and returns only the IDs of the matches, in the manager's order. No
	 * matches give an empty array, not null.
	 */
	public SAP_ITSAMSOAObjectIdArrayResponse findObjects(
			SAP_ITSAMSOAObjectQuery query) {
		SAP_ITSAMSOAObjectIdArrayResponse response = new SAP_ITSAMSOAObjectIdArrayResponse();
		try {
			SOAObjectQuery soaObjectQuery = map(query);
			SOAObjectInfo[] infos = soaManager.find(soaObjectQuery);
			SAP_ITSAMSOAObjectId[] itsam_infos = new SAP_ITSAMSOAObjectId[infos.length];
			for (int i = 0; i < itsam_infos.length; ++i) {
				// Each SOAObjectInfo holds a library SOAObjectId, which map turns into an
				// interface ID whose type string comes from the enum's toString.
				itsam_infos[i] = map(infos[i].getId());
			}
			response.setResultCode(0);
			response.setResponse(itsam_infos);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads a configuration scenario and converts it with all its assignments. Each assignment
	 * becomes an element with a source ID and a destination query.
	 */
	public SAP_ITSAMSOAConfigurationScenarioResponse readConfigurationScenario(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAConfigurationScenarioResponse response = new SAP_ITSAMSOAConfigurationScenarioResponse();
		try {
			SOAObjectId soaId = map(objectID);
			ConfigurationScenario cs = (ConfigurationScenario) soaManager
					.read(soaId);
			response.setResultCode(0);
			response.setResult(map(cs));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Converts the scenario's metadata and assignments and updates it. The input's assignments
	 * array must be non-null, because map loops over it.
	 */
	public SAP_ITSAMSOAConfigurationScenarioResponse updateConfigurationScenario(
			SAP_ITSAMSOAConfigurationScenario configurationScenario) {
		SAP_ITSAMSOAConfigurationScenarioResponse response = new SAP_ITSAMSOAConfigurationScenarioResponse();
		try {
			ConfigurationScenario soaConfigurationScenario = map(configurationScenario);
			soaManager.update(soaConfigurationScenario);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Service groups are stored as ConsumerGroup objects. The conversion back copies only the
	 * common metadata through setInfo.
	 */
	public SAP_ITSAMSOAServiceGroupResponse readServiceGroup(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAServiceGroupResponse response = new SAP_ITSAMSOAServiceGroupResponse();
		try {
			SOAObjectId id = map(objectID);
			ConsumerGroup cg = (ConsumerGroup) soaManager.read(id);
			response.setResultCode(0);
			response.setResult(map(cg));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Creates a configuration scenario from the interface object's metadata and assignment list.
	 */
	public SAP_ITSAMSOAResponse createConfigurationScenario(
			SAP_ITSAMSOAConfigurationScenario itSam_configurationScenario) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			ConfigurationScenario configurationScenario = map(itSam_configurationScenario);
			soaManager.create(configurationScenario);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Converts the publish rule through the PublishRule overload of map and hands the outcome to
	 * soaManager.create as a ConfigurationScenario.
	 */
	public SAP_ITSAMSOAResponse createPublishRule(
			SAP_ITSAMSOAPublishRule itsam_publishRule) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			ConfigurationScenario configurationScenario = map(itsam_publishRule);
			soaManager.create(configurationScenario);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads the stored ConfigurationScenario and converts it with mapRule. Unlike most reads, this
	 * response type takes the result through setResponse.
	 */
	public SAP_ITSAMSOAPublishRuleResponse readPublishRule(SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAPublishRuleResponse response = new SAP_ITSAMSOAPublishRuleResponse();
		try {
			SOAObjectId id = map(objectID);
			ConfigurationScenario cg = (ConfigurationScenario) soaManager
					.read(id);
			response.setResultCode(0);
			response.setResponse(mapRule(cg));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Converts the publish rule through the same map overload that createPublishRule uses and
	 * updates the outcome as a ConfigurationScenario.
	 */
	public SAP_ITSAMSOAResponse updatePublishRule(
			SAP_ITSAMSOAPublishRule publishRule) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			ConfigurationScenario soaConfigurationScenario = map(publishRule);
			soaManager.update(soaConfigurationScenario);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;

	}

	/**
	 * Always throws UnsupportedOperationException, so callers get an exception instead of a
	 * response with a result code.
	 */
	public SAP_ITSAMSOAResponse autoAssignServiceGroup(
			SAP_ITSAMSOAObjectId serviceGroupId) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Goes through the service's destination creator rather than the SOA manager. The interface
	 * destination is turned into a library Destination by DestinationConverter.
	 */
	public SAP_ITSAMSOAResponse createDestination(
			SAP_ITSAMSOADestination destination) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			espService.getDestinationCreator().createDestination(
					map(destination));
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Deletes a logical destination by name through the destination creator.
	 */
	public SAP_ITSAMSOAResponse deleteDestination(String destinationName) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			espService.getDestinationCreator().deleteDestination(
					destinationName);
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		} catch (TargetNotMappedException e) {
			// A TargetNotMappedException from the destination creator is not a TechnicalException.
			// It is reported with the generic code 3 and its message.
			response.setResultCode(3);
			response.setErrorMessage(e.getMessage());
		}
		return response;
	}

	/**
	 * Looks up a SOA reference by its logical key and converts it. A null reference gives a null
	 * response with code 0. map(SOAReference) may itself throw TechnicalException, which the same
	 * catch block handles.
	 */
	public SAP_ITSAMSOAReferenceObjectResponse findSOAReference(
			String logicalKey) {
		SAP_ITSAMSOAReferenceObjectResponse response = new SAP_ITSAMSOAReferenceObjectResponse();
		try {
			SOAReference reference = espService.getSOAReferenceFactory()
					.findReference(logicalKey);
			response.setResultCode(0);
			response.setResponse(map(reference));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads every ESB configuration object for the application and service reference and converts
	 * the set to an array. The conversion throws no checked exception, so setting the result
	 * before code 0 is harmless.
	 */
	public SAP_ITSAMSOAESBConfigurationObjectResponse readConfiguration(
			String appName, String serviceRefId) {
		SAP_ITSAMSOAESBConfigurationObjectResponse response = new SAP_ITSAMSOAESBConfigurationObjectResponse();
		try {
			Set<ESBConfigurationObject> configurations = espService
					.getConnectivityConfigurationManager().readConfiguration(
							appName, serviceRefId);
			response.setResult(map(configurations));
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Returns the connectivity type names known to the connectivity configuration manager,
	 * unchanged.
	 */
	public SAP_ITSAMSOAStringArrayResponse readConnectivityTypes() {
		SAP_ITSAMSOAStringArrayResponse response = new SAP_ITSAMSOAStringArrayResponse();
		try {
			String[] types = espService.getConnectivityConfigurationManager()
					.getConnectivityTypes();
			response.setResultCode(0);
			response.setResult(types);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads one logical destination by name and converts it to the interface form. A
	 * TargetNotMappedException is reported as code 3, the same as in deleteDestination.
	 */
	public SAP_ITSAMSOADestinationResponse readDestination(
			String destinationName) {
		SAP_ITSAMSOADestinationResponse response = new SAP_ITSAMSOADestinationResponse();
		try {
			response.setResponse(map(espService.getDestinationCreator()
					.getLogicalDestination(destinationName)));
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		} catch (TargetNotMappedException e) {
			response.setResultCode(3);
			response.setErrorMessage(e.getMessage());
		}
		return response;
	}

	/**
	 * Returns the names of all logical destinations from the destination creator.
	 */
	public SAP_ITSAMSOAStringArrayResponse readDestinationNames() {
		SAP_ITSAMSOAStringArrayResponse response = new SAP_ITSAMSOAStringArrayResponse();
		try {
			String[] names = espService.getDestinationCreator()
					.getLogicalDestinationNames();
			response.setResultCode(0);
			response.setResult(names);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Reads the current reverse-proxy configuration and converts its HTTP mappings, URL path
	 * mappings and path prefix. Each part stays null when the source part is null.
	 */
	public SAP_ITSAMSOAReverseProxyResponse readReverseProxy() {
		SAP_ITSAMSOAReverseProxyResponse response = new SAP_ITSAMSOAReverseProxyResponse();
		try {
			response.setResponse(map(espService.getWsReverseProxyConfiguration()
					.getReverseProxy()));
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Creates a new white-list object on each call through getWhiteListInstance. When none can be
	 * created, the result stays unset while the code is still 0.
	 */
	public SAP_ITSAMSOAStringResponse readWhiteListConfiguration() {
		SAP_ITSAMSOAStringResponse response = new SAP_ITSAMSOAStringResponse();
		try {
			URLWhiteListInterface list = getWhiteListInstance();
			if (list != null)
				response.setResult(list.readWhiteListConfiguration());
			response.setResultCode(0);
		} catch (RemoteException re) {
			// Code 10 is used only for RemoteException from the white-list object. It is kept
			// apart from the codes 1 to 4 used for TechnicalException.
			response.setResultCode(10);
			response.setErrorMessage(re.getMessage());
		}
		return response;
	}

	/**
	 * Converts and saves the reverse proxy. When the input has none of its three parts set, map
	 * returns null, and that null is what gets passed to saveReverseProxy.
	 */
	public SAP_ITSAMSOAResponse saveReverseProxy(SAP_ITSAMSOAReverseProxy reverseProxy) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			espService.getWsReverseProxyConfiguration().saveReverseProxy(
					map(reverseProxy));
			response.setResultCode(0);
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Stores the white-list text through a newly loaded white-list object. If no instance can be
	 * created, the method returns code 3 at once, with no error message.
	 */
	public SAP_ITSAMSOAResponse saveWhtieListConfiguration(String whiteList) {
		SAP_ITSAMSOAResponse response = new SAP_ITSAMSOAResponse();
		try {
			URLWhiteListInterface list = getWhiteListInstance();
			if (list == null) {
				response.setResultCode(3);
				return response;
			}
			list.saveWhtieListConfiguration(whiteList);
			response.setResultCode(0);
		} catch (RemoteException re) {
			response.setResultCode(10);
			response.setErrorMessage(re.getMessage());
		}
		return response;
	}

	/**
	 * Reads a service definition by ID. The conversion copies only the common metadata, with no
	 * interface details.
	 */
	public SAP_ITSAMSOAServiceDefinitionResponse readServiceDefinition(
			SAP_ITSAMSOAObjectId objectID) {
		SAP_ITSAMSOAServiceDefinitionResponse response = new SAP_ITSAMSOAServiceDefinitionResponse();
		try {
			SOAObjectId id = map(objectID);
			ServiceDefinition sd = (ServiceDefinition) soaManager.read(id);
			response.setResultCode(0);
			response.setResult(map(sd));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Builds one type-restricted query and reuses it for every application name, overwriting its
	 * key namespace before each search. For names ["a","b"], where "a" has two definitions and "b"
	 * has one, the response lists three entries in that order. A null array throws
	 * NullPointerException.
	 */
	public SAP_ITSAMSOAServiceDefinitionInfoArrayResponse findServiceDefinitions(
			String[] ApplicationName) {
		SAP_ITSAMSOAServiceDefinitionInfoArrayResponse response = new SAP_ITSAMSOAServiceDefinitionInfoArrayResponse();
		try {
			SOAObjectQuery query = new SOAObjectQuery();
			query.setType(SOAObjectType.SERVICE_DEFINITION);
			ArrayList<SAP_ITSAMSOAServiceDefinitionInfo> list = new ArrayList<SAP_ITSAMSOAServiceDefinitionInfo>();
			for (int i = 0; i < ApplicationName.length; i++) {
				String appName = ApplicationName[i];
				query.setKeyNamespace(appName);
				SOAObject[] sds = soaManager.findObjects(query);
				for (int j = 0; j < sds.length; j++) {
					ServiceDefinition sd = (ServiceDefinition) sds[j];
					SAP_ITSAMSOAServiceDefinitionInfo next = new SAP_ITSAMSOAServiceDefinitionInfo();
					// Application name, display name and interface ID all come from the stored
					// object's info. The key namespace serves as the application name and the key
					// as the interface ID.
					next.setAppName(sd.getInfo().getId().getKeyNamespace());
					next.setDisplayName(sd.getInfo().getDisplayName());
					next.setInterfaceId(sd.getInfo().getId().getKey());

					// The state lookup has its own catch, so one definition whose interface cannot
					// be resolved is marked UNKNOWN instead of failing the whole search.
					try {
						InterfaceDefinition interfaceId = espService
								.getInterfaceDefinition(false, sd.getInfo()
										.getId().getKey());
						// Any runtime configuration at all counts as configured. With zero
						// configurations the state is NOT_CONFIGURED.
						if (interfaceId.getRuntimeConfigurations().length > 0) {
							next.setState(STATE_CONFIGURED);
						} else {
							next.setState(STATE_NOT_CONFIGURED);
						}

					} catch (TechnicalException e) {
						// Traced only at DEBUG because the failure is already visible to the
						// caller as the UNKNOWN state.
						LOCATION.traceThrowableT(Severity.DEBUG, e
								.getMessage(), e);
						next.setState(STATE_UNKNOWN);
					}
					list.add(next);
				}
			}
			response.setResultCode(0);
			response.setResponse(list
					.toArray(new SAP_ITSAMSOAServiceDefinitionInfo[list.size()]));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * Lists the consumer groups of each application and derives a state for each group from the
	 * active configuration scenarios that assign it. With G groups, the scenario search runs G
	 * times, and each run scans every assignment of every active scenario until the first match.
	 */
	public SAP_ITSAMSOAServiceGroupInfoArrayResponse findServiceGroups(
			String[] ApplicationName) {
		SAP_ITSAMSOAServiceGroupInfoArrayResponse response = new SAP_ITSAMSOAServiceGroupInfoArrayResponse();
		try {
			SOAObjectQuery query = new SOAObjectQuery();
			query.setType(SOAObjectType.CONSUMER_GROUP);
			ArrayList<SAP_ITSAMSOAServiceGroupInfo> list = new ArrayList<SAP_ITSAMSOAServiceGroupInfo>();
			for (int i = 0; i < ApplicationName.length; i++) {
				String appName = ApplicationName[i];
				query.setKeyNamespace(appName);
				SOAObject[] cgs = soaManager.findObjects(query);
				for (int j = 0; j < cgs.length; j++) {
					ConsumerGroup cg = (ConsumerGroup) cgs[j];
					SAP_ITSAMSOAServiceGroupInfo next = new SAP_ITSAMSOAServiceGroupInfo();
					next.setAppName(cg.getInfo().getId().getKeyNamespace());
					next.setDisplayName(cg.getInfo().getDisplayName());
					next.setServiceGroupName(cg.getInfo().getId().getKey());
					// find assignments
					SOAObjectQuery findAssignments = new SOAObjectQuery();
					// The scenario query is filtered only by type and ACTIVE status, not by
					// application, so a group can match an assignment in a scenario belonging to
					// any application.
					findAssignments
							.setType(SOAObjectType.CONFIGURATION_SCENARIO);
					findAssignments
							.setActivityStatus(SOAObjectInfo.ActivityStatus.ACTIVE);
					SOAObject[] results = soaManager
							.findObjects(findAssignments);
					boolean stateProvided = false;
					// The label lets the first matching assignment end both loops. With two active
					// scenarios that both assign the group, only the first one returned decides
					// the state.
					outerLoop: for (int k = 0; k < results.length; ++k) {
						ConfigurationScenario result = (ConfigurationScenario) results[k];
						ConfigurationElement[] assignments = result
								.getAssignments();
						for (int l = 0; l < assignments.length; ++l) {
							ConfigurationElement assignment = assignments[l];
							// Compares the group's SOAObjectId with the assignment's source object
							// using equals, so both must be equal library IDs for a match.
							if (cg.getInfo().getId().equals(
									assignment.getSourceObject())) {
								// An assignment still in the NOT_PROCESSED state marks the group
								// as ERROR. Any other processing state marks it CONFIGURED.
								if (assignment.getInfo().getId()
										.getProcessingState() == SOAObjectId.ProcessingState.NOT_PROCESSED) {
									next.setState(STATE_ERROR);
								} else {
									next.setState(STATE_CONFIGURED);
								}
								stateProvided = true;
								break outerLoop;
							}
						}
					}
					// Reached when no active scenario has an assignment whose source is this
					// group, including when no active scenarios exist at all.
					if (!stateProvided) {
						next.setState(STATE_NOT_CONFIGURED);
					}
					list.add(next);
				}
			}
			response.setResultCode(0);
			response.setResponse(list
					.toArray(new SAP_ITSAMSOAServiceGroupInfo[list.size()]));
		} catch (TechnicalException technicalException) {
			if (technicalException instanceof ObjectExistsException) {
				response.setResultCode(1);
			} else if (technicalException instanceof ObjectNotExistsException) {
				response.setResultCode(2);
			} else if (technicalException instanceof WSTechnicalException) {
				response.setResultCode(4);
			} else {
				response.setResultCode(3);
			}
			response.setErrorMessage(technicalException.getMessage());
		}
		return response;
	}

	/**
	 * This getter and the seven that follow it all return null. The class supplies no caption,
	 * description, names, install date or status values.
	 */
	public String getCaption() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public String getElementName() {
		return null;
	}

	public Date getInstallDate() {
		return null;
	}

	public String getName() {
		return null;
	}

	public short[] getOperationalStatus() {
		return null;
	}

	public String getStatus() {
		return null;
	}

	public String[] getStatusDescriptions() {
		return null;
	}

	/**
	 * Converts the interface ID to a library ID. The type string must exactly match an
	 * SOAObjectType constant name, for example "SERVICE_DEFINITION". Any other string makes
	 * valueOf throw IllegalArgumentException, and a null type object throws NullPointerException.
	 */
	public static com.sap.esi.esp.lib.mass.SOAObjectId map(
			SAP_ITSAMSOAObjectId itsamObjectId) {
		if (itsamObjectId == null) {
			return null;
		}
		SOAObjectType soaObjType = SOAObjectType.valueOf(itsamObjectId.getType()
				.getType());
		return new com.sap.esi.esp.lib.mass.SOAObjectId(
				itsamObjectId.getKeyNamespace(), itsamObjectId.getKey(),
				soaObjType);
	}

	/**
	 * Builds a PropertyImpl whose name is a QName made from the property's namespace and name.
	 * QName rejects a null local part with IllegalArgumentException, so the property name must be
	 * set.
	 */
	public static Property map(SAP_ITSAMSOAProperty itsamProperty) {
		if (itsamProperty == null) {
			return null;
		}

		int id = itsamProperty.getId();
		String value = itsamProperty.getValue();
		String state = itsamProperty.getState();
		String displayName = itsamProperty.getDisplayName();

		String propName = itsamProperty.getName();
		String propNamespace = itsamProperty.getNamespace();
		QName name = new QName(propNamespace, propName);

		return new PropertyImpl(name, displayName, state, value, id);
	}

	/**
	 * Keeps the length and order of the input array. A null element stays null in the output.
	 */
	public static Property[] map(SAP_ITSAMSOAProperty[] itsamProperties) {
		if (itsamProperties == null) {
			return null;
		}
		Property[] result = new PropertyImpl[itsamProperties.length];
		for (int i = 0; i < itsamProperties.length; ++i) {
			result[i] = map(itsamProperties[i]);
		}
		return result;
	}

	/**
	 * A ProfileVersion carries properties for a single connectivity type, taken from the input's
	 * connectivity properties. Those properties must be non-null or a NullPointerException is
	 * thrown.
	 */
	public static ProfileVersion map(SAP_ITSAMSOAProfileVersion itsamProfileVersion) {
		if (itsamProfileVersion == null) {
			return null;
		}
		SOAObjectInfo info = getInfo(itsamProfileVersion);
		ProfileVersion result = new ProfileVersion();
		result.setInfo(info);
		result.setProperties(
				itsamProfileVersion.getConnectivityProperties()
						.getConnectivityType(),
				map(itsamProfileVersion.getConnectivityProperties()
						.getProperties()));
		return result;
	}

	/**
	 * Enum.valueOf needs the exact constant name. An unknown status throws
	 * IllegalArgumentException and a null status throws NullPointerException.
	 */
	public static SOAObjectInfo.ActivityStatus map(
			SAP_ITSAMSOAActivityStatus itsamActivityStatus) {
		if (itsamActivityStatus == null) {
			return null;
		}
		String status = itsamActivityStatus.getStatus();
		return SOAObjectInfo.ActivityStatus
				.valueOf(SOAObjectInfo.ActivityStatus.class, status);
	}

	/**
	 * Same exact-name rule as the activity status: the scope string must name a DomainScope
	 * constant.
	 */
	public static SOAObjectInfo.DomainScope map(
			SAP_ITSAMSOADomainScope itsamDomainScope) {
		if (itsamDomainScope == null) {
			return null;
		}
		String scope = itsamDomainScope.getScope();
		return SOAObjectInfo.DomainScope.valueOf(
				SOAObjectInfo.DomainScope.class, scope);
	}

	/**
	 * A user account, like a profile version, carries the properties of one connectivity type,
	 * read from the input's connectivity properties.
	 */
	public static UserAccount map(SAP_ITSAMSOAUserAccount itsamUserAccount) {
		if (itsamUserAccount == null) {
			return null;
		}
		SOAObjectInfo info = getInfo(itsamUserAccount);
		UserAccount result = new UserAccount();
		result.setInfo(info);
		result.setProperties(itsamUserAccount.getConnectivityProperties()
				.getConnectivityType(), map(itsamUserAccount
				.getConnectivityProperties().getProperties()));
		return result;
	}

	/**
	 * Copies the common properties, then one profile link per entry of getProfiles and one
	 * property set per entry of getConnectivityProperties, each keyed by its connectivity type.
	 * Both arrays must be non-null.
	 */
	public static DestinationTemplate map(
			SAP_ITSAMSOAProviderSystem itsamProviderSystem) {
		if (itsamProviderSystem == null) {
			return null;
		}
		SOAObjectInfo info = getInfo(itsamProviderSystem);
		DestinationTemplate result = new DestinationTemplate();
		result.setInfo(info);
		result.setCommonProperties(map(itsamProviderSystem.getCommonProperties()));
		SAP_ITSAMSOAConnectivityLink[] links = itsamProviderSystem.getProfiles();
		for (int i = 0; i < links.length; ++i) {
			SAP_ITSAMSOAConnectivityLink link = links[i];
			result
					.setProfile(link.getConnectivityType(), map(link
							.getObjectId()));
		}
		SAP_ITSAMSOAConnectivityProperties[] connectivityPropertieses = itsamProviderSystem
				.getConnectivityProperties();
		for (int i = 0; i < connectivityPropertieses.length; ++i) {
			SAP_ITSAMSOAConnectivityProperties connectivityProperties = connectivityPropertieses[i];
			result.setProperties(connectivityProperties.getConnectivityType(),
					map(connectivityProperties.getProperties()));
		}
		return result;
	}

	/**
	 * Converts by exact enum constant name, the same rule as for IDs.
	 */
	public static SOAObjectType map(SAP_ITSAMSOAObjectType itsamObjectType) {
		if (itsamObjectType == null) {
			return null;
		}
		String type = itsamObjectType.getType();
		return SOAObjectType.valueOf(SOAObjectType.class, type);
	}

	/**
	 * Copies each filter field into a new library query. A null nested status, scope or type stays
	 * null, which leaves that filter field null in the query.
	 */
	public static SOAObjectQuery map(SAP_ITSAMSOAObjectQuery itsamObjectQuery) {
		if (itsamObjectQuery == null) {
			return null;
		}
		SOAObjectQuery query = new SOAObjectQuery();
		SOAObjectInfo.ActivityStatus activityStatus = map(itsamObjectQuery
				.getActivityStatus());
		String description = itsamObjectQuery.getDescription();
		String displayName = itsamObjectQuery.getDisplayName();
		SOAObjectInfo.DomainScope domainScope = map(itsamObjectQuery.getDomainScope());
		String namespace = itsamObjectQuery.getKeyNamespace();
		String key = itsamObjectQuery.getKey();
		SOAObjectType type = map(itsamObjectQuery.getType());
		query.setActivityStatus(activityStatus);
		query.setDescription(description);
		query.setDisplayName(displayName);
		query.setDomainScope(domainScope);
		query.setKeyNamespace(namespace);
		query.setKey(key);
		query.setType(type);
		return query;
	}

	/**
	 * The three references, service group, service and user account, each become a library
	 * SOAObjectId through the ID overload, so each needs a valid type string.
	 */
	public static UserAccountAssignment map(
			SAP_ITSAMSOAUserAccountAssignment itsamAccountAssignment) {
		if (itsamAccountAssignment == null) {
			return null;
		}
		SOAObjectInfo info = getInfo(itsamAccountAssignment);
		UserAccountAssignment result = new UserAccountAssignment();
		result.setInfo(info);
		result.setConsumerGroup(map(itsamAccountAssignment.getServiceGroup()));
		result.setService(map(itsamAccountAssignment.getService()));
		result.setUserAccount(map(itsamAccountAssignment.getUserAccount()));
		return result;
	}

	/**
	 * Builds a QName from the namespace and name, which are given in that argument order.
	 */
	public static QName map(SAP_ITSAMSOAQName itsamsoaqName) {
		if (itsamsoaqName == null) {
			return null;
		}
		return new QName(itsamsoaqName.getNamespace(), itsamsoaqName.getName());
	}

	/**
	 * In an assignment the destination is described by a query and the source by an ID. Each
	 * converts through its own overload.
	 */
	public static ConfigurationElement map(
			SAP_ITSAMSOAConfigurationElement itsamConfigurationElement) {
		if (itsamConfigurationElement == null) {
			return null;
		}
		
		ConfigurationElement soaConfigurationElement = new ConfigurationElement();
		SOAObjectQuery destinationObject = map(itsamConfigurationElement
				.getDestinationObject());
		soaConfigurationElement.setDestinationObject(destinationObject);
		soaConfigurationElement.setSourceObject(map(itsamConfigurationElement.getSourceObject()));
		return soaConfigurationElement;
	}

	/**
	 * Reverse of the element conversion. The destination query and the source ID are converted
	 * back separately.
	 */
	public static SAP_ITSAMSOAConfigurationElement map(
			ConfigurationElement itsamConfigurationElement) {

		if (itsamConfigurationElement == null) {
			return null;
		}

		SAP_ITSAMSOAConfigurationElement soaConfigurationElement = new SAP_ITSAMSOAConfigurationElement();

		soaConfigurationElement.setDestinationObject(
				map(itsamConfigurationElement.getDestinationObject()));

		soaConfigurationElement.setSourceObject(
				map(itsamConfigurationElement.getSourceObject()));

		return soaConfigurationElement;
	}

	/**
	 * Copies the delete flag along with every filter field. Nested enums become interface wrappers
	 * holding their toString values.
	 */
	public static SAP_ITSAMSOAObjectQuery map(
			com.sap.esi.esp.lib.mass.SOAObjectQuery query) {

		if (query == null) {
			return null;
		}

		SAP_ITSAMSOAObjectQuery result = new SAP_ITSAMSOAObjectQuery();

		result.setActivityStatus(map(query.getActivityStatus()));
		result.setDelete(query.getDelete());
		result.setDisplayName(query.getDisplayName());
		result.setDescription(query.getDescription());
		result.setDomainScope(map(query.getDomainScope()));
		result.setKey(query.getKey());
		result.setKeyNamespace(query.getKeyNamespace());
		result.setType(map(query.getType()));

		return result;
	}

	/**
	 * Converts the assignments one by one, keeping their order. A null element becomes a null
	 * entry, and a null array throws NullPointerException.
	 */
	public static ConfigurationScenario map(
			SAP_ITSAMSOAConfigurationScenario itsamConfigurationScenario) {
		if (itsamConfigurationScenario == null)
			return null;
		SOAObjectInfo info = getInfo(itsamConfigurationScenario);
		ConfigurationScenario result = new ConfigurationScenario();
		result.setInfo(info);
		// assignments
		SAP_ITSAMSOAConfigurationElement[] assignments = itsamConfigurationScenario
				.getAssignments();
		ArrayList<ConfigurationElement> list = new ArrayList<ConfigurationElement>();
		for (int i = 0; i < assignments.length; ++i) {
			SAP_ITSAMSOAConfigurationElement assignment = assignments[i];
			list.add(map(assignment));
		}
		result.setAssignments(list.toArray(new ConfigurationElement[list.size()]));
		return result;
	}

	/**
	 * Returns only the properties of the profile's own connectivity type. If getConnectivityType
	 * returns null, the connectivity properties come back null.
	 */
	public static SAP_ITSAMSOAProfileVersion map(ProfileVersion soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAProfileVersion result = new SAP_ITSAMSOAProfileVersion();
		setInfo(result, soaObject.getInfo());
		result.setConnectivityProperties(map(soaObject.getConnectivityType(),
				soaObject.getProperties(soaObject.getConnectivityType())));
		return result;
	}

	public static ConfigurationScenario map(
			SAP_ITSAMSOAPublishRule rule) {
		return null;
	}

	/**
	 * Copies the scenario's common metadata onto a new publish rule through setInfo.
	 */
	public static SAP_ITSAMSOAPublishRule mapRule(ConfigurationScenario soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAPublishRule result = new SAP_ITSAMSOAPublishRule();
		setInfo(result, soaObject.getInfo());
		ConfigurationElement[] elements = soaObject.getAssignments();
		SAP_ITSAMSOAConfigurationElement[] elements2 = new SAP_ITSAMSOAConfigurationElement[elements.length];
		for (int i = 0; i < elements2.length; ++i) {
			elements2[i] = map(elements[i]);
		}
		return result;
	}

	/**
	 * Copies the metadata, then converts each assignment at the same index. Three stored
	 * assignments give a three-element array in the same order.
	 */
	public static SAP_ITSAMSOAConfigurationScenario map(ConfigurationScenario soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAConfigurationScenario result = new SAP_ITSAMSOAConfigurationScenario();
		setInfo(result, soaObject.getInfo());
		ConfigurationElement[] elements = soaObject.getAssignments();
		SAP_ITSAMSOAConfigurationElement[] elements2 = new SAP_ITSAMSOAConfigurationElement[elements.length];
		for (int i = 0; i < elements2.length; ++i) {
			elements2[i] = map(elements[i]);
		}
		result.setAssignments(elements2);
		return result;
	}

	/**
	 * Reads the connectivity types twice and builds two arrays from them, aligned by index. With
	 * types ["A","B"], element 0 of both the properties array and the links array belongs to "A".
	 * Each link carries that type's profile ID, or null if none is set.
	 */
	public static SAP_ITSAMSOAProviderSystem map(DestinationTemplate soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAProviderSystem result = new SAP_ITSAMSOAProviderSystem();
		setInfo(result, soaObject.getInfo());
		result.setCommonProperties(map(soaObject.getCommonProperties()));
		String[] types = soaObject.getConnectivityTypes();
		SAP_ITSAMSOAConnectivityProperties[] props = new SAP_ITSAMSOAConnectivityProperties[types.length];
		for (int i = 0; i < types.length; ++i) {
			String type = types[i];
			props[i] = map(type, soaObject.getProperties(type));
		}
		result.setConnectivityProperties(props);
		types = soaObject.getConnectivityTypes();
		SAP_ITSAMSOAConnectivityLink[] props1 = new SAP_ITSAMSOAConnectivityLink[types.length];
		for (int i = 0; i < types.length; ++i) {
			String type = types[i];
			SOAObjectId profile = soaObject.getProfile(type);
			props1[i] = new SAP_ITSAMSOAConnectivityLink();
			props1[i].setConnectivityType(type);
			props1[i].setObjectId(map(profile));
		}
		result.setProfiles(props1);
		return result;
	}

	/**
	 * Sizes the array from set.size() and fills it in iteration order. An empty set gives an empty
	 * array, while a null set gives null.
	 */
	public static SAP_ITSAMSOAESBConfigurationObject[] map(
			Set<ESBConfigurationObject> set) {
		if (set == null)
			return null;
		SAP_ITSAMSOAESBConfigurationObject[] result = new SAP_ITSAMSOAESBConfigurationObject[set
				.size()];
		int i = 0;
		for (Iterator<ESBConfigurationObject> iterator = set.iterator(); iterator.hasNext();) {
			ESBConfigurationObject object = iterator
					.next();
			result[i++] = map(object);
		}
		return result;
	}

	/**
	 * Copies each ESB configuration field one to one. The composite goes through the matching map
	 * overload.
	 */
	public static SAP_ITSAMSOAESBConfigurationObject map(ESBConfigurationObject soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAESBConfigurationObject result = new SAP_ITSAMSOAESBConfigurationObject();
		result.setAppName(soaObject.getAppName());
		result.setBindingType(soaObject.getBindingType());
		result.setComponent(soaObject.getComponent());
		result.setComposite(map(soaObject.getComposite()));
		result.setDestinationName(soaObject.getDestinationName());
		result.setPriority(soaObject.getPriority());
		result.setReference(soaObject.getReference());
		result.setServiceReferenceId(soaObject.getServiceReferenceId());
		return result;
	}

	/**
	 * Only the common metadata is copied, through setInfo.
	 */
	public static SAP_ITSAMSOAServiceDefinition map(ServiceDefinition soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAServiceDefinition result = new SAP_ITSAMSOAServiceDefinition();
		setInfo(result, soaObject.getInfo());
		return result;
	}

	/**
	 * Returns the properties of the account's own connectivity type only.
	 */
	public static SAP_ITSAMSOAUserAccount map(UserAccount soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAUserAccount result = new SAP_ITSAMSOAUserAccount();
		setInfo(result, soaObject.getInfo());
		result.setConnectivityProperties(map(soaObject.getConnectivityType(),
				soaObject.getProperties(soaObject.getConnectivityType())));
		return result;
	}

	/**
	 * Converts the service, the consumer group (as service group) and the user account back to
	 * interface IDs.
	 */
	public static SAP_ITSAMSOAUserAccountAssignment map(UserAccountAssignment soaObject) {
		if (soaObject == null)
			return null;
		SAP_ITSAMSOAUserAccountAssignment result = new SAP_ITSAMSOAUserAccountAssignment();
		setInfo(result, soaObject.getInfo());
		result.setService(map(soaObject.getService()));
		result.setServiceGroup(map(soaObject.getConsumerGroup()));
		result.setUserAccount(map(soaObject.getUserAccount()));
		return result;
	}

	/**
	 * A service group carries only the common metadata copied by setInfo.
	 */
	public static SAP_ITSAMSOAServiceGroup map(ConsumerGroup soaObject) {
		if (soaObject == null) {
			return null;
		}
		SAP_ITSAMSOAServiceGroup result = new SAP_ITSAMSOAServiceGroup();
		setInfo(result, soaObject.getInfo());
		return result;
	}

	/**
	 * A null connectivity type gives null even when properties are present, so properties cannot
	 * be returned without their type.
	 */
	public static SAP_ITSAMSOAConnectivityProperties map(String connectivityType,
			Property[] props) {
		if (connectivityType == null) {
			return null;
		}
		SAP_ITSAMSOAConnectivityProperties result = new SAP_ITSAMSOAConnectivityProperties();
		result.setConnectivityType(connectivityType);
		result.setProperties(map(props));
		return result;
	}

	/**
	 * Copies the metadata by calling public setters found by name and exact parameter type. The
	 * first missing setter throws NoSuchMethodException, which is traced, and every later setter
	 * is skipped. A null info throws NullPointerException, which is not caught.
	 */
	public static void setInfo(Object result, SOAObjectInfo info) {
		if (result == null)
			return;
		try {
			final Class cls = result.getClass();
			cls.getMethod("setActivityStatus",
					new Class[] { SAP_ITSAMSOAActivityStatus.class })
					.invoke(result, map(info.getActivityStatus()));
			cls.getMethod("setCreateByUser",
					new Class[] { String.class }).invoke(result,
					info.getCreateByUser());
			// The library info holds dates as Calendar, while the interface types use Date.
			// map(Calendar) makes that conversion, and getDate does the reverse.
			cls.getMethod("setCreatedOnDate",
					new Class[] { Date.class }).invoke(result,
					map(info.getCreatedOnDate()));
			cls.getMethod("setDescription", new Class[] { String.class })
					.invoke(result, info.getDescription());
			cls.getMethod("setDisplayName", new Class[] { String.class })
					.invoke(result, info.getDisplayName());
			cls.getMethod("setDomainScope",
					new Class[] { SAP_ITSAMSOADomainScope.class }).invoke(result,
					map(info.getDomainScope()));
			// Type, key namespace and key come from the nested SOAObjectId. The type is turned
			// into a wrapper holding the enum's toString value.
			cls.getMethod("setType", new Class[] { SAP_ITSAMSOAObjectType.class })
					.invoke(result, map(info.getId().getType()));
			cls.getMethod("setKeyNamespace", new Class[] { String.class })
					.invoke(result, info.getId().getKeyNamespace());
			cls.getMethod("setKey", new Class[] { String.class }).invoke(result,
					info.getId().getKey());
			cls.getMethod("setIsHiddenObject",
					new Class[] { boolean.class }).invoke(result,
					info.getIsHiddenObject());
			cls.getMethod("setIsSystemObject",
					new Class[] { boolean.class }).invoke(result,
					info.getIsSystemObject());
			cls.getMethod("setLastModifiedByUser",
					new Class[] { String.class }).invoke(result,
					info.getLastModifiedByUser());
			cls.getMethod("setLastModifiedOnDate",
					new Class[] { Date.class }).invoke(result,
					map(info.getLastModifiedOnDate()));
			// Processing trace ID and processing state also come from the ID, not from the info
			// itself.
			cls.getMethod("setProcessingTraceId",
					new Class[] { String.class }).invoke(result,
					info.getId().getProcessingTraceId());
			cls.getMethod("setProcessingState",
					new Class[] { SAP_ITSAMSOAProcessingState.class }).invoke(
					result, map(info.getId().getProcessingState()));
			cls.getMethod("setType", new Class[] { SAP_ITSAMSOAObjectType.class })
					.invoke(result, map(info.getId().getType()));
		} catch (IllegalAccessException e) {
			// Each reflective failure is logged at ERROR and the method returns normally, so the
			// target keeps whatever fields were set before the failure.
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (InvocationTargetException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}
	}

	/**
	 * Wraps the processing state's toString value in the interface type.
	 */
	public static SAP_ITSAMSOAProcessingState map(SOAObjectId.ProcessingState ps) {
		if (ps == null) {
			return null;
		}
		SAP_ITSAMSOAProcessingState result = new SAP_ITSAMSOAProcessingState();
		result.setState(ps.toString());
		return result;
	}

	/**
	 * Converts through getTime, so the Date marks the same instant as the Calendar.
	 */
	public static Date map(Calendar cal) {
		if (cal == null) {
			return null;
		}
		return cal.getTime();
	}

	/**
	 * Stores the enum's toString. Converting the ID back with valueOf only works if toString
	 * returns the constant name.
	 */
	public static SAP_ITSAMSOAObjectType map(SOAObjectType type) {
		if (type == null) {
			return null;
		}
		SAP_ITSAMSOAObjectType result = new SAP_ITSAMSOAObjectType();
		result.setType(type.toString());
		return result;
	}

	/**
	 * Wraps the scope's toString for the interface side.
	 */
	public static SAP_ITSAMSOADomainScope map(SOAObjectInfo.DomainScope ds) {
		if (ds == null) {
			return null;
		}
		SAP_ITSAMSOADomainScope result = new SAP_ITSAMSOADomainScope();
		result.setScope(ds.toString());
		return result;
	}

	/**
	 * Wraps the status's toString. Converting it back through valueOf needs that string to be the
	 * constant name.
	 */
	public static SAP_ITSAMSOAActivityStatus map(
			SOAObjectInfo.ActivityStatus as) {
		if (as == null) {
			return null;
		}
		SAP_ITSAMSOAActivityStatus result = new SAP_ITSAMSOAActivityStatus();
		result.setStatus(as.toString());
		return result;
	}

	/**
	 * Builds library metadata by calling public no-argument getters found by name; passing null
	 * for the argument arrays means no arguments. Any missing getter or failed call is logged at
	 * ERROR and null is returned, so mapped objects then carry a null info.
	 */
	public static SOAObjectInfo getInfo(Object obj) {
		if (obj == null) {
			return null;
		}
		try {
			final Class cls = obj.getClass();
			SOAObjectInfo result = new SOAObjectInfo();
			result.setActivityStatus(map((SAP_ITSAMSOAActivityStatus) cls
					.getMethod("getActivityStatus", null).invoke(obj, null)));
			result.setCreatedByUser((String) cls.getMethod("getCreateByUser",
					null).invoke(obj, null));
			// Dates come back as Calendar through getDate, which uses the default time zone.
			result.setCreatedOnDate(getDate((Date) cls.getMethod(
					"getCreatedOnDate", null).invoke(obj, null)));
			result.setDescription((String) cls.getMethod("getDescription", null)
					.invoke(obj, null));
			result.setDisplayName((String) cls.getMethod("getDisplayName", null)
					.invoke(obj, null));
			result.setDomainScope(map((SAP_ITSAMSOADomainScope) cls.getMethod(
					"getDomainScope", null).invoke(obj, null)));
			// The ID is built by getId from the same object, using its key namespace, key and
			// type.
			result.setId(getId(obj));
			// The results are cast to Boolean, so these getters must return boolean or Boolean for
			// the cast to succeed.
			result.setIsHiddenObject((Boolean) cls.getMethod(
					"getIsHiddenObject", null).invoke(obj, null));
			result.setIsSystemObject((Boolean) cls.getMethod(
					"getIsSystemObject", null).invoke(obj, null));
			result.setLastModifiedByUser((String) cls.getMethod(
					"getLastModifiedByUser", null).invoke(obj, null));
			result.setLastModifiedOnDate(getDate((Date) cls.getMethod(
					"getLastModifiedOnDate", null).invoke(obj, null)));
			return result;
		} catch (IllegalAccessException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return null;
		} catch (InvocationTargetException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return null;
		} catch (NoSuchMethodException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Reads the key namespace, the key and a type object, then calls getType on that type object
	 * to get the constant name. For example, namespace "n", key "k" and type "SERVICE_DEFINITION"
	 * give SOAObjectId("n", "k", SERVICE_DEFINITION). A null type object throws
	 * NullPointerException, which is not caught.
	 */
	public static SOAObjectId getId(Object obj) {
		if (obj == null) {
			return null;
		}
		try {
			final Class clz = obj.getClass();
			String ns = (String) clz.getMethod("getKeyNamespace", null).invoke(
					obj, null);
			String name = (String) clz.getMethod("getKey", null).invoke(obj,
					null);
			Object objectType = clz.getMethod("getType", null).invoke(obj, null);
			String type = (String) objectType.getClass().getMethod("getType",
					null).invoke(objectType, null);
			return new SOAObjectId(ns, name, SOAObjectType.valueOf(type));
		} catch (IllegalAccessException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return null;
		} catch (InvocationTargetException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return null;
		} catch (NoSuchMethodException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Creates a Calendar for the default time zone and locale, set to the given instant.
	 */
	public static Calendar getDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Loads the white-list class by name through the current thread's context class loader and
	 * creates it with its no-argument constructor, so each call returns a new object. Load or
	 * instantiation failures are logged and give null. A class not implementing the interface
	 * throws ClassCastException.
	 */
	public static URLWhiteListInterface getWhiteListInstance() {
		URLWhiteListInterface list = null;
		try {
			list = (URLWhiteListInterface) Thread.currentThread()
					.getContextClassLoader().loadClass(
							"com.sap.esi.esp.service.server.wsnavigator.URLWhiteList")
					.newInstance();
		} catch (InstantiationException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			LOCATION.traceThrowableT(Severity.ERROR, e.getMessage(), e);
		}
		return list;
	}

	/**
	 * Copies the destination name and converts each library property to its interface form.
	 */
	public static SAP_ITSAMSOADestination map(Destination dest) {
		if (dest == null) {
			return null;
		}
		SAP_ITSAMSOADestination result = new SAP_ITSAMSOADestination();
		result.setDestinationName(dest.getDestinationName());
		result.setProps(map(dest.getProps()));
		return result;
	}

	/**
	 * Converts the interface properties to library properties, then lets DestinationConverter
	 * build the library Destination.
	 */
	public static Destination map(SAP_ITSAMSOADestination dest) {
		if (dest == null) {
			return null;
		}
		return DestinationConverter.map(dest.getDestinationName(), map(dest
				.getProps()));
	}

	/**
	 * Keeps the length and order of the input array. A null element stays null.
	 */
	public static SAP_ITSAMSOAProperty[] map(Property[] props) {
		if (props == null) {
			return null;
		}
		SAP_ITSAMSOAProperty[] result = new SAP_ITSAMSOAProperty[props.length];
		for (int i = 0; i < props.length; i++) {
			Property prop = props[i];
			result[i] = map(prop);
		}
		return result;
	}

	/**
	 * Splits the property's QName into namespace URI and local part and copies the state, value,
	 * ID and display name. The QName must be non-null.
	 */
	public static SAP_ITSAMSOAProperty map(Property prop) {
		if (prop == null) {
			return null;
		}
		SAP_ITSAMSOAProperty result = new SAP_ITSAMSOAProperty();
		result.setNamespace(prop.getName().getNamespaceURI());
		result.setName(prop.getName().getLocalPart());
		result.setState(prop.getState());
		result.setValue(prop.getValue());
		result.setId(prop.getID());
		result.setDisplayName(prop.getDisplayName());
		return result;
	}

	/**
	 * Produces an interface ID whose type holds the enum's toString. The ID overload of map
	 * reverses this only when that string is the constant name.
	 */
	public static SAP_ITSAMSOAObjectId map(SOAObjectId id) {
		if (id == null) {
			return null;
		}
		SAP_ITSAMSOAObjectId result = new SAP_ITSAMSOAObjectId();
		result.setKey(id.getKey());
		result.setKeyNamespace(id.getKeyNamespace());
		SAP_ITSAMSOAObjectType type = new SAP_ITSAMSOAObjectType();
		type.setType(id.getType().toString());
		result.setType(type);
		return result;
	}

	/**
	 * Copies the classification flags from the reference's collection into an array, in iteration
	 * order. The collection is fetched twice, for its size and for the loop, so both calls must
	 * return the same contents.
	 */
	public static SAP_ITSAMSOAReferenceObject map(SOAReference reference)
			throws TechnicalException {
		if (reference == null) {
			return null;
		}
		SAP_ITSAMSOAReferenceObject result = new SAP_ITSAMSOAReferenceObject();
		result.setApplicationName(reference.getApplicationName());
		result.setAuthenticationProfileName(reference
				.getAuthenticationProfileName());
		String[] flags = new String[reference.getConfigurationClassificationFlag()
				.size()];
		int i = 0;
		for (Iterator<String> iterator = reference
				.getConfigurationClassificationFlag().iterator(); iterator.hasNext();) {
			String flag = iterator.next();
			flags[i++] = flag;
		}
		result.setConfigurationClassificationFlag(flags);
		result.setConnectivityType(reference.getConnectivityType());
		result.setId(reference.getId());
		result.setIsReferenceProxy(reference.isReferenceProxy());
		result.setQname(map(reference.getqName()));
		result.setServiceGroupName(reference.getServiceGroupName());
		result.setServiceGroupNamespace(reference.getServiceGroupNamespace());
		result.setServiceName(reference.getServiceName());
		result.setSoftwareComponent(reference.getSoftwareComponent());
		return result;
	}

	/**
	 * Splits the QName into local part and namespace URI.
	 */
	public static SAP_ITSAMSOAQName map(QName name) {
		if (name == null) {
			return null;
		}
		SAP_ITSAMSOAQName result = new SAP_ITSAMSOAQName();
		result.setName(name.getLocalPart());
		result.setNamespace(name.getNamespaceURI());
		return result;
	}

	/**
	 * Returns null, rather than an empty proxy, when none of the HTTP mappings, URL path mappings
	 * or path prefix is set. If any one part is present, the others are converted and may stay
	 * null.
	 */
	public static WSReverseProxy map(SAP_ITSAMSOAReverseProxy reverseProxy) {
		if (reverseProxy == null) {
			return null;
		}
		if (reverseProxy.getHttpMappings() == null
				&& reverseProxy.getUrlPathMappings() == null
				&& reverseProxy.getUrlPathPrefix() == null) {
			return null;
		}
		WSReverseProxy result = new WSReverseProxy();
		result.setHttpMappings(map(reverseProxy.getHttpMappings()));
		result.setUrlPathMappings(mapMappings(reverseProxy.getUrlPathMappings()));
		result.setUrlPathPrefix(map(reverseProxy.getUrlPathPrefix()));
		return result;
	}

	/**
	 * Copies the input and output URI of each mapping, in order. A null element in the array
	 * throws NullPointerException.
	 */
	public static ArrayList<URLPathMapping> mapMappings(
			SAP_ITSAMSOAUrlPathMappings[] mappings) {
		if (mappings == null) {
			return null;
		}
		ArrayList<URLPathMapping> result = new ArrayList<URLPathMapping>();
		for (int i = 0; i < mappings.length; ++i) {
			SAP_ITSAMSOAUrlPathMappings mapping = mappings[i];
			URLPathMapping next = new URLPathMapping();
			next.setInputURI(mapping.getInputURI());
			next.setOutputURI(mapping.getOutputURI());
			result.add(next);
		}
		return result;
	}

	/**
	 * Converts the three parts independently, without the all-null check the other direction
	 * makes.
	 */
	public static SAP_ITSAMSOAReverseProxy map(WSReverseProxy reverseProxy) {
		if (reverseProxy == null) {
			return null;
		}
		SAP_ITSAMSOAReverseProxy result = new SAP_ITSAMSOAReverseProxy();
		result.setHttpMappings(map(reverseProxy.getHttpMappings()));
		result.setUrlPathMappings(mapMappings(reverseProxy.getUrlPathMappings()));
		result.setUrlPathPrefix(map(reverseProxy.getUrlPathPrefix()));
		return result;
	}

	/**
	 * Fills the array from the list by index, keeping its order. A null list element throws
	 * NullPointerException.
	 */
	public static SAP_ITSAMSOAUrlPathMappings[] mapMappings(
			ArrayList<URLPathMapping> mappings) {
		if (mappings == null) {
			return null;
		}
		SAP_ITSAMSOAUrlPathMappings[] result = new SAP_ITSAMSOAUrlPathMappings[mappings
				.size()];
		for (int i = 0; i < result.length; ++i) {
			SAP_ITSAMSOAUrlPathMappings n = new SAP_ITSAMSOAUrlPathMappings();
			result[i] = n;
			n.setInputURI(mappings.get(i).getInputURI());
			n.setOutputURI(mappings.get(i).getOutputURI());
		}
		return result;
	}

	/**
	 * Copies the endpoint and WSDL prefixes one to one.
	 */
	public static URLPathPrefix map(
			SAP_ITSAMSOAUrlPathPrefix prefix) {
		if (prefix == null) {
			return null;
		}
		URLPathPrefix result = new URLPathPrefix();
		result.setEndpointPrefix(prefix.getEndpointPrefix());
		result.setWsdlPrefix(prefix.getWsdlPrefix());
		return result;
	}

	/**
	 * Reverse copy of both prefixes.
	 */
	public static SAP_ITSAMSOAUrlPathPrefix map(
			URLPathPrefix prefix) {
		if (prefix == null) {
			return null;
		}
		SAP_ITSAMSOAUrlPathPrefix result = new SAP_ITSAMSOAUrlPathPrefix();
		result.setEndpointPrefix(prefix.getEndpointPrefix());
		result.setWsdlPrefix(prefix.getWsdlPrefix());
		return result;
	}

	/**
	 * Copies each HTTP mapping field by field, including the service-relevance flag and both
	 * virtual ports, keeping array order.
	 */
	public static ArrayList<WSHttpMapping> map(
			SAP_ITSAMSOAHttpMappings[] mappings) {
		if (mappings == null) {
			return null;
		}
		ArrayList<WSHttpMapping> result = new ArrayList<WSHttpMapping>();
		for (int i = 0; i < mappings.length; ++i) {
			SAP_ITSAMSOAHttpMappings mapping = mappings[i];
			WSHttpMapping next = new WSHttpMapping();
			next.setHost(mapping.getHost());
			next.setSrRelevant(mapping.getSrRelevant());
			next.setVirtualhttpPort(mapping.getVirtualhttpPort());
			next.setVirtualhttpsPort(mapping.getVirtualhttpsPort());
			next.setVirualHost(mapping.getVirualHost());
			result.add(next);
		}
		return result;
	}

	/**
	 * Reverse of the HTTP mapping copy, reading the flag through isSrRelevant. The list is read by
	 * index, so its size fixes the array length.
	 */
	public static SAP_ITSAMSOAHttpMappings[] map(ArrayList<WSHttpMapping> mappings) {
		if (mappings == null) {
			return null;
		}
		SAP_ITSAMSOAHttpMappings[] results = new SAP_ITSAMSOAHttpMappings[mappings
				.size()];
		for (int i = 0; i < results.length; ++i) {
			SAP_ITSAMSOAHttpMappings result = new SAP_ITSAMSOAHttpMappings();
			results[i] = result;
			result.setHost(mappings.get(i).getHost());
			result.setSrRelevant(mappings.get(i)
					.isSrRelevant());
			result.setVirtualhttpPort(mappings.get(i)
					.getVirtualhttpPort());
			result.setVirtualhttpsPort(mappings.get(i)
					.getVirtualhttpsPort());
			result.setVirualHost(mappings.get(i).getVirualHost());
		}
		return results;
	}

}
