package com.sap.engine.services.webservices.wsnavigator;

import java.rmi.RemoteException;

/**
 Used by the WebServices navigator. A host white list filtering mechanism is provided.
 */
public interface URLWhiteListInterface
{
    /**
     * @param hostName - this value supposed to be set before the getServerRequestURL() method is going to be called
     */
    public void setServerRequestURL(String hostName);

    /**
     * Used to get the host name of the currently processed request.
     * @returns String - the host name
     */
    public String getServerRequestURL();

    /**
     * Serializing the whitelist
     * @returns String - the String representation of the whitelist
     * @throws RemoteException
     */
    public String readWhiteListConfiguration() throws RemoteException;

    /**
     * @param hosts - the string form of hosts to be stored
     */
    public void saveWhtieListConfiguration(String hosts) throws RemoteException;

    /**
     * @param hostsList String form of hosts
     * @returns String[] the hosts which are in the white list
     */
    public String[] deserializeHostArray(String hostsList);

    /**
     * Checks whether access is permitted for the host given as parameter.
     * @param virtualHostName - String the host name under which the application is invoked
     * @returns boolean - either true or false depending on the situation
     */
    public boolean isAccessPermited(String virtualHostName);

    /**
     * @param longRequestURL - the raw request URL
     * @returns String - the extracted host name
     */
    public String extractHostName(String longRequestURL);
}
