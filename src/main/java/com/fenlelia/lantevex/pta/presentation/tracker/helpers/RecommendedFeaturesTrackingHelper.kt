/*
 * Skips repeated tracking of the same action and feature list: addTracking keeps only the latest
 * pair, and isPossibleToTrack returns false only when both equal it.
 */
package com.fenlelia.lantevex.pta.presentation.tracker.helpers

class RecommendedFeaturesTrackingHelper {
    private var lastTracking: Track? = null

    fun addTracking(action: Action, features: List<String>) {
        lastTracking = Track(action, features)
    }

    fun isPossibleToTrack(action: Action, features: List<String>): Boolean =
        lastTracking == null || (lastTracking?.action != action || lastTracking?.features != features)

    data class Track(val action: Action, val features: List<String>)
    enum class Action {
        ADD,
        REMOVE
    }
}
