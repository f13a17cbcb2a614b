/*
 * Turns saved-search domain models into display rows. Each row gets a title made from category,
 * offer type and the most specific non-empty location name, plus a comma-separated description of
 * the active filter values. It also gets a localized alert-frequency line and a transaction type.
 * The text comes from injected per-field mappers, a price formatter and a string-resource
 * provider. The class keeps no state of its own, so each call stands alone. `call` maps a whole
 * list and orders it, and `mapToDemandViewModel` handles a single demand the same way without
 * sorting.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.ui.formatter.PriceFormatter
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.domain.model.DemandDomainModel
import com.zalsafen.lantevex.demands.domain.model.DemandsFilterDomainModel
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ConservationStatesTypesDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.ExtrasTypeDomainViewMapper
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.filter.view.R as FilterR
import com.zalsafen.lantevex.savedsearchui.R as SavedSearchUiR
import java.util.Locale

@OpenClassOnDebug
class DemandDomainViewMapper(
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val priceFormatter: PriceFormatter,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val extrasTypeDomainViewMapper: ExtrasTypeDomainViewMapper,
    private val conservationStatesTypesDomainViewMapper: ConservationStatesTypesDomainViewMapper,
    private val stringProvider: StringProvider,
    private val transactionTypeDomainDataMapper: TransactionTypeDomainDataMapper
) {

    /**
     * Rows are ordered by new match count, highest first. `sortedByDescending` is stable, so
     * demands with equal counts keep their input order, and an empty list comes back empty.
     */
    fun call(demandDomainModel: List<DemandDomainModel>): List<DemandUiModel> {
        return demandDomainModel
            .map(::mapToDemandViewModel)
            .sortedByDescending { it.newMatches }
    }

    /**
     * The domain model is kept on the row as `originalModel`. The transaction type comes from the
     * filter's offer type through the data-layer mapper, not the view mapper.
     */
    fun mapToDemandViewModel(demandDomainModel: DemandDomainModel): DemandUiModel {
        return DemandUiModel(
            id = demandDomainModel.id,
            title = mapTitle(demandDomainModel),
            newMatches = demandDomainModel.lastMatches,
            description = mapDescription(demandDomainModel),
            newTitle = mapNewTitle(demandDomainModel),
            frequency = mapFrequency(demandDomainModel),
            originalModel = demandDomainModel,
            isEditable = demandDomainModel.isEditable,
            transactionType = transactionTypeDomainDataMapper.map(demandDomainModel.filter.offerType)
        )
    }

    private fun mapFrequency(demandDomainModel: DemandDomainModel): DemandUiModel.FrequencyViewModel {
        val frequency = demandDomainModel.frequency
        // This `when` is used as a value, so it must be exhaustive. A new `AlertFrequency` case
        // will not compile until it gets a branch here.
        val frequencyString = when (frequency) {
            AlertFrequency.Immediate -> stringProvider.getString(SavedSearchUiR.string.frequency_immediate)
            AlertFrequency.Daily -> stringProvider.getString(SavedSearchUiR.string.frequency_daily)
        }
        // The frequency label is passed as the format argument of the email-and-phone template, so
        // the row shows the full sentence rather than the bare label.
        return DemandUiModel.FrequencyViewModel(
            frequency = stringProvider.getString(
                SavedSearchUiR.string.x_in_your_email_and_phone,
                frequencyString
            )
        )
    }

    private fun mapDescription(demandDomainModel: DemandDomainModel): String {
        return buildDescription(demandDomainModel.filter)
    }

    private fun mapNewTitle(demandDomainModel: DemandDomainModel): String {
        // A non-null, non-empty polygon takes priority over named locations, so the generic
        // personalized-search string is used even when names exist. Otherwise the most specific
        // location name is used, with the same generic string as fallback when every name is
        // empty.
        return if (demandDomainModel.filter.polygon.isNullOrEmpty().not()) {
            stringProvider.getString(SavedSearchUiR.string.my_searches_personalized_search)
        } else {
            mapLocationOfTitle(demandDomainModel.filter.locations)
                ?: stringProvider.getString(SavedSearchUiR.string.my_searches_personalized_search)
        }
    }

    /**
     * The result is "A · B · L" when a location name exists and just "A · B" when none does, where
     * A is the category and B is the offer type.
     */
    private fun mapTitle(demandDomainModel: DemandDomainModel): String {
        val initialFiltersOfTitle = mapInitialFiltersOfTitle(demandDomainModel.filter)
        val locationOfTitle = mapLocationOfTitle(demandDomainModel.filter.locations)
        return locationOfTitle?.let {
            "$initialFiltersOfTitle · $locationOfTitle"
        } ?: initialFiltersOfTitle
    }

    private fun mapInitialFiltersOfTitle(demandsFilterDomainModel: DemandsFilterDomainModel): String {
        return categoryTypeDomainViewMapper.map(demandsFilterDomainModel.categoryWithPurchaseType()) +
                " · " +
                offerTypeDomainViewMapper.map(demandsFilterDomainModel.offerType)
    }

    /**
     * Levels are tried from most to least specific: neighbourhood, district, locality, province.
     * `trim` is applied only to the chosen name, after the emptiness check. `null` is returned
     * when all four names are empty.
     */
    private fun mapLocationOfTitle(locationDemandDomainModel: LocationDemandDomainModel): String? {
        return sequenceOf(
            (locationDemandDomainModel.neighbourhood.name),
            (locationDemandDomainModel.district.name),
            (locationDemandDomainModel.locality.name),
            (locationDemandDomainModel.province.name)
        )
            .firstOrNull {
                it.isNotEmpty()
            }?.trim()
    }

    /**
     * The order of this list fixes the order of the description parts. Getters return "" for unset
     * filters, and those blanks are dropped before joining with ", ". Because most parts are
     * lowercased, the first character is then title-cased, for example "sale, flat" becomes "Sale,
     * flat".
     */
    private fun buildDescription(demandsFilterDomainModel: DemandsFilterDomainModel): String {
        return listOf(
            getTransaction(demandsFilterDomainModel),
            getPropertyType(demandsFilterDomainModel),
            getPropertySubTypes(demandsFilterDomainModel),
            getPriceFrom(demandsFilterDomainModel),
            getPriceTo(demandsFilterDomainModel),
            getRooms(demandsFilterDomainModel),
            getBathRooms(demandsFilterDomainModel),
            getSurfaceFrom(demandsFilterDomainModel),
            getSurfaceTo(demandsFilterDomainModel),
            getExtras(demandsFilterDomainModel),
            getConservationStates(demandsFilterDomainModel)
        ).filterNot { it.isBlank() }
            .joinToString(", ")
            .run {
                // The string is empty when every part was blank, and this guard keeps `this[0]`
                // from throwing.
                if (isNotEmpty()) {
                    // Only a lowercase first character is changed, using the device's default
                    // locale. An uppercase or non-letter first character is kept as it is.
                    val firstChar = this[0]
                    (firstChar.takeIf { it.isLowerCase() }
                        ?.titlecase(Locale.getDefault())
                        ?: firstChar.toString())
                        .plus(substring(1))
                } else {
                    this
                }
            }
    }

    /**
     * A `priceFrom` of zero or below leaves this part out. Otherwise the formatted price fills the
     * shared range-from template, and the price suffix is appended with no separator added here.
     */
    private fun getPriceFrom(demandsFilterDomainModel: DemandsFilterDomainModel) =
        if (demandsFilterDomainModel.priceFrom > 0) {
            val priceFrom = priceFormatter.map(demandsFilterDomainModel.priceFrom)
            buildString {
                append(stringProvider.getString(R.string.filters_description_range_from, priceFrom))
                append(stringProvider.getString(FilterR.string.latest_searches_price_sufix))
            }
        } else ""

    /**
     * This is the same as the lower bound. The two bounds are checked independently, so either
     * one, both or neither may appear.
     */
    private fun getPriceTo(demandsFilterDomainModel: DemandsFilterDomainModel) =
        if (demandsFilterDomainModel.priceTo > 0) {
            val priceTo = priceFormatter.map(demandsFilterDomainModel.priceTo)
            buildString {
                append(stringProvider.getString(R.string.filters_description_range_to, priceTo))
                append(stringProvider.getString(FilterR.string.latest_searches_price_sufix))
            }
        } else ""

    /**
     * A `roomsFrom` of 0 means no minimum and drops the part. When from equals to, the plural
     * resource gets the count as both quantity and argument, so 2 picks the plural form for 2.
     * Otherwise only `roomsFrom` is shown, and `roomsTo` is not printed.
     */
    private fun getRooms(demandsFilterDomainModel: DemandsFilterDomainModel) =
        when {
            demandsFilterDomainModel.roomsFrom == 0 -> ""
            demandsFilterDomainModel.roomsFrom == demandsFilterDomainModel.roomsTo -> stringProvider.getQuantityString(
                R.plurals.filters_description_rooms,
                demandsFilterDomainModel.roomsFrom,
                demandsFilterDomainModel.roomsFrom
            )
            else -> stringProvider.getString(
                FilterR.string.latest_searches_description_rooms,
                demandsFilterDomainModel.roomsFrom.toString()
            )
        }

    /**
     * Same rules as rooms: 0 omits the part, equal bounds use the plural form, and otherwise only
     * the minimum is shown.
     */
    private fun getBathRooms(demandsFilterDomainModel: DemandsFilterDomainModel) =
        when {
            demandsFilterDomainModel.bathroomsFrom == 0 -> ""
            demandsFilterDomainModel.bathroomsFrom == demandsFilterDomainModel.bathroomsTo -> stringProvider.getQuantityString(
                R.plurals.filters_description_bathrooms,
                demandsFilterDomainModel.bathroomsFrom,
                demandsFilterDomainModel.bathroomsFrom
            )
            else -> stringProvider.getString(
                FilterR.string.latest_searches_description_bathrooms,
                demandsFilterDomainModel.bathroomsFrom.toString()
            )
        }

    /**
     * Zero means unset. The surface is inserted as a plain integer string without the price
     * formatter, using the same range-from template as price, followed by the surface suffix.
     */
    private fun getSurfaceFrom(demandsFilterDomainModel: DemandsFilterDomainModel) =
        if (demandsFilterDomainModel.surfaceFrom == 0) {
            ""
        } else {
            buildString {
                append(
                    stringProvider.getString(
                        R.string.filters_description_range_from,
                        demandsFilterDomainModel.surfaceFrom.toString()
                    )
                )
                append(stringProvider.getString(FilterR.string.latest_searches_surface_sufix))
            }
        }

    /**
     * This is the upper surface bound, with the same zero rule and suffix as the lower one, but
     * using the range-to template.
     */
    private fun getSurfaceTo(demandsFilterDomainModel: DemandsFilterDomainModel): String =
        if (demandsFilterDomainModel.surfaceTo == 0) {
            ""
        } else {
            buildString {
                append(
                    stringProvider.getString(
                        R.string.filters_description_range_to,
                        demandsFilterDomainModel.surfaceTo.toString()
                    )
                )
                append(stringProvider.getString(FilterR.string.latest_searches_surface_sufix))
            }
        }

    /**
     * The mapper is skipped for an empty set. Its output is lowercased so it reads naturally in
     * the middle of the sentence.
     */
    private fun getExtras(demandsFilterDomainModel: DemandsFilterDomainModel) =
        if (demandsFilterDomainModel.extras.isEmpty()) {
            ""
        } else {
            extrasTypeDomainViewMapper
                .map(demandsFilterDomainModel.extras)
                .lowercase()
        }

    /**
     * An empty set gives "". Otherwise the description form of the mapped states is lowercased, as
     * with extras.
     */
    private fun getConservationStates(demandsFilterDomainModel: DemandsFilterDomainModel) =
        if (demandsFilterDomainModel.conservationStatusTypes.isEmpty()) {
            ""
        } else {
            conservationStatesTypesDomainViewMapper
                .mapToDescription(demandsFilterDomainModel.conservationStatusTypes)
                .lowercase()
        }

    /**
     * This part has no unset check, so it is blank only if the mapper returns blank. Because it
     * comes first in the list, it is usually the part that gets title-cased.
     */
    private fun getTransaction(demandsFilterDomainModel: DemandsFilterDomainModel) =
        offerTypeDomainViewMapper
            .mapToDescription(demandsFilterDomainModel.offerType)
            .lowercase()

    /**
     * Subtypes appear only when the category `isHomeOrNew` and has at least one subtype. Every
     * other category gives "", whatever subtypes it holds.
     */
    private fun getPropertySubTypes(demandsFilterDomainModel: DemandsFilterDomainModel) =
        if (demandsFilterDomainModel.categoryType.isHomeOrNew().not()) {
            ""
        } else {
            if (demandsFilterDomainModel.categoryType.categorySubtype.isEmpty()) {
                ""
            } else {
                categorySubtypeDomainViewMapper
                    .map(demandsFilterDomainModel.categoryType.categorySubtype)
                    .lowercase()
            }
        }

    /**
     * This uses the same `categoryWithPurchaseType` input as the title's first segment, but
     * lowercased for the description.
     */
    private fun getPropertyType(demandsFilterDomainModel: DemandsFilterDomainModel) =
        categoryTypeDomainViewMapper
            .map(demandsFilterDomainModel.categoryWithPurchaseType())
            .lowercase()
}
