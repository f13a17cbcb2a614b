/*
 * Builds one readable, comma-separated sentence that describes a saved search filter.
 * mapDescription asks each private helper for one fragment in a fixed order. Most helpers return
 * an empty string when their filter field is unset, and empty fragments are dropped before
 * joining. Labels come from the injected type mappers, and localized templates and suffixes come
 * from the StringProvider. Most fragments are lowercased so they read mid-sentence, and only the
 * first character of the joined result is capitalized.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.base.ui.provider.StringProvider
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

class CreateAlertFullModalViewMapper(
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val filterSearchTypeDescriptionDomainViewMapper: FilterSearchTypeDescriptionDomainViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * The order of this list sets the order of the fragments. For example, if only the transaction
     * and rooms fragments are non-blank, say "a" and "b", the result is "A, b".
     */
    fun mapDescription(filter: FilterDomainModel): String {
        var description = listOf(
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
        ).filter { it.isNotBlank() }
            .joinToString(", ")

        // Capitalize the first character of the description
        if (description.isNotEmpty()) {
            // The index access is guarded by the isNotEmpty check above.
            description = description[0].let {
                if (it.isLowerCase()) {
                    // titlecase returns a String, so the else branch also produces a String and
                    // both can be concatenated with substring(1); the rest of the text keeps its
                    // case.
                    it.titlecase(Locale.getDefault())
                } else {
                    it.toString()
                }
            } + description.substring(1)
        }

        return description
    }

    /**
     * Zero or negative prices count as "no lower bound" and give no fragment. The formatted price
     * fills the "from" template, and the price suffix is appended directly with no separator.
     */
    private fun getPriceFrom(filter: FilterDomainModel): String {
        if (filter.priceFrom <= 0.0) {
            return ""
        }
        val priceFrom = this.priceFormatter.map(filter.priceFrom)
        val text = this.stringProvider.getString(R.string.filters_description_range_from, arrayOf(priceFrom))
        val suffix = this.stringProvider.getString(FilterR.string.latest_searches_price_sufix)
        return text + suffix
    }

    /**
     * Mirrors getPriceFrom for the upper bound, using the "to" template and the same price suffix.
     */
    private fun getPriceTo(filter: FilterDomainModel): String {
        if (filter.priceTo <= 0.0) {
            return ""
        }
        val priceTo = this.priceFormatter.map(filter.priceTo)
        val text = this.stringProvider.getString(R.string.filters_description_range_to, arrayOf(priceTo))
        val suffix = this.stringProvider.getString(FilterR.string.latest_searches_price_sufix)
        return text + suffix
    }

    /**
     * Only exactly 0 means unset here, whereas the price helpers also skip negative values.
     */
    private fun getRooms(filter: FilterDomainModel): String {
        if (filter.roomsFrom == 0) {
            return ""
        }
        return this.stringProvider.getString(
            FilterR.string.latest_searches_description_rooms,
            arrayOf(filter.roomsFrom.toString())
        )
    }

    private fun getBathRooms(filter: FilterDomainModel): String {
        if (filter.bathroomsFrom == 0) {
            return ""
        }
        return this.stringProvider.getString(
            FilterR.string.latest_searches_description_bathrooms,
            arrayOf(filter.bathroomsFrom.toString())
        )
    }

    /**
     * Reuses the generic "from" range template with a surface suffix, and inserts the raw integer
     * without passing it through the price formatter.
     */
    private fun getSurfaceFrom(filter: FilterDomainModel): String {
        if (filter.surfaceFrom == 0) {
            return ""
        }
        val text =
            this.stringProvider.getString(R.string.filters_description_range_from, arrayOf(filter.surfaceFrom.toString()))
        val suffix = this.stringProvider.getString(FilterR.string.latest_searches_surface_sufix)
        return text + suffix
    }

    /**
     * Upper-bound counterpart of getSurfaceFrom with the "to" template.
     */
    private fun getSurfaceTo(filter: FilterDomainModel): String {
        if (filter.surfaceTo == 0) {
            return ""
        }
        val text =
            this.stringProvider.getString(R.string.filters_description_range_to, arrayOf(filter.surfaceTo.toString()))
        val suffix = this.stringProvider.getString(FilterR.string.latest_searches_surface_sufix)
        return text + suffix
    }

    /**
     * The extras are mapped as one collection into a single fragment.
     */
    private fun getExtras(filter: FilterDomainModel): String =
        if (filter.extras.isEmpty()) {
            ""
        } else {
            extrasTypeDomainViewMapper.map(filter.extras).lowercase()
        }

    private fun getConservationStates(filter: FilterDomainModel): String =
        if (filter.conservationStates.isEmpty()) {
            ""
        } else {
            conservationStatesTypesDomainViewMapper.mapToDescription(filter.conservationStates)
                .lowercase()
        }

    /**
     * This fragment has no empty check, so it is dropped only if the mapper returns blank text.
     */
    private fun getTransaction(filter: FilterDomainModel): String =
        this.offerTypeDomainViewMapper.mapToDescription(filter.offerType).lowercase()

    /**
     * Subtypes are described only when categoryType.isHomeOrNew() is true and the category has at
     * least one subtype.
     */
    private fun getPropertySubTypes(filter: FilterDomainModel): String =
        if (!filter.categoryType.isHomeOrNew()) {
            ""
        } else if (filter.categoryType.categorySubtype.isEmpty()) {
            ""
        } else {
            categorySubtypeDomainViewMapper
                .map(filter.categoryType.categorySubtype)
                .lowercase()
        }

    /**
     * Like the transaction, this fragment is always mapped, and the blank filter in mapDescription
     * is what removes an empty label.
     */
    private fun getPropertyType(filter: FilterDomainModel): String =
        categoryTypeDomainViewMapper.map(filter.categoryType).lowercase()

}
