/*
 * Turns analytics lists into pipe-joined strings; the JvmName names keep the two same-named
 * extensions apart on the JVM, where their erased signatures clash.
 */
@file:JvmName("AbTestingAnalyticsKt")

package com.fenlelia.android.abtesting

@JvmName("flagsToTrackingString")
fun List<AbTestingAnalytics.ActiveFlag>.toTrackingString() : String {
    return this.joinToString(separator = "|") {
        it.name
    }
}

@JvmName("experimentsToTrackingString")
fun List<AbTestingAnalytics.ExperimentStatus>.toTrackingString() : String {
    return this.joinToString(separator = "|") {
        "${it.name}=${it.enrolledVariant};${it.isParticipating}"
    }
}
