/*
 * Builds a one-line description from an app name plus SDK version and device details. These
 * default to the running device's Build values unless the full constructor supplies them.
 */
package com.oblera.spt.tracking.sdk.models;

import android.os.Build;

public class UserAgent {

    private String appName;
    private String versionName = "1.2.8_playservices_8_4_0";
    private int versionCode = 1020899;
    private String manufacturer = Build.MANUFACTURER;
    private String model = Build.MODEL;
    private String hardware = Build.HARDWARE;
    private int sdkInt = Build.VERSION.SDK_INT;


    public UserAgent(String appName) {
        this.appName = appName;
    }

    public UserAgent(String versionName, int versionCode, String manufacturer, String model, String hardware, int sdkInt, String appName) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.manufacturer = manufacturer;
        this.model = model;
        this.hardware = hardware;
        this.sdkInt = sdkInt;
        this.appName = appName;
    }

    @Override
    public String toString() {
        // With versionName 1.0, versionCode 7, app Demo, manufacturer M, model X, hardware H and
        // SDK 23, the fixed prefix is followed by "1.0 7 - Demo (M,X,H,23)".
        return "Android SPT Tracker " + versionName + " " + versionCode + " - " + appName + " ("+manufacturer+","+model+","+hardware+","+sdkInt+")";
    }
}
