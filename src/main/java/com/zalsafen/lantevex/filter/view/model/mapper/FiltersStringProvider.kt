/*
 * Builds the display text for the fields of a FilterDomainModel. Price and surface bounds go into
 * "from", "to" or range text with a unit suffix. Room and bathroom counts use plain or plural
 * templates. Category, offer, extras and conservation labels come from the injected mappers and
 * are lowercased. Each method reads only its own fields and resolves text through stringProvider,
 * keeps no state between calls, and needs no particular call order.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.R
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import java.util.Locale

class FiltersStringProvider(
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * The formatted priceFrom fills the shared "from" template, and the price suffix is looked up
     * separately and appended after it, outside the template.
     */
    fun getPriceFrom(filterDomainModel: FilterDomainModel): String {
        return stringProvider.getString(
            BaseUiR.string.filters_description_range_from,
            priceFormatter.map(filterDomainModel.priceFrom)
        ) + stringProvider.getString(R.string.latest_searches_price_sufix)
    }

    /**
     * This mirrors getPriceFrom but uses priceTo and the "to" template.
     */
    fun getPriceTo(filterDomainModel: FilterDomainModel): String {
        return stringProvider.getString(
            BaseUiR.string.filters_description_range_to,
            priceFormatter.map(filterDomainModel.priceTo)
        ) + stringProvider.getString(R.string.latest_searches_price_sufix)
    }

    /**
     * No range template is used here: each bound gets its own suffix and the two are joined by " -
     * ". For example, formatter outputs A and B give "A<suffix> - B<suffix>", so the suffix
     * appears twice.
     */
    fun getPriceRange(filterDomainModel: FilterDomainModel): String =
        priceFormatter.map(filterDomainModel.priceFrom) +
                stringProvider.getString(R.string.latest_searches_price_sufix) +
                " - " +
                priceFormatter.map(filterDomainModel.priceTo) +
                stringProvider.getString(R.string.latest_searches_price_sufix)

    /**
     * roomsFrom is passed as text into a non-plural template, so the wording does not change with
     * the count.
     */
    fun getRooms(filterDomainModel: FilterDomainModel) =
        stringProvider.getString(
            R.string.latest_searches_description_rooms,
            filterDomainModel.roomsFrom.toString()
        )

    /**
     * roomsFrom is both the quantity that picks the plural form and the number shown, so 1 and 3
     * can get different wording.
     */
    fun getExactRooms(filterDomainModel: FilterDomainModel): String =
        stringProvider.getQuantityString(
            R.plurals.latest_searches_description_rooms_exact_number,
            filterDomainModel.roomsFrom,
            filterDomainModel.roomsFrom
        )

    /**
     * This follows the same pattern as getRooms, using bathroomsFrom.
     */
    fun getBathRooms(filterDomainModel: FilterDomainModel) =
        stringProvider.getString(
            R.string.latest_searches_description_bathrooms,
            filterDomainModel.bathroomsFrom.toString()
        )

    /**
     * This is the plural variant for bathroomsFrom, picking the form by count like getExactRooms.
     */
    fun getExactBathRooms(filterDomainModel: FilterDomainModel): String =
        stringProvider.getQuantityString(
            R.plurals.latest_searches_description_bathrooms_exact_number,
            filterDomainModel.bathroomsFrom,
            filterDomainModel.bathroomsFrom
        )

    /**
     * Surface values skip priceFormatter and are inserted with plain toString(), so they appear
     * exactly as Kotlin prints the number.
     */
    fun getSurfaceFrom(filterDomainModel: FilterDomainModel): String =
        stringProvider.getString(
            BaseUiR.string.filters_description_range_from,
            filterDomainModel.surfaceFrom.toString()
        ) + stringProvider.getString(R.string.latest_searches_surface_sufix)

    fun getSurfaceTo(filterDomainModel: FilterDomainModel): String =
        stringProvider.getString(
            BaseUiR.string.filters_description_range_to,
            filterDomainModel.surfaceTo.toString()
        ) + stringProvider.getString(R.string.latest_searches_surface_sufix)

    /**
     * This uses the same joining pattern as getPriceRange, with the raw surface values and the
     * surface suffix on both sides.
     */
    fun getSurfaceRange(filterDomainModel: FilterDomainModel): String =
        filterDomainModel.surfaceFrom.toString() +
                stringProvider.getString(R.string.latest_searches_surface_sufix) +
                " - " +
                filterDomainModel.surfaceTo.toString() +
                stringProvider.getString(R.string.latest_searches_surface_sufix)

    /**
     * Locale.ROOT keeps lowercasing independent of the device locale; Turkish dotted and dotless
     * i, for example, would otherwise change the result.
     */
    fun getExtras(filterDomainModel: FilterDomainModel) =
        extrasTypeDomainViewMapper.map(filterDomainModel.extras).lowercase(Locale.ROOT)

    fun getConservationStates(filterDomainModel: FilterDomainModel) =
        conservationStatesTypesDomainViewMapper.mapToDescription(filterDomainModel.conservationStates).lowercase(Locale.ROOT)

    fun getTransaction(filterDomainModel: FilterDomainModel) =
        offerTypeDomainViewMapper.mapToDescription(filterDomainModel.offerType).lowercase(Locale.ROOT)

    fun getPropertySubTypes(filterDomainModel: FilterDomainModel) =
        categorySubtypeDomainViewMapper.map(filterDomainModel.categoryType.categorySubtype).lowercase(
            Locale.ROOT)

    /**
     * The category mapper receives categoryWithPurchaseType() rather than categoryType itself.
     */
    fun getPropertyType(filterDomainModel: FilterDomainModel) =
        categoryTypeDomainViewMapper.map(filterDomainModel.categoryWithPurchaseType()).lowercase(Locale.ROOT)
}
