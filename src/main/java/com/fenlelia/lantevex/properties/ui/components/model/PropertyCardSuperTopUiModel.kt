/*
 * Holds the values a property card shows as strings, flags and nested UI models: photos, price,
 * location, extras, favourite state, tags, branding and colours.
 */
package com.fenlelia.lantevex.properties.ui.components.model

import androidx.compose.ui.text.AnnotatedString
import com.fenlelia.lantevex.card.ui.components.model.FeatureUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

/**
 * Only hasQualitySeal and bannerUiModel have defaults (false and null), so every other field must
 * be passed; droppedPriceAmount, brandingLogo, barColor and textColor accept null.
 */
data class PropertyCardSuperTopUiModel(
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
    val hasQualitySeal: Boolean = false,
    val bannerUiModel: CardBannerUiModel? = null,
    val hasPromotionDetails: Boolean,
    val hasOccupiedTag: Boolean,
    val hasTemporaryRentTag: Boolean,
    val hasBareOwnershipTag: Boolean,
    val barColor: String?,
    val textColor: String?
)
