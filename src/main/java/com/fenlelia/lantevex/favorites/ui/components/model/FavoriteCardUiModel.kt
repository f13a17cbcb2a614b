/*
 * Holds the read-only display values for one favorite card: photos, price text, an optional
 * dropped price, a styled location, extras and an optional contacted row.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * It matches the collaborative card's fields, minus the avatars, members and icon.
 */
data class FavoriteCardUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val location: AnnotatedString,
    val location2: String,
    val extras: String,
    val adContactedRowUiModel: AdContactedRowUiModel?,
)
