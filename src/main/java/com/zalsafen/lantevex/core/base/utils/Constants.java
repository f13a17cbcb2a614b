package com.zalsafen.lantevex.core.base.utils;

public final class Constants {


    public static int FirmwareVersion = 0;
    /**
     * Gets the name of the app.
     */
    public static String getAppName() {
        return "android";
    }

    /**
     * The version of the current app.
     */
    public static String CurrentVersionApp = "";

    /**
     * The version code of the current app.
     */
    public static int CurrentCodeApp = 0;

    /**
     * User-Agent navegador
     */
    public static String userAgent = "";

    public static final String SHARED_SETTINGS_BUILD = "SHARED_SETTINGS_BUILD";
    /**
     * Last build type opened on the app.
     */
    public static String lastBuilType = "debug";

    public static final String SHARED_AUTHENTICATION_TOKEN = "SHARED_AUTHENTICATION_TOKEN";

    /**
     * Authentication token.
     */
    public static final String AUTHENTICATION_TOKEN_NAME = "authenticationToken";

    /**
     * Returns whether the app should show the dialog iRater or not.
     *
     * @return Boolean value. True, the dialog should appear. False otherwise.
     */
    public static Boolean showIRaterDialog() {
        return true;
    }

    /**
     * URL of a building's detail page.
     */
    public static final String URL_PAGE_LANTEVEX = "http://www.listings.example/Building/Building_Detail.aspx?ai=%@1&opi=2&cu=ES-ES&tti=%@2";

    public static final long DELAY_INNIT_APP = 500;
    /**
     * Last time the app's cache has been cleaned
     */
    public static final String LAST_CACHE_CLEAN = "LastCacheClean";



}
