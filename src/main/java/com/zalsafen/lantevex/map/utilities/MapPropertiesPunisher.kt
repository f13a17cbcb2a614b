/*
 * Thins a property list for the map by dropping every delta-th item when the list is well over the
 * zoom filter's limit.
 */
package com.zalsafen.lantevex.map.utilities

import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import kotlin.math.roundToInt

class MapPropertiesPunisher {

    fun discardPropertiesAccordingToZoom(
        properties: List<PropertyItemDomainModel>,
        zoom: FilterZoom
    ): List<PropertyItemDomainModel> {
        if (properties.isEmpty()) return emptyList()

        val safeItemsPropertyList = mutableListOf<PropertyItemDomainModel>()
        val maxPois = getMaxPois(zoom, properties.size)
        // maxPois is never more than the list size, so delta is at least 1. For example, 100
        // properties against a limit of 20 give 5, which removes indices 0, 5, 10 and so on and
        // keeps 80. With 25 properties against 20, the ratio rounds to 1 and nothing is removed.
        val delta = (properties.size / maxPois.toFloat()).roundToInt()

        safeItemsPropertyList.addAll(properties)
        if (delta > 1) {
            for (i in properties.indices step delta)
                safeItemsPropertyList.remove(properties[i])
        }

        return safeItemsPropertyList
    }

    private fun getMaxPois(
        zoom: FilterZoom,
        numProperties: Int
    ): Int {
        return when (numProperties >= zoom.getMaxProperties()) {
            true -> zoom.getMaxProperties()
            false -> numProperties
        }
    }

}
