/*
 * Turns a property-type id string into the drawable resource for its icon. The id is looked up in
 * a private enum of known types, each known type maps to one icon, and an unknown id gives null.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.lantevex.filters.ui.components.R

class FiltersPropertyTypeIconMapper {
    fun findIcon(value: String): Int? {
        return when (FilterPropertyType.fromId(value)) {
            FilterPropertyType.Home -> R.drawable.icon_house_2_xl
            FilterPropertyType.Premises -> R.drawable.icon_shop_xl
            FilterPropertyType.Garages -> R.drawable.icon_garage_xl
            FilterPropertyType.Office -> R.drawable.icon_office_desk_2_xl
            FilterPropertyType.BoxRoom -> R.drawable.icon_house_garage_xl
            FilterPropertyType.Land -> R.drawable.icon_focus_flower_xl
            FilterPropertyType.Buildings -> R.drawable.icon_building_1_xl
            else -> null
        }
    }

    private enum class FilterPropertyType(val id: String) {
        Home("1"),
        Premises("5"),
        Garages("3"),
        Office("6"),
        BoxRoom("7"),
        Land("4"),
        Buildings("8");

        companion object {
            fun fromId(id: String): FilterPropertyType? {
                // Searches the entries one by one for an exact string match, so an id with spaces
                // or leading zeros, such as " 1" or "01", finds nothing. No two entries share an
                // id, so at most one can match.
                return entries.find { it.id == id }
            }
        }
    }
}
