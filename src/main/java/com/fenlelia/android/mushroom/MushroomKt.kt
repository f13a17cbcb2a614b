/*
 * Holds the internal log tag and environment labels; JvmName sets the Java class name.
 */
@file:JvmName("MushroomKt")

package com.fenlelia.android.mushroom

internal const val TAG = "mushroom"
internal const val TAG_PRODUCTION = "pro"
internal const val TAG_PREPRODUCTION = "pre"
