/*
 * Chooses the "show sub-level" label for a location level: country and province lead to zones;
 * community, zone and region to municipalities; municipality and town to districts; district to
 * neighbourhoods; and neighborhoods to nearby neighbourhoods. The when has no else branch, so
 * every LocationLevel constant must be handled here for the code to compile.
 */
package com.zalsafen.lantevex.filter.formbuilder.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.R

class FilterLocationMapper(private val stringProvider: StringProvider) {
    fun map(locationLevel: LocationLevel): String =
        when (locationLevel) {
            LocationLevel.COUNTRY,
            LocationLevel.PROVINCE,
            -> stringProvider.getString(R.string.filter_show_sublevel_zones)
            LocationLevel.COMMUNITY,
            LocationLevel.ZONE,
            LocationLevel.REGION,
            -> stringProvider.getString(R.string.filter_show_sublevel_municipality)
            LocationLevel.MUNICIPALITY,
            LocationLevel.TOWN,
            -> stringProvider.getString(R.string.filter_show_sublevel_district)
            LocationLevel.DISTRICT,
            -> stringProvider.getString(R.string.filter_show_sublevel_neighbourhood)
            LocationLevel.NEIGHBORHOODS,
            -> stringProvider.getString(R.string.filter_show_sublevel_nearby_neighbourhoods)
        }
}
