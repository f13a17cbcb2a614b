/*
 * Holds two lists of image strings and a street view string that may be null.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorGalleryUiModel(
    val images: List<String>,
    val galleryImages: List<String>,
    val streetViewUrl: String?
)
