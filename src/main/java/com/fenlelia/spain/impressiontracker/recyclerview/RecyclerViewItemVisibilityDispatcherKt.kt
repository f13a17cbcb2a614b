@file:JvmName("RecyclerViewItemVisibilityDispatcherKt")

package com.fenlelia.spain.impressiontracker.recyclerview

/**
 * Sentinel range: no adapter position is below zero.
 */
internal val INVALID_RANGE = IntRange(-1, -1)

private const val DELAY_MILLIS_100 = 100L
