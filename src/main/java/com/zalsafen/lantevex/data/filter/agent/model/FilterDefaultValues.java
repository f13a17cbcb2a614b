/*
 * Constants-only holder of the values FilterDto's no-arg constructor starts from, plus a few id
 * and map-zoom constants that FilterDto does not read. Most are already Strings, so they can be
 * assigned to FilterDto's text fields directly, while radius and zoom are ints that FilterDto
 * turns into text. The private constructor blocks instantiation.
 */
package com.zalsafen.lantevex.data.filter.agent.model;

public final class FilterDefaultValues {

    /**
     * FilterDto's no-arg constructor also seeds suggestText and polygon from this constant, so
     * changing it alters three fields of a fresh filter.
     */
    public static final String DEFAULT_TEXT_VALUE = "";
    public static final String DEFAULT_LOCATIONS_VALUE = "";
    public static final String DEFAULT_SUBCATEGORY_VALUE = "";
    public static final String DEFAULT_CATEGORY_VALUE = "2";
    public static final String DEFAULT_LANGUAGE_VALUE = "2";
    public static final String DEFAULT_PRICE_FROM_VALUE = "0";
    public static final String DEFAULT_PRICE_TO_VALUE = "0";
    public static final String DEFAULT_SURFACE_FROM_VALUE = "0";
    public static final String DEFAULT_SURFACE_TO_VALUE = "0";
    public static final String DEFAULT_ROOMS_FROM_VALUE = "0";
    public static final String DEFAULT_ROOMS_TO_VALUE = "0";
    public static final String DEFAULT_BATHROOMS_VALUE = "0";
    /**
     * String.valueOf(36) yields "36", the text a fresh FilterDto holds as its page size.
     */
    public static final String DEFAULT_PAGE_SIZE_VALUE = String.valueOf(36);
    public static final String DEFAULT_CONSERVATION_STATES_VALUE = "";
    public static final String DEFAULT_EXTRAS_VALUE = "";
    public static final String DEFAULT_LONGITUDE_VALUE = "0.0";
    public static final String DEFAULT_LATITUDE_VALUE = "0.0";
    public static final String DEFAULT_PERIODICITY_VALUE = "0";
    public static final boolean DEFAULT_LAST_SEARCH_VALUE = false;
    public static final boolean DEFAULT_RADIAL_VALUE = false;
    public static final String DEFAULT_SORT_VALUE = "0";
    /**
     * Kept as an int; FilterDto stores String.valueOf(2000), that is "2000", in its String radius
     * field.
     */
    public static final int DEFAULT_RADIUS_VALUE = 2000;
    public static final String DEFAULT_PURCHASE_TYPE_VALUE = "2";
    public static final String DEFAULT_OFFER_TYPE_VALUE = "3";

    public static final boolean DEFAULT_DISABLE_CLUSTERING_VALUE = false;
    public static final String HOME_ID = "2";
    public static final String STANDARD_HOME_ID = "1";
    public static final String PURCHASE_STANDARD_HOME_ID = "2";
    public static final String PURCHASE_NEW_HOME_ID = "1";

    /**
     * FilterDto's default zoom, stored there as "16". It is separate from DEFAULT_MAP_ZOOM_VALUE
     * (6) below, which FilterDto does not read.
     */
    public static final int DEFAULT_ZOOM_VALUE = 16;

    public static final int DEFAULT_MAP_ZOOM_VALUE = 6;
    public static final String DEFAULT_MAPBOUNDING_BOX_VALUE = "";
    public static final String DEFAULT_POLYGON_VALUE = "";

    /**
     * Private and empty so the class only serves its static constants.
     */
    private FilterDefaultValues() {
    }
}
