/*
 * Holds ready-to-display values for one property card: a photo carousel model, preformatted text,
 * a styled location, a feature list and boolean flags for tags, badges and favorite state.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.card.ui.components.model.FeatureUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * As a data class it compares by value and supports copy; only hasQualitySeal (false) and
 * bannerUiModel (null) have defaults, and only droppedPriceAmount, brandingLogo and bannerUiModel
 * may be null.
 */
public data class PropertyCardAdvancedUiModel(
    val photosCarrousel: CarrouselPhotosPagerUiModel,
    val priceDescription: String,
    val droppedPriceAmount: String?,
    val date: String,
    val location: AnnotatedString,
    val location2: String,
    val extras: List<FeatureUiModel>,
    val isFavorite: Boolean,
    val brandingLogo: String?,
    val isNewHome: Boolean,
    val hasPromotionDetails: Boolean,
    val hasQualitySeal: Boolean = false,
    val bannerUiModel: CardBannerUiModel? = null,
    val hasOccupiedTag: Boolean,
    val hasTemporaryRentTag: Boolean,
    val hasBareOwnershipTag: Boolean,
)
