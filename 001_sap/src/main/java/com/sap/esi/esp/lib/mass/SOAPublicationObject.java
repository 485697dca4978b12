/*
 * Abstract SOA object that adds a service-registry publication status, starting as UNKNOWN. The
 * setter rejects null with a NullPointerException, so the status is never null, and toString
 * appends it after the parent's text.
 */
package com.sap.esi.esp.lib.mass;

public abstract class SOAPublicationObject extends SOAObject
{
	public enum SERVICE_REGISTRY_STATUS {PUBLISHED, NOT_PUBLISHED, UPDATED, UNKNOWN};
	private SERVICE_REGISTRY_STATUS serviceRegistryStatus = SERVICE_REGISTRY_STATUS.UNKNOWN;

	protected SOAPublicationObject()
	{
	}

	public SERVICE_REGISTRY_STATUS getServiceRegistryStatus()
	{
		return serviceRegistryStatus;
	}

	public void setServiceRegistryStatus(SERVICE_REGISTRY_STATUS serviceRegistryStatus)
	{
		if (null == serviceRegistryStatus)
        {
			throw new NullPointerException();
        }
        this.serviceRegistryStatus = serviceRegistryStatus;
	}

    @Override
    public String toString()
    {
        return "SOAPublicationObject{" + super.toString() + '\'' +
                "serviceRegistryStatus=" + serviceRegistryStatus +
                '}';
    }
}
