/*
 * Holds mutable static values shared across the app, with their defaults, and returns a fixed
 * platform name.
 */
package com.zalsafen.lantevex.base.utils;

public final class Constants {

    public static String userAgent = "";
    public static String lastBuilType = "debug";
    public static int CurrentCodeApp;
    public static String CurrentVersionApp = "";

    public static String getAppName() {
        return "android";
    }
}
