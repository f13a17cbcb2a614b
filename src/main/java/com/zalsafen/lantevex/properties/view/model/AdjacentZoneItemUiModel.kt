/*
 * Models one adjacent-zone row in three states: alert created, create-alert action and alert being
 * created, all sharing name, ads count and location codes.
 */
package com.zalsafen.lantevex.properties.view.model

sealed class AdjacentZoneItemUiModel(
    open val name: String,
    open val adsCount: String,
    open val locationCodes: String
) {

    data class AlertCreated(
        override val name: String,
        override val adsCount: String,
        override val locationCodes: String
    ) : AdjacentZoneItemUiModel(name, adsCount, locationCodes)

    /**
     * Not a data class, so two instances compare equal only by identity; it alone carries an
     * index.
     */
    class CreateAlertAction(
        override val name: String,
        override val adsCount: String,
        override val locationCodes: String,
        val index: Int
    ) : AdjacentZoneItemUiModel(name, adsCount, locationCodes)

    data class CreatingAlert(
        override val name: String,
        override val adsCount: String,
        override val locationCodes: String
    ) : AdjacentZoneItemUiModel(name, adsCount, locationCodes)
}
