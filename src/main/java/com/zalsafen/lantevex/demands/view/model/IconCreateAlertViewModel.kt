/*
 * Carries alert button state and tracking data, plus a Type enum that is parsed from names.
 */
package com.zalsafen.lantevex.demands.view.model

import scm.lantevex.tracking.model.alerts.AlertAddedTrackModel

data class IconCreateAlertViewModel(
    val isEnabled: Boolean,
    val totalProperties: Int,
    val tracking: AlertAddedTrackModel
){
    enum class Type {
        MAP, PROPERTIES, HOME;

        companion object {
            /**
             * Exact, case-sensitive match on the constant name; a null or unknown name gives null.
             */
            fun fromNameOrNull(name: String?): Type? {
                return entries.find { it.name == name }
            }
        }
    }
}
