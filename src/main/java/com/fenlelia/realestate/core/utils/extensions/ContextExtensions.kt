/*
 * Typed accessors for system services, each casting the result of getSystemService; the non-null
 * cast throws if the service is null.
 */
package com.fenlelia.realestate.core.utils.extensions

import android.app.ActivityManager
import android.content.Context
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

/**
 * The system services the app reads from a context, typed.
 */
val Context.activityManager: ActivityManager
    get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

/**
 * Uses LayoutInflater.from rather than a cast, the same as the layoutInflater property in
 * ContextInflaterExtensions.
 */
fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun Context.getInputMethodManager(): InputMethodManager =
    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun Context.getLocationManager(): LocationManager =
    getSystemService(Context.LOCATION_SERVICE) as LocationManager
