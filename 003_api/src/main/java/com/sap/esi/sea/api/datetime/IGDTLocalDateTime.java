package com.sap.esi.sea.api.datetime;

import java.sql.Timestamp;

/**
 * generic local date time definition, it is supposed to be a timestamp and a timezone
 * 
 *
 */
public interface IGDTLocalDateTime {

    /**
     * date time value fulfilling the requirement that it does not belong to the base GMT but another time zone implicitly identified via the <code>timezoneId</code>
     */
    Timestamp getTimestamp();

    /**
     * time zone of the timestamp, a time zone identifiable by a known ID number
     * 
     * @return time zone value
     */
    String getTimezone();

    /**
     * IMPORTANT: indicates if the timestamp fulfills the requirements for such calculation
     * 
     * @return true if daylings saving time is being considered, otherwise false
     */
    boolean isDst();

}
