/*
 * Holds energy level text, a background resource and a value, defaulting to empty strings and
 * zero.
 */
package com.zalsafen.lantevex.property.ui.model

data class FeaturesEnergyCertificateViewModel(
    val energyLevel: String = "",
    val energyBackground: Int = 0,
    val energyValue: String = ""
)
