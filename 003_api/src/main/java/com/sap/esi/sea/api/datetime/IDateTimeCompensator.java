package com.sap.esi.sea.api.datetime;

import com.sap.dictionary.runtime.container.CctDateTime;

import java.sql.Timestamp;
import java.util.TimeZone;

/**
 * Compensator service that provide methods for mapping between timestamp, UTC normalized dates, local datetime and dates stored in the CCT format.
 * <p>
 * 
 * <b>True UTC timestamps are treated correctly in a TZ indep manner,</b> {@link #mapTimestamp2Cct(java.sql.Timestamp)} is used to generate the codded time.
 * <p>
 * 
 * In ESI there are cases where the users desires dates normalized at 00:00 UTC, to avoid problems with daylight saving time, {@link IGDTLocalNormalized#getTimestamp()} returns
 * such a TZ indep timestamp. On the CCT side the corresponding CCT date object is calculated with {@link  #mapTZIndepTimestamp2Cct(java.sql.Timestamp)}. Values aligned with 00:00
 * UTC refer to the timezone itself (in real life this is the same time during one day).
 * <p>
 * 
 * At Host systems usually it is desired to map to local time and to generate the codded time at runtime the timezone and the dst flags are used.
 * <p>
 * 
 * These are three different concepts regarding the interpretation of absolute point in time, the same absolute point in time needs to be stored several times in the system in order to
 * answer question from the different perspectives.
 * 
 *
 */
public interface IDateTimeCompensator {

    /* --- To CCT --- */

    /**
     * <b>True UTC timestamps are treated in a TZ indep manner</b>, timestamp mapped to date-time CCT object based on SAP's default timezone.
     * 
     * @param tstamp
     *            a java timestamp, be aware of the value representation the finest measure is miliseconds, see the JDBC documentation about how it works
     * @return equivalent {@link CctDateTime} value
     */
    CctDateTime mapTimestamp2Cct(Timestamp tstamp);

    /**
     * <b>Timezone independent timestamp received as input</b>, a UTC normalized timestamp represent the start of day in one of the timezones. It does not matter which one, since this value
     * is expected to be TZ independent. It can be used in cases where the user captures dates and expects to be interpreted in time zone independent manner. It will be mapped to date-time
     * CCT object considering that the <b>normalized timestamp</b> is correspond to SAP's default timezone.
     * 
     * <table>
     * <tr>
     * <td>Timestamp</td>
     * <td>1970-01-01T00:00:00.000</td>
     * </tr>
     * <tr>
     * <td>Berlin</td>
     * <td>1970-01-01T01:00:00.000</td>
     * </tr>
     * <tr>
     * <td>Sao Paulo</td>
     * <td>1969-12-31T22:00:00.000</td>
     * </tr>
     * </table>
     * 
     * @param tstamp
     *            a normalized UTC timestamp
     * @return equivalent {@link CctDateTime} value
     */
    CctDateTime mapTZIndepTimestamp2Cct(Timestamp tstamp);

    /**
     * <b>Timestamp is time zone independent</b>, a timestamp received from a GDT GLOBAL_DATETIME_NORMALIZED_UTC so when it is mapped to date-time CCT object it is expected that the timestamp
     * be normalized UTC correspond to SAP default TZ
     * 
     * <table>
     * <tr>
     * <td>Timestamp</td>
     * <td>1970-01-01T00:00:00.000</td>
     * </tr>
     * <tr>
     * <td>Berlin</td>
     * <td>1970-01-01T01:00:00.000</td>
     * </tr>
     * <tr>
     * <td>Sao Paulo</td>
     * <td>1969-12-31T22:00:00.000</td>
     * </tr>
     * </table>
     * 
     * @param tstamp
     *            {@link java.sql.Timestamp} representation of the number
     */
    CctDateTime mapLocalNormalized2Cct(Timestamp tstamp, String timeZone);

    /**
     * date-time is received in local treat, means shall be mapped to date-time CCT object at SAP's default TZ. Timezone is considered and if daylight saving time is considered a different
     * concept as the following table depics
     * 
     * <table>
     * <tr>
     * <td>Timestamp</td>
     * <td>1970-01-01T00:00:00.000</td>
     * </tr>
     * <tr>
     * <td>Berlin</td>
     * <td>1970-01-01T00:00:00.000</td>
     * </tr>
     * <tr>
     * <td>Sao Paulo</td>
     * <td>1970-01-01T03:00:00.000</td>
     * </tr>
     * </table>
     * <p>
     * At Host systems usually it is desired to map to local time and to generate the codded time at runtime the timezone and the dst flags are used.
     * 
     * @param tstamp
     *            {@link java.sql.Timestamp} local treat timestamp, to be mapped in the cct considering SAP's default TZ
     * @param timeZone
     *            ID of the local timezone
     * @param daylightSaving
     *            boolean flag indication if the local timestamp is affected by a daylight saving time
     * @return {@link CctDateTime} equivalent value in accordance to CCT specifications
     */
    CctDateTime mapLocal2Cct(Timestamp tstamp, String timeZone, boolean daylightSaving);

    /* --- From CCT --- */

    /**
     * Maps <b>date-time</b> types coded in CCT time, mapping to a local timestamp value which is time zone agnostic.
     */
    Timestamp mapCct2Timestamp(CctDateTime cctDateTime);

    /**
     * <b>Timezone independent timestamp returned as output</b>, the coded CCT date-time is mapped to a UTC normalized timestamp representing the start of day in one of the timezones. It
     * does not matter which one, since this value is expected to be TZ independent.
     * 
     * <table>
     * <tr>
     * <td>Cct date-time</td>
     * <td>2001-01-01T02:00:00.000</td>
     * </tr>
     * <tr>
     * <td>CET</td>
     * <td>2001-01-01T02:00:00.000</td>
     * </tr>
     * <tr>
     * <td>GMT</td>
     * <td>2001-01-01T01:00:00.000</td>
     * </tr>
     * <tr>
     * <td>ACT</td>
     * <td>2000-12-31T21:00:00.000</td>
     * </tr>
     * </table>
     * <i>Each date value coded in CCT has priority over the timezone value, means it does not matter which timezones are considered</i>
     * 
     * @param cctDateTime
     *            {@link CctDateTime} coded value in accordance to the CCT specification
     * @return timestamp which is TZ independent
     */
    Timestamp mapTZIndepCct2Timestamp(CctDateTime cctDateTime);

    /**
     * coded date-time value in CCT is mapped to local time zone normalized at 00:00:00.000 UTC aligned timestamps. Means the resulting timestamps represent the start of day in the given
     * timezone.
     * 
     * <b><i>Has the same result as {@link #mapCct2Local(CctDateTime, TimeZone)}</i></b>
     * 
     * @return {@link IGDTLocalNormalized}
     */
    IGDTLocalNormalized mapCct2LocalNormalized(CctDateTime cct, TimeZone timeZone);

    /**
     * date-time tuple is received, mapped to a local timezone (time zone agnostic), for cases where the timezone is captured by the user.
     * 
     * <b>Has the same result as {@link #mapCct2LocalNormalized(CctDateTime, TimeZone)}</b>
     * 
     * @param cct
     *            {@link CctDateTime} coded value in accordance to the CCT specification
     * @param timeZone
     *            Local Time zone to which the corresponding cct-datetime should be mapped
     * @return {@link IGDTLocalDateTime} local time zone mapping coded in local timestamp
     */
    IGDTLocalDateTime mapCct2Local(CctDateTime cct, TimeZone timeZone);

    /**
     * Deprecated, so every use draws a compiler warning. None of the mapping methods takes its
     * result as input, so callers can map without asking this first. A true result gives no extra
     * guarantee to any mapping method shown here.
     */
    @Deprecated
    boolean areTimezonesSynched();

    /**
     * Deprecated like the check above. The To-CCT methods describe their mapping against this
     * default timezone, yet none of them takes it as a parameter. The implementation resolves it
     * itself, and callers cannot pass a different default. mapLocalNormalized2Cct and mapLocal2Cct
     * take a timezone only for the local side of the value. Reading this value and adjusting
     * timestamps before the call would apply the shift twice.
     */
    @Deprecated
    String getSapDefaultTimezone();
}
