/*
 * Builds the location field's UI model from a FilterLocationModel value: a search text, a
 * description line chosen by location level, and a flag for custom-zone searches. Text values show
 * their own searchText, while CustomZone and Default show fixed strings from the string provider.
 * Any other value type is handled like null and yields empty strings.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.filters.domain.model.FilterLocationModel
import com.fenlelia.lantevex.filters.presentation.R
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.LocationFieldUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.view.R as FilterViewR

class FiltersLocationFieldMapper(private val stringProvider: StringProvider) : FiltersUiMapper {

    fun map(field: Field<*>): FilterFieldUiModel {
        // A safe cast, so a value of some other type becomes null instead of throwing, and both
        // when expressions take their null branch.
        val locationField = field.value as? FilterLocationModel
        val value = when (locationField) {
            is FilterLocationModel.Text -> locationField.searchText
            FilterLocationModel.CustomZone -> {
                stringProvider.getString(FilterViewR.string.filter_search_boundingbox_text)
            }

            FilterLocationModel.Default -> {
                stringProvider.getString(FilterViewR.string.filter_default_location_spain)
            }

            null -> ""
        }

        // Only Text values carry a level, so every other case gets an empty description.
        val description = when (locationField) {
            FilterLocationModel.CustomZone,
            FilterLocationModel.Default,
            null,
                -> ""

            is FilterLocationModel.Text -> {
                // Several levels share one string: COMMUNITY, REGION and ZONE map to the
                // municipality sublevel, COUNTRY and PROVINCE to zones, and TOWN and MUNICIPALITY
                // to district. DISTRICT maps to neighbourhood, NEIGHBORHOODS to nearby
                // neighbourhoods, and a null level gives an empty string.
                when (locationField.level) {
                    LocationLevel.COMMUNITY,
                    LocationLevel.REGION,
                    LocationLevel.ZONE,
                        -> stringProvider.getString(R.string.filter_show_sublevel_municipality)

                    LocationLevel.COUNTRY,
                    LocationLevel.PROVINCE,
                        -> stringProvider.getString(R.string.filter_show_sublevel_zones)

                    LocationLevel.TOWN,
                    LocationLevel.MUNICIPALITY,
                        -> stringProvider.getString(R.string.filter_show_sublevel_district)

                    LocationLevel.DISTRICT ->
                        stringProvider.getString(R.string.filter_show_sublevel_neighbourhood)

                    LocationLevel.NEIGHBORHOODS ->
                        stringProvider.getString(R.string.filter_show_sublevel_nearby_neighbourhoods)

                    null -> ""

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        // isPolygonalSearch is true only for CustomZone, so Default, Text and null values all
        // report false.
        return LocationFieldUiModel(
            id = field.id,
            label = field.label,
            searchText = value,
            locationLevelText = description,
            isPolygonalSearch = locationField is FilterLocationModel.CustomZone,
        )
    }
}
