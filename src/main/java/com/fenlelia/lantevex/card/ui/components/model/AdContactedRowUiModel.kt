/*
 * Holds a drawable resource id and the contacted text as a ready string.
 */
package com.fenlelia.lantevex.card.ui.components.model

import androidx.annotation.DrawableRes

data class AdContactedRowUiModel(
    @DrawableRes val icon: Int,
    val contactedOn: String
)
