/*
 * Wraps category-grouped typologies as a single entry in the detail item list.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailPromotionTypologiesUiModel(
    val typologies: DetailTypologiesUiModel
) : DetailItemViewModel()
