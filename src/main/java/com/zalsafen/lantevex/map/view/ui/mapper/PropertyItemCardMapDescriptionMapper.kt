/*
 * Builds a one-line card description for a property by joining the formatted rooms, bathrooms and
 * surface texts with a middle-dot separator. map asks the formatter for each text in that fixed
 * order. It appends each one through formatAttributeDescription, which drops empty texts and adds
 * the separator only once something is already present.
 */
package com.zalsafen.lantevex.map.view.ui.mapper

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.map.view.ui.utilities.PropertyItemMapFieldFormatter

@OpenClassOnDebug
class PropertyItemCardMapDescriptionMapper internal constructor(
    private val propertyItemMapFieldFormatter: PropertyItemMapFieldFormatter
) {

    fun map(rooms: Int, bathrooms: Int, surface: Int): String {
        var descriptionBuilder = ""
        val roomsFormatted = propertyItemMapFieldFormatter.getFormattedRooms(rooms)
        // The accumulated string is passed in before appending, so the helper can tell whether
        // this is the first non-empty part.
        descriptionBuilder += formatAttributeDescription(descriptionBuilder, roomsFormatted)

        val bathroomsFormatted = propertyItemMapFieldFormatter.getFormattedBathrooms(bathrooms)
        descriptionBuilder += formatAttributeDescription(descriptionBuilder, bathroomsFormatted)

        val surfaceFormatted = propertyItemMapFieldFormatter.getFormattedSurface(surface)
        descriptionBuilder += formatAttributeDescription(descriptionBuilder, surfaceFormatted)

        return descriptionBuilder
    }

    /**
     * Example: if the formatter returns "A", then an empty text, then "B", the steps give "A",
     * then nothing, then " · B", so the result is "A · B" with no doubled separator.
     */
    private fun formatAttributeDescription(description: String, attribute: String): String {
        if (attribute.isEmpty()) {
            return ""
        } else if (description.isEmpty()) {
            return attribute
        } else {
            return " · $attribute"
        }
    }
}
