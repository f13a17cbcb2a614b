/*
 * Scales an int by the system display density into pixels, and parses strings with a fallback
 * value.
 */
@file:JvmName("IntExtensions")

package com.zalsafen.lantevex.base.utils.extensions

import android.content.res.Resources

fun Int.toPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

fun String.toSafeInt(fallbackValue: Int = -1): Int = try {
    this.toInt()
} catch (numberFormatException: NumberFormatException) {
    fallbackValue
}
