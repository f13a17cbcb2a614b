/*
 * Wraps a typologies table as one DetailItemViewModel entry.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailPromotionTypologiesTableUiModel(
    val typologies: DetailTypologiesTableUiModel
) : DetailItemViewModel()
