/*
 * Builds a listing's info line of rooms, bathrooms and surface joined by middle dots. Both map
 * overloads turn a value into text only when it is above zero, using plural string resources for
 * the counts. Values that are not turned into text are dropped with listOfNotNull, so a missing
 * value leaves no stray separator.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import androidx.annotation.PluralsRes
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemInfoViewModel

class PropertyItemInfoDomainViewMapper(
    private val stringProvider: StringProvider
) {

    fun map(propertyItem: PropertyItemDomainModel): PropertyItemInfoViewModel {
        val listProperties = listOfNotNull(
            formattedRooms(propertyItem),
            formattedBaths(propertyItem),
            formattedSurface(propertyItem)
        )

        return PropertyItemInfoViewModel(description = listProperties.joinToString(" \u00B7 "))
    }

    /**
     * Gives the same text as the other overload for the same numbers; for example, rooms 2, baths
     * 0 and surface 75 yield the rooms plural, a dot, then "75 m&sup2;", while all zeros yield an
     * empty description.
     */
    fun map(rooms: Int, baths: Int, surface: Int): PropertyItemInfoViewModel {
        val listProperties = listOfNotNull(
            getFormattedInfoValue(R.plurals.filters_description_rooms, rooms),
            getFormattedInfoValue(R.plurals.filters_description_bathrooms, baths),
            if (surface > 0) "$surface m&sup2;" else null
        )

        return PropertyItemInfoViewModel(description = listProperties.joinToString(" \u00B7 "))
    }

    /**
     * Returns null for zero or negative counts so listOfNotNull skips them.
     */
    private fun getFormattedInfoValue(@PluralsRes stringResId: Int, quantity: Int): String? {
        return if (quantity > 0) stringProvider.getQuantityString(stringResId, quantity, quantity)
        else null
    }

    private fun formattedRooms(propertyItem: PropertyItemDomainModel): String? {
        return if (propertyItem.rooms > 0) stringProvider.getQuantityString(R.plurals.filters_description_rooms, propertyItem.rooms, propertyItem.rooms)
        else null
    }

    private fun formattedBaths(propertyItem: PropertyItemDomainModel): String? {
        return if (propertyItem.bathrooms > 0) stringProvider.getQuantityString(R.plurals.filters_description_bathrooms, propertyItem.bathrooms, propertyItem.bathrooms)
        else null
    }

    private fun formattedSurface(propertyItem: PropertyItemDomainModel): String? {
        // "m&sup2;" is an HTML entity, so it reads as a squared sign only where the text is
        // rendered as HTML.
        return if (propertyItem.surface > 0) "${propertyItem.surface} m&sup2;"
        else null
    }
}
