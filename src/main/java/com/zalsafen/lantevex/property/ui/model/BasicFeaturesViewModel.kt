/*
 * Holds a property's basic features for display. Every field has a default, so an instance can be
 * built from only the values that are known.
 */
package com.zalsafen.lantevex.property.ui.model

data class BasicFeaturesViewModel(
    val propertySubType: String = "",
    val terrain: Int = 0,
    val height: String = "",
    val status: String = "",
    val antiquity: String = "",
    val lift: Boolean = false,
    val parking: String = "",
    val furnished: String = "",
    val orientation: String = "",
    val hotWater: String = "",
    val heating: String = "",
    val energyConsumption: FeaturesEnergyCertificateViewModel? = null,
    val emissions: FeaturesEnergyCertificateViewModel? = null,
    val energyCertificate: EnergyCertificateViewModel? = null,
    val pets: Boolean = false
) {
    /**
     * This empty companion gives extension functions a place to attach, such as factories.
     */
    companion object
}
