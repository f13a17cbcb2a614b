/*
 * Builds the rows shown when the user opens a location to see its children. The public map puts an
 * AllLevel row for the parent first. It then converts each child LocationDomainModel into a
 * suggest domain item, and that item into a Location view row. Child Item rows are always marked
 * as drillable, while LastLevel rows depend on the parent's level pair passed in. Subtitle texts
 * come from SuggestStringProvider, and icons come from both the base UI and the suggest module's
 * resources.
 */
package com.zalsafen.lantevex.suggest.view.model.mapper

import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

import kotlin.NoWhenBranchMatchedException

class SuggestItemLocationDomainViewMapper(private val suggestStringProvider: SuggestStringProvider) {

    /**
     * The result always has at least one element: with an empty children list it is just the
     * parent's AllLevel row. Children keep their input order after the parent row.
     */
    fun map(
        parent: SuggestItemDomainModel.Location.Item,
        locationsChildren: List<LocationDomainModel>,
        parentLocationLevel: FilterLocationLevelDomainModel,
    ): List<SuggestItemViewModel> =
        listOf(mapParentToAllLevelsSuggestView(parent)) + mapToSuggestView(
            suggestItems = locationsChildren.mapToSuggestDomain(),
            parentLocationLevel = parentLocationLevel
        )

    private fun mapParentToAllLevelsSuggestView(
        parent: SuggestItemDomainModel.Location.Item
    ): SuggestItemViewModel = with(parent) {
        // The AllLevel row keeps the parent item as its domain model and shows the parent's
        // suggest text. Its subtitle holds a pin and the parent's level name; no main icon is set.
        SuggestItemViewModel.AllLevel(
            domainModel = parent,
            title = suggest,
            subtitle = SuggestItemViewModel.Location.Subtitle(
                icon = SuggestItemViewModel.Location.Icon.FromResource(R.drawable.ic_pin),
                title = suggestStringProvider.getTextOf(parent.locationLevel)
            )
        )
    }

    /**
     * This when has no else yet compiles as an expression, because the Item and LastLevel branches
     * cover every LocationDomainModel case.
     */
    private fun List<LocationDomainModel>.mapToSuggestDomain(): List<SuggestItemDomainModel> {
        return this.map { location ->
            when (location) {
                is LocationDomainModel.Item -> location.toSuggestDomain()
                is LocationDomainModel.LastLevel -> location.toSuggestLastLevelDomain()
            }
        }
    }

    private fun mapToSuggestView(
        suggestItems: List<SuggestItemDomainModel>,
        parentLocationLevel: FilterLocationLevelDomainModel,
    ): List<SuggestItemViewModel> {
        // Only Item and LastLevel items come out of mapToSuggestDomain. The Poi, Geo, SearchText
        // and ZipCode branches, and the throwing else, cover the other values the list type
        // allows. Poi and Geo rows here also set the category icon as the main row icon, not only
        // in the subtitle.
        return suggestItems.map { suggestItem ->
            when (suggestItem) {
                is SuggestItemDomainModel.Location.Item -> with(suggestItem) {
                    // Child Items take the domain value, not suggest, as their title, and always
                    // show the child indicator. Their child-list icon comes from the suggest
                    // module's R, which is why that R is fully qualified; this file imports the
                    // base UI R.
                    SuggestItemViewModel.Location(
                        domainModel = suggestItem,
                        showIsChildIndicator = true,
                        title = value,
                        subtitle = SuggestItemViewModel.Location.Subtitle(
                            icon = SuggestItemViewModel.Location.Icon.FromResource(R.drawable.ic_pin),
                            title = suggestStringProvider.getTextOf(suggestItem.locationLevel)
                        ),
                        icon = SuggestItemViewModel.Location.Icon.FromResource(
                            com.zalsafen.lantevex.suggest.R.drawable.ic_list_childs_4
                        )
                    )
                }

                is SuggestItemDomainModel.Location.LastLevel -> with(suggestItem) {
                    // A LastLevel child can be drilled into only while the parent's
                    // nextLocationLevel differs from its locationLevel. For example, if both are
                    // the same level, showIsChildIndicator is false.
                    SuggestItemViewModel.Location(
                        domainModel = suggestItem,
                        showIsChildIndicator = parentLocationLevel.locationLevel != parentLocationLevel.nextLocationLevel,
                        title = value,
                        subtitle = SuggestItemViewModel.Location.Subtitle(
                            icon = SuggestItemViewModel.Location.Icon.FromResource(R.drawable.ic_pin),
                            title = suggestStringProvider.getTextOf(suggestItem.locationLevel)
                        )
                    )
                }

                is SuggestItemDomainModel.Poi -> SuggestItemViewModel.Location(
                    domainModel = suggestItem,
                    title = suggestItem.suggest,
                    subtitle = SuggestItemViewModel.Location.Subtitle(
                        icon = SuggestItemViewModel.Location.Icon.Poi(suggestItem.poiCategory),
                        title = suggestStringProvider.getTextOf(suggestItem.poiCategory)
                    ),
                    icon = SuggestItemViewModel.Location.Icon.Poi(suggestItem.poiCategory)
                )

                is SuggestItemDomainModel.Geo -> SuggestItemViewModel.Location(
                    domainModel = suggestItem,
                    title = suggestItem.suggest,
                    subtitle = SuggestItemViewModel.Location.Subtitle(
                        icon = SuggestItemViewModel.Location.Icon.Poi(suggestItem.poiCategory),
                        title = suggestStringProvider.getTextOf(suggestItem.poiCategory)
                    ),
                    icon = SuggestItemViewModel.Location.Icon.Poi(suggestItem.poiCategory)
                )

                is SuggestItemDomainModel.SearchText -> SuggestItemViewModel.Location(
                    domainModel = suggestItem,
                    title = suggestItem.suggest
                )

                is SuggestItemDomainModel.ZipCode -> SuggestItemViewModel.Location(
                    domainModel = suggestItem,
                    title = suggestItem.suggest
                )

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Copies every field one to one, including nextLocationLevel, which the LastLevel conversion
     * below drops.
     */
    private fun LocationDomainModel.Item.toSuggestDomain() = SuggestItemDomainModel.Location.Item(
        suggest = suggest,
        coordinate = coordinate,
        locations = locations,
        locationLevel = locationLevel,
        nextLocationLevel = nextLocationLevel,
        value = value
    )

    /**
     * Declared on the base LocationDomainModel, so it reads only fields that every location has.
     * The result is typed as the general SuggestItemDomainModel so both when branches in
     * mapToSuggestDomain share one type.
     */
    private fun LocationDomainModel.toSuggestLastLevelDomain(): SuggestItemDomainModel =
        SuggestItemDomainModel.Location.LastLevel(
            suggest = suggest,
            coordinate = coordinate,
            locations = locations,
            locationLevel = locationLevel,
            value = value
        )

}
