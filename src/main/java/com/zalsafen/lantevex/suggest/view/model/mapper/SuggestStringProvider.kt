/*
 * Turns POI categories and location levels into display strings for suggest rows, resolving
 * resource ids through the injected StringProvider. Both row mappers call it for each subtitle
 * they build. The POI lookup picks a resource id first and resolves it once, while the level
 * lookup resolves the string inside each branch.
 */
package com.zalsafen.lantevex.suggest.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory

import kotlin.NoWhenBranchMatchedException

class SuggestStringProvider(private val stringProvider: StringProvider) {

    /**
     * The when has no else, so it must cover every PoiCategory value. Adding a category without a
     * branch here fails to compile.
     */
    fun getTextOf(poiCategory: PoiCategory): String =
        stringProvider.getString(
            when (poiCategory) {
                // UNDEFINED still maps to a real string, so the Poi built from the current
                // position gets a readable subtitle.
                PoiCategory.UNDEFINED -> R.string.undefined_poi
                PoiCategory.AIRPORT -> R.string.airport
                PoiCategory.PARKING -> R.string.parking
                PoiCategory.ATM -> R.string.atm
                PoiCategory.SHOPPING_CENTER -> R.string.shopping_centre
                PoiCategory.POLICE_STATION -> R.string.police_station
                // SCHOOL_CHILDREN and NURSERY share nursery_school, so rows of both categories
                // show the same label.
                PoiCategory.SCHOOL_CHILDREN -> R.string.nursery_school
                PoiCategory.NURSERY -> R.string.nursery_school
                PoiCategory.SCHOOL_PRIMARY -> R.string.primary_school
                PoiCategory.SCHOOL_SECONDARY -> R.string.secondary_school
                PoiCategory.UNIVERSITY -> R.string.university_2
                PoiCategory.SCHOOL_FP -> R.string.fp
                PoiCategory.SCHOOL_OTHER -> R.string.other_schools
                PoiCategory.TRAIN -> R.string.train_2
                PoiCategory.PHARMACY -> R.string.pharmacy
                PoiCategory.GAS_STATION -> R.string.service_station
                PoiCategory.HOSPITAL -> R.string.hospital_2
                PoiCategory.SUBWAY -> R.string.metro
                PoiCategory.SUBURBAN -> R.string.suburban
                PoiCategory.INDUSTRIAL_ESTATE -> R.string.industrial_estate
                PoiCategory.CAP -> R.string.healthcare_center
                PoiCategory.STADIUM -> R.string.stadium
                PoiCategory.BEACH -> R.string.beach
                PoiCategory.MUSEUM -> R.string.museum
                PoiCategory.TOURIST_ATTRACTION -> R.string.tourist_attraction
                PoiCategory.RECREATION_AREA -> R.string.recreation_area
                PoiCategory.GOLF -> R.string.golf
                PoiCategory.MOUNTAIN_PASS -> R.string.mountain_pass
                PoiCategory.MOUNTAIN_PEAK -> R.string.mountain_peak
                PoiCategory.SPORTS_CENTER -> R.string.sports_centre
                PoiCategory.SKI -> R.string.ski_resort
                PoiCategory.CAPE -> R.string.cape
                PoiCategory.BULLRING -> R.string.bullring
                // TRAMS and TRAM both map to tram_2 and look identical in the list.
                PoiCategory.TRAMS -> R.string.tram_2
                PoiCategory.PARK_GARDEN -> R.string.park
                PoiCategory.TRAM -> R.string.tram_2
            }
        )

    /**
     * Unlike the POI lookup, this when ends in an else that throws NoWhenBranchMatchedException. A
     * level not listed here therefore fails at run time instead of at compile time, and so does
     * the subtitle mapping that calls it.
     */
    fun getTextOf(locationLevel: LocationLevel): String {
        return when (locationLevel) {
            LocationLevel.COUNTRY -> stringProvider.getString(R.string.country)
            LocationLevel.COMMUNITY -> stringProvider.getString(R.string.autonomous_community)
            LocationLevel.PROVINCE -> stringProvider.getString(R.string.province)
            // ZONE is shown with the area string and TOWN with the city string, so the label does
            // not always match the enum name.
            LocationLevel.ZONE -> stringProvider.getString(R.string.area)
            LocationLevel.REGION -> stringProvider.getString(R.string.region)
            LocationLevel.MUNICIPALITY -> stringProvider.getString(R.string.municipality)
            LocationLevel.TOWN -> stringProvider.getString(R.string.city)
            LocationLevel.DISTRICT -> stringProvider.getString(R.string.district)
            LocationLevel.NEIGHBORHOODS -> stringProvider.getString(R.string.neighbourhood)
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
