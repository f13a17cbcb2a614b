/*
 * Finds the drawable for a filter feature given its id string, or returns null when no feature has
 * that id. A private enum holds the id of each known feature. findIcon looks the id up there and
 * maps the matching entry to an icon taken from either this module's resources or the shared base
 * UI resources.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import androidx.annotation.DrawableRes
import com.fenlelia.lantevex.filters.presentation.R
import com.zalsafen.lantevex.baseui.R.drawable

class FiltersFeaturesIconMapper {

    @DrawableRes
    fun findIcon(value: String): Int? {
        // Ids are matched by exact string equality, so "5" gives the Parking icon while " 5" gives
        // null.
        return when (FiltersFeatures.fromId(value)) {
            null -> null
            FiltersFeatures.Lift -> drawable.ic_icons_bold_lift
            FiltersFeatures.Furnished -> drawable.ic_icons_bold_furnished
            FiltersFeatures.Parking -> R.drawable.ic_icons_bold_parking_2
            FiltersFeatures.SwimmingPool -> R.drawable.ic_icons_bold_swimming_pool_stairs
            FiltersFeatures.Terrace -> R.drawable.ic_icons_bold_terrace_umbrella
            FiltersFeatures.Balcony -> R.drawable.ic_icons_bold_balcony
            FiltersFeatures.Heating -> drawable.ic_icons_bold_heater
            FiltersFeatures.BoxRoom -> R.drawable.ic_icons_bold_trastero
            FiltersFeatures.Garden -> R.drawable.ic_icons_bold_architecture_fence
            FiltersFeatures.Unfurnished -> R.drawable.ic_icons_bold_no_furnished
            FiltersFeatures.AirConditioning -> R.drawable.ic_icons_bold_air
            FiltersFeatures.Appliance -> R.drawable.ic_icons_bold_appliances_fridge
            FiltersFeatures.PetsAllowed -> drawable.ic_icons_bold_pets_paw
        }
    }

    private enum class FiltersFeatures(val id: String) {
        Lift("13"),
        Furnished("19"),
        Parking("5"),
        SwimmingPool("17"),
        Terrace("10"),
        Balcony("32"),
        Heating("3"),
        BoxRoom("11"),
        Garden("7"),
        Unfurnished("130"),
        AirConditioning("1"),
        Appliance("21"),
        PetsAllowed("49");

        companion object {
            /**
             * Scans entries in declaration order and returns the first one whose id is equal.
             */
            fun fromId(id: String) = entries.firstOrNull { it.id == id }
        }
    }

}
