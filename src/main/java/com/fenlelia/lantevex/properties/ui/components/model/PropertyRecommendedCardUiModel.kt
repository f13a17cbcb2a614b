/*
 * Holds ready-to-show values for one recommended property card: formatted text, a photo carousel
 * model, a favorite flag and three tag flags.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * As a data class, equality compares every field, and location is an AnnotatedString so it can
 * carry styling, unlike location2.
 */
data class PropertyRecommendedCardUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val date: String,
    val dateLabel: String,
    val location: AnnotatedString,
    val location2: String,
    val extras: String,
    val isFavorite: Boolean,
    val brandingLogo: String?,
    val relativePublicationDate: String?,
    val hasOccupiedTag: Boolean,
    val hasTemporaryRentTag: Boolean,
    val hasBareOwnershipTag: Boolean
)
