/*
 * Holds the defaults FilterDto falls back on, as constants in a class that cannot be instantiated.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.model;

public final class FilterDefaultValues {

    /**
     * Stored as ints and turned into strings by FilterDto, so radius defaults to "2000" and zoom
     * to "16".
     */
    public static final int DEFAULT_RADIUS_VALUE = 2000;
    public static final int DEFAULT_ZOOM_VALUE = 16;
    public static final boolean DEFAULT_LAST_SEARCH_VALUE = false;
    public static final boolean DEFAULT_RADIAL_VALUE = false;
    public static final boolean DEFAULT_DISABLE_CLUSTERING_VALUE = false;

    /**
     * Coordinates default to the string "0.0", not to null.
     */
    public static final String DEFAULT_LONGITUDE_VALUE = "0.0";
    public static final String DEFAULT_LATITUDE_VALUE = "0.0";
    public static final String DEFAULT_SUBCATEGORY_VALUE = "";
    public static final String DEFAULT_LOCATIONS_VALUE = "";
    public static final String DEFAULT_TEXT_VALUE = "";

    /**
     * FilterDto takes its default page size from the FilterDefaultValues class in the
     * data.filter.agent.model package, not from this constant.
     */
    public static final String DEFAULT_PAGE_SIZE_VALUE = String.valueOf(36);

    public static final String DEFAULT_POLYGON_VALUE = "";
    public static final String DEFAULT_MAPBOUNDING_BOX_VALUE = "";

    /**
     * STANDARD_HOME_ID and PURCHASE_NEW_HOME_ID share the value "1".
     */
    public static final String STANDARD_HOME_ID = "1";
    public static final String PURCHASE_NEW_HOME_ID = "1";
    public static final String HOME_ID = "2";
    public static final String DEFAULT_OFFER_TYPE_VALUE = "3";

    //Filter defaults
    public static final String DEFAULT_CATEGORY_VALUE = "2";
    //price
    public static final String DEFAULT_PRICE_FROM_VALUE = "0";
    public static final String DEFAULT_PRICE_TO_VALUE = "0";
    //Rooms
    public static final String DEFAULT_ROOMS_FROM_VALUE = "0";
    public static final String DEFAULT_ROOMS_TO_VALUE = "0";

    public static final String PURCHASE_STANDARD_HOME_ID = "2";
    /**
     * The default purchase type is the same "2" as PURCHASE_STANDARD_HOME_ID.
     */
    public static final String DEFAULT_PURCHASE_TYPE_VALUE = PURCHASE_STANDARD_HOME_ID;

    //Surface
    public static final String DEFAULT_SURFACE_FROM_VALUE = "0";
    public static final String DEFAULT_SURFACE_TO_VALUE = "0";
    //Baths
    public static final String DEFAULT_BATHROOMS_VALUE = "0";
    //Conservation state
    public static final String DEFAULT_CONSERVATION_STATES_VALUE = "";
    //extras
    public static final String DEFAULT_EXTRAS_VALUE = "";
    //Periodicities
    public static final String DEFAULT_PERIODICITY_VALUE = "0";
    //Sort
    public static final String DEFAULT_SORT_VALUE = "0";

    /**
     * The private constructor keeps the class a pure holder of constants.
     */
    private FilterDefaultValues() {
    }
}
