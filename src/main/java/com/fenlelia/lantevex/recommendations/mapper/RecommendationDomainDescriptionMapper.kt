/*
 * Builds the two text lines of a recommendation card: a partly bold location line and a plain line
 * of extras made of rooms, baths, surface and floor. Text comes from the injected StringProvider,
 * and the subtype label comes from CategorySubtypeStringMapper. Both lines use the same middle-dot
 * separator. Each extra that is missing or not positive is dropped, not shown as an empty slot.
 */
package com.fenlelia.lantevex.recommendations.mapper

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.properties.presentation.R
import com.fenlelia.lantevex.properties.presentation.mapper.CategorySubtypeStringMapper
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationDomainModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.compose.extensions.replaceSpecialCharacters
import com.zalsafen.lantevex.base.utils.formatPrice
import com.zalsafen.lantevex.baseui.R as BaseUiR

class RecommendationDomainDescriptionMapper(
    private val categorySubtypeStringMapper: CategorySubtypeStringMapper,
    private val stringProvider: StringProvider
) {

    companion object {
        private const val SEPARATOR_VALUES = " · "
        /**
         * Holds an HTML entity, so formattedSurface passes the text through
         * replaceSpecialCharacters before it is shown.
         */
        private const val SURFACE_SUFFIX = "m&sup2;"
    }

    /**
     * The category labels are bold and each ends with the separator, while the address part is
     * plain. For a New item at street "Main St", number "5", the result is "<new construction> ·
     * <subtype> · Main St, 5", with the first two parts bold.
     */
    fun mapLocation(item: RecommendationDomainModel): AnnotatedString {
        return buildAnnotatedString {
            if (item.propertyType is CategoryType.New) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(stringProvider.getString(BaseUiR.string.new_construction) + SEPARATOR_VALUES)
                }
            }

            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(categorySubtypeStringMapper.map(item.propertySubtype) + SEPARATOR_VALUES)
            }

            // A street takes precedence over the location, and the number is added only after a
            // street. Without a street, the deepest location level is used, or nothing when
            // location is null.
            if (!item.street.isNullOrBlank()) {
                append(item.street)
                if (!item.number.isNullOrBlank()) {
                    append(", " + item.number)
                }
            } else {
                append(item.location?.getDeepestLocationLevel() ?: "")
            }
        }
    }

    /**
     * Each formatter returns null to skip its part. With 3 rooms, no baths, surface 80 and no
     * floor, only the rooms and surface texts are joined. With nothing set, the result is an empty
     * string.
     */
    fun mapExtras(item: RecommendationDomainModel): String {
        val extras = buildList {
            add(formattedRooms(item))
            add(formattedBaths(item))
            add(formattedSurface(item))
            add(formattedFloor(item))
        }.filterNotNull()
        return extras.joinToString(separator = SEPARATOR_VALUES)
    }

    /**
     * A null drop gives null; otherwise the value is formatted by formatPrice.
     */
    fun mapDroppedPriceDescription(priceDrop: Int?) = priceDrop?.formatPrice()

    private fun formattedRooms(item: RecommendationDomainModel): String? = item.rooms?.let {
        // A count of zero or less gives null, so the part is left out. The count is passed twice:
        // once to pick the plural form and once as the format argument.
        if (it > 0) stringProvider.getQuantityString(BaseUiR.plurals.filters_description_rooms, it, it)
        else null
    }

    private fun formattedBaths(item: RecommendationDomainModel): String? = item.baths?.let {
        if (it > 0) stringProvider.getQuantityString(BaseUiR.plurals.filters_description_bathrooms, it, it)
        else null
    }

    /**
     * A missing surface, or one of zero or less, is omitted.
     */
    private fun formattedSurface(item: RecommendationDomainModel): String? =
        if (item.surface ?: 0 > 0) "${item.surface}$SURFACE_SUFFIX".replaceSpecialCharacters()
        else null

    /**
     * A blank floor is skipped. A non-blank floor must be numeric text, because toInt throws
     * NumberFormatException otherwise.
     */
    private fun formattedFloor(item: RecommendationDomainModel): String? {
        return item.floor?.let {
            if (it.isNotBlank()) {
                stringProvider.getString(
                    R.string.floor,
                    it.toInt()
                )
            } else null
        }
    }
}
