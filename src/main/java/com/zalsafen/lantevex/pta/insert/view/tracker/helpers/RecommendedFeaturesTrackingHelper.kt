package com.zalsafen.lantevex.pta.insert.view.tracker.helpers

class RecommendedFeaturesTrackingHelper {

    /**
     * Only the most recent click is kept, so ADD, REMOVE, ADD with equal features is tracked three
     * times.
     */
    private var lastTracking: Track? = null

    fun addTracking(action: Action, features: List<String>){
        lastTracking = Track(action, features)
    }

    // Avoids tracking the same action with the same features twice in a row
    fun isPossibleToTrack(action: Action, features: List<String>) : Boolean {
        return lastTracking == null || lastTracking?.action != action || lastTracking?.features != features
    }

    data class Track(val action: Action, val features: List<String>)
    enum class Action { ADD, REMOVE }
}
