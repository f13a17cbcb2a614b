/*
 * Factory returning a new throttler per call, plus the 300 ms gap it enforces.
 */
package com.fenlelia.realestate.ui.extensions.utils

fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()

internal const val MIN_EVENTS_MS_DELAY = 300L
