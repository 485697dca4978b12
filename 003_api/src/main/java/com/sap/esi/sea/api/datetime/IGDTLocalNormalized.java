package com.sap.esi.sea.api.datetime;

import java.sql.Timestamp;

/**
 * generic definition that the value is normalized and expressed in a 00:00:00.000 UTC timestamp requirements.
 * 
 *
 */
public interface IGDTLocalNormalized {

    /**
     * represents a local timestamp normalized at 00:00:00.000 UTC in order to avoid problems with daylight saving time, means between the 03:00 to 04:00 AM value does not exists.
     */
    Timestamp getTimestamp();

    /**
     * must be one of the ids provided in the the {@link java.util.TimeZone}
     * 
     * @return supported time zone id
     */
    String getTimezone();
}
