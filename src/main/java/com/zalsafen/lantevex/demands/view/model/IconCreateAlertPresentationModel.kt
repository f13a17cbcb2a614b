/*
 * Bundles an enabled flag, a property count and alert tracking data for a create-alert icon.
 */
package com.zalsafen.lantevex.demands.view.model

import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel

data class IconCreateAlertPresentationModel(
    val isEnabled: Boolean,
    val totalProperties: Int,
    val tracking: AlertAddedTrackModel
) {
    enum class Type {
        MAP, PROPERTIES, HOME;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name, so null or unknown input gives
             * null.
             */
            fun fromNameOrNull(name: String?) = entries.find { it.name == name }
        }
    }
}
