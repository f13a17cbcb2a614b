/*
 * Persists the data of a validated user. Profile fields go through UserGuestConstant.saveUserFtc,
 * and the authentication token goes into a private SharedPreferences file, from which
 * getAuthenticationToken reads it back.
 */
package com.zalsafen.lantevex.core.account.repository.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalsafen.lantevex.core.account.repository.datasource.api.model.ObjValidateUserWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

import rx.Observable;

public class AccountCacheImp implements AccountCache {

    private Context context;
    private SharedPreferences sharedPreferences;

    public AccountCacheImp(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("SHARED_AUTHENTICATION_TOKEN", Context.MODE_PRIVATE);
    }

    @Override
    public Observable<Void> saveUserData(ObjValidateUserWS objValidateUserWS) {
        UserGuestConstant.saveUserFtc(context,
                objValidateUserWS.getUserId(),
                objValidateUserWS.getUserName(),
                objValidateUserWS.getName(),
                objValidateUserWS.getPhone(),
                objValidateUserWS.getClientTypeId());

        saveAuthenticationToken(objValidateUserWS.getAuthenticationToken());
        return null;
    }

    @Override
    public Observable<Void> clearUserData() {
        // Clearing writes empty strings instead of removing keys, so afterwards
        // getAuthenticationToken returns "", the same as when no token was ever saved.
        UserGuestConstant.saveUserFtc(context, "", "", "", "", "");
        saveAuthenticationToken("");
        return null;
    }

    @Override
    public String getAuthenticationToken() {
        return sharedPreferences.getString("authenticationToken", "");
    }

    private void saveAuthenticationToken(String authenticationToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("authenticationToken", authenticationToken);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getAuthenticationToken already sees the new value.
        editor.apply();
    }
}
