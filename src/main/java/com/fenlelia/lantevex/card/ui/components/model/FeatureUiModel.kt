/*
 * Pairs display text with a drawable resource id for one feature entry.
 */
package com.fenlelia.lantevex.card.ui.components.model

import androidx.annotation.DrawableRes

data class FeatureUiModel(
    val text: String,
    @DrawableRes val icon: Int
)
