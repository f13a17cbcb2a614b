/*
 * Looks up the platform's dimension resources by name at runtime and returns their sizes in
 * pixels.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * Heights of the system bars, from the platform's dimensions; 0 where the platform gives none.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
private fun Context.systemDimension(name: String): Int {
    val id = resources.getIdentifier(name, "dimen", "android")
    // getIdentifier returns 0 for a name this device doesn't define, which leads to the 0 result.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun getStatusBarHeight(context: Context): Int = context.systemDimension("status_bar_height")

fun getNavigationBarHeight(context: Context): Int = context.systemDimension("navigation_bar_height")

fun getNavigationBarLandscapeHeight(context: Context): Int =
    context.systemDimension("navigation_bar_height_landscape")
