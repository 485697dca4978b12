/*
 * Models a closed set of eleven fault code names as an enumeration-style class over QName values,
 * all in one namespace with the prefix "tns". Each allowed QName has a matching shared instance;
 * fromValue maps a QName and fromString maps a "tns:"-prefixed string to that instance, while
 * toString maps an instance back to the same text. The only constructor accepts just these eleven
 * QNames and throws IllegalArgumentException for anything else, so every constructed object starts
 * with a non-null value from the set. Equality and hashing go by the stored QName alone.
 */
package com.sap.esi.esp.service.server.mex.builtin.transfer.types.p2;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * Java class for FaultCodes.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;simpleType name="FaultCodes"&gt;
 *    &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>QName"&gt;
 *          &lt;enumeration value="tns:InvalidAddressingHeader"/&gt;
 *          &lt;enumeration value="tns:InvalidAddress"/&gt;
 *          &lt;enumeration value="tns:InvalidEPR"/&gt;
 *          &lt;enumeration value="tns:InvalidCardinality"/&gt;
 *          &lt;enumeration value="tns:MissingAddressInEPR"/&gt;
 *          &lt;enumeration value="tns:DuplicateMessageID"/&gt;
 *          &lt;enumeration value="tns:ActionMismatch"/&gt;
 *          &lt;enumeration value="tns:MessageAddressingHeaderRequired"/&gt;
 *          &lt;enumeration value="tns:DestinationUnreachable"/&gt;
 *          &lt;enumeration value="tns:ActionNotSupported"/&gt;
 *          &lt;enumeration value="tns:EndpointUnavailable"/&gt;
 *    &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
public class FaultCodesType implements Serializable
{

    private static final long serialVersionUID = -8607047497938067632L;
    /**
     * QName.equals compares only the namespace URI and local part and ignores the prefix, so a
     * QName with the same namespace and local name "InvalidAddress" but prefix "wsa" still matches
     * _tnsInvalidAddress in every check below.
     */
    public final static QName _tnsInvalidAddressingHeader = new QName("http://www.w3.org/2005/08/addressing", "InvalidAddressingHeader", "tns");
    public final static QName _tnsInvalidAddress = new QName("http://www.w3.org/2005/08/addressing", "InvalidAddress", "tns");
    public final static QName _tnsInvalidEPR = new QName("http://www.w3.org/2005/08/addressing", "InvalidEPR", "tns");
    public final static QName _tnsInvalidCardinality = new QName("http://www.w3.org/2005/08/addressing", "InvalidCardinality", "tns");
    public final static QName _tnsMissingAddressInEPR = new QName("http://www.w3.org/2005/08/addressing", "MissingAddressInEPR", "tns");
    public final static QName _tnsDuplicateMessageID = new QName("http://www.w3.org/2005/08/addressing", "DuplicateMessageID", "tns"); 
    public final static QName _tnsActionMismatch = new QName("http://www.w3.org/2005/08/addressing", "ActionMismatch", "tns");
    public final static QName _tnsMessageAddressingHeaderRequired = new QName("http://www.w3.org/2005/08/addressing", "MessageAddressingHeaderRequired", "tns");
    public final static QName _tnsDestinationUnreachable = new QName("http://www.w3.org/2005/08/addressing", "DestinationUnreachable", "tns");
    public final static QName _tnsActionNotSupported = new QName("http://www.w3.org/2005/08/addressing", "ActionNotSupported", "tns");
    public final static QName _tnsEndpointUnavailable = new QName("http://www.w3.org/2005/08/addressing", "EndpointUnavailable", "tns");

    /**
     * These shared instances must stay below the QName constants: static fields initialise in
     * textual order, and the constructor calls equals on those constants, so moving these lines up
     * would make the constructor hit null fields and fail class initialisation.
     */
    public final static FaultCodesType tnsInvalidAddressingHeader = new FaultCodesType(_tnsInvalidAddressingHeader);
    public final static FaultCodesType tnsInvalidAddress = new FaultCodesType(_tnsInvalidAddress);
    public final static FaultCodesType tnsInvalidEPR = new FaultCodesType(_tnsInvalidEPR);
    public final static FaultCodesType tnsInvalidCardinality = new FaultCodesType(_tnsInvalidCardinality);
    public final static FaultCodesType tnsMissingAddressInEPR = new FaultCodesType(_tnsMissingAddressInEPR);
    public final static FaultCodesType tnsDuplicateMessageID = new FaultCodesType(_tnsDuplicateMessageID);
    public final static FaultCodesType tnsActionMismatch = new FaultCodesType(_tnsActionMismatch);
    public final static FaultCodesType tnsMessageAddressingHeaderRequired = new FaultCodesType(_tnsMessageAddressingHeaderRequired);
    public final static FaultCodesType tnsDestinationUnreachable = new FaultCodesType(_tnsDestinationUnreachable);
    public final static FaultCodesType tnsActionNotSupported = new FaultCodesType(_tnsActionNotSupported);
    public final static FaultCodesType tnsEndpointUnavailable = new FaultCodesType(_tnsEndpointUnavailable);

    /**
     * Protected, so a subclass can reach it directly; equals and hashCode call methods on it
     * without a null check.
     */
    protected QName value;

    /**
     * Checks the argument against each allowed name in turn and stores it on the first match. A
     * null argument matches nothing, since QName.equals(null) is false, and ends in the exception
     * with the message "Invalid Enumeration value [null] passed."
     */
    public FaultCodesType(QName value)
    {
        if (_tnsInvalidAddressingHeader.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsInvalidAddress.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsInvalidEPR.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsInvalidCardinality.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsMissingAddressInEPR.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsDuplicateMessageID.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsActionMismatch.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsMessageAddressingHeaderRequired.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsDestinationUnreachable.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsActionNotSupported.equals(value))
        {
            this.value = value;
            return;
        }
        else if (_tnsEndpointUnavailable.equals(value))
        {
            this.value = value;
            return;
        }
        else
        {
            throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
        }
    }

    public QName getValue()
    {
        return value;
    }

    /**
     * Returns the shared constant rather than a new object, so results of fromValue and fromString
     * can be compared with ==; objects made with the public constructor are distinct, so for them
     * only equals is reliable. An unknown or null QName throws IllegalArgumentException.
     */
    public static FaultCodesType fromValue(QName value)
    {
        if (_tnsInvalidAddressingHeader.equals(value))
        {
            return tnsInvalidAddressingHeader;
        }
        else if (_tnsInvalidAddress.equals(value))
        {
            return tnsInvalidAddress;
        }
        else if (_tnsInvalidEPR.equals(value))
        {
            return tnsInvalidEPR;
        }
        else if (_tnsInvalidCardinality.equals(value))
        {
            return tnsInvalidCardinality;
        }
        else if (_tnsMissingAddressInEPR.equals(value))
        {
            return tnsMissingAddressInEPR;
        }
        else if (_tnsDuplicateMessageID.equals(value))
        {
            return tnsDuplicateMessageID;
        }
        else if (_tnsActionMismatch.equals(value))
        {
            return tnsActionMismatch;
        }
        else if (_tnsMessageAddressingHeaderRequired.equals(value))
        {
            return tnsMessageAddressingHeaderRequired;
        }
        else if (_tnsDestinationUnreachable.equals(value))
        {
            return tnsDestinationUnreachable;
        }
        else if (_tnsActionNotSupported.equals(value))
        {
            return tnsActionNotSupported;
        }
        else if (_tnsEndpointUnavailable.equals(value))
        {
            return tnsEndpointUnavailable;
        }
        else
        {
            throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
        }
    }
    
    /**
     * Matches only the exact prefixed text: "tns:InvalidEPR" returns tnsInvalidEPR, but
     * "InvalidEPR" or "wsa:InvalidEPR" throws IllegalArgumentException, unlike fromValue, which
     * ignores the prefix. A null argument also throws, because each literal's equals(null) is
     * false.
     */
    public static FaultCodesType fromString(String value) {
        if ("tns:InvalidAddressingHeader".equals(value)) {
            return tnsInvalidAddressingHeader;
        } else if ("tns:InvalidAddress".equals(value)) {
            return tnsInvalidAddress;
        } else if ("tns:InvalidEPR".equals(value)) {
            return tnsInvalidEPR;
        } else if ("tns:InvalidCardinality".equals(value)) {
            return tnsInvalidCardinality;
        } else if ("tns:MissingAddressInEPR".equals(value)) {
            return tnsMissingAddressInEPR;
        } else if ("tns:DuplicateMessageID".equals(value)) {
            return tnsDuplicateMessageID;
        } else if ("tns:ActionMismatch".equals(value)) {
            return tnsActionMismatch;
        } else if ("tns:MessageAddressingHeaderRequired".equals(value)) {
            return tnsMessageAddressingHeaderRequired;
        } else if ("tns:DestinationUnreachable".equals(value)) {
            return tnsDestinationUnreachable;
        } else if ("tns:ActionNotSupported".equals(value)) {
            return tnsActionNotSupported;
        } else if ("tns:EndpointUnavailable".equals(value)) {
            return tnsEndpointUnavailable;
        } 
        else {
            throw new IllegalArgumentException("Invalid Enumeration value [" + value + "] passed.");
        }
    }    
    
    /**
     * Produces the same "tns:" strings that fromString accepts, so fromString(x.toString())
     * returns the shared constant matching x. A value outside the set falls through to
     * String.valueOf, which for a QName gives the namespace in braces followed by the local part.
     */
    public String toString() {
        if (_tnsInvalidAddressingHeader.equals(value)) {
            return "tns:InvalidAddressingHeader";
        } else if (_tnsInvalidAddress.equals(value)) {
            return "tns:InvalidAddress";
        } else if (_tnsInvalidEPR.equals(value)) {
            return "tns:InvalidEPR";
        } else if (_tnsInvalidCardinality.equals(value)) {
            return "tns:InvalidCardinality";
        } else if (_tnsMissingAddressInEPR.equals(value)) {
            return "tns:MissingAddressInEPR";
        } else if (_tnsDuplicateMessageID.equals(value)) {            
            return "tns:DuplicateMessageID";
        } else if (_tnsActionMismatch.equals(value)) {
            return "tns:ActionMismatch";
        } else if (_tnsMessageAddressingHeaderRequired.equals(value)) {            
            return "tns:MessageAddressingHeaderRequired";
        } else if (_tnsDestinationUnreachable.equals(value)) {
            return "tns:DestinationUnreachable";
        } else if (_tnsActionNotSupported.equals(value)) {            
            return "tns:ActionNotSupported";
        } else if (_tnsEndpointUnavailable.equals(value)) {
            return "tns:EndpointUnavailable";
        }
        else {
            return String.valueOf(value);
        }
    }
    
    /**
     * Compares this object to another object of the same type.
     * 
     * @param obj
     *            The object to compare to.
     * @return true if the values of the fields of the two objects are equivalent; false otherwise.
     */
    public boolean equals(Object obj) {
        // Two objects are equal when their QNames are equal, so new FaultCodesType(_tnsInvalidEPR)
        // equals tnsInvalidEPR even though they are different objects.
        if (obj != null && obj instanceof FaultCodesType) {
            if (value.equals(((FaultCodesType)obj).value)) {
                return true;
            }
        }
        return false;
    }   

    /**
     * Returns a hash code value for the object.
     */
    public int hashCode() {
        // Stays consistent with equals because QName's hash code, like its equality, uses only the
        // namespace URI and local part.
        return value.hashCode();
    }
}
