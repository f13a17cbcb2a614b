/*
 * Turns a saved search's matched properties into one flat list of view entries for a matches
 * screen, with no state of its own and every text taken from stringProvider. mapProperties runs a
 * fixed chain: PropertyItemDomainViewMapper maps each property, the chain keeps only
 * ItemViewModel.Property results, and it strips the Novelty label where a low-price indicator
 * shows. It then sorts by matchType.order and puts a header before each visual group. Last, it
 * adds an optional filter-suggestion entry and, for logged-in users, a frequency card at the
 * front.
 */
package com.zalsafen.lantevex.demands.match.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFrequencyListItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.savedsearchui.R as StringsR
import com.zalsafen.lantevex.propertycard_ui.R as CardsR
import com.zalsafen.lantevex.uikit.R as UikitR

internal class DemandsMatchingDomainViewMapper(
  private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
  private val stringProvider: StringProvider
) {

  /**
   * A getter rather than a stored value, so the string is fetched from stringProvider again on
   * each access.
   */
  private val newBadgeText: String
    get() = stringProvider.getString(UikitR.string.badge_new)

  fun mapProperties(
    properties: List<PropertyItemDomainModel>,
    showNewBadge: Boolean,
    frequency: AlertFrequency,
    isLoggedIn: Boolean,
    isAddFilterSuggestionVisible: Boolean
  ): List<PropertyEntryViewModel> {
    // Each prepend goes in front of what is already there, so the final order is frequency card,
    // filter suggestion, then the first header. Every item is mapped with isFavorite false and its
    // index in the input list as position.
    return properties
      .mapIndexed { position, property ->
        propertyItemDomainViewMapper.mapPropertyItem(
          property,
          isFavorite = false,
          position = position,
          PropertyItemDomainViewMapper.From.DemandMatches
        )
      }
      .filterIsInstance<ItemViewModel.Property>()
      .removeNoveltyLabelIfShowingLowPrice()
      .sortedBy { property -> property.matchType.order }
      .applyMatchesGrouping()
      .addAlertFiltersSuggestion(isAddFilterSuggestionVisible)
      .addAlertsFrequencyIfNeeded(frequency, showNewBadge, isLoggedIn)
  }

  /**
   * groupBy merges all items with the same key, even when they are not adjacent, and places each
   * group where its key first appears. For example, sorted types INSERT, PRICE_DROP, UNDEFINED
   * give a NewAds header with count 2, the two new items, then a PriceDrop header with count 1. An
   * empty input gives no headers.
   */
  private fun List<ItemViewModel.Property>.applyMatchesGrouping(): List<PropertyEntryViewModel> {
    return groupBy { VisualMatchType.from(it.matchType) }
      .flatMap { (visualMatchType, properties) ->
        listOf(buildMatchGroupHeader(visualMatchType, properties.size)) + properties
      }
  }

  private fun List<PropertyEntryViewModel>.addAlertFiltersSuggestion(
    addFilterSuggestionVisible: Boolean,
  ): List<PropertyEntryViewModel> {
    // Builds a new list with the suggestion first when visible; the receiver list is left as it
    // is.
    return buildList {
      if (addFilterSuggestionVisible) {
        add(
          AlertsFiltersSuggestionUiModel(
            showAddSuggestedFilter = true,
          )
        )
      }
      addAll(this@addAlertFiltersSuggestion)
    }
  }

  private fun List<PropertyEntryViewModel>.addAlertsFrequencyIfNeeded(
    frequency: AlertFrequency,
    showNewBadge: Boolean,
    isLoggedIn: Boolean,
  ): List<PropertyEntryViewModel> {
    // listOfNotNull drops the null that mapFrequency returns for logged-out users, so the list
    // then comes back with nothing added.
    return listOfNotNull(
      mapFrequency(
        frequency = frequency,
        showNewBadge = showNewBadge,
        isLoggedIn = isLoggedIn
      )
    ) + this
  }

  /**
   * Public, so the frequency card can also be built apart from mapProperties; it returns null
   * whenever isLoggedIn is false.
   */
  fun mapFrequency(
    frequency: AlertFrequency,
    showNewBadge: Boolean,
    isLoggedIn: Boolean
  ): PropertyEntryViewModel? {
    return if (isLoggedIn) {
      // Used as an expression, this when must cover every AlertFrequency value, so a new value
      // needs its own branch here.
      val formattedAlertFrequency = when (frequency) {
        AlertFrequency.Immediate -> stringProvider.getString(StringsR.string.frequency_immediate)
        AlertFrequency.Daily -> stringProvider.getString(StringsR.string.frequency_daily)
      }
      AlertsFrequencyListItemViewModel(
        topBadge = if (showNewBadge) {
          AlertsFrequencyListItemViewModel.TopBadge(
            text = newBadgeText
          )
        } else {
          null
        },
        title = stringProvider.getString(StringsR.string.you_will_receive_alerts),
        description = stringProvider.getString(
          StringsR.string.x_in_your_email_and_phone,
          formattedAlertFrequency
        ),
        button = AlertsFrequencyListItemViewModel.Button(
          text = stringProvider.getString(StringsR.string.configure)
        ),
      )
    } else {
      null
    }
  }

  /**
   * The subtitle count is the size of that one group, not the total number of matches.
   */
  private fun buildMatchGroupHeader(matchType: VisualMatchType, propertiesCount: Int) =
    MatchesHeaderViewModel(
      title = matchType.toTitle(),
      subtitle = matchType.toSubtitle(propertiesCount)
    )

  private fun VisualMatchType.toTitle(): String {
    return when (this) {
      VisualMatchType.NewAds -> {
        stringProvider.getString(
          StringsR.string.new_listing_from_your_search
        )
      }
      VisualMatchType.PriceDrop -> {
        stringProvider.getString(StringsR.string.price_drops)
      }
      VisualMatchType.YouMissedIt -> {
        stringProvider.getString(StringsR.string.maybe_you_missed_it)
      }
      VisualMatchType.YouMayBeInterested -> {
        stringProvider.getString(StringsR.string.they_may_interest_you)
      }
      VisualMatchType.VirtualTour -> {
        stringProvider.getString(CardsR.string.virtual_tour)
      }
    }
  }

  private fun VisualMatchType.toSubtitle(propertiesCount: Int): String {
    return when (this) {
      VisualMatchType.NewAds -> {
        // propertiesCount is passed twice, once as the quantity that selects the plural form and
        // once as the format argument.
        stringProvider.getQuantityString(
          com.zalsafen.lantevex.savedsearchui.R.plurals.x_new_ads,
          propertiesCount,
          propertiesCount
        )
      }
      VisualMatchType.PriceDrop -> {
        stringProvider.getQuantityString(
          com.zalsafen.lantevex.savedsearchui.R.plurals.x_ads_have_dropped_in_price,
          propertiesCount,
          propertiesCount
        )
      }
      VisualMatchType.YouMissedIt -> {
        stringProvider.getQuantityString(
          com.zalsafen.lantevex.savedsearchui.R.plurals.x_ads_from_the_last_y_days,
          propertiesCount,
          propertiesCount,
          15
        )
      }
      VisualMatchType.YouMayBeInterested -> {
        stringProvider.getQuantityString(
          com.zalsafen.lantevex.savedsearchui.R.plurals.x_ads_from_real_estate_agencies,
          propertiesCount,
          propertiesCount
        )
      }
      VisualMatchType.VirtualTour -> {
        stringProvider.getQuantityString(
          com.zalsafen.lantevex.savedsearchui.R.plurals.x_adverts_with_a_virtual_tour,
          propertiesCount,
          propertiesCount
        )
      }
    }
  }

  /**
   * Only items that have both the Novelty label and a visible low-price indicator are copied, with
   * every Novelty entry filtered out and other labels kept in order. Every other item is passed
   * through unchanged.
   */
  private fun List<ItemViewModel.Property>.removeNoveltyLabelIfShowingLowPrice() =
    map { property ->
      if (property.products.labels.contains(ProductsViewModel.Label.Novelty) &&
        property.priceViewModel.showLowPriceIndicator
      ) {
        val products = property.products
        property.copy(
          products = products.copy(
            labels = property.products.labels.filterNot { it == ProductsViewModel.Label.Novelty }
          )
        )
      } else {
        property
      }
    }
}
