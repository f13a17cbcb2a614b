/*
 * Holds the ready-to-show text, flags, photo carousel and discard callback for one property card,
 * as an immutable data class.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * hasQualitySeal defaults to false, so callers may omit it. Because onDiscardClick is part of the
 * generated equals, two models with the same data are unequal if they were given different lambda
 * instances.
 */
data class PropertyCardAYCEUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val date: String,
    val location: AnnotatedString,
    val location2: String,
    val extras: String,
    val onDiscardClick: () -> Unit,
    val isFavorite: Boolean,
    val brandingLogo: String?,
    val isNewHome: Boolean,
    val hasPromotionDetails: Boolean,
    val hasQualitySeal: Boolean = false,
    val hasOccupiedTag: Boolean,
    val hasTemporaryRentTag: Boolean,
    val hasBareOwnershipTag: Boolean
)
