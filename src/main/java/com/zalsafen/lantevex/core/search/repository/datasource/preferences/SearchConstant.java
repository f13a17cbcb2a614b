/*
 * Persists one set of search filters in private SharedPreferences and caches them in static
 * fields. saveSearch writes all sixteen values and does not touch the cached fields. loadSearch
 * reads every key back into the fields, and the static getters return only what was last loaded.
 * The order therefore matters: a caller must run loadSearch after saveSearch, or before the first
 * read, to see the stored values. Until then the getters return Java defaults of 0 and false.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SearchConstant {
    /**
     * Fallbacks used only by loadSearch when a key has never been written. The first call on a
     * fresh install yields 1 room, a price of 5000 and 1 bath.
     */
    private static final int DEFAULT_NUM_ROOMS = 1;
    private static final int DEFAULT_MAX_PRICE = 5000;
    private static final int DEFAULT_NUM_BATHS = 1;


    /**
     * Static state shared by every caller in the process, assigned only inside loadSearch.
     */
    private static int categorySubtype;
    private static int userType;
    private static int rooms;
    private static int price;
    private static int baths;
    private static boolean furnished;
    private static boolean costIncluded;
    private static boolean petsAllowed;
    private static boolean noSmokersAllowed;
    private static boolean privateUsers;
    private static boolean agencies;
    private static boolean lift;
    private static boolean terrace;
    private static boolean parking;
    private static boolean heating;
    private static boolean air;

    /**
     * Returns the value cached by the last loadSearch, or 0 if it has never run, not
     * DEFAULT_NUM_ROOMS or the other defaults.
     */
    public static int getCategorySubtype() {
        return categorySubtype;
    }

    public static int getUserType() {
        return userType;
    }

    public static int getPrice() {
        return price;
    }

    public static int getRooms() {
        return rooms;
    }

    public static int getBaths() {
        return baths;
    }

    /**
     * Boolean getters return false both before any load and when the key was never saved.
     */
    public static boolean getFurnished() {
        return furnished;
    }

    public static boolean getCostIncluded() {
        return costIncluded;
    }

    public static boolean getAgencies() {
        return agencies;
    }

    public static boolean getPrivateUsers() {
        return privateUsers;
    }

    public static boolean getPetsAllowed() {
        return petsAllowed;
    }

    public static boolean getNoSmokersAllowed() {
        return noSmokersAllowed;
    }

    public static boolean getLift() {
        return lift;
    }

    public static boolean getTerrace() {
        return terrace;
    }

    public static boolean getParking() {
        return parking;
    }

    public static boolean getHeating() {
        return heating;
    }

    public static boolean getAir() {
        return air;
    }

    /**
     * Writes all sixteen filters through one editor so they are applied together. The cached
     * static fields are left unchanged, which is why a following loadSearch is needed to refresh
     * the getters.
     */
    public static void saveSearch(Context context,
                                  int categorySubtype,
                                  int userType,
                                  int rooms,
                                  int price,
                                  int baths,
                                  boolean furnished,
                                  boolean costIncluded,
                                  boolean petsAllowed,
                                  boolean noSmokersAllowed,
                                  boolean privateUsers,
                                  boolean agencies,
                                  boolean lift,
                                  boolean terrace,
                                  boolean parking,
                                  boolean heating,
                                  boolean air) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences prefs = context.getSharedPreferences(ConstantsSearch.SHARED_PREFERENCES_SEARCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // Each key must keep the type used here, int or boolean. loadSearch reads with the
        // matching getter, and SharedPreferences throws ClassCastException if a key holds the
        // other type.
        editor.putInt(ConstantsSearch.PREF_CATEGORY_SUBTYPE, categorySubtype);
        editor.putInt(ConstantsSearch.PREF_USER_TYPE, userType);
        editor.putInt(ConstantsSearch.PREF_ROOMS, rooms);
        editor.putInt(ConstantsSearch.PREF_PRICE, price);
        editor.putInt(ConstantsSearch.PREF_BATHS, baths);
        editor.putBoolean(ConstantsSearch.PREF_FURNISHED, furnished);
        editor.putBoolean(ConstantsSearch.PREF_COSTS_INCLUDED, costIncluded);
        editor.putBoolean(ConstantsSearch.PREF_PETS_ALLOWED, petsAllowed);
        editor.putBoolean(ConstantsSearch.PREF_NO_SMOKERS_ALLOWED, noSmokersAllowed);
        editor.putBoolean(ConstantsSearch.PREF_PRIVATE_USERS, privateUsers);
        editor.putBoolean(ConstantsSearch.PREF_AGENCIES, agencies);
        editor.putBoolean(ConstantsSearch.PREF_LIFT, lift);
        editor.putBoolean(ConstantsSearch.PREF_TERRACE, terrace);
        editor.putBoolean(ConstantsSearch.PREF_PARKING, parking);
        editor.putBoolean(ConstantsSearch.PREF_HEATING, heating);
        editor.putBoolean(ConstantsSearch.PREF_AIR, air);

        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure. A loadSearch straight after still sees the new values.
        editor.apply();
    }

    /**
     * Overwrites every cached field from the stored file, using the defaults for any key not yet
     * saved.
     */
    public static void loadSearch(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(ConstantsSearch.SHARED_PREFERENCES_SEARCH, Context.MODE_PRIVATE);
        // All assignments sit inside this block, so if it is skipped the fields keep their
        // previous values.
        if (prefs != null) {
            // Category subtype and user type default to 0 instead of a named constant.
            categorySubtype = prefs.getInt(ConstantsSearch.PREF_CATEGORY_SUBTYPE, 0);
            userType = prefs.getInt(ConstantsSearch.PREF_USER_TYPE, 0);
            rooms = prefs.getInt(ConstantsSearch.PREF_ROOMS, DEFAULT_NUM_ROOMS);
            // For example, with no saved Price this sets price to DEFAULT_MAX_PRICE, which is
            // 5000, while a saved 1200 is returned as 1200.
            price = prefs.getInt(ConstantsSearch.PREF_PRICE, DEFAULT_MAX_PRICE);
            baths = prefs.getInt(ConstantsSearch.PREF_BATHS, DEFAULT_NUM_BATHS);
            furnished = prefs.getBoolean(ConstantsSearch.PREF_FURNISHED, false);
            costIncluded = prefs.getBoolean(ConstantsSearch.PREF_COSTS_INCLUDED, false);
            petsAllowed = prefs.getBoolean(ConstantsSearch.PREF_PETS_ALLOWED, false);
            noSmokersAllowed = prefs.getBoolean(ConstantsSearch.PREF_NO_SMOKERS_ALLOWED, false);
            privateUsers = prefs.getBoolean(ConstantsSearch.PREF_PRIVATE_USERS, false);
            agencies = prefs.getBoolean(ConstantsSearch.PREF_AGENCIES, false);
            lift = prefs.getBoolean(ConstantsSearch.PREF_LIFT, false);
            terrace = prefs.getBoolean(ConstantsSearch.PREF_TERRACE, false);
            parking = prefs.getBoolean(ConstantsSearch.PREF_PARKING, false);
            heating = prefs.getBoolean(ConstantsSearch.PREF_HEATING, false);
            air = prefs.getBoolean(ConstantsSearch.PREF_AIR, false);
        }
    }
}
