package com.sap.esi.uddi.sr.cs.api.exceptions;

import com.sap.esi.uddi.sr.cs.api.types.ErrInfo;
import com.sap.esi.uddi.sr.cs.api.types.Result;

/**
 * This class is used for all SOAP exceptions thrown by the Value set service.
 * Errno codes are converted to their text codes when necessary.
 */
public class UddiException extends Exception {
    /**
     * Same layout as ClassificationServiceException but with its own errnos and text codes. It has
     * only the three-argument constructor, so a fault code must always be given. Changing this
     * value breaks deserialization of older serialized instances.
     */
    private static final long serialVersionUID = 17L;

    public static final String CLIENT_SIDE = "Client";
    public static final String SERVER_SIDE = "Server";

    /**
     * The E_NO_ prefix marks numeric errnos. E_NO_VALUES_AVAILABLE below is a text code despite
     * its prefix; its errno is E_NO_NO_VALUES_AVAILABLE.
     */
    public static final int E_NO_INVALID_KEY_PASSED	    = 10210;
    public static final int E_NO_NO_VALUES_AVAILABLE    = 40200;

    public static final int E_NO_INVALID_VALUE  		= 20200;
    public static final int E_NO_FATAL_ERROR			= 10500;

    public static final String E_INVALID_KEY_PASSED	   	= "E_invalidKeyPassed";
    public static final String E_NO_VALUES_AVAILABLE	= "E_noValuesAvailable";
    public static final String E_INVALID_VALUE          = "E_invalidValue";
    public static final String E_FATAL_ERROR			= "E_fatalError";

    /**
     * Shared instance: its stack trace comes from class initialization, and its one Result is seen
     * by every throw.
     */
    public static final UddiException EX_FATAL_ERROR = new UddiException(E_NO_FATAL_ERROR, "A serious technical error has occurred while processing the request", SERVER_SIDE);


    private String code;
    private String fault;
    private Result result;

    /**
     * Creates a SOAP exception object with given error-code, error message and fault code.
     * @param errNo
     * @param message
     * @param faultCode CLIENT_SIDE or SERVER_SIDE.
     */
    public UddiException(int errNo, String message, String faultCode) {
        super(message);
        this.code = faultCode;
        this.fault = faultCode + " error";
        result = new Result();
        result.setErrno(errNo);
        ErrInfo errInfo = new ErrInfo();
        errInfo.setSimpleContent(message);
        errInfo.setErrCode(getErrorCode(errNo));
        result.setErrInfo(errInfo);
    }

    /**
     * Returns text string value for errNo code.
     *
     * @param errNo
     * @return the text code, E_FATAL_ERROR for unmapped numbers
     */
    private String getErrorCode(int errNo) {
        // E_NO_FATAL_ERROR has no case of its own. It reaches the default branch and keeps this
        // value, as does any other unmapped errno.
        String errorCode = E_FATAL_ERROR;

        switch (errNo) {

        case E_NO_INVALID_KEY_PASSED    			    : errorCode = E_INVALID_KEY_PASSED;
                                                            break;
        case E_NO_NO_VALUES_AVAILABLE						: errorCode = E_NO_VALUES_AVAILABLE;
                                                            break;
        case E_NO_INVALID_VALUE 	  					    : errorCode = E_INVALID_VALUE;
                                                            break;
        default:                                            break;
        }

        return errorCode;
    }

    public String _getFaultCode() {
        return code;
    }

    public String _getFaultCodeNS() {
        return "http://schemas.xmlsoap.org/soap/envelope/";
    }

    public String _getFaultString() {
        return fault;
    }

    public String _getFaultStringLang() {
        return null;
    }

    public String _getFaultActor() {
        return null;
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

}
