/*
 * Keeps the current user's identity as static, process-wide fields and wraps SharedPreferences
 * reads and writes for app-level flags. Those flags cover settings, expanded menu sections, push
 * tokens, first-visit markers, version checks, notification badges, language and contact state.
 * User data flows in through saveUserFtc, which writes the preference file and then reloads it
 * into the static fields. Settings and menu sections are cached in memory and written through to
 * disk on change. Most other values are read straight from SharedPreferences on each call, with
 * defaults returned when a key is absent.
 */
package com.zalsafen.lantevex.core.base.repository.datasource.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Date;
import java.util.Locale;

import static android.content.Context.MODE_PRIVATE;

public final class UserGuestConstant {
    
    /**
     * These static fields are shared by the whole process. The plain setters change only memory;
     * only the fields filled by loadUserFtc are read back from disk.
     */
    private static String sessionId = "";
    private static String userId = "";
    private static String name = "";
    private static String userName = "";
    private static String phone = "";
    private static String clientTypeId = "";
    private static String deviceId = "";
    private static String settings = "";
    /**
     * Expanded sections are kept as concatenated IDs. With single-character IDs like the default
     * digits, the contains and replace calls below make this behave as a set.
     */
    private static String sectionsMenuExpanded = "0123";
    /**
     * Null until setOptionMenuSelected is called, and never persisted.
     */
    private static String optionMenu;
    private static final String TAG = "UserGuestConstant";

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        UserGuestConstant.sessionId = sessionId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String newUserId) {
        userId = newUserId;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String newName) {
        name = newName;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String newUserName) {
        userName = newUserName;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String newDeviceId) {
        deviceId = newDeviceId;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String newPhone) {
        phone = newPhone;
    }

    public static String getClientTypeId() {
        return clientTypeId;
    }

    public static void setClientTypeId(String newClientTypeId) {
	clientTypeId = newClientTypeId;
    }

    /**
     * The two name parameters map to different keys: nameUserToSave goes to "NameUser" (userName)
     * and nameToSave goes to "Name" (name).
     */
    public static void saveUserFtc(Context context, String userIdToSave, String nameUserToSave, String nameToSave,  String phoneToSave, String clientTypeIdToSave) {
	SharedPreferences prefs = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_USERGUEST, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString("UserId", userIdToSave);
	editor.putString("NameUser", nameUserToSave);
	editor.putString("Name", nameToSave);
	editor.putString("Phone", phoneToSave);
	editor.putString("ClientTypeId", clientTypeIdToSave);
	// apply writes to disk asynchronously but updates the in-memory preferences at once, so the
	// loadUserFtc call that follows already sees the new values.
	editor.apply();

	// Reloading keeps the static fields in step with what was just stored, rather than assigning
	// them separately.
	loadUserFtc(context);
    }

    /**
     * Absent keys load as empty strings; sessionId and deviceId are not part of this file and are
     * left untouched.
     */
    public static void loadUserFtc(Context context) {
	SharedPreferences prefs = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_USERGUEST, Context.MODE_PRIVATE);
	if (prefs != null) {
	    userId = prefs.getString("UserId", "");
	    userName = prefs.getString("NameUser", "");
	    name = prefs.getString("Name", "");
	    phone = prefs.getString("Phone", "");
	    clientTypeId = prefs.getString("ClientTypeId", "");
	}
    }

    /**
     * An empty cache counts as not loaded. If the stored value is also empty, or missing, every
     * call reads the preference file again.
     */
    public static String getSettings(Context context) {
        String settings = "";
        if (UserGuestConstant.settings.equals("")) {
            SharedPreferences prefs = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_SETTINGS, Context.MODE_PRIVATE);
            if (prefs != null) {
                settings = prefs.getString("Settings", "");
                UserGuestConstant.settings = settings;
            }
        }
        else {
            settings = UserGuestConstant.settings;
        }

        return settings;
    }

    public static void setSettings(Context context, String newSettings) {
	// The cache is updated before the write, so getSettings returns the new value immediately.
	settings = newSettings;

	SharedPreferences prefs = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_SETTINGS, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString("Settings", newSettings);
	editor.apply();
    }

    public static String getSectionsMenuExpanded() {
	return sectionsMenuExpanded;
    }

    /**
     * expanded must be non-null because it is unboxed. Example starting from "0123": ("4", true)
     * gives "01234", then ("1", false) gives "0234". Adding a section already present, or removing
     * one that is absent, changes nothing but still rewrites the file.
     */
    public static void saveMenuExpanded(Context context, String section, Boolean expanded) {
	if (expanded && !sectionsMenuExpanded.contains(section)) {
	    sectionsMenuExpanded += section;
	}
	else if (!expanded && sectionsMenuExpanded.contains(section)) {
	    // replace removes every occurrence of the section string, not just the first one.
	    sectionsMenuExpanded = sectionsMenuExpanded.replace(section, "");
	}

	SharedPreferences prefs = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_SECTIONS_MENU_EXPANDED, Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.putString("Sections", sectionsMenuExpanded);
	editor.apply();
    }

    public static void loadMenuExpanded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_SECTIONS_MENU_EXPANDED, Context.MODE_PRIVATE);
        if (prefs != null) {
            // The current in-memory value is the default, so before anything is saved the result
            // stays "0123".
            sectionsMenuExpanded = prefs.getString("Sections", sectionsMenuExpanded);
	}
    }

    public static void setOptionMenuSelected(String newOptionMenu) {
	optionMenu = newOptionMenu;
    }

    public static String getOptionMenuSelected() {
	return optionMenu;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    /// TOKEN PUSH NOTIFICATIONS /////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String getDeviceToken(Context context) {
        // Returns an empty string when no token has been stored.
        return context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE).getString("GCMDeviceToken", "");
    }

    public static void setDeviceToken(Context context, String devicetoken) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("GCMDeviceToken", devicetoken);
        editor.apply();
    }

    /**
     * The older token lives under its own key in the same push file, so the two tokens never
     * overwrite each other.
     */
    public static String getDeviceTokenOld(Context context) {
        return context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE).getString("DeviceToken", "");
    }

    public static void setDeviceTokenOld(Context context, String devicetoken) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("DeviceToken", devicetoken);
        editor.apply();
    }

    public static Boolean getIsMapSearchFirstVisit(Context context) {
        // Defaults to true, so a visit counts as first until the setter stores false. The map and
        // app first-visit flags share the push preference file under separate keys.
        return context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE).getBoolean("MapSearchFirstVisit", true);
    }

    public static void setIsMapSearchFirstVisit(Context context, Boolean fisrtVisit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("MapSearchFirstVisit", fisrtVisit);
        editor.apply();
    }

    public static Boolean getIsMapSearchFirstDraw(Context context) {
        return context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE).getBoolean("MapSearchFirstDraw", true);
    }

    public static void setIsMapSearchFirstDraw(Context context, Boolean fisrtDraw) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("MapSearchFirstDraw", fisrtDraw);
        editor.apply();
    }

    public static Boolean getIsAppFirstVisit(Context context) {
        return context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE).getBoolean("AppFirstVisit", true);
    }

    public static void setIsAppFirstVisit(Context context, Boolean fisrtVisit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_PUSH, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("AppFirstVisit", fisrtVisit);
        editor.apply();
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// VALIDA PARA SUGERIR ACTUALIZAR VERSION ///////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Boolean getDiffDateValidateVersion(Context context) {
        // Returns true on the very first call, storing the current time. After that it returns
        // true only once at least three whole days have passed, and each true result restarts the
        // three-day window.
        boolean diff = true;
        Long lastDate = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_LASTDATE_VALIDATEVERSION, MODE_PRIVATE).getLong("LastDateValidate", 0);

        if (lastDate == 0) {
            setLastDateValidateVersion(context);
        }
        else {
            int daysToAdvice = 3;
            Date now = new Date();
            long differenceMiliseconds = now.getTime() - lastDate;
            // Integer division truncates, so 71 hours (255,600,000 ms) gives 2 days and false,
            // while 72 hours gives 3 and true. The divisor 86,400,000 fits in an int. A clock set
            // back before lastDate gives a negative or zero result, and therefore false.
            long differenceDays = differenceMiliseconds / (24 * 60 * 60 * 1000);
            diff = differenceDays >= daysToAdvice;
            if (diff) {
                setLastDateValidateVersion(context);
            }
        }
        return diff;
    }

    private static void setLastDateValidateVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_LASTDATE_VALIDATEVERSION, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Date now = new Date();
        editor.putLong("LastDateValidate", now.getTime());
        editor.apply();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// NUEVA VERSION INSTALADA //////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Boolean getIsNewVersionCode(Context context) {

        // A stored code of 0 means nothing was saved yet, so the first run reports a new version.
        // When the installed versionCode differs from the stored one, the new code is stored and
        // the app-rate counter is reset.
        boolean diff = true;
        int lastVerionCode = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_VERSIONCODE, MODE_PRIVATE).getInt("VersionCode", 0);

        if (lastVerionCode == 0) {
            setSaveVersionCode(context);
            initializeAppRate(context);
        }
        else {
            // If the package lookup throws, diff stays true but nothing is stored, so the next
            // call compares again.
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                diff = pInfo.versionCode != lastVerionCode;
                if (diff) {
                    setSaveVersionCode(context);
                    initializeAppRate(context);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // treated as a new version
            }
        }

        return diff;
    }

     /**
      * Reads the installed versionCode itself instead of taking it from the caller. On lookup
      * failure it only logs and leaves the stored code unchanged.
      */
     private static void setSaveVersionCode(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_VERSIONCODE, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("VersionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            editor.apply();
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.d(TAG, "error savePropertyProfile version code", nameNotFoundException);
        }
    }

    /**
     * Writes 0 to "times" in the SHARED_DB_PREFERENCES file. It is only called alongside
     * setSaveVersionCode, on a first run or a version change.
     */
    private static void initializeAppRate(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ConstantsUser.SHARED_DB_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putInt("times", 0);
        editor.apply();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// NOTIFICACIONES MENSAJES Y DEMANDAS       ////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static Boolean getUserHasNotification(Context context, int notificationType) {
        // Demands (1) and Message (4) each select their own file. Other codes leave the name
        // empty, and the lookup then returns the stored flag for that name, or false.
        String sharedPreferencesName = "";

        if (notificationType == Enums.NotificationType.Demands.getNotificationType()) {
            sharedPreferencesName = ConstantsUser.SHARED_PREFERENCES_NOTIFICATION_DEMANDS;
        }
        else if (notificationType == Enums.NotificationType.Message.getNotificationType()) {
            sharedPreferencesName = ConstantsUser.SHARED_PREFERENCES_NOTIFICATION_MESSAGES;
        }

        return context.getSharedPreferences(sharedPreferencesName, MODE_PRIVATE).getBoolean("UserHasNotification", false);
    }

    public static void setUserHasNotification(Context context, int notificationType, boolean userHasNotification) {
        String sharedPreferencesName = "";

        if (notificationType == Enums.NotificationType.Demands.getNotificationType()) {
            sharedPreferencesName = ConstantsUser.SHARED_PREFERENCES_NOTIFICATION_DEMANDS;
        }
        else if (notificationType == Enums.NotificationType.Message.getNotificationType()) {
            sharedPreferencesName = ConstantsUser.SHARED_PREFERENCES_NOTIFICATION_MESSAGES;
        }

        // For codes other than Demands and Message no file name is set, and the write is skipped.
        if (!sharedPreferencesName.equals("")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPreferencesName, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("UserHasNotification", userHasNotification);
            editor.apply();
        }
    }

    /**
     * Clears both badge flags through the setter, writing one file for demands and one for
     * messages.
     */
    public static void removeAllMenuNotifications(Context context) {
        UserGuestConstant.setUserHasNotification(context, Enums.NotificationType.Demands.getNotificationType(), false);
        UserGuestConstant.setUserHasNotification(context, Enums.NotificationType.Message.getNotificationType(), false);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// IDIOMAS ////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static int getLanguage(Context context) {
        // A stored 0 means no language was chosen. The default locale's language is then checked
        // with contains, in the order es, ca, en, de, fr, falling back to Spanish. For example, a
        // device in "fr" resolves to 11.
        int languageId = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_LANGUAGE, MODE_PRIVATE).getInt("UserLanguage", 0);

        if (languageId == 0) {
            if (Locale.getDefault().getLanguage().contains("es")) {
                languageId = Enums.Languages.Espanol.getLanguage();
            }
            else if (Locale.getDefault().getLanguage().contains("ca")){
                languageId = Enums.Languages.Catalan.getLanguage();
            }
            else if (Locale.getDefault().getLanguage().contains("en")) {
                languageId = Enums.Languages.Ingles.getLanguage();
            }
            else if (Locale.getDefault().getLanguage().contains("de")) {
                languageId = Enums.Languages.Aleman.getLanguage();
            }
            else if (Locale.getDefault().getLanguage().contains("fr")) {
                languageId = Enums.Languages.Frances.getLanguage();
            }
            else {
                languageId = Enums.Languages.Espanol.getLanguage();
            }

            // Persisting here also applies the locale through setLanguage, so the first call
            // changes the app's locale and the default Locale.
            setLanguage(context, languageId);
        }

        return languageId;
    }

    public static void setLanguage(Context context, int language) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_LANGUAGE, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("UserLanguage", language);
        editor.apply();

        // The app's locale is switched right after the choice is stored, so callers don't need a
        // separate loadLanguage call.
        loadLanguage(context, language);
    }

    public static void loadLanguage(Context context, int language) {
        String stringLanguage = getLanguageCode(language);
        Locale locale = new Locale(stringLanguage);
        // This changes the default Locale for the whole process, which also affects later
        // getLanguage fallbacks and locale-dependent formatting.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // A fresh Configuration carries only the locale, and it is applied to this context's
        // resources with their current display metrics.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

    }

    public static String getLanguageCode(int language) {
        // Any code not listed, including 0, falls back to "es". For example, 12 gives "de" and 11
        // gives "fr".
        String stringLanguage = "es";
        if (language == Enums.Languages.Catalan.getLanguage()) {
            stringLanguage = "ca";
        }
        else if (language == Enums.Languages.Espanol.getLanguage()) {
            stringLanguage =  "es";
        }
        else if (language == Enums.Languages.Ingles.getLanguage()) {
            stringLanguage = "en";
        }
        else if (language == Enums.Languages.Aleman.getLanguage()) {
            stringLanguage = "de";
        }
        else if (language == Enums.Languages.Frances.getLanguage()) {
            stringLanguage = "fr";
        }
        return stringLanguage;
    }


    public static boolean userSendAContact(Context context) {
        // Defaults to false until setUserSendAContact stores a value.
        return context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_SEND_CONTACT, Context.MODE_PRIVATE).getBoolean("sendContact", false);
    }

    public static void setUserSendAContact(Context context, boolean sendContact) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(ConstantsUser.SHARED_PREFERENCES_SEND_CONTACT, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sendContact", sendContact);
        editor.apply();
    }

}
