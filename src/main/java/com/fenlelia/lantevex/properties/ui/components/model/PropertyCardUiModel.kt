/*
 * Holds everything one property card shows, as preformatted text plus a photo carrousel model,
 * with the discard and favorite click callbacks the card invokes.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * As a data class holding lambdas, equality also compares callback instances; hasQualitySeal is
 * false unless callers set it.
 */
data class PropertyCardUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val date: String,
    val location: AnnotatedString,
    val location2: String,
    val extras: String,
    val onDiscardClick: () -> Unit,
    val onFavoriteIconClick: () -> Unit,
    val isFavorite: Boolean,
    val brandingLogo: String?,
    val isNewHome: Boolean,
    val hasPromotionDetails: Boolean,
    val hasQualitySeal: Boolean = false,
)
