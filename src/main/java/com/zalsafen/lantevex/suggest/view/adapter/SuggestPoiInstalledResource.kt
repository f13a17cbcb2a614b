/*
 * Maps a point-of-interest category to the drawable resource id of its bold icon. It returns null
 * when the category is UNDEFINED or absent, so callers can show no image. Several categories share
 * one icon, so the mapping cannot be reversed.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import com.zalsafen.lantevex.poismap.R
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory.*

class SuggestPoiInstalledResource: SuggestPoiResource {
    // Icons come from the poismap R class; the result is null only for the UNDEFINED and null
    // branches.
    override fun getImage(poiCategory: PoiCategory?): Int? {
        // With no else branch, this when expression must list every PoiCategory value and null, so
        // a new category fails to compile until it is given an icon here.
        return when (poiCategory) {
            AIRPORT -> R.drawable.ic_icons_bold_airport
            PARKING -> R.drawable.ic_icons_bold_parking
            ATM -> R.drawable.ic_icons_bold_atm
            SHOPPING_CENTER -> R.drawable.ic_icons_bold_shopping_basket
            POLICE_STATION -> R.drawable.ic_icons_bold_police
            // Children's schools share the dinosaur icon with NURSERY below.
            SCHOOL_CHILDREN -> R.drawable.ic_icons_bold_toys_dinosaur
            SCHOOL_PRIMARY -> R.drawable.ic_icons_bold_school_primary
            SCHOOL_SECONDARY -> R.drawable.ic_icons_bold_school_secondary
            SCHOOL_FP -> R.drawable.ic_icons_bold_school_fp
            SCHOOL_OTHER -> R.drawable.ic_icons_bold_school_other
            TRAIN -> R.drawable.ic_icons_bold_train
            PHARMACY -> R.drawable.ic_icons_bold_pharmacy
            GAS_STATION -> R.drawable.ic_icons_bold_gas_station
            HOSPITAL -> R.drawable.ic_icons_bold_hospital
            SUBWAY -> R.drawable.ic_icons_bold_subway
            INDUSTRIAL_ESTATE -> R.drawable.ic_icons_bold_industry
            TRAMS -> R.drawable.ic_icons_bold_trolley
            UNIVERSITY -> R.drawable.ic_icons_bold_university
            CAP -> R.drawable.ic_icons_bold_medical_instrument_stethoscope
            NURSERY -> R.drawable.ic_icons_bold_toys_dinosaur
            // STADIUM and SPORTS_CENTER both use the sport court icon.
            STADIUM -> R.drawable.ic_icons_bold_sport_court
            BEACH -> R.drawable.ic_icons_bold_outdoors_beach
            MUSEUM -> R.drawable.ic_icons_bold_museum
            TOURIST_ATTRACTION -> R.drawable.ic_icons_bold_tourism
            // RECREATION_AREA and PARK_GARDEN share the park bench icon.
            RECREATION_AREA -> R.drawable.ic_icons_bold_park_bench
            GOLF -> R.drawable.ic_icons_bold_golf
            // Mountain passes and peaks share the mountain icon.
            MOUNTAIN_PASS -> R.drawable.ic_icons_bold_outdoors_mountain
            MOUNTAIN_PEAK -> R.drawable.ic_icons_bold_outdoors_mountain
            SPORTS_CENTER -> R.drawable.ic_icons_bold_sport_court
            // SUBURBAN reuses the TRAIN icon.
            SUBURBAN -> R.drawable.ic_icons_bold_train
            SKI -> R.drawable.ic_icons_bold_ski
            CAPE -> R.drawable.ic_icons_bold_cape
            BULLRING -> R.drawable.ic_icons_bold_bull
            PARK_GARDEN -> R.drawable.ic_icons_bold_park_bench
            // TRAM and TRAMS both map to the trolley icon.
            TRAM -> R.drawable.ic_icons_bold_trolley
            UNDEFINED, null -> null
        }
    }
}
