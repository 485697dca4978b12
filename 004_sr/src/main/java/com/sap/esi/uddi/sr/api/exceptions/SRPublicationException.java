package com.sap.esi.uddi.sr.api.exceptions;

/**
 * Thrown when an error occurs while publishing several entities.
 *
 * Holds an array of uddi keys and an array of messages
 */
public class SRPublicationException extends SRBaseException {

    private static final long serialVersionUID = 584429010475343409L;

    /**
     * Set directly by the array constructor or setUddiKeys, or filled lazily from
     * publicationResults by getUddiKeys.
     */
    private String[] uddiKeys;

    private String[] errorMessages;

    /**
     * This field is transient and therefore not serialized
     */
    private transient PublicationResults[] publicationResults;

    public SRPublicationException() {
    }

    /**
     * Reports the results of publishing several entities. If publication of an
     * entity has failed, the corresponding array element holds an error
     * message
     *
     * @param uddiKeys
     *            the UDDI keys of the published entities
     * @param errorMessages
     *            may be null
     */
    public SRPublicationException(String[] uddiKeys, String[] errorMessages) {
        this.uddiKeys = uddiKeys;
        this.errorMessages = errorMessages;
    }

    /**
     * Reports the results of publishing several entities. Every element holds
     * either the UDDI key of the published entity or the exception explaining
     * why its publication failed.
     *
     * An equivalent constructor exists where the keys and error messages can
     * be provided as strings directly.
     *
     * @param publResults
     *            the publication results
     */
    public SRPublicationException(PublicationResults publResults[]) {
        // uddiKeys and errorMessages stay null until their getters build them from these results.
        this.publicationResults = publResults;
    }

    /**
     * Retrieves an array of UDDI keys. A null entry in the array denotes that
     * the publication of the entity with that number failed.
     *
     * @return array of either UDDI keys of published entities or null
     */
    public String[] getUddiKeys() {
        if (publicationResults != null) {
            // A fresh array gets one slot per result, so index i matches publicationResults[i]. An
            // array already set is reused and written in place.
            if (uddiKeys == null) {
                uddiKeys = new String[publicationResults.length];
            }
            for (int i = 0; i < publicationResults.length; i++) {
                // Failed or null results leave their slot untouched: null in a fresh array, or
                // whatever setUddiKeys put there.
                if (publicationResults[i] != null
                        && publicationResults[i].getPublishedEntityKey() != null) {
                    uddiKeys[i] = publicationResults[i]
                            .getPublishedEntityKey().toString();
                }
            }
        }
        return uddiKeys;
    }

    /**
     * sets the uddi keys for published entities
     *
     * @param uddiKeys
     *            may be null
     */
    public void setUddiKeys(String uddiKeys[]) {
        this.uddiKeys = uddiKeys;
    }

    /**
     * Retrieves the error messages. If the exception was constructed with
     * publication results, the messages are filled in from the exceptions of
     * the failed publications.
     *
     * @return provides array with messages;
     */
    public String[] getErrorMessages() {
        if (publicationResults != null) {
            if (errorMessages == null) {
                errorMessages = new String[publicationResults.length];
            }
            for (int i = 0; i < publicationResults.length; i++) {
                // Successful or null results leave their slot untouched, so a fresh array holds
                // null for them.
                if (publicationResults[i] != null
                        && publicationResults[i].getExceptionUponPublishing() != null) {
                    errorMessages[i] = getErrrorMessageForTestResults(publicationResults[i].getExceptionUponPublishing());
                }

            }
        }
        return errorMessages;

    }

    private static String getErrrorMessageForTestResults(SRException e) {
        // Example: a validation failure with code 27000 gives the class name, then "error code:
        // 27000 detail message: " and the detail text.
        return e.getClass().getName() + "error code: " + e.getErrorCode()
                + " detail message: " + e.getDetailMessage();
    }

    /**
     * allows retrieval of the publication results
     *
     * @return the publication results or null if none were provided
     */
    public PublicationResults[] retrievePublicationResult() {
        if (publicationResults == null) {
            return null;
        }
        return publicationResults;
    }

    /**
     * Allows to override the error messages in this exception
     *
     * @param errorMessages
     *            the error messages to be set
     */
    public void setErrorMessages(String[] errorMessages) {
        this.errorMessages = errorMessages;
    }

    @Override
    public String getMessage() {
        // Priority: the Throwable message, then errorMessages joined with no separator, then each
        // failed result's toString followed by "; ". This class's constructors set no Throwable
        // message. Returns "" rather than null when nothing is found.
        StringBuffer result = new StringBuffer("");
        if (super.getMessage() != null) {
            result.append(super.getMessage());
        } else if (errorMessages != null) {
            for (int i = 0; i < errorMessages.length; i++) {
                if (errorMessages[i] != null) {
                    result.append(errorMessages[i]);
                }
            }
        } else if (publicationResults != null) {
            for (int i = 0; i < publicationResults.length; i++) {
                if (publicationResults[i] != null
                        && publicationResults[i].getExceptionUponPublishing() != null) {
                    result.append(publicationResults[i].getExceptionUponPublishing().toString() + "; ");
                }
            }
        }
        return result.toString();
    }

    /*
     * (non-Javadoc)
     * @see com.sap.esi.uddi.sr.api.exceptions.SRBaseException#getDetailMessage()
     */
    @Override
    public String getDetailMessage() {
        // This class's constructors never set detailMessage, so without setDetailMessage the text
        // built by getMessage is returned.
        if (detailMessage != null) {
            return detailMessage;
        } else {
            return getMessage();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.sap.esi.uddi.sr.api.exceptions.SRBaseException#toString()
     */
    @Override
    public String toString() {
        // Shows no class name or error code, unlike the inherited toString.
        return getDetailMessage();
    }

}
