/*
 * Maps a point-of-interest category to the drawable resource id of its icon, so a suggestion can
 * show a symbol next to each place. The mapping is one when expression used as a value, so the
 * compiler requires it to be exhaustive. Adding a PoiCategory value therefore fails to compile
 * here until that value is given an icon or null.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import androidx.annotation.DrawableRes
import com.zalsafen.lantevex.poismap.R
import com.zalsafen.lantevex.suggest.domain.model.PoiCategory

/**
 * Holds no state, so one instance can be shared or created freely.
 */
class SuggestPoiResource {

    /**
     * The result type is a nullable Int: callers must treat null as "no icon". Several categories
     * share one drawable; for example, TRAIN and SUBURBAN both yield the train icon.
     */
    @DrawableRes
    fun getImage(poiCategory: PoiCategory?) = when (poiCategory) {
        PoiCategory.AIRPORT -> R.drawable.ic_icons_bold_airport
        PoiCategory.PARKING -> R.drawable.ic_icons_bold_parking
        PoiCategory.ATM -> R.drawable.ic_icons_bold_atm
        PoiCategory.SHOPPING_CENTER -> R.drawable.ic_icons_bold_shopping_basket
        PoiCategory.POLICE_STATION -> R.drawable.ic_icons_bold_police
        // SCHOOL_CHILDREN and NURSERY both resolve to the same toy dinosaur icon.
        PoiCategory.SCHOOL_CHILDREN -> R.drawable.ic_icons_bold_toys_dinosaur
        PoiCategory.SCHOOL_PRIMARY -> R.drawable.ic_icons_bold_school_primary
        PoiCategory.SCHOOL_SECONDARY -> R.drawable.ic_icons_bold_school_secondary
        PoiCategory.SCHOOL_FP -> R.drawable.ic_icons_bold_school_fp
        PoiCategory.SCHOOL_OTHER -> R.drawable.ic_icons_bold_school_other
        PoiCategory.TRAIN -> R.drawable.ic_icons_bold_train
        PoiCategory.PHARMACY -> R.drawable.ic_icons_bold_pharmacy
        PoiCategory.GAS_STATION -> R.drawable.ic_icons_bold_gas_station
        PoiCategory.HOSPITAL -> R.drawable.ic_icons_bold_hospital
        PoiCategory.SUBWAY -> R.drawable.ic_icons_bold_subway
        PoiCategory.INDUSTRIAL_ESTATE -> R.drawable.ic_icons_bold_industry
        // TRAMS and TRAM are separate categories but both map to the trolley icon.
        PoiCategory.TRAMS -> R.drawable.ic_icons_bold_trolley
        PoiCategory.UNIVERSITY -> R.drawable.ic_icons_bold_university
        PoiCategory.CAP -> R.drawable.ic_icons_bold_medical_instrument_stethoscope
        PoiCategory.NURSERY -> R.drawable.ic_icons_bold_toys_dinosaur
        PoiCategory.STADIUM -> R.drawable.ic_icons_bold_sport_court
        PoiCategory.BEACH -> R.drawable.ic_icons_bold_outdoors_beach
        PoiCategory.MUSEUM -> R.drawable.ic_icons_bold_museum
        PoiCategory.TOURIST_ATTRACTION -> R.drawable.ic_icons_bold_tourism
        PoiCategory.RECREATION_AREA -> R.drawable.ic_icons_bold_park_bench
        PoiCategory.GOLF -> R.drawable.ic_icons_bold_golf
        // MOUNTAIN_PASS and MOUNTAIN_PEAK share the mountain icon, just as STADIUM and
        // SPORTS_CENTER share the sport court icon.
        PoiCategory.MOUNTAIN_PASS -> R.drawable.ic_icons_bold_outdoors_mountain
        PoiCategory.MOUNTAIN_PEAK -> R.drawable.ic_icons_bold_outdoors_mountain
        PoiCategory.SPORTS_CENTER -> R.drawable.ic_icons_bold_sport_court
        PoiCategory.SUBURBAN -> R.drawable.ic_icons_bold_train
        PoiCategory.SKI -> R.drawable.ic_icons_bold_ski
        PoiCategory.CAPE -> R.drawable.ic_icons_bold_cape
        PoiCategory.BULLRING -> R.drawable.ic_icons_bold_bull
        PoiCategory.PARK_GARDEN -> R.drawable.ic_icons_bold_park_bench
        PoiCategory.TRAM -> R.drawable.ic_icons_bold_trolley
        // UNDEFINED and a missing category are grouped, so both give null and no image is shown.
        PoiCategory.UNDEFINED, null -> null
    }
}
