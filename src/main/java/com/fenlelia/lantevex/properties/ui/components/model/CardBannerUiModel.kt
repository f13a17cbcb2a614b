/*
 * Carries a banner title split into a first and second part.
 */
package com.fenlelia.lantevex.properties.ui.components.model

data class CardBannerUiModel(
    val titleFirstPart: String,
    val titleSecondPart: String,
)
