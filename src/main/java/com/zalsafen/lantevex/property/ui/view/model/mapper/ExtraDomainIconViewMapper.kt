/*
 * Picks the drawable resource for an extra type, or null when the type has no icon. Several types
 * share one drawable, so an icon does not identify a single type.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.property.R

class ExtraDomainIconViewMapper {
    /**
     * The else branch sends every unlisted type to null, including constants added later to
     * ExtrasType. The compiler will not point out a missing icon, so a new type shows no icon
     * until it is added here.
     */
    fun map(extra: ExtrasType): Int? {
        return when (extra) {
            ExtrasType.LIFT, ExtrasType.ELEVATOR -> R.drawable.ic_extra_lift
            ExtrasType.FURNISHED -> R.drawable.ic_extra_furnished
            ExtrasType.UNFURNISHED, ExtrasType.NOT_FURNISHED -> R.drawable.ic_extra_unfurnished
            ExtrasType.PRIVATE_GARAGE, ExtrasType.PARKING -> R.drawable.ic_extra_garage
            ExtrasType.BOX_ROOM -> R.drawable.ic_extra_box_room
            ExtrasType.BATHROOM_INCLUDED -> R.drawable.ic_extra_suite_bath
            ExtrasType.INTERNET -> R.drawable.ic_extra_wifi
            ExtrasType.TERRACE -> R.drawable.ic_extra_terrace
            ExtrasType.BALCONY -> R.drawable.ic_extra_balcony
            // COURT, GARDEN and COMMUNITY_AREA all use the garden drawable.
            ExtrasType.COURT -> R.drawable.ic_extra_garden
            ExtrasType.SWIMMING_POOL, ExtrasType.POOL -> R.drawable.ic_extra_swimmingpool
            ExtrasType.GARDEN -> R.drawable.ic_extra_garden
            ExtrasType.COVERED_PORCH -> R.drawable.ic_extra_porche
            ExtrasType.AIR_CONDITIONING, ExtrasType.AIR_CONDITIONER -> R.drawable.ic_extra_air_cond
            // HEATING and HEAT_PUMP share the heating-pump drawable.
            ExtrasType.HEATING -> R.drawable.ic_extra_heating_pump
            ExtrasType.HOT_WATER -> R.drawable.ic_extra_hot_water
            ExtrasType.SOLAR_ENERGY -> R.drawable.ic_extra_solar_energy
            ExtrasType.HEAT_PUMP -> R.drawable.ic_extra_heating_pump
            ExtrasType.COMMUNITY_AREA -> R.drawable.ic_extra_garden
            ExtrasType.GYM -> R.drawable.ic_extra_gym
            ExtrasType.SPORTS_AREA -> R.drawable.ic_extra_sport_area
            // FREE_PARKING and COMMUNITY_PARKING use the parking drawable, while PRIVATE_GARAGE
            // and PARKING use the garage drawable.
            ExtrasType.FREE_PARKING -> R.drawable.ic_extra_parking
            ExtrasType.GOLF -> R.drawable.ic_extra_golf
            ExtrasType.COMMUNITY_SWIMMING_POOL -> R.drawable.ic_extra_swimmingpool
            ExtrasType.CHILDREN_PLAY_AREA -> R.drawable.ic_extra_child_area
            ExtrasType.COMMUNITY_PARKING -> R.drawable.ic_extra_parking
            ExtrasType.TENIS_COURT -> R.drawable.ic_extra_tennis_court
            ExtrasType.SAUNA -> R.drawable.ic_extra_sauna
            // SEA_FRONT and SEA_VIEWS resolve to the same drawable.
            ExtrasType.SEA_FRONT -> R.drawable.ic_extra_see_views
            ExtrasType.SEA_VIEWS -> R.drawable.ic_extra_see_views
            ExtrasType.VIEWS_TO_THE_MOUNTAIN -> R.drawable.ic_extra_mountain_views
            else -> null
        }
    }
}
