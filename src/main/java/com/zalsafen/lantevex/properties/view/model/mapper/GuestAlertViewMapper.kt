/*
 * Turns a saved search filter into the text lines of a guest alert. Each line comes from helpers
 * that read one part of the filter and fill in StringProvider resources or call the injected
 * sub-mappers. A helper returns null or an empty string when its part of the filter is unset, so
 * that line drops out. The line order is fixed: transaction with property type, subtypes, price
 * range, rooms/bathrooms/surface, extras, then conservation states.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper

class GuestAlertViewMapper(
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val stringProvider: StringProvider
) {

    fun buildGuestAlertDescription(filter: FilterDomainModel): List<String> {
        // listOfNotNull removes the null results of getPropertySubTypes and getExtras. The join
        // lines and conservation states never return null but can be empty. The first line always
        // contains ", ", so it is kept even if both of its parts are empty.
        val items = listOfNotNull(
            "${getTransaction(filter)}, ${getPropertyType(filter)}",
            getPropertySubTypes(filter),
            join(getPriceFrom(filter), getPriceTo(filter)),
            join(getRooms(filter), getBathRooms(filter), getSurfaceFrom(filter), getSurfaceTo(filter)),
            getExtras(filter),
            getConservationStates(filter)
        )
        // This removes empty joins and the "" from getConservationStates, which listOfNotNull
        // would keep.
        return items.filter { it.isNotBlank() }
    }

    /**
     * Null and blank parts are skipped before joining, so (null, "X", "") gives "X" and an
     * all-absent call gives "", which the final filter then drops.
     */
    private fun join(vararg value: String?): String {
        return value.filter { !it.isNullOrBlank() }.joinToString(", ")
    }

    private fun getPriceFrom(filter: FilterDomainModel): String? {
        // A price of zero or less means no lower bound. Otherwise the formatted price fills the
        // "from" resource and the price suffix resource is added after it.
        if (filter.priceFrom <= 0) return null

        return stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_from,
            priceFormatter.map(filter.priceFrom)
        ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_price_sufix)
    }

    private fun getPriceTo(filter: FilterDomainModel): String? {
        // The upper bound follows the same rule: zero or less leaves it out.
        if (filter.priceTo <= 0) return null

        return stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_to,
            priceFormatter.map(filter.priceTo)
        ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_price_sufix)
    }

    private fun getRooms(filter: FilterDomainModel): String {
        return when {
            // A roomsFrom of 0 means the filter has no room count, and the empty string is skipped
            // by join.
            filter.roomsFrom == 0 -> ""
            // When from and to are equal, the count is used both as the plural quantity and as the
            // format argument, so from=to=3 picks the plural form for 3. Otherwise only roomsFrom
            // is shown, so 2 to 4 shows just 2.
            filter.roomsFrom == filter.roomsTo -> {
                stringProvider.getQuantityString(
                    com.zalsafen.lantevex.baseui.R.plurals.filters_description_rooms,
                    filter.roomsFrom,
                    filter.roomsFrom
                )
            }
            else -> stringProvider.getString(
                com.zalsafen.lantevex.filter.view.R.string.latest_searches_description_rooms,
                filter.roomsFrom.toString()
            )
        }
    }

    /**
     * Bathrooms use the same three cases as rooms, with their own plural and string resources.
     */
    private fun getBathRooms(filter: FilterDomainModel): String {
        return when {
            filter.bathroomsFrom == 0 -> ""
            filter.bathroomsFrom == filter.bathroomsTo -> {
                stringProvider.getQuantityString(
                    com.zalsafen.lantevex.baseui.R.plurals.filters_description_bathrooms,
                    filter.bathroomsFrom,
                    filter.bathroomsFrom
                )
            }
            else -> stringProvider.getString(
                com.zalsafen.lantevex.filter.view.R.string.latest_searches_description_bathrooms,
                filter.bathroomsFrom.toString()
            )
        }
    }

    private fun getSurfaceFrom(filter: FilterDomainModel): String? {
        // Only an exact 0 counts as unset for surface. The value is printed with toString rather
        // than the price formatter, followed by the surface suffix.
        if (filter.surfaceFrom == 0) return null

        return stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_from,
            filter.surfaceFrom.toString()
        ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_surface_sufix)
    }

    private fun getSurfaceTo(filter: FilterDomainModel): String? {
        if (filter.surfaceTo == 0) return null

        return stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_to,
            filter.surfaceTo.toString()
        ) + stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.latest_searches_surface_sufix)
    }

    private fun getExtras(filter: FilterDomainModel): String? {
        // Empty extras give null, so the line is removed by listOfNotNull and the extras mapper is
        // never called with an empty list.
        if (filter.extras.isEmpty()) return null
        return extrasTypeDomainViewMapper.map(filter.extras)
    }

    private fun getConservationStates(filter: FilterDomainModel): String {
        // Returns "" rather than null; the blank filter in buildGuestAlertDescription removes it.
        if (filter.conservationStates.isEmpty()) return ""
        return conservationStatesTypesDomainViewMapper.mapToDescription(filter.conservationStates)
    }

    private fun getTransaction(filter: FilterDomainModel): String {
        return offerTypeDomainViewMapper.mapToDescription(filter.offerType)
    }

    private fun getPropertySubTypes(filter: FilterDomainModel): String? {
        // Subtypes are described only for categories where isHomeOrNew holds, and only when the
        // subtype list is not empty.
        if (!filter.categoryType.isHomeOrNew) return null
        if (filter.categoryType.categorySubtype.isEmpty()) return null

        return categorySubtypeDomainViewMapper.map(filter.categoryType.categorySubtype)
    }

    private fun getPropertyType(filter: FilterDomainModel): String {
        // The label is mapped from categoryWithPurchaseType, not from categoryType alone.
        return categoryTypeDomainViewMapper.map(filter.categoryWithPurchaseType())
    }
}
