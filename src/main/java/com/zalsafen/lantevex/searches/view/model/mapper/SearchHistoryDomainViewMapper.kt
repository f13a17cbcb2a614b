/*
 * Turns a stored search into a history-list item made of the id, a title, a description line and
 * two commute fields. A commuting-time search uses its own description as the title and fills the
 * commute time and transport method; any other search type gets its title from
 * FilterSearchTypeDescriptionDomainViewMapper and nulls for both commute fields. The description
 * comes from private helpers that each return "" when their field is unset, followed by dropping
 * blanks and joining with ", ". Mapped texts are lowercased with Locale.ROOT, and rooms and
 * bathrooms show only their lower bound.
 */
package com.zalsafen.lantevex.searches.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import java.util.Locale

class SearchHistoryDomainViewMapper(
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val stringProvider: StringProvider
) {

    fun map(
        searchDomainModel: SearchDomainModel
    ): SearchHistoryItemUiModel = with(searchDomainModel) {
        // Arguments are positional, so their order must match the SearchHistoryItemUiModel
        // constructor: id, title, description, commute time, transport method.
        SearchHistoryItemUiModel(
            id.value,
            filter.searchType.let { searchType ->
                if (searchType is FilterSearchType.CommutingTime) {
                    searchType.description
                } else {
                    filterSearchTypeDescriptionDomainViewMapper.map(searchType)
                }
            },
            filter.buildDescription(),
            filter.searchType.let { commutingTime ->
                if (commutingTime is FilterSearchType.CommutingTime) {
                    commutingTime.timeCommuting
                } else {
                    null
                }
            },
            filter.searchType.let { commutingTime ->
                if (commutingTime is FilterSearchType.CommutingTime) {
                    commutingTime.transportMethodCommuting
                } else {
                    null
                }
            }
        )
    }

    /**
     * The phrase order here (transaction, property type, subtypes, then ranges and lists) sets the
     * order in the history description. Helpers that return "" are filtered out before joining.
     */
    private fun FilterDomainModel.buildDescription(): String {
        return listOf(
            getTransaction(this),
            getPropertyType(this),
            getPropertySubTypes(this),
            getPriceFrom(this),
            getPriceTo(this),
            getRooms(this),
            getBathRooms(this),
            getSurfaceFrom(this),
            getSurfaceTo(this),
            getExtras(this),
            getConservationStates(this)
        ).filter { it.isNotBlank() }
            .joinToString(separator = ", ")
    }

    /**
     * Only exactly 0 counts as unset here, so any other value, negative included, is formatted.
     * The suffix string is appended directly after the formatted "from" range text.
     */
    private fun getPriceFrom(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.priceFrom == 0) "" else {
            stringProvider.getString(
                R.string.filters_description_range_from,
                priceFormatter.map(filterDomainModel.priceFrom)
            ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_price_sufix)
        }
    }

    private fun getPriceTo(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.priceTo == 0) "" else {
            stringProvider.getString(
                R.string.filters_description_range_to,
                priceFormatter.map(filterDomainModel.priceTo)
            ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_price_sufix)
        }
    }

    /**
     * Only roomsFrom is shown, and roomsTo never affects this description.
     */
    private fun getRooms(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.roomsFrom == 0) "" else {
            stringProvider.getString(
                com.zalsafen.lantevex.filter.view.R.string.latest_searches_description_rooms,
                filterDomainModel.roomsFrom.toString()
            )
        }
    }

    private fun getBathRooms(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.bathroomsFrom == 0) "" else {
            stringProvider.getString(
                com.zalsafen.lantevex.filter.view.R.string.latest_searches_description_bathrooms,
                filterDomainModel.bathroomsFrom.toString()
            )
        }
    }

    /**
     * Surface reuses the price range strings but passes the raw number through toString instead of
     * PriceFormatter and appends the surface suffix.
     */
    private fun getSurfaceFrom(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.surfaceFrom == 0) "" else {
            stringProvider.getString(
                R.string.filters_description_range_from,
                filterDomainModel.surfaceFrom.toString()
            ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_surface_sufix)
        }
    }

    private fun getSurfaceTo(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.surfaceTo == 0) "" else {
            stringProvider.getString(
                R.string.filters_description_range_to,
                filterDomainModel.surfaceTo.toString()
            ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_surface_sufix)
        }
    }

    private fun getExtras(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.extras.isEmpty()) ""
        else {
            // Lowercasing with Locale.ROOT keeps mid-sentence phrases lower case regardless of the
            // device locale.
            extrasTypeDomainViewMapper.map(filterDomainModel.extras).lowercase(Locale.ROOT)
        }
    }

    private fun getConservationStates(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.conservationStates.isEmpty()) ""
        else {
            conservationStatesTypesDomainViewMapper.mapToDescription(filterDomainModel.conservationStates)
                .lowercase(Locale.ROOT)
        }
    }

    /**
     * No emptiness check here, so a transaction phrase is present unless the mapper itself returns
     * a blank string.
     */
    private fun getTransaction(filterDomainModel: FilterDomainModel): String {
        return offerTypeDomainViewMapper.mapToDescription(filterDomainModel.offerType)
            .lowercase(Locale.ROOT)
    }

    /**
     * Subtypes are described only for home-or-new categories that carry at least one subtype,
     * otherwise the result is "".
     */
    private fun getPropertySubTypes(filterDomainModel: FilterDomainModel): String {
        return when {
            !filterDomainModel.categoryType.isHomeOrNew -> ""
            filterDomainModel.categoryType.categorySubtype.isEmpty() -> ""
            else -> {
               categorySubtypeDomainViewMapper.map(
                   filterDomainModel.categoryType.categorySubtype
               ).lowercase(Locale.ROOT)
            }
        }
    }

    /**
     * The property type is omitted for home-or-new categories unless the construction type is
     * NewHousing. In every other case it is mapped from categoryWithPurchaseType() and lowercased.
     */
    private fun getPropertyType(filterDomainModel: FilterDomainModel): String {
        return when {
            filterDomainModel.categoryType.isHomeOrNew &&
                filterDomainModel.constructionType != FilterConstructionType.NewHousing -> ""
            else -> {
               categoryTypeDomainViewMapper.map(
                   filterDomainModel.categoryWithPurchaseType()
               ).lowercase(Locale.ROOT)
            }
        }
    }
}
