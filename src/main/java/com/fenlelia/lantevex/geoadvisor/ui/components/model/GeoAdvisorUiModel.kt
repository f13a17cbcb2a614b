/*
 * Aggregates the section models of one advisor view. Header and gallery are always present, while
 * every other section is nullable and may be absent.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorUiModel(
    val header: GeoAdvisorHeaderUiModel,
    val gallery: GeoAdvisorGalleryUiModel,
    val price: GeoAdvisorPriceUiModel?,
    val rating: GeoAdvisorRatingUiModel?,
    val services: GeoAdvisorServicesUiModel?,
    val minimapServices: GeoAdvisorServicesMiniMapUiModel?,
    val neighborhoods: GeoAdvisorNeighborhoodsUiModel?,
    val ads: GeoAdvisorAdsUiModel?
)
