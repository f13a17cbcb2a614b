/*
 * Turns surface, room and bathroom counts into display text through the string provider; any count
 * of zero or less gives an empty string.
 */
package com.zalsafen.lantevex.map.view.ui.utilities

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

class PropertyItemMapFieldFormatter(private val stringProvider: StringProvider) {
    fun getFormattedSurface(surface: Int): String {
        if (surface <= 0) return ""
        return stringProvider.getString(R.string.filters_description_surface, surface)
    }

    fun getFormattedRooms(rooms: Int): String {
        if (rooms <= 0) return ""
        return stringProvider.getString(com.zalsafen.lantevex.map.R.string.view_map_detail_rooms, rooms.toString())
    }

    fun getFormattedBathrooms(bathrooms: Int): String {
        if (bathrooms <= 0) return ""
        // The bathroom count both picks the plural form and fills the format argument.
        return stringProvider.getQuantityString(
            R.plurals.filters_description_bathrooms,
            bathrooms,
            bathrooms
        )
    }
}
