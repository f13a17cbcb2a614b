/*
 * Builds the header shown above a property list from the active filter and the result counts. The
 * title joins the category text with a search description. The subtitle splits the count by
 * construction type, and commuting figures are added when the search is by commuting time.
 * Subclasses only supply the commuting-time description; everything else is shared here, and every
 * string comes from the injected StringProvider.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesHeaderUiModel
import kotlin.math.roundToInt
import com.zalsafen.lantevex.filter.view.R as FilterViewR
import com.zalsafen.lantevex.propertycard_ui.R as PropertyCardUiR

abstract class PropertiesHeaderDomainViewMapper(
    private val stringProvider: StringProvider,
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper
) {

    /**
     * Both commuting fields come from a safe cast, so they are null unless the search type is
     * CommutingTime. The time is rounded to the nearest whole number, for example 14.6 becomes 15.
     */
    fun map(
        filter: FilterDomainModel,
        totalProperties: Int,
        newConstruction: Int? = null
    ): PropertiesHeaderUiModel {
        // totalProperties already counts new construction (a search of all construction types
        // sends no purchase type), so the title shows it as it is and the subtitle splits it.
        return PropertiesHeaderUiModel(
            title = getTitle(
                filter = filter,
                quantity = totalProperties
            ),
            subtitle = getSubTitle(
                constructionType = filter.constructionType,
                total = totalProperties,
                newConstruction = newConstruction
            ),
            commutingTime = (filter.searchType as? FilterSearchType.CommutingTime)?.timeCommuting?.roundToInt(),
            commutingTransport = (filter.searchType as? FilterSearchType.CommutingTime)?.transportMethodCommuting
        )
    }

    private fun getSubTitle(
        constructionType: FilterConstructionType,
        total: Int,
        newConstruction: Int?
    ) = when (constructionType) {
        FilterConstructionType.All -> {
            // With All, only a positive newConstruction splits the subtitle. A null or zero count
            // shows the whole total as second hand, e.g. total 80 with newConstruction 0 gives the
            // second-hand text with 80.
            if (newConstruction != null && newConstruction > 0) {
                allConstructionTypeSubtitle(total, newConstruction)
            } else {
                secondHandSubtitle(total)
            }
        }

        FilterConstructionType.SecondHand -> secondHandSubtitle(total)
        FilterConstructionType.NewHousing -> newConstructionSubtitle(total)
    }

    /**
     * The second-hand figure is total minus newConstruction, e.g. total 120 and newConstruction 20
     * give 100 second hand and 20 new.
     */
    private fun allConstructionTypeSubtitle(total: Int, newConstruction: Int) =
        stringProvider.getString(
            R.string.properties_count_second_hand_and_on,
            (total - newConstruction).toDecimalFormat("#,###,##0"),
            newConstruction.toDecimalFormat("#,###,##0")
        )

    private fun secondHandSubtitle(count: Int) =
        stringProvider.getString(
            R.string.properties_count_second_hand,
            count.toDecimalFormat("#,###,##0")
        )

    private fun newConstructionSubtitle(count: Int) =
        stringProvider.getString(
            R.string.properties_count_on,
            count.toDecimalFormat("#,###,##0")
        )

    /**
     * The category text is mapped with the same total count as the header, and the search
     * description fills the second argument of the title format.
     */
    private fun getTitle(
        filter: FilterDomainModel,
        quantity: Int
    ): String =
        stringProvider.getString(
            PropertyCardUiR.string.properties_header_title,
            categoryTypeDomainViewMapper.map(
                categoryType = filter.categoryType,
                quantity = quantity
            ),
            mapDescription(filter)
        )

    private fun mapDescription(filter: FilterDomainModel): String = with(filter) {
        // Rebinding searchType locally lets each branch smart-cast it to its own subtype.
        val description = when (val searchType = searchType) {
            FilterSearchType.Empty -> ""
            is FilterSearchType.Text -> searchType.suggestText
            is FilterSearchType.Poi -> searchType.description
            is FilterSearchType.BoundingBox -> stringProvider.getString(FilterViewR.string.filter_search_boundingbox_text)
            is FilterSearchType.Polygonal -> stringProvider.getString(FilterViewR.string.filter_search_boundingbox_text)
            is FilterSearchType.CommutingTime -> commutingTimeTitle()
            is FilterSearchType.Locations.DefaultSpain -> stringProvider.getString(
                PropertyCardUiR.string.properties_header_default_location_spain
            )

            is FilterSearchType.Locations.WithDescription -> searchType.description
            is FilterSearchType.ZipCode -> searchType.description
        }
        // A blank description falls back to the map-area text when a polygon is drawn
        if (description.isBlank()) {
            // Only a non-null, non-empty polygon triggers the map-area text; otherwise a blank
            // description, including the one from the Empty case, yields an empty string.
            if (polygon?.isNotEmpty() == true) {
                stringProvider.getString(FilterViewR.string.filter_search_boundingbox_text)
            } else {
                ""
            }
        } else {
            description
        }
    }

    /**
     * Supplies the description used when the search is by commuting time; each subclass chooses
     * the string.
     */
    abstract fun commutingTimeTitle(): String
}
