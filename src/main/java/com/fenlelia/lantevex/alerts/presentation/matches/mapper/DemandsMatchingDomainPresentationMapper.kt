/*
 * Turns domain property matches into the flat list a matches screen shows. Each property goes
 * through propertyItemDomainViewMapper, and only Property results are kept. The Novelty label is
 * dropped where a low price is shown, and the items are sorted by matchType.order. They are then
 * grouped under one header per VisualMatchType. Each property is finished by
 * propertyItemViewUiMapper, and the list can be prefixed with a filters suggestion. Header titles
 * and plural subtitles come from stringProvider.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.mapper

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsMatchingDomainModel
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingPresentationModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.zalsafen.lantevex.propertycard_ui.R as PropertyCardR

/**
 * Passed as the second format argument of the "you missed it" subtitle, after the group count.
 */
private const val YOU_MISSED_DAYS = 15

class DemandsMatchingDomainPresentationMapper(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper,
    private val stringProvider: StringProvider
) {

    /**
     * The count is the number of input properties, not the size of the mapped list, which also
     * holds headers and drops any non-Property results.
     */
    @Deprecated("because is not used in global search feature")
    fun map(
        demandsMatchingDomainModel: DemandsMatchingDomainModel,
        demandName: String = ""
    ): DemandsMatchingPresentationModel =
        DemandsMatchingPresentationModel(
            mapProperties(demandsMatchingDomainModel.properties, false),
            demandsMatchingDomainModel.properties.size,
            demandName
        )

    fun mapProperties(
        properties: List<PropertyItemDomainModel>,
        isAddFilterSuggestionVisible: Boolean
    ): List<PropertyEntryViewModel> {
        // The index is the item's position in the input list, so it is taken before filtering; if
        // an item is dropped here, the indices of the kept items have a gap.
        val propertyItemDomainViewModel = properties.mapIndexed { index, propertyItemDomainModel ->
            propertyItemDomainViewMapper.mapPropertyItem(
                propertyItemDomainModel,
                false,
                index,
                PropertyItemDomainViewMapper.From.DemandMatches
            )
        }.filterIsInstance<ItemPresentationModel.Property>()

        // Sorting must come before grouping: groupBy keeps keys in the order it first meets them,
        // so the order of the sections follows matchType.order.
        val propertyReadAndFavoriteUi = applyMatchesGrouping(
            removeNoveltyLabelIfShowingLowPrice(
                propertyItemDomainViewModel
            ).sortedBy { item -> item.matchType.order }
        ).map { item ->
            if (item is ItemPresentationModel.Property) {
                // Headers built by the grouping step are not Property, so only real listings get
                // viewed and favorite state applied.
                propertyItemViewUiMapper.map(item, item.isViewed, item.favoriteIcon.isSelected)
            } else {
                item
            }
        }

        return addAlertFiltersSuggestion(propertyReadAndFavoriteUi, isAddFilterSuggestionVisible)
    }

    private fun applyMatchesGrouping(
        matchesList: List<ItemPresentationModel.Property>
    ): List<PropertyEntryViewModel> {
        // groupBy keeps the order in which each key first appears, and mapOf over the pairs keeps
        // it too. For example, sorted items PRICE_DROP, PRICE_DROP, INSERT give a PriceDrop group
        // of 2 followed by a NewAds group of 1.
        val visualMatchTypeToItemPresentationModelMap = mapOf<VisualMatchType, List<ItemPresentationModel.Property>>(
            *(
                    matchesList
                        .groupBy { item -> VisualMatchType.from(item.matchType) }
                        .map { (type, items) -> Pair(type, items) }
                        .toTypedArray()
                    )
        )

        // Each group adds its header and then its items. With the example above, the output is
        // header(2), item, item, header(1), item. Empty input gives an empty list.
        return visualMatchTypeToItemPresentationModelMap.flatMap { matchType ->
            listOf(
                buildMatchGroupHeader(matchType.key, matchType.value.count())
            ) + matchType.value
        }
    }

    // Puts the filters suggestion in front of the items when it has to be shown
    private fun addAlertFiltersSuggestion(
        items: List<PropertyEntryViewModel>,
        isVisible: Boolean
    ): List<PropertyEntryViewModel> = buildList {
        // The suggestion goes before every header; with no items and isVisible true, the list
        // holds only the suggestion.
        if (isVisible) {
            add(AlertsFiltersSuggestionUiModel(true))
        }
        addAll(items)
    }

    /**
     * The count is the size of this group only, not the total number of matches.
     */
    private fun buildMatchGroupHeader(
        matchType: VisualMatchType,
        propertiesCount: Int
    ): MatchesHeaderUiModel =
        MatchesHeaderUiModel(
            title = toTitle(matchType),
            subtitle = toSubtitle(matchType, propertiesCount)
        )

    private fun toTitle(
        matchType: VisualMatchType
    ): String = when (matchType) {
        // Every VisualMatchType has a branch, so the when needs no else.
        VisualMatchType.NewAds -> stringProvider.getString(R.string.new_listing_from_your_search)
        VisualMatchType.PriceDrop -> stringProvider.getString(R.string.price_drops)
        VisualMatchType.YouMissedIt -> stringProvider.getString(R.string.maybe_you_missed_it)
        VisualMatchType.YouMayBeInterested -> stringProvider.getString(R.string.they_may_interest_you)
        // This is the only title taken from the property card resources instead of this module's.
        VisualMatchType.VirtualTour -> stringProvider.getString(PropertyCardR.string.virtual_tour)
    }

    private fun toSubtitle(
        matchType: VisualMatchType,
        propertiesCount: Int
    ): String = when (matchType) {
        // The count appears twice: first to pick the plural form, then as the format argument.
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
        // Takes two format arguments, the count and YOU_MISSED_DAYS, while the plural form is
        // still picked by the count.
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
     * An item loses Novelty only when it has that label and its price shows the low price
     * indicator. Its other labels keep their order, all other items are returned unchanged, and
     * the list size never changes.
     */
    private fun removeNoveltyLabelIfShowingLowPrice(
        matchesList: List<ItemPresentationModel.Property>
    ): List<ItemPresentationModel.Property> {
        return matchesList.map { propertyItemModel ->
            var propertyItemPresentationModel = propertyItemModel
            if (propertyItemPresentationModel.products.labels.any { it == ProductsViewModel.Label.Novelty }) {
                if (propertyItemPresentationModel.priceViewModel.showLowPriceIndicator) {
                    val products = propertyItemPresentationModel.products
                    propertyItemPresentationModel =
                        propertyItemPresentationModel.copy(
                            products =
                            products.copy(
                                labels =
                                propertyItemPresentationModel
                                    .products.labels.filter {
                                        // Removes every Novelty entry, not just the first.
                                        it != ProductsViewModel.Label.Novelty
                                    }
                            )
                        )
                }
            }
            propertyItemPresentationModel
        }
    }
}
