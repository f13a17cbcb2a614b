/*
 * Bundles agency contact details, description, video, services and location for display; only the
 * coordinates field may be null.
 */
package com.zalsafen.lantevex.microsite.view.model

data class AboutUsUiModel(
    val agencyName: String,
    val email: String,
    val phoneNumber: String,
    val description: String,
    val videoUrl: String,
    val services: List<String>,
    val location: String,
    val coordinatesUiModel: CoordinatesUiModel?,
)
