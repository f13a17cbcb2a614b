/*
 * Declares six property features, each holding a tracking key and an endpoint key; the two keys
 * can differ, as with BoxRoom's "storage".
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens

enum class FeaturesChipModel(
    val trackingName: String,
    val endpointName: String) {
    Lift("LIFT", "lift"),
    SwimmingPool("SWIMMING_POOL", "pool"),
    PrivateGarage("PRIVATE_GARAGE", "garage"),
    Garden("GARDEN", "garden"),
    BoxRoom("BOX_ROOM", "storage"),
    SportsArea("SPORTS_AREA", "sportsZone")
}
