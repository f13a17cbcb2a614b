/*
 * Names the SharedPreferences file and the keys under which SearchConstant saves and loads each
 * search filter. The save and the load both go through these same constants, so they always pair
 * up.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.preferences;

public class ConstantsSearch {
    /**
     * Passed to getSharedPreferences by both saveSearch and loadSearch, so both open the same
     * file.
     */
    public static final String SHARED_PREFERENCES_SEARCH = "SHARED_PREFERENCES_SEARCH";

    /**
     * These strings are what is stored on the device. Renaming one makes loadSearch miss earlier
     * saved values and fall back to its defaults.
     */
    public static final String PREF_CATEGORY_SUBTYPE = "CategorySubtype";
    public static final String PREF_USER_TYPE = "UserType";
    public static final String PREF_ROOMS = "Rooms";
    public static final String PREF_PRICE = "Price";
    public static final String PREF_BATHS = "Baths";
    public static final String PREF_FURNISHED = "Furnished";
    public static final String PREF_COSTS_INCLUDED = "CostsIncluded";
    public static final String PREF_PETS_ALLOWED = "PetsAllowed";
    public static final String PREF_NO_SMOKERS_ALLOWED = "NoSmokersAllowed";
    public static final String PREF_PRIVATE_USERS = "PrivateUsers";
    public static final String PREF_AGENCIES = "Agencies";
    public static final String PREF_LIFT = "Lift";
    public static final String PREF_TERRACE = "Terrace";
    public static final String PREF_PARKING = "Parking";
    public static final String PREF_HEATING = "Heating";
    public static final String PREF_AIR = "Air";
}
