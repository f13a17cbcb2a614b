/*
 * Builds the text for a modal that summarizes a search filter and offers to create an alert from
 * it. map fills the title, the body and two button labels from string resources. The body is a
 * comma-joined description made by buildDescription, followed by a line with the result count.
 * Each criterion helper returns an empty string when its criterion is unset, so that criterion is
 * left out. The helpers' order in buildDescription sets the order of phrases in the sentence.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.base.ui.provider.StringProvider
import com.zalsafen.lantevex.base.utils.toDecimalFormat
import com.zalsafen.lantevex.demands.view.model.CreateAlertFullModalViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterSearchTypeDescriptionDomainViewMapper
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import java.util.Locale

/**
 * Holds only its injected mappers, formatter and string provider and keeps no per-call state, so
 * one instance can map any number of filters.
 */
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
     * The body is the description, then ".\n", then the results string with the count formatted by
     * toDecimalFormat. For example, a description "Rent, flat" gives "Rent, flat.\n" followed by
     * the count line. The four constructor arguments are positional: title, body, confirmation
     * label, then the go-to-filters label.
     */
    fun map(filterDomainModel: FilterDomainModel, numberOfProperties: Int): CreateAlertFullModalViewModel =
        CreateAlertFullModalViewModel(
            stringProvider.getString(R.string.create_alert_summary_title),
            buildDescription(filterDomainModel) + ".\n" +
                stringProvider.getString(
                    com.zalsafen.lantevex.savedsearch.R.string.create_alert_summary_results,
                    arrayOf(numberOfProperties.toDecimalFormat())
                ),
            stringProvider.getString(R.string.create_alert_summary_confirmation_button),
            stringProvider.getString(com.zalsafen.lantevex.propertiesui.R.string.no_results_properties_go_to_filters)
        )

    /**
     * Blank entries are dropped before joining so unset criteria leave no ", , " gaps. Only the
     * first character is then capitalized, using the default locale, while the pieces themselves
     * are lowercased with Locale.US. For example, non-blank pieces "rent" and "homes" become
     * "Rent, homes".
     */
    private fun buildDescription(model: FilterDomainModel) =
        listOf(
            filterSearchTypeDescriptionDomainViewMapper.map(model.searchType),
            getTransaction(model),
            getPropertyType(model),
            getPropertySubTypes(model),
            getPriceFrom(model),
            getPriceTo(model),
            getRooms(model),
            getBathRooms(model),
            getSurfaceFrom(model),
            getSurfaceTo(model),
            getExtras(model),
            getConservationStates(model)
        ).filterNot { it.isBlank() }
            .joinToString(", ")
            .capitalize(Locale.getDefault())

    /**
     * Any priceFrom of zero or below counts as no lower bound. Otherwise the value is formatted by
     * priceFormatter and the price suffix resource is appended.
     */
    private fun getPriceFrom(model: FilterDomainModel): String =
        if (model.priceFrom <= 0) ""
        else stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_from,
            arrayOf(priceFormatter.map(model.priceFrom)))
            .plus(stringProvider.getString(com.zalsafen.lantevex.filterbase.R.string.latest_searches_price_sufix))

    /**
     * Works like getPriceFrom for the upper bound, so either bound can appear without the other.
     */
    private fun getPriceTo(model: FilterDomainModel): String =
        if (model.priceTo <= 0) ""
        else stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_to,
            arrayOf(priceFormatter.map(model.priceTo)))
            .plus(stringProvider.getString(com.zalsafen.lantevex.filterbase.R.string.latest_searches_price_sufix))

    /**
     * Only a roomsFrom of exactly zero is omitted. The number is inserted with plain toString,
     * without the price formatting.
     */
    private fun getRooms(model: FilterDomainModel): String =
        if (model.roomsFrom == 0) ""
        else stringProvider.getString(
            com.zalsafen.lantevex.filterbase.R.string.latest_searches_description_rooms, arrayOf(
                model.roomsFrom.toString()
            )
        )

    /**
     * Same rule as getRooms: a bathroom count of zero leaves the phrase out.
     */
    private fun getBathRooms(model: FilterDomainModel): String =
        if (model.bathrooms == 0) ""
        else stringProvider.getString(
            com.zalsafen.lantevex.filterbase.R.string.latest_searches_description_bathrooms, arrayOf(
                model.bathrooms.toString()
            )
        )

    /**
     * Reuses the same range-from string as price but appends the surface suffix instead. The raw
     * integer is inserted unformatted.
     */
    private fun getSurfaceFrom(model: FilterDomainModel): String =
        if (model.surfaceFrom == 0) ""
        else stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_from,
            arrayOf(model.surfaceFrom.toString()))
            .plus(stringProvider.getString(com.zalsafen.lantevex.filterbase.R.string.latest_searches_surface_sufix))

    /**
     * Upper surface bound, with the same zero-means-unset rule as getSurfaceFrom.
     */
    private fun getSurfaceTo(model: FilterDomainModel): String =
        if (model.surfaceTo == 0) ""
        else stringProvider.getString(
            com.zalsafen.lantevex.baseui.R.string.filters_description_range_to,
            arrayOf(model.surfaceTo.toString()))
            .plus(stringProvider.getString(com.zalsafen.lantevex.filterbase.R.string.latest_searches_surface_sufix))

    /**
     * An empty extras list adds nothing. Otherwise the mapper's text is lowercased so it reads
     * mid-sentence.
     */
    private fun getExtras(model: FilterDomainModel): String =
        if (model.extras.isEmpty()) ""
        else extrasTypeDomainViewMapper.map(model.extras).toLowerCase(Locale.US)

    /**
     * Same empty check and lowercasing as getExtras, applied to the conservation states.
     */
    private fun getConservationStates(model: FilterDomainModel): String =
        if (model.conservationStates.isEmpty()) ""
        else conservationStatesTypesDomainViewMapper.mapToDescription(model.conservationStates).toLowerCase(Locale.US)

    /**
     * Has no unset check, so it always contributes unless the mapper itself returns blank text.
     */
    private fun getTransaction(model: FilterDomainModel) =
        offerTypeDomainViewMapper.mapToDescription(model.offerType).toLowerCase(Locale.US)

    /**
     * Subtypes are described only when isHomeOrNew holds for the category and at least one subtype
     * is selected.
     */
    private fun getPropertySubTypes(model: FilterDomainModel): String =
        if (!model.categoryType.isHomeOrNew()) ""
        else if (model.categoryType.categorySubtype.isEmpty()) ""
        else categorySubtypeDomainViewMapper.map(model.categoryType.categorySubtype).toLowerCase(Locale.US)

    /**
     * Like the transaction, the property type is always mapped and lowercased.
     */
    private fun getPropertyType(model: FilterDomainModel) =
        categoryTypeDomainViewMapper.map(model.categoryType).toLowerCase(Locale.US)

}
