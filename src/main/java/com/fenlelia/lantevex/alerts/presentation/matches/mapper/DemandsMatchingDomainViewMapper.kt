/*
 * Turns a demand's matched properties into the rows of a matches list, using the injected item
 * mapper for each property card and the string provider for header texts. mapProperties runs one
 * pipeline: map each property, keep only property cards, strip a label, sort, group under headers,
 * then optionally prepend a filters suggestion. The grouping and header helpers rely on
 * VisualMatchType, which picks both the title and the plural subtitle of each group. The
 * deprecated map wraps the same pipeline, with the suggestion switched off, in a
 * DemandsMatchingViewModel.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.mapper

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsMatchingDomainModel
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingViewModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * Passed after the count as the second format argument of the YouMissedIt subtitle.
 */
private const val YOU_MISSED_DAYS = 15

class DemandsMatchingDomainViewMapper(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * propertiesCount here is the raw input size, so it can differ from the number of property
     * rows in items, because non-property results are dropped and header rows are added.
     */
    @Deprecated("")
    fun map(
        demandsMatchingDomainModel: DemandsMatchingDomainModel,
        demandName: String = ""
    ): DemandsMatchingViewModel =
        DemandsMatchingViewModel(
            mapProperties(demandsMatchingDomainModel.properties, false),
            demandsMatchingDomainModel.properties.size,
            demandName
        )

    fun mapProperties(
        properties: List<PropertyItemDomainModel>,
        isAddFilterSuggestionVisible: Boolean
    ): List<PropertyEntryViewModel> {
        // Sorting must come before grouping: groupBy keeps keys in the order they first appear, so
        // groups follow the smallest matchType.order they contain, and the stable sort keeps items
        // within a group in that order. For example, orders 2, 1, 2 become 1, 2, 2.
        return properties
            .mapIndexed { index, property ->
                propertyItemDomainViewMapper.mapPropertyItem(
                    propertyItemDomainModel = property,
                    showDiscardIcon = false,
                    position = index,
                    from = PropertyItemDomainViewMapper.From.DemandMatches
                )
            }
            .filterIsInstance<ItemPresentationModel.Property>()
            .removeNoveltyLabelIfShowingLowPrice()
            .sortedBy { it.matchType.order }
            .applyMatchesGrouping()
            .addAlertFiltersSuggestion(isAddFilterSuggestionVisible)
    }

    /**
     * Each group becomes its header followed by its items, and the header count equals the group
     * size. Empty input gives an empty list with no headers.
     */
    private fun List<ItemPresentationModel.Property>.applyMatchesGrouping(): List<PropertyEntryViewModel> =
        groupBy { VisualMatchType.from(it.matchType) }
            .map { matchGroup ->
                listOf(buildMatchGroupHeader(matchGroup.key, matchGroup.value.size)) + matchGroup.value
            }
            .flatten()

    /**
     * The suggestion always goes first, ahead of every header. When hidden, the result is just a
     * new list with the same rows, and for an empty input with the suggestion visible it is a
     * single suggestion row.
     */
    private fun List<PropertyEntryViewModel>.addAlertFiltersSuggestion(isVisible: Boolean): List<PropertyEntryViewModel> {
        return mutableListOf<PropertyEntryViewModel>().also {
            if (isVisible) it.add(AlertsFiltersSuggestionUiModel(isVisible = true))
            it.addAll(this)
        }
    }

    private fun buildMatchGroupHeader(matchType: VisualMatchType, propertiesCount: Int) =
        MatchesHeaderUiModel(
            title = matchType.toTitle(),
            subtitle = matchType.toSubtitle(propertiesCount)
        )

    /**
     * VirtualTour takes its title from the propertycard_ui resources, while the other types use
     * this module's strings.
     */
    private fun VisualMatchType.toTitle(): String =
        when (this) {
            VisualMatchType.NewAds -> stringProvider.getString(R.string.new_listing_from_your_search)
            VisualMatchType.PriceDrop -> stringProvider.getString(R.string.price_drops)
            VisualMatchType.YouMissedIt -> stringProvider.getString(R.string.maybe_you_missed_it)
            VisualMatchType.YouMayBeInterested -> stringProvider.getString(R.string.they_may_interest_you)
            VisualMatchType.VirtualTour -> stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.virtual_tour)
        }

    /**
     * The count is passed twice: first to choose the plural form, then as the first format
     * argument.
     */
    private fun VisualMatchType.toSubtitle(propertiesCount: Int): String =
        when (this) {
            VisualMatchType.NewAds -> stringProvider.getQuantityString(
                R.plurals.x_new_ads,
                propertiesCount,
                propertiesCount
            )

            VisualMatchType.PriceDrop -> stringProvider.getQuantityString(
                R.plurals.x_ads_have_dropped_in_price,
                propertiesCount,
                propertiesCount
            )

            VisualMatchType.YouMissedIt -> stringProvider.getQuantityString(
                R.plurals.x_ads_from_the_last_y_days,
                propertiesCount,
                propertiesCount,
                YOU_MISSED_DAYS
            )

            VisualMatchType.YouMayBeInterested -> stringProvider.getQuantityString(
                R.plurals.x_ads_from_real_estate_agencies,
                propertiesCount,
                propertiesCount
            )

            VisualMatchType.VirtualTour -> stringProvider.getQuantityString(
                R.plurals.x_adverts_with_a_virtual_tour,
                propertiesCount,
                propertiesCount
            )
        }

    /**
     * Novelty is removed only when the low-price indicator is also shown. Any other labels keep
     * their order, and cards that do not match are returned unchanged.
     */
    private fun List<ItemPresentationModel.Property>.removeNoveltyLabelIfShowingLowPrice() =
        map { property ->
            if (property.products.labels.contains(ProductsViewModel.Label.Novelty) &&
                property.priceViewModel.showLowPriceIndicator
            ) {
                property.copy(
                    products = property.products.copy(
                        labels = property.products.labels
                            .filter { it != ProductsViewModel.Label.Novelty }
                    )
                )
            } else property
        }
}
