/*
 * Builds the UI model of a recommended property card: photo carousel, formatted price and dropped
 * price, creation date, a styled location line, a joined extras line, the favourite flag and the
 * agency logo. Text comes from the injected StringProvider and CategorySubtypeStringMapper, and
 * prices come from PriceDescriptionMapper; the mapper keeps no state of its own. Each private
 * helper turns one field into text or null, and map assembles their results.
 */
package com.fenlelia.lantevex.properties.recommendations.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.properties.presentation.mapper.CategorySubtypeStringMapper
import com.fenlelia.lantevex.properties.presentation.mapper.PriceDescriptionMapper
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationDomainModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.compose.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.base.utils.IntExtensions
import com.zalsafen.lantevex.baseui.R

class RecommendationsDomainCardUiMapper(
    private val stringProvider: StringProvider,
    private val categorySubtypeStringMapper: CategorySubtypeStringMapper,
    private val priceDescriptionMapper: PriceDescriptionMapper
) {

    fun map(item: RecommendationDomainModel): PropertyRecommendedCardUiModel {
        val carrouselPhotosPagerUiModel = CarrouselPhotosPagerUiModel(
            photoUrlListSmall = item.multimedia.getPhotosUrlList(),
            hasVirtualTour = item.multimedia.hasTourVirtual,
            hasVideo = item.multimedia.hasVideo,
            hasBuildingPlan = item.multimedia.hasBuildingPlan,
            isNew = item.propertyType is CategoryType.New
        )

        val price = priceDescriptionMapper.map(item.transaction.price, item.transaction.type)
        return PropertyRecommendedCardUiModel(
            carrousel = carrouselPhotosPagerUiModel,
            price = price,
            originalPrice = mapDroppedPriceDescription(item.transaction.priceDrop),
            date = item.getCreationDate(),
            locationDescription = mapLocation(item),
            locationCode = item.location?.level5Name.orEmpty(),
            extraInfo = mapExtras(item),
            isFavorite = item.favorite?.id != null,
            logo = item.agency?.logo
        )
    }

    // Category labels are bold, followed by the deepest known location level
    private fun mapLocation(item: RecommendationDomainModel) = buildAnnotatedString {
        // New properties get an extra bold new-construction label before the subtype. Every label
        // ends with the " · " separator, so when there is no location the line ends in that
        // separator.
        if (item.propertyType is CategoryType.New) {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringProvider.getString(R.string.new_construction) + SEPARATOR_VALUES)
            }
        }
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(categorySubtypeStringMapper.map(item.propertySubtype) + SEPARATOR_VALUES)
        }
        append(item.location?.deepestLocationLevel.orEmpty())
    }

    /**
     * Returns null when there is no drop. Otherwise the text must parse as an Int; a value such as
     * "12.5" makes toInt throw NumberFormatException.
     */
    private fun mapDroppedPriceDescription(priceDrop: String?) =
        priceDrop?.let { IntExtensions.formatPrice(it.toInt()) }

    private fun mapExtras(item: RecommendationDomainModel): String {
        // listOfNotNull drops each missing part. For example, rooms 3, baths 0, surface 80 and no
        // floor give only the rooms and surface texts, joined by one separator. With nothing
        // known, the result is an empty string.
        val values = listOfNotNull(
            item.formattedRooms(),
            item.formattedBaths(),
            item.formattedSurface(),
            item.formattedFloor()
        )
        return values.joinToString(SEPARATOR_VALUES)
    }

    private fun RecommendationDomainModel.formattedFloor() =
        floor

    /**
     * The surface must be above zero; the suffix is written as an HTML entity, and the whole text
     * is passed through replaceSpecialCharacters.
     */
    private fun RecommendationDomainModel.formattedSurface() =
        if ((surface != null) && surface.toInt() > 0) {
            ("$surface $SURFACE_SUFFIX").replaceSpecialCharacters()
        } else null

    /**
     * A zero or missing count gives null. The count is passed both to choose the plural form and
     * as its format argument.
     */
    private fun RecommendationDomainModel.formattedBaths() =
        baths?.toInt()?.takeIf { it > 0 }?.let {
            stringProvider.getQuantityString(R.plurals.filters_description_bathrooms, it, it)
        }

    /**
     * Uses the same rule as baths, with the rooms plural.
     */
    private fun RecommendationDomainModel.formattedRooms() =
        rooms?.toInt()?.takeIf { it > 0 }?.let {
            stringProvider.getQuantityString(R.plurals.filters_description_rooms, it, it)
        }

    companion object {
        private const val SURFACE_SUFFIX = "m&sup2;"
        private const val SEPARATOR_VALUES = " · "
    }
}
