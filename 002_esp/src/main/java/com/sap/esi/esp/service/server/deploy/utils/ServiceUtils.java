package com.sap.esi.esp.service.server.deploy.utils;

import com.sap.engine.services.dc.api.ClientFactory;
import com.sap.engine.services.dc.api.model.ScaId;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;

/**
 * The purpose of this class is to provide functionality to determine the SCA
 * name and the SCA vendor based on the full application name.
 */
public class ServiceUtils {
	/**
	 * The list of {@link ISCExplorerOnDeploy} service implementations
	 * registered for determining the SCA name.
	 */
	private static List<ISCExplorerOnDeploy> onDeployExplorers = new ArrayList<ISCExplorerOnDeploy>();

	/**
	 * Register an {@link ISCExplorerOnDeploy} service to be
	 * used for determining the SCA name.
	 * @param explorer the OnDemployExplorer to be registered.
	 */
	public static void registerOnDeployExplorer(ISCExplorerOnDeploy explorer) {
		// Registration order is lookup order: the first explorer that yields a name wins.
		onDeployExplorers.add(explorer);
	}

	/**
	 * Return the SCA name for the specified application.<br>
	 * The method iterates through the registered {@link ISCExplorerOnDeploy}
	 * objects calling their <code>getSCVendor()</code> and
	 * <code>getSCName()</code> methods, and falls back to the repository.
	 *
	 * @param appName The application name
	 * @return The full SCA name, or the application name if no SCA is found.
	 * @throws <b>TechnicalException</b>
	 */
	public static String getCompositeApplicationName(final String appName) throws TechnicalException {

		// GP is returned as it is, without consulting explorers or the repository.
		if(appName.equals("GP"))
			return "GP";

		String fullSCName = null;

		// An explorer without a name returns null and the next one is tried; a vendor alone counts
		// as no answer.
		for (ISCExplorerOnDeploy onDeployExplorer : onDeployExplorers) {
			fullSCName = createFullSCName(onDeployExplorer
					.getSCVendor(appName), onDeployExplorer.getSCName(appName));

			if (fullSCName != null) {
				return fullSCName;
			}
		}

		//if we have got no SCA name more detailed
		// procedure is required to get this value
		AccessControlContext acc = AccessController.getContext();
		// doPrivileged wraps only checked exceptions in PrivilegedActionException; the
		// IllegalArgumentException for a name without '/' propagates unwrapped.
		try {
			fullSCName = (String)AccessController
			.doPrivileged(
					new PrivilegedExceptionAction<Object>() {
						public Object run() throws Exception {
							return readSCAfterDeploy(appName);
						}
					},
					acc);

			return fullSCName;

		}
		catch (PrivilegedActionException e) {
			throw new TechnicalException(e);
		}
	}

	/**
	 * Constructs a full service component name(vendor/scaName).
	 *
	 * @param scVendor the SCA vendor
	 * @param scName the SCA name
	 * @return the full name of the specified service component
	 * or null if incomplete information is specified.
	 */
	private static String createFullSCName(String scVendor, String scName) {
		// Example: "vendor" and "app" give "vendor/app"; a null vendor gives "app" alone; a null
		// name gives null.
		String fullSCName = null;

		if (scVendor == null) {
			if (scName != null) {
				fullSCName = scName;
			}
		} else if (scName != null) {
			fullSCName = scVendor + '/' + scName;
		}

		return fullSCName;
	}

	/**
	 * Looks up the SCA of the specified application in the repository.
	 *
	 * @param appName an application name
	 * @return the SCA id or the name
	 * @throws Exception if anything goes wrong
	 */
	private static String readSCAfterDeploy(String appName)
	throws Exception {
		// Split at the first '/': "vendor/a/b" gives vendor "vendor" and name "a/b".
		int i = appName.indexOf('/');

		if (i == -1)
			throw new IllegalArgumentException(
			"No vendor specified in the application component name: " +
			appName);

			String vendor = appName.substring(0, i);
			String name = appName.substring(i+1);

			Sda sda = ClientFactory.getInstance().createClient().getComponentManager().getRepositoryExplorerFactory()
			.createRepositoryExplorer().findSda(name, vendor);

	    // Without an SDA or an SCA id, appName itself is returned, matching the documented
	    // fallback.
	    if (sda != null) {
			ScaId scaId = sda.getScaId();
	       if (scaId !=null) {
	       return scaId.getVendor()+'/'+scaId.getName();
	        }
	    }

		return appName;
	}

}
