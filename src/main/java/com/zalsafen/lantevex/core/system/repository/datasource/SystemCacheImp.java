/*
 * Reads and writes system values through the static helpers of UserGuestConstant.
 */
package com.zalsafen.lantevex.core.system.repository.datasource;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class SystemCacheImp {

    /**
     * Passed only to the device token getter and setter; the device id and session id lookups take
     * no context.
     */
    private Context context;

    public SystemCacheImp(Context context) {
        this.context = context;
    }

    public String getCurrentDeviceToken() {
        return UserGuestConstant.getDeviceToken(context);
    }

    public String getCurrentDeviceId() {
        return UserGuestConstant.getDeviceId();
    }

    public String getCurrentSessionId() {
        return UserGuestConstant.getSessionId();
    }

    public void setDeviceToken(String deviceToken) {
        UserGuestConstant.setDeviceToken(context, deviceToken);
    }
}
