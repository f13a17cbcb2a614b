/*
 * Turns a search filter into one readable sentence for the alert modal. Each private getter turns
 * one filter field into a short phrase, or into the empty string when that field is unset.
 * mapDescription joins the non-blank phrases with commas and capitalises the first character. Most
 * phrases are lowercased so they read as the middle of a sentence, while the search-type phrase is
 * used as it is returned.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import java.util.Locale
import com.zalsafen.lantevex.filter.view.R as FilterR

@OpenClassOnDebug
class AlertModalDescriptionViewMapper(
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val stringProvider: StringProvider
) {

    fun mapDescription(filter: FilterDomainModel): String {
        // The list order sets the order of the sentence. Blank phrases are dropped before joining,
        // so unset fields leave no empty gaps or doubled commas. For example, "", "rent" and
        // "flat" become "rent, flat".
        val descriptions = listOf(
            filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType),
            getTransaction(filter),
            getPropertyType(filter),
            getPropertySubTypes(filter),
            getPriceFrom(filter),
            getPriceTo(filter),
            getRooms(filter),
            getBathRooms(filter),
            getSurfaceFrom(filter),
            getSurfaceTo(filter),
            getExtras(filter),
            getConservationStates(filter)
        ).filter { it.isNotBlank() }.joinToString(", ")

        // Only the first character of the whole sentence changes, so "rent, flat" becomes "Rent,
        // flat". An empty result stays empty.
        return descriptions.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
        }
    }

    /**
     * Only a positive price adds a phrase. The formatted price is put into the shared "from"
     * template, and the price suffix is then appended.
     */
    private fun getPriceFrom(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.priceFrom > 0) {
            stringProvider.getString(
                R.string.filters_description_range_from,
                priceFormatter.map(filterDomainModel.priceFrom)
            ) + stringProvider.getString(FilterR.string.latest_searches_price_sufix)
        } else {
            ""
        }
    }

    /**
     * Works the same way as getPriceFrom, but uses the "to" template, so a sentence can show both
     * bounds of a range.
     */
    private fun getPriceTo(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.priceTo > 0) {
            stringProvider.getString(
                R.string.filters_description_range_to,
                priceFormatter.map(filterDomainModel.priceTo)
            ) + stringProvider.getString(FilterR.string.latest_searches_price_sufix)
        } else {
            ""
        }
    }

    @Suppress("MaxLineLength")
    private fun getRooms(filterDomainModel: FilterDomainModel): String {
        // Only zero means unset here. Any other value is written as a plain number into the rooms
        // template.
        return if (filterDomainModel.roomsFrom == 0) {
            ""
        } else {
            stringProvider.getString(
                FilterR.string.latest_searches_description_rooms,
                filterDomainModel.roomsFrom.toString()
            )
        }
    }

    /**
     * Follows the same rule as getRooms, with zero leaving out the bathrooms phrase.
     */
    private fun getBathRooms(filterDomainModel: FilterDomainModel): String {
        return if (filterDomainModel.bathroomsFrom == 0) {
            ""
        } else {

            stringProvider.getString(
                FilterR.string.latest_searches_description_bathrooms,
                filterDomainModel.bathroomsFrom.toString()
            )
        }
    }

    @Suppress("MaxLineLength")
    private fun getSurfaceFrom(filterDomainModel: FilterDomainModel): String {
        // The surface uses the same "from" template as the price, but with the raw integer instead
        // of priceFormatter, followed by the surface suffix.
        return if (filterDomainModel.surfaceFrom == 0) {
            ""
        } else {
            stringProvider.getString(
                R.string.filters_description_range_from,
                filterDomainModel.surfaceFrom.toString()
            ) + stringProvider.getString(FilterR.string.latest_searches_surface_sufix)
        }
    }

    @Suppress("MaxLineLength")
    private fun getSurfaceTo(filterDomainModel: FilterDomainModel): String {
        // Zero leaves out the upper surface bound, so a filter with only surfaceFrom set shows
        // just the "from" phrase.
        return if (filterDomainModel.surfaceTo == 0) {
            ""
        } else {
            stringProvider.getString(
                R.string.filters_description_range_to,
                filterDomainModel.surfaceTo.toString()
            ) + stringProvider.getString(FilterR.string.latest_searches_surface_sufix)
        }
    }

    private fun getExtras(filterDomainModel: FilterDomainModel): String {
        // An empty set of extras skips the extras mapper altogether.
        return if (filterDomainModel.extras.isEmpty()) {
            ""
        } else {
            extrasTypeDomainViewMapper.map(filterDomainModel.extras).lowercase(Locale.ROOT)
        }
    }

    private fun getConservationStates(filterDomainModel: FilterDomainModel): String {
        // An empty set of conservation states skips the mapper, so nothing is added for this
        // field.
        return if (filterDomainModel.conservationStates.isEmpty()) {
            ""
        } else {
            conservationStatesTypesDomainViewMapper
                .mapToDescription(filterDomainModel.conservationStates)
                .lowercase(Locale.ROOT)
        }
    }

    /**
     * There is no empty check here: whatever the offer-type mapper returns is used, and the join
     * step drops it if it is blank.
     */
    private fun getTransaction(filterDomainModel: FilterDomainModel) = offerTypeDomainViewMapper
        .mapToDescription(filterDomainModel.offerType).lowercase(Locale.ROOT)

    @Suppress("ReturnCount")
    private fun getPropertySubTypes(filterDomainModel: FilterDomainModel): String {
        // Subtypes are described only for categories flagged isHomeOrNew that also have at least
        // one subtype. Every other case adds nothing.
        if (!filterDomainModel.categoryType.isHomeOrNew) return ""
        if (filterDomainModel.categoryType.categorySubtype.isEmpty()) return ""
        return categorySubtypeDomainViewMapper.map(
            filterDomainModel.categoryType.categorySubtype
        ).lowercase(Locale.ROOT)
    }

    /**
     * The category is mapped together with its purchase type, so the same category can read
     * differently depending on how it is bought.
     */
    private fun getPropertyType(filterDomainModel: FilterDomainModel) = categoryTypeDomainViewMapper
        .map(filterDomainModel.categoryWithPurchaseType()).lowercase(Locale.ROOT)
}
