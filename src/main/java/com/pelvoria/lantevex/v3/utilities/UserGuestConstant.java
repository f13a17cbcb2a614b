/*
 * Keeps the current session, guest and user identity, favorites and menu state in static fields
 * that the whole process shares. It also reads and writes related flags and values in several
 * private SharedPreferences files. Identity fields are filled from the USERGUEST preferences by
 * LoadUserFtc, and SaveUserFtc calls it right after writing so the fields mirror what was stored.
 * Favorites live only in memory as one delimited string: InitializeFavoriteCollection rebuilds it
 * from a Favorites list, and the add, remove and lookup methods scan it by substring. The
 * remaining methods wrap single preference keys for push tokens, first-visit flags, version
 * checks, notification flags, viewed ads and the interface language, and every write goes through
 * a synchronous commit().
 */
package com.pelvoria.lantevex.v3.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.objects.FavoritesShared;
import com.pelvoria.lantevex.v3.ws.objects.Favorite;
import com.pelvoria.lantevex.v3.ws.objects.Favorites;

import java.util.Date;
import java.util.Locale;

/**
 * Every member is static, so there is one copy of this state per process, and in-memory values
 * such as the session id and favorites are lost when the process ends.
 */
public final class UserGuestConstant {
    /**
     * Held in memory only; no method here writes the session id to preferences.
     */
    private static String _sessionId = "";
    private static String _guestId = "";
    private static String _userId = "";
    private static String _name = "";
    private static String _userName = "";
    private static String _phone = "";
    private static String _clientTypeId = "";
    // Entries of the form 'adId#offerTypeId#periodicityId:favoriteId'; each followed by ';'
    private static String _favIds = "";
    private static String _deviceId = "";
    /**
     * Cache of the SETTINGS preference, where an empty string means not loaded yet, so
     * get_settings reads storage again whenever the stored value is itself empty or absent.
     */
    private static String _settings = "";
    /**
     * Default used until LoadMenuExpanded finds a stored value; section ids are matched as
     * substrings, so with this default the ids "0" through "3" count as present.
     */
    private static String _sectionsMenuExpanded = "0123";
    private static String _optionMenu;
    private static String _languageId;

    public static String getSessionId() {
        return _sessionId;
    }

    public static void setSessionId(String sessionId) {
        UserGuestConstant._sessionId = sessionId;
    }

    public static String getGuestId() {
        return _guestId;
    }

    /**
     * Stores the guest id and blanks the stored user id and both names, but leaves Phone and
     * ClientTypeId in storage. Of the static fields it updates only _guestId; _userId, _name and
     * _userName keep their old values until LoadUserFtc runs.
     */
    public static void setGuestId(Context context, String guestId) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_USERGUEST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GuestId", guestId);
        editor.putString("UserId", "");
        editor.putString("NameUser", "");
        editor.putString("Name", "");
        editor.commit();
        UserGuestConstant._guestId = guestId;
    }

    public static String getUserId() {
        return _userId;
    }

    public static void setUserId(String userId) {
        UserGuestConstant._userId = userId;
    }

    public static String getName() {
        return _name;
    }

    public static void setName(String name) {
        UserGuestConstant._name = name;
    }

    public static String getUserName() {
        return _userName;
    }

    public static void setUserName(String userName) {
        UserGuestConstant._userName = userName;
    }

    public static String getDeviceId() {
        return _deviceId;
    }

    public static void setDeviceId(String _deviceId) {
        UserGuestConstant._deviceId = _deviceId;
    }

    public static String get_phone() {
        return _phone;
    }

    public static void set_phone(String _phone) {
        UserGuestConstant._phone = _phone;
    }

    public static String get_clientTypeId() {
        return _clientTypeId;
    }

    public static void set_clientTypeId(String _clientTypeId) {
        UserGuestConstant._clientTypeId = _clientTypeId;
    }

    /**
     * Writes all six identity keys and then reloads them through LoadUserFtc, so the static fields
     * end up holding exactly what was committed. Passing null to putString removes that key, which
     * LoadUserFtc then reads back as "".
     */
    public static void SaveUserFtc(Context context, String userId, String nameUser, String name, String guestId, String phone, String clientTypeId) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_USERGUEST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("GuestId", guestId);
        editor.putString("UserId", userId);
        editor.putString("NameUser", nameUser);
        editor.putString("Name", name);
        editor.putString("Phone", phone);
        editor.putString("ClientTypeId", clientTypeId);
        editor.commit();
        LoadUserFtc(context);
    }

    /**
     * Every missing key falls back to "", so a fresh install yields empty strings rather than null
     * in these fields.
     */
    public static void LoadUserFtc(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_USERGUEST", Context.MODE_PRIVATE);
        if (prefs != null) {
            _guestId = prefs.getString("GuestId", "");
            _userId = prefs.getString("UserId", "");
            _userName = prefs.getString("NameUser", "");
            _name = prefs.getString("Name", "");
            _phone = prefs.getString("Phone", "");
            _clientTypeId = prefs.getString("ClientTypeId", "");
        }
    }

    /**
     * Reads storage lazily: the first call with an empty cache loads "Settings", and later calls
     * return the cached string until set_settings replaces it.
     */
    public static String get_settings(Context context) {
        if (UserGuestConstant._settings.equals("")) {
            SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
            if (prefs != null) {
                _settings = prefs.getString("Settings", "");
                return _settings;
            } else {
                return "";
            }
        } else
            return _settings;
    }

    /**
     * The cache is updated before the write, so get_settings returns the new value at once without
     * touching storage.
     */
    public static void set_settings(Context context, String _settings) {
        UserGuestConstant._settings = _settings;
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Settings", UserGuestConstant._settings);
        editor.commit();
    }

    public static String getFavIds() {
        return _favIds;
    }

    public static void setFavIds(String favIds) {
        UserGuestConstant._favIds = favIds;
    }

    /**
     * The leading quote and trailing colon anchor the match to a whole ad id and periodicity, so
     * ad "12" does not match an entry for "112". If the exact periodicity is missing, an entry
     * stored with periodicity 0 also counts. Example: with "'12#1#0:99';",
     * IsFavorite("12","1","5") fails on "'12#1#5:" but matches "'12#1#0:", so it returns true.
     */
    public static boolean IsFavorite(String idAdv, String idOffer, String idPeriodicity) {
        String aux = "'" + idAdv + "#" + idOffer + "#" + idPeriodicity + ":";
        Boolean result = UserGuestConstant._favIds.contains(aux);
        if (!result) {
            aux = "'" + idAdv + "#" + idOffer + "#0:";
            result = UserGuestConstant._favIds.contains(aux);
        }
        return result;
    }

    /**
     * The check covers the whole entry including the favorite id, so the same ad added with a
     * different favorite id is appended as a second entry.
     */
    public static void AddFavorite(String idAdv, String idOffer, String idPeriodicity, String idFav) {
        String Aux = "'" + idAdv + "#" + idOffer + "#" + idPeriodicity + ":" + idFav + "'";
        if (!UserGuestConstant._favIds.contains(Aux)) {
            UserGuestConstant._favIds = UserGuestConstant._favIds + Aux + ";";
        }
    }

    /**
     * Matches on the ":" + idFav + "'" suffix and rebuilds the string from the entries that don't
     * contain it, each followed by ";". Example: "'12#1#3:99';'7#2#0:5';" with idFav "99" splits
     * into two entries, and only "'7#2#0:5';" is kept. If no entry matches, the string is left
     * untouched.
     */
    public static void RemoveFavorite(String idFav) {
        String Aux = ":" + idFav + "'";
        String AuxResult = "";

        if (_favIds.contains(Aux)) {
            String[] arr = UserGuestConstant._favIds.split(";");
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] != null && !arr[i].contains(Aux)) {
                    AuxResult = AuxResult + arr[i] + ";";
                } else {
                    // The shared favorites list is changed at index i only when it holds as many
                    // items as the split array; otherwise the list is left as it is.
                    if (FavoritesShared.getInstance().getFavorites().size() == arr.length) {
                        FavoritesShared.getInstance().getFavorites().remove(i);
                    }
                }
            }
            _favIds = AuxResult;
        }
    }

    /**
     * Looks for an exact periodicity only, without the periodicity-0 fallback that IsFavorite
     * uses, and stops at the first matching entry. Example: the entry "'12#1#3:99'" splits on ":"
     * into "'12#1#3" and "99'", and removing the quote yields "99". It returns "" when there is no
     * match.
     */
    public static String GetFavoriteIdFromAdv(String idAdv, String idOffer, String idPeriodicity) {
        String Aux = "'" + idAdv + "#" + idOffer + "#" + idPeriodicity + ":";
        String AuxResult = "";

        Boolean found = false;
        int i = 0;
        if (UserGuestConstant._favIds.contains(Aux)) {
            String[] arr = UserGuestConstant._favIds.split(";");
            while (found == false && i < arr.length) {
                if (arr[i] != null && arr[i].contains(Aux)) {
                    AuxResult = arr[i].split(":")[1].replace("'", "");
                    found = true;
                }
                i++;
            }
        }
        return AuxResult;
    }

    /**
     * Replaces the favorites string wholesale, with entries in list order; an empty list leaves it
     * "".
     */
    public static void InitializeFavoriteCollection(Favorites favorites) {
        UserGuestConstant._favIds = "";
        for (int i = 0; i < favorites.getFavorites().size(); i++) {
            Favorite fav = favorites.getFavorites().get(i);
            String Aux = "'" + fav.getId() + "#" + fav.getOfferTypeId() + "#" + fav.getPeriodicityId() + ":" + fav.getFavoriteId() + "';";
            UserGuestConstant._favIds = UserGuestConstant._favIds + Aux;
        }
    }

    public static String getSectionsMenuExpanded() {
        return _sectionsMenuExpanded;
    }

    /**
     * Appends the section when it is expanded and absent, and removes every occurrence of it when
     * it is collapsed. The result is written to storage even when nothing changed. Example: "0123"
     * collapsing "2" gives "013", and expanding "2" again gives "0132".
     */
    public static void SaveMenuExpanded(Context context, String section, Boolean expanded) {

        if (expanded && !_sectionsMenuExpanded.contains(section)) {
            _sectionsMenuExpanded = _sectionsMenuExpanded + section;
        } else if (!expanded && _sectionsMenuExpanded.contains(section)) {
            _sectionsMenuExpanded = _sectionsMenuExpanded.replace(section, "");
        }

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_SECTIONS_MENU_EXPANDED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Sections", UserGuestConstant._sectionsMenuExpanded);
        editor.commit();
    }

    /**
     * The current in-memory value is the default, so before anything has been saved the "0123"
     * start value survives a load.
     */
    public static void LoadMenuExpanded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_SECTIONS_MENU_EXPANDED", Context.MODE_PRIVATE);
        if (prefs != null) {
            _sectionsMenuExpanded = prefs.getString("Sections", _sectionsMenuExpanded);
        }
    }

    public static void setOptionMenuSelected(String optionMenu) {
        UserGuestConstant._optionMenu = optionMenu;
    }

    public static String getOptionMenuSelected() {
        return UserGuestConstant._optionMenu;
    }

    /**
     * Returns "" when no token has been stored. The "Old" variants below use a separate
     * "DeviceToken" key in the same file.
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        return prefs.getString("GCMDeviceToken", "");
    }

    public static void setDeviceToken(Context context, String devicetoken) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("GCMDeviceToken", devicetoken);
        editor.commit();
    }

    public static String getDeviceTokenOld(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        return prefs.getString("DeviceToken", "");
    }

    public static void setDeviceTokenOld(Context context, String devicetoken) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("DeviceToken", devicetoken);
        editor.commit();
    }

    /**
     * Defaults to true when the key was never written, so this reports a first visit until the
     * setter stores false.
     */
    public static Boolean getIsMapSearchFirstVisit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        return prefs.getBoolean("MapSearchFirstVisit", true);
    }

    public static void setIsMapSearchFirstVisit(Context context, Boolean fisrtVisit) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("MapSearchFirstVisit", fisrtVisit);
        editor.commit();
    }
    
    /**
     * Same pattern as the first-visit flag: true until the setter stores false.
     */
    public static Boolean getIsMapSearchFirstDraw(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        return prefs.getBoolean("MapSearchFirstDraw", true);
    }

    public static void setIsMapSearchFirstDraw(Context context, Boolean fisrtDraw) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("MapSearchFirstDraw", fisrtDraw);
        editor.commit();
    }
    
    /**
     * True until explicitly set to false; getIsHelpAvailable depends on this flag.
     */
    public static Boolean getIsAppFirstVisit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        return prefs.getBoolean("AppFirstVisit", true);
    }

    public static void setIsAppFirstVisit(Context context, Boolean fisrtVisit) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_PUSH", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("AppFirstVisit", fisrtVisit);
        editor.commit();
    }
    
    /**
     * True only while the app-first-visit flag is unset or true and the resolved language is
     * Español. Calling getLanguage may itself store and apply a language on its first run.
     */
    public static Boolean getIsHelpAvailable(Context context) {
        return getIsAppFirstVisit(context) && getLanguage(context) == Enums.Languages.Español.getLanguage();
    }

    /**
     * A stored time of 0 means no check has happened yet, so the current time is stored and the
     * method returns true. Otherwise it returns true once at least three whole days have passed,
     * and then resets the timestamp so the next true comes three days later.
     */
    public static Boolean getDiffDateValidateVersion(Context context) {
        Boolean b;

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_LASTDATE_VALIDATEVERSION", Context.MODE_PRIVATE);
        Long lastDate = prefs.getLong("LastDateValidate", 0l);

        if (lastDate == 0L) {
            UserGuestConstant.setLastDateValidateVersion(context);
            b = true;
        } else {
            int daysToAdvice = 3;

            Date oldDate = new java.util.Date(lastDate);

            long diff = new Date().getTime() - oldDate.getTime(); //result in millisec
            // Integer division drops partial days. Example: 2 days 23 hours is 255,600,000 ms,
            // divided by 86,400,000 this gives 2, which is below 3, so the result is false. If the
            // clock moved backwards, diff is negative and the result stays false.
            long days = diff / (24 * 60 * 60 * 1000);

            b = days >= daysToAdvice;
            if (b) {
                setLastDateValidateVersion(context);
            }
            return b;
        }

        return b;
    }

    private static void setLastDateValidateVersion(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_LASTDATE_VALIDATEVERSION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("LastDateValidate", new Date().getTime());
        editor.commit();
    }

    /**
     * Compares the stored versionCode with the installed one. On first run (stored 0) or on any
     * change, it saves the new code, resets the rating counter and returns true. Example: stored
     * 41 and installed 42 returns true and stores 42, so the next call returns false. If the
     * package lookup fails, it returns true and stores nothing.
     */
    public static Boolean getIsNewVersionCode(Context context) {
        Boolean b;

        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_VERSIONCODE", Context.MODE_PRIVATE);
        int lastVerionCode = prefs.getInt("VersionCode", 0);
        if (lastVerionCode == 0) {
            setSaveVersionCode(context);
            InitializeAppRate(context);
            b = true;
        } else {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                b = pInfo.versionCode != lastVerionCode;
                if (b) {
                    setSaveVersionCode(context);
                    InitializeAppRate(context);
                }
                return b;
            } catch (PackageManager.NameNotFoundException e) {
                b = true;
            }
        }

        return b;
    }

    /**
     * If the package lookup fails, nothing is written, so the next getIsNewVersionCode still sees
     * the old stored value.
     */
    private static void setSaveVersionCode(Context context) {
        try {
            SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_VERSIONCODE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("VersionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Sets only the "times" counter in DB_APPIRATER back to 0; other keys in that file are not
     * touched.
     */
    private static void InitializeAppRate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("DB_APPIRATER", Context.MODE_PRIVATE);
        SharedPreferences.Editor settings = prefs.edit();
        settings.putInt("times", 0);
        settings.commit();
    }

    /**
     * Each of the two notification types keeps its flag in its own file under the same key, and
     * the flag reads false until it has been set.
     */
    public static Boolean getUserHasNotification(Context context, int notificationType) {
        
        String sharedPreferences="";
        
        if (notificationType == Enums.NotificationType.Demands.getNotificationType()) {
            sharedPreferences="SHARED_PREFERENCES_NOTIFICATION_DEMANDS";
        } else if (notificationType == Enums.NotificationType.Message.getNotificationType()) {
            sharedPreferences="SHARED_PREFERENCES_NOTIFICATION_MESSAGES";
        }
        SharedPreferences prefs = context.getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
        return prefs.getBoolean("UserHasNotification", false);
    }

    /**
     * Writes only for the Demands and Message types; any other type makes this call do nothing.
     */
    public static void setUserHasNotification(Context context, int notificationType, boolean userHasNotification) {
        String sharedPreferences="";
        
        if (notificationType == Enums.NotificationType.Demands.getNotificationType()) {
            sharedPreferences="SHARED_PREFERENCES_NOTIFICATION_DEMANDS";
        } else if (notificationType == Enums.NotificationType.Message.getNotificationType()) {
            sharedPreferences="SHARED_PREFERENCES_NOTIFICATION_MESSAGES";
        }
        
        if(!sharedPreferences.equals("")){
            SharedPreferences settings = context.getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("UserHasNotification", userHasNotification);
            editor.commit();
        }
    }
    
    /**
     * Clears the flags of both notification types in turn.
     */
    public static void RemoveAllMenuNotifications(Context context) {
        setUserHasNotification(context,Enums.NotificationType.Demands.getNotificationType(),false);
        setUserHasNotification(context,Enums.NotificationType.Message.getNotificationType(),false);
    }
    
    /**
     * The list is stored as "ad,offer,periodicity;" entries joined end to end.
     */
    public static String GetListAdsViewed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_ADS_VIEWED", Context.MODE_PRIVATE);
        return prefs!=null ? prefs.getString("Ads", "") : "";
    }

    public static boolean IsViewedAd(Context context, String adId, String offerTypeId, String periodicityId) {
        String ads = UserGuestConstant.GetListAdsViewed(context);
        // Prefixing ";" lets the first entry match the same delimited pattern as the rest.
        // Example: with "5,1,2;12,1,3;", the ids 12,1,3 match ";12,1,3;", while 2,1,3 does not,
        // because it is preceded by "1" rather than ";".
        return (";" + ads).contains(";" + adId + "," + offerTypeId + "," + periodicityId + ";");
    }

    /**
     * Appends only when the entry is absent, reading the stored list once for the check and again
     * to build the new value.
     */
    public static void AddAdView(Context context, String adId, String offerTypeId, String periodicityId) {
        if (!IsViewedAd(context, adId, offerTypeId, periodicityId)) {
            SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_ADS_VIEWED", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("Ads", GetListAdsViewed(context) + adId + "," + offerTypeId + "," + periodicityId + ";");
            editor.commit();
        }
    }

    /**
     * A stored 0 means no choice has been saved yet. The language is then derived from the default
     * locale's language code, with Español as the fallback, and saved through setLanguage, which
     * also applies it. Example: a default locale of "fr" stores the Frances id.
     */
    public static int getLanguage(Context context){
        SharedPreferences prefs = context.getSharedPreferences("SHARED_PREFERENCES_LANGUAGE", Context.MODE_PRIVATE);
        int languageId = prefs.getInt("UserLanguage", 0);
        if(languageId == 0){
            if (Locale.getDefault().getLanguage().contains("es")) {
                languageId = Enums.Languages.Español.getLanguage();
            }else if (Locale.getDefault().getLanguage().contains("ca")) {
                languageId = Enums.Languages.Catalan.getLanguage();
            }else if (Locale.getDefault().getLanguage().contains("en")) {
                languageId = Enums.Languages.Ingles.getLanguage();
            }else if (Locale.getDefault().getLanguage().contains("de")) {
                languageId = Enums.Languages.Aleman.getLanguage();
            }else if (Locale.getDefault().getLanguage().contains("fr")) {
                languageId = Enums.Languages.Frances.getLanguage();
            }else {
                languageId = Enums.Languages.Español.getLanguage();
            }

            setLanguage(context,languageId);
        }
        return languageId;
    }

    /**
     * Stores the id first and then applies the matching locale through LoadLanguage.
     */
    public static void setLanguage(Context context, int language){
        SharedPreferences settings = context.getSharedPreferences("SHARED_PREFERENCES_LANGUAGE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("UserLanguage", language);
        editor.commit();
        LoadLanguage(context,language);
    }

    /**
     * Sets both the JVM default Locale and the configuration of the passed context's resources.
     * The Configuration is built fresh, with only the locale set.
     */
    public static void LoadLanguage(Context context, int language){
        String languageString = getLanguageCode(language);
        Locale locale = new Locale(languageString);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps 1 to "ca", 2 to "es", 3 to "en", 12 to "de" and 11 to "fr". Any other id, including 0,
     * yields "es".
     */
    public static String getLanguageCode (int language){
        String languageString = "es";
        if(language == 1){
            languageString = "ca";
        }else if(language == 2){
            languageString = "es";
        }else if(language == 3){
            languageString = "en";
        }else if(language == 12){
            languageString = "de";
        }else if(language == 11){
            languageString = "fr";
        }
        return languageString;
    }


}
