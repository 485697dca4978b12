package com.sap.esi.esp.lib.mass.entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * This class represents a group of interfaces that are grouped because they belong to a specific combination of Application and Logical System.
 */
public class InterfaceGroup implements Serializable {
	private static final long serialVersionUID = -903002011409090513L;
	private Set<ServiceReferenceExt> srvRefs;
	private String appName;
	private String lsName;

	public InterfaceGroup(String _appName, String _lsName) {
		appName = _appName;
		lsName = _lsName;
		// The set is synchronized for single calls such as add and contains.
		srvRefs = Collections.synchronizedSet(new HashSet<ServiceReferenceExt>());
	}

	/**
	 * This returns the live set, so changes made by callers affect this group and its equality.
	 */
	public Set<ServiceReferenceExt> getServiceReferences() {
		return srvRefs;
	}

	public void addServiceReference(ServiceReferenceExt srvRef) {
		srvRefs.add(srvRef);
	}

	public String getAppName() {
		return appName;
	}

	public String getLogicalSystem() {
		return lsName;
	}

	/*
	 * Checks if there is in the list of ServiceReferenceExt a reference to the service reference given as parameter passed in the form of a QName object
	 * The service reference localPart and namespace must exact match
	 */
	public boolean containsServiceRef(QName serviceRef) {
		for (ServiceReferenceExt thisServiceRef : srvRefs) {
			// Both the local part and the namespace must match exactly.
			if (thisServiceRef.getName().equals(serviceRef.getLocalPart()) && thisServiceRef.getNamespace().equals(serviceRef.getNamespaceURI()))
				return true;
		}
		return false;
	}

	/*
	 * Checks whether any of the ServiceReferenceExt objects in this group is of type "Local"
	 */
	public boolean containsSCAServiceRef() {
		for (ServiceReferenceExt thisServiceRef : srvRefs) {
			// The match is case-sensitive on the exact string "Local".
			if (thisServiceRef.getType().equals("Local"))
				return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object obj) {

		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}

		InterfaceGroup other = (InterfaceGroup) obj;

		if (!getAppName().equals(other.getAppName()))
			return false;
		if (!getLogicalSystem().equals(other.getLogicalSystem()))
			return false;

		// check service refs
		Set<ServiceReferenceExt> thisSrvRefs = this.getServiceReferences();
		Set<ServiceReferenceExt> otherSrvRefs = other.getServiceReferences();

		// Equal sizes plus every element found in the other set means equal contents, because
		// neither set holds duplicates.
		if (thisSrvRefs.size() != otherSrvRefs.size())
			return false;

		for (ServiceReferenceExt thisSrvRef : thisSrvRefs) {
			boolean found = false;
			for (ServiceReferenceExt otherSrvRef : otherSrvRefs) {
				if (thisSrvRef.equals(otherSrvRef)) {
					found = true;
					break;
				}
			}
			if (!found)
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Only the names are hashed, which stays consistent with equals. The separator keeps
		// ("ab","c") and ("a","bc") from forming the same key.
		String key = appName + "$$$" + lsName;
		return key.hashCode();
	}

	public InterfaceGroup cloneSOA() {
		InterfaceGroup result = new InterfaceGroup(this.appName, this.lsName);
		// A fresh set replaces the constructor's one. Elements are shared, so only membership
		// changes are independent between copies.
		result.srvRefs = Collections.synchronizedSet(new HashSet<ServiceReferenceExt>());
		result.srvRefs.addAll(this.srvRefs);

		return result;
	}

	@Override
	public String toString() {
		StringBuilder strB = new StringBuilder("InterfaceGroup {appName=");
		strB.append(appName);
		strB.append(", lsName=");
		strB.append(lsName);
		strB.append(", srvRefs=");
		for (ServiceReferenceExt sr : srvRefs) {
			strB.append(" ");
			strB.append(sr);
		}
		strB.append("}");
		return strB.toString();
	}
}
