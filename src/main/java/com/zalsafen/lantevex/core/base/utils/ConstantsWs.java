/*
 * Resolves web-service passwords and endpoint URLs for the current build. Each URL getter reads
 * the static LantevexConstantsCompilation.appTarget at call time, so results depend on whether
 * LantevexConstantsCompilation.init has run and which build type it was given.
 * getProfilesServerUrl ignores the target and reads a JVM system property instead, as does the
 * LOCAL branch of getURLHandlers.
 */
package com.zalsafen.lantevex.core.base.utils;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

/**
 * Class that design the contants to the Web Service.
 */
public final class ConstantsWs {

    //TODO: Remove this password
    private static String PWD_WS;

    /**
     * Gets the password to access to the web service.
     */
    public static String getPwdWS() {
        // The static field is reassigned on every call before being returned, so the getter yields
        // the same value whether or not it was called before.
        PWD_WS = "PLACEHOLDER_WS_PASSWORD";
        return ConstantsWs.PWD_WS;
    }


    //TODO: Remove this password
    public static String getPwdWSftc() {
        return "PLACEHOLDER_WS_PASSWORD";
    }

    /**
     * Gets the URL to access to the web service.
     */
    public static String getURL() {

        // The chain compares appTarget by identity, top to bottom, and returns the first match.
        // Any target not listed, including null, falls through to the production URL, as PRO does.
        // CALABASH points at the same host as PRE. For example, after init("debug_dev") the target
        // is DEV and the dev host is returned.
        return LantevexConstantsCompilation.appTarget == Enums.AppTarget.LOCAL ?
                "http://host1.corp.example:55763/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.WIL ?
                "http://host2.corp.example:55763/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.RAUL ?
                "http://host3.corp.example:8001/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.DEV ?
                "http://ws.dev.listings.example/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRE ?
                "http://prews.listings.example/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRE2 ?
                "https://prews2.listings.example/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.INTEGRA ?
                "http://ws.integra.listings.example/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.CALABASH ?
                "http://prews.listings.example/mobile/api/v3.asmx"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRO ?
                "https://ws.listings.example/mobile/api/v3.asmx"
                : "https://ws.listings.example/mobile/api/v3.asmx"
                ;

    }

    /**
     * Gets the URL Base to access to the web service.
     */
    public static String getURLHandlers() {

        // Same target order and hosts as getURL but without the trailing service file. Only LOCAL
        // is configurable: it takes the lantevex.backend.url system property, or the fixed
        // fallback address when the property is unset, and appends "/mobile/api".
        return LantevexConstantsCompilation.appTarget == Enums.AppTarget.LOCAL ?
                System.getProperty("lantevex.backend.url", "http://172.30.7.223:55763") + "/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.WIL ?
                "http://host2.corp.example:55763/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.RAUL ?
                "http://host3.corp.example:8001/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.DEV ?
                "http://ws.dev.listings.example/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRE ?
                "http://prews.listings.example/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRE2 ?
                "https://prews2.listings.example/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.INTEGRA ?
                "http://ws.integra.listings.example/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.CALABASH ?
                "http://prews.listings.example/mobile/api"
                : LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRO ?
                "https://ws.listings.example/mobile/api"
                : "https://ws.listings.example/mobile/api"
                ;

    }

    public static String getMessagingServerUrl() {
        // Only PRO selects the production messaging host; every other target, LOCAL and DEV
        // included, gets the pre host.
        return LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRO ?
                "http://api.listings.example/messaging/cc_proxy"
                : "http://api-pre.listings.example/messaging/cc_proxy";
    }

    public static String getClientServerUrl() {
        // Same two-way split as getMessagingServerUrl: PRO gets the production account endpoint,
        // every other target gets the pre one.
        return LantevexConstantsCompilation.appTarget == Enums.AppTarget.PRO ?
                "http://api.listings.example/messaging/API/account"
                : "http://api-pre.listings.example/messaging/API/account";

    }

    public static String getProfilesServerUrl() {
        // Reads the same lantevex.backend.url property as the LOCAL branch of getURLHandlers, so
        // setting it changes both. The fallback address has no path suffix.
        return System.getProperty("lantevex.backend.url", "http://169.254.167.41:8000");

    }
}
