package com.sap.esi.esp.service.server.conversion;

import java.util.List;

public interface IConvertorConfiguration {

    void registerConvertor(IConvertor convertor);

    /**
     * @param id the same as {@link IConvertor#getId()}.
     * @return true if conversion is already executed. False otherwise.
     */
    boolean isExecuted(String id);

    /**
     * @return registered order satisfying convertors dependencies
     */
    List<IConvertor> getConvertorsInOrder();

    /**
     * Afterwards isExecuted(convertorId) returns true, so later starts skip that convertor.
     */
    void markExecuted(String convertorId);
}
