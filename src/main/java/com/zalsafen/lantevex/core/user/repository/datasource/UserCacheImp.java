/*
 * Saves the current user into the private SHARED_PREFERENCES_USERGUEST preferences under the key
 * constants and rebuilds a User from the same keys, with empty-string defaults standing for absent
 * entries. Language lookup and clearing go through UserGuestConstant rather than these keys.
 */
package com.zalsafen.lantevex.core.user.repository.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsafen.lantevex.core.base.domain.enums.ClientUserType;
import com.zalsafen.lantevex.core.base.domain.enums.UserType;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class UserCacheImp {

    /**
     * Unlike the other keys, private and stored as an int rather than a string.
     */
    private final String SHARED_PREF_USER_TYPE = "SHARED_PREF_USER_TYPE";
    public final static String SHARED_PREF_USER_ID = "UserId";
    public final static String SHARED_PREF_USER_NAME = "Name";
    public final static String SHARED_PREF_USER_PHONE = "Phone";
    public final static String SHARED_PREF_USER_USERNAME = "NameUser";
    public final static String SHARED_PREF_USER_CLIENT_TYPE_ID = "ClientTypeId";
    /**
     * Returned as the user id when no id string is stored.
     */
    public final static int NO_USER_ID = 0;
    /**
     * Default for every string read; an empty stored value counts as absent.
     */
    public final static String UNDEFINED = "";

    private final Context context;

    public UserCacheImp(Context context) {
        this.context = context;
    }

    /**
     * Builds a User from whatever is stored; with nothing saved it yields id 0, empty names and
     * phone, the PARTICULAR client type and UserType.UNDEFINED.
     */
    public User getCurrentUserData() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("SHARED_PREFERENCES_USERGUEST", Context.MODE_PRIVATE);
        long userId = getUserId(sharedPreferences);
        String userName = sharedPreferences.getString(SHARED_PREF_USER_USERNAME, UNDEFINED);
        String name = sharedPreferences.getString(SHARED_PREF_USER_NAME, UNDEFINED);
        String phone = sharedPreferences.getString(SHARED_PREF_USER_PHONE, UNDEFINED);
        int clientTypeId = getClientTypeId(sharedPreferences);
        UserType userType = UserType.fromInt(sharedPreferences.getInt(SHARED_PREF_USER_TYPE, UserType.UNDEFINED.intValue()));
        User user = new User(userId, userName, name, phone, clientTypeId);
        user.setUserType(userType);
        return user;
    }

    /**
     * An empty stored string maps to 0; otherwise the text is parsed, so "42" gives 42 and
     * non-numeric text throws NumberFormatException.
     */
    private long getUserId(SharedPreferences sharedPreferences) {
        String value = sharedPreferences.getString(SHARED_PREF_USER_ID, UNDEFINED);
        if (value.equalsIgnoreCase(UNDEFINED)) {
            return NO_USER_ID;
        }
        return Long.parseLong(value);
    }

    /**
     * Same pattern as the id: an empty value falls back to the PARTICULAR client type's number,
     * anything else goes through Integer.parseInt.
     */
    private int getClientTypeId(SharedPreferences sharedPreferences) {
        String value = sharedPreferences.getString(SHARED_PREF_USER_CLIENT_TYPE_ID, UNDEFINED);
        if (value.equalsIgnoreCase(UNDEFINED)) {
            return ClientUserType.PARTICULAR.getClientUserType();
        }
        return Integer.parseInt(value);
    }

    public Integer getCurrentLanguageId() {
        return UserGuestConstant.getLanguage(context);
    }

    public void clearUserData() {
        UserGuestConstant.saveUserFtc(context, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED, UNDEFINED);
    }

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    public void saveUserData(User user) {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("SHARED_PREFERENCES_USERGUEST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREF_USER_ID, String.valueOf(user.getUserId()));
        editor.putString(SHARED_PREF_USER_NAME, user.getName());
        editor.putString(SHARED_PREF_USER_USERNAME, user.getNameUser());
        editor.putString(SHARED_PREF_USER_PHONE, user.getPhone());
        editor.putString(SHARED_PREF_USER_CLIENT_TYPE_ID, String.valueOf(user.getClientTypeId()));
        editor.putInt(SHARED_PREF_USER_TYPE, user.getUserType().intValue());
        editor.apply();
    }
}
