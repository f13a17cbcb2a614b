/*
 * Converts suggest domain items into list rows for the suggest screen. The list and single-item
 * map calls dispatch on the item subtype to a private toView overload. Every overload returns a
 * SuggestItemViewModel.Location that keeps the domain item and uses its suggest text as the title.
 * Only location, POI and geo items also get a subtitle. Subtitle texts come from the injected
 * SuggestStringProvider, which turns location levels and POI categories into localized strings. A
 * separate map overload builds a row straight from raw search text.
 */
package com.zalsafen.lantevex.suggest.view.model.mapper

import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

import kotlin.NoWhenBranchMatchedException

class SuggestItemDomainViewMapper(private val suggestStringProvider: SuggestStringProvider) {

    fun map(suggestItemsDomainModel: List<SuggestItemDomainModel>): List<SuggestItemViewModel> =
        suggestItemsDomainModel.map { this.map(it) }

    /**
     * A subtype not listed here throws NoWhenBranchMatchedException at run time. A new
     * SuggestItemDomainModel subclass therefore needs its own branch and toView overload.
     */
    fun map(suggestItemDomainModel: SuggestItemDomainModel): SuggestItemViewModel {
        return when (suggestItemDomainModel) {
            is SuggestItemDomainModel.Location.Item -> toView(suggestItemDomainModel)
            is SuggestItemDomainModel.Location.LastLevel -> toView(suggestItemDomainModel)
            is SuggestItemDomainModel.Poi -> toView(suggestItemDomainModel)
            is SuggestItemDomainModel.SearchText -> toView(suggestItemDomainModel)
            is SuggestItemDomainModel.ZipCode -> toView(suggestItemDomainModel)
            is SuggestItemDomainModel.Geo -> toView(suggestItemDomainModel)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Wraps the typed text in a SearchText domain item, so this row carries a domain model like
     * every other row. Its title and suggest text are the same string, with no subtitle or icon.
     */
    fun map(searchText: String): SuggestItemViewModel.Location {
        val searchTextSuggestItemDomainModel = SuggestItemDomainModel.SearchText(searchText)
        return SuggestItemViewModel.Location(domainModel = searchTextSuggestItemDomainModel, title = searchText)
    }

    private fun toView(
        item: SuggestItemDomainModel.Location.Item
    ): SuggestItemViewModel.Location {
        val suggest = item.suggest
        // Only Item rows get the child-list icon. The LastLevel overload below builds the same pin
        // subtitle but leaves the icon unset.
        val displayImage = SuggestItemViewModel.Location.Icon.FromResource(R.drawable.ic_list_childs_4)
        val displaySuggestTitleLocationModel =
            SuggestItemViewModel.Location.Subtitle(
                icon = SuggestItemViewModel.Location.Icon.FromResource(com.zalsafen.lantevex.baseui.R.drawable.ic_pin),
                title = suggestStringProvider.getTextOf(item.locationLevel)
            )
        // The subtitle pairs the base UI pin icon with the localized name of the item's location
        // level, for example the string for MUNICIPALITY.
        return SuggestItemViewModel.Location(
            domainModel = item,
            title = suggest,
            subtitle = displaySuggestTitleLocationModel,
            icon = displayImage
        )
    }

    private fun toView(
        level: SuggestItemDomainModel.Location.LastLevel
    ): SuggestItemViewModel.Location {
        val suggest = level.suggest
        val displaySuggestTitleLocationModel =
            SuggestItemViewModel.Location.Subtitle(
                icon = SuggestItemViewModel.Location.Icon.FromResource(com.zalsafen.lantevex.baseui.R.drawable.ic_pin),
                title = suggestStringProvider.getTextOf(level.locationLevel)
            )
        return SuggestItemViewModel.Location(
            domainModel = level,
            title = suggest,
            subtitle = displaySuggestTitleLocationModel
        )
    }

    /**
     * The POI category drives both the subtitle icon and, through SuggestStringProvider, the
     * subtitle text. No main row icon is set here, unlike the Poi rows built by
     * SuggestItemLocationDomainViewMapper.
     */
    private fun toView(poi: SuggestItemDomainModel.Poi): SuggestItemViewModel.Location {
        val suggest = poi.suggest
        val displaySuggestTitleLocationModel =
            SuggestItemViewModel.Location.Subtitle(
                icon = SuggestItemViewModel.Location.Icon.Poi(poi.poiCategory),
                title = suggestStringProvider.getTextOf(poi.poiCategory)
            )
        return SuggestItemViewModel.Location(
            domainModel = poi,
            title = suggest,
            subtitle = displaySuggestTitleLocationModel
        )
    }

    /**
     * ZipCode rows show only the suggest text, with no subtitle or icon.
     */
    private fun toView(zipCode: SuggestItemDomainModel.ZipCode): SuggestItemViewModel.Location {
        val suggest = zipCode.suggest
        return SuggestItemViewModel.Location(domainModel = zipCode, title = suggest)
    }

    /**
     * Geo items are shown exactly like Poi items, using their own poiCategory for the icon and
     * subtitle text.
     */
    private fun toView(geo: SuggestItemDomainModel.Geo): SuggestItemViewModel.Location {
        val suggest = geo.suggest
        val displaySuggestTitleLocationModel =
            SuggestItemViewModel.Location.Subtitle(
                icon = SuggestItemViewModel.Location.Icon.Poi(geo.poiCategory),
                title = suggestStringProvider.getTextOf(geo.poiCategory)
            )
        return SuggestItemViewModel.Location(
            domainModel = geo,
            title = suggest,
            subtitle = displaySuggestTitleLocationModel
        )
    }

    /**
     * Domain SearchText items become title-only rows, matching the rows built by map(searchText).
     */
    private fun toView(searchText: SuggestItemDomainModel.SearchText): SuggestItemViewModel.Location {
        val suggest = searchText.suggest
        return SuggestItemViewModel.Location(domainModel = searchText, title = suggest)
    }

}
