package com.sap.engine.services.webservices.espbase.query;

/**
 * Stores the values of parameters for service definitions
 * searching in batches
 */

public class SearchConfig {


    /**
     * Name pattern used by the default configuration; NAME_SPACE plays the same role for the name
     * space.
     */
    public static final String NAME_PATTERN = "*";

    public static final String NAME_SPACE = "*";

    /**
     * Default result limit; the find methods in UDDIWSQuery report a trimmed response when exactly
     * this many results come back.
     */
    public static final short MAX_COUNT = 100;

    /**
     * 60 * 1000 = 60000, which TIME_OUT reuses as the default time out.
     */
    public static final int ENGINE_DEFAULT = 60 * 1000;

    public static final int TIME_OUT = ENGINE_DEFAULT;


    private String namePattern;

    private boolean caseSensitive;

    private String nameSpace;

    private short maxCount;

    private int timeOut;

    private static SearchConfig defaultConfig;

    /**
     * Constructor with default time out
     *
     * @param nameSpace   the name space to search in
     * @param namePattern the name pattern to search for
     */
    public SearchConfig(String nameSpace, String namePattern) {
        this.nameSpace = nameSpace;
        this.namePattern = namePattern;
        // This constructor always searches case-insensitively, allows at most MAX_COUNT (100)
        // results and uses TIME_OUT (60000).
        this.caseSensitive = false;
        this.maxCount = MAX_COUNT;
        this.timeOut = TIME_OUT;

    }

    /**
     * Constructor with specified time out
     *
     * @param nameSpace     the name space to search in
     * @param namePattern   the name pattern to search for
     * @param caseSensitive whether the search is case sensitive
     * @param maxCount      the maximum number of results
     * @param timeOut       the time out
     */
    public SearchConfig(String nameSpace, String namePattern,
                        boolean caseSensitive, short maxCount, int timeOut) {
        // Values are stored as given, without range checks; as a short, maxCount is at most 32767.
        this.caseSensitive = caseSensitive;
        this.maxCount = maxCount;
        this.namePattern = namePattern;
        this.nameSpace = nameSpace;
        this.timeOut = timeOut;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public short getMaxCount() {
        return maxCount;
    }

    public String getNamePattern() {
        return namePattern;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Returns a {@link SearchConfig} with default values
     *
     * @return the shared default search configuration
     */
    public static SearchConfig getDefaultSearchConfig() {
        // Creates one shared instance on first use; this class has no setters, so callers sharing
        // it cannot change each other's settings.
        if (defaultConfig == null) {
            defaultConfig = new SearchConfig(NAME_SPACE, NAME_PATTERN);
        }
        return defaultConfig;
    }

    @Override
    public String toString() {
        return "SearchConfig{" +
                "namePattern='" + namePattern + '\'' +
                ", caseSensitive=" + caseSensitive +
                ", nameSpace='" + nameSpace + '\'' +
                ", maxCount=" + maxCount +
                ", timeOut=" + timeOut +
                '}';
    }
}
