/*
 * Pairs a drawable resource id with text to show commuting time.
 */
package com.fenlelia.lantevex.map.presentation.model

import androidx.annotation.DrawableRes

data class CommutingTimeInfoUiModel(
    @DrawableRes val icon: Int,
    val text: String
)
