/*
 * Stand-in for AppsFlyer's licence verification library (com.appsflyer:lvl, com.appsflyer.lvl.AppsFlyerLVL),
 * which the served AppsFlyer SDK (af-android-sdk 6.13.0) calls and no registry here serves for that version:
 * the members the SDK calls only. No licensing service answers on this machine, so every check fails; the
 * check is never reported as passed.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    /** What the SDK hears back from a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    /** Checks the app's licence for the request [nonce]: with no licensing service, it fails. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licensing service answers on this device"));
    }
}
