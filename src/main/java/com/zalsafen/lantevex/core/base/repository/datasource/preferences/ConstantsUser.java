/*
 * Collects the SharedPreferences file names that UserGuestConstant opens, one file per concern.
 * Those files hold user data, settings, push tokens, version checks, notifications, language and
 * contact state. Each of the first eleven values equals its own constant name.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.preferences;

public final class ConstantsUser {
    public static final String SHARED_PREFERENCES_USERGUEST = "SHARED_PREFERENCES_USERGUEST";
    public static final String SHARED_PREFERENCES_SETTINGS = "SHARED_PREFERENCES_SETTINGS";
    public static final String SHARED_PREFERENCES_SECTIONS_MENU_EXPANDED = "SHARED_PREFERENCES_SECTIONS_MENU_EXPANDED";
    public static final String SHARED_PREFERENCES_PUSH = "SHARED_PREFERENCES_PUSH";
    public static final String SHARED_PREFERENCES_LASTDATE_VALIDATEVERSION = "SHARED_PREFERENCES_LASTDATE_VALIDATEVERSION";
    public static final String SHARED_PREFERENCES_VERSIONCODE = "SHARED_PREFERENCES_VERSIONCODE";
    public static final String SHARED_PREFERENCES_NOTIFICATION_DEMANDS = "SHARED_PREFERENCES_NOTIFICATION_DEMANDS";
    public static final String SHARED_PREFERENCES_NOTIFICATION_MESSAGES = "SHARED_PREFERENCES_NOTIFICATION_MESSAGES";
    public static final String SHARED_PREFERENCES_ADS_VIEWED = "SHARED_PREFERENCES_ADS_VIEWED";
    public static final String SHARED_PREFERENCES_LANGUAGE = "SHARED_PREFERENCES_LANGUAGE";
    public static final String SHARED_PREFERENCES_SEND_CONTACT = "SHARED_PREFERENCES_SEND_CONTACT";

    /**
     * Unlike the others, the value differs from the constant name.
     * UserGuestConstant.initializeAppRate resets an integer "times" in this file when a first run
     * or a new version code is seen.
     */
    public static final String SHARED_DB_PREFERENCES = "DB_APPIRATER";

}
