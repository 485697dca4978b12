/*
 * Identifies an object by a namespace-qualified key and a SOAObjectType, and carries mutable
 * processing status: a ProcessingState, trace and log ids, and a delete flag. Construction may
 * rewrite the key, because a local part containing a long-name marker is resolved through the ESP
 * service's deployment descriptor reader. Equality and hash code use only key and type, so status
 * changes do not move an id within hash-based collections. setProcessingState clears the trace and
 * log ids for most states, so ids must be set after the state.
 */
package com.sap.esi.esp.lib.mass;

import com.sap.esi.esp.lib.mm.config.ESPServiceProxy;
import com.sap.esi.esp.lib.mm.config.ESPServiceSingletonInstance;
import com.sap.esi.esp.lib.mm.config.exceptions.TechnicalException;

import java.io.Serializable;

import javax.xml.namespace.QName;

public class SOAObjectId implements Serializable {
    private static final long serialVersionUID = -6604029918187358941L;
    private QName key;//must be NOT NULL, see check()
    private SOAObjectType type;//must be NOT NULL, see check()
    private ProcessingState processingState;
    /**
     * Kept only while the state is NOT_PROCESSED or PROCESSED_WITH_WARN. Any other
     * setProcessingState call sets it, and processingLogId, to null.
     */
    private String processingTraceId;
    private String processingLogId;
    private boolean delete;

    public void setProcessingTraceId(String _processingTraceId) {
        processingTraceId = _processingTraceId;
    }

    public String getProcessingTraceId() {
        return processingTraceId;
    }
    
    public void setProcessingLogId(String _processingLogId) {
        processingLogId = _processingLogId;
    }

    public String getProcessingLogId() {
        return processingLogId;
    }

    /**
     * A null namespace becomes the empty namespace URI inside QName, so getKeyNamespace then
     * returns "" rather than null.
     */
    public SOAObjectId(String localName, SOAObjectType type) {
        this(null, localName, type);
    }

    public SOAObjectId(String namespace, String localName, SOAObjectType type) {
        // QName rejects a null localName with IllegalArgumentException. Type is not validated
        // here, only in check().
        key = new QName(namespace, localName);
        this.type = type;
        delete = false;
        processingState = ProcessingState.INITIAL;
        // Runs last, so the lookup sees the final namespace and local part. It may throw a
        // RuntimeException wrapping a TechnicalException from the service.
        setKeyWithLongName();
    }

    public String getKey() {
        if (key != null) {
            return key.getLocalPart();
        }
        return null;
    }

    public ProcessingState getProcessingState() {
        return processingState;
    }

    public void setProcessingState(ProcessingState processingState) {
        this.processingState = processingState;

        if (ProcessingState.NOT_PROCESSED.equals(processingState) || ProcessingState.PROCESSED_WITH_WARN.equals(processingState)) {
            //keep trace and log ids
        } else {
            processingTraceId = null;
            processingLogId = null;
        }
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }


    public String getKeyNamespace() {
        if (key != null) {
            return key.getNamespaceURI();
        }

        return null;
    }

    public SOAObjectType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SOAObjectId objectId = (SOAObjectId) o;

        if (key != null ? !key.equals(objectId.key) : objectId.key != null) return false;
        // Type is compared by identity. Processing state, trace and log ids and the delete flag
        // play no part, which matches hashCode.
        if (type != objectId.type) return false;

        return true;
    }


    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Combines the key and type hashes with multiplier 29; for example, key hash 10 and type
        // hash 3 give 293.
        result = 29 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public String toString(String indent) {
        StringBuffer buf = new StringBuffer();
        // Unlike the lines after it, the header gets no indent prefix, and the last line has no
        // trailing newline. key is read directly, so it must be set.
        buf.append("SOAObjectId").append("\n");
        indent += "  ";
        buf.append(indent).append("type = " + type).append("\n");
        buf.append(indent).append("local = " + key.getLocalPart()).append("\n");
        buf.append(indent).append("ns    = " + key.getNamespaceURI()).append("\n");
        buf.append(indent).append("processingState = " + processingState).append("\n");
        buf.append(indent).append("delete = " + delete).append("\n");
        buf.append(indent).append("(processingTraceId=" + processingTraceId + ", processingLogId=" + processingLogId + ")");
        return buf.toString();
    }

    @Override
    public String toString() {
        return toString("");
    }

    public void check() throws TechnicalException {
        if (key == null) {
            throw createCheckedException("key");
        }
        if (type == null) {
            throw createCheckedException("type");
        }
    }

    private TechnicalException createCheckedException(String field) {
        return new TechnicalException("Check of SOAObjectId failed because field [" + field + "] is NULL. " + toString());
    }

    /**
     * Builds through the public constructor, so the long-name lookup runs again only if the key
     * still carries a marker. State is copied before the ids because setProcessingState would
     * clear any ids set earlier.
     */
    public SOAObjectId cloneSOA() {
        SOAObjectId result = new SOAObjectId(getKeyNamespace(), getKey(), getType());
        result.setProcessingState(getProcessingState());
        result.setProcessingTraceId(getProcessingTraceId());
        result.setProcessingLogId(getProcessingLogId());
        result.setDelete(getDelete());
        return result;
    }

    private void setKeyWithLongName() {
        // Either marker triggers resolution. A key without them is kept as it is and needs no
        // service call.
        if (getKey().contains("^LONG_SD^") || getKey().contains("^SD^") ) {
            try {
                ESPServiceProxy espService = ESPServiceSingletonInstance.getInstance();
                String localpart = espService.getWSDeploymentDescriptorReader().getIDByLogicalKey(getKey(), 0);
                if (localpart.equals(getKey())) {
                    //unchanged key: retry the lookup with key type 4
                    localpart = espService.getWSDeploymentDescriptorReader().getIDByLogicalKey(localpart, 4);
                }
                // The namespace of the old key is kept, and only the local part is replaced.
                this.key = new QName(getKeyNamespace(), localpart);
            } catch (TechnicalException e) {
                // Rethrown unchecked, so a failed lookup aborts the constructor.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The constructor sets INITIAL. NOT_PROCESSED and PROCESSED_WITH_WARN are the only states that
     * keep trace and log ids.
     */
    public static enum ProcessingState {
        INITIAL,
        PROCESSED,
        PROCESSED_WITH_WARN,
        NOT_PROCESSED,
        MANUAL
    }
}
