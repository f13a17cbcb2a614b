/*
 * Works out which properties from the previous map search should come off the map after a new
 * search, based on the current bounding box and the server's new results.
 */
package com.zalsafen.lantevex.map.utilities

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxDomainViewMapper
import com.zalsafen.lantevex.map.view.extension.toLatLngBounds
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

class MapPropertiesHandler(
    private val boundingBoxDomainViewMapper: BoundingBoxDomainViewMapper
) {

    /**
     * A property from properties goes into the result when its coordinates fall outside
     * boundingBox or when serverSearchProperties holds no equal item. For example, a property
     * still on screen but missing from the new results is removed, and one inside the box that the
     * server returned again stays. An empty properties list gives an empty result.
     */
    fun getPropertiesToRemoveFromLastSearch(
        boundingBox: BoundingBoxDomainModel,
        properties: List<PropertyItemDomainModel>,
        serverSearchProperties: List<PropertyItemDomainModel>
    ): List<PropertyItemDomainModel> {
        val propertiesToRemove = mutableListOf<PropertyItemDomainModel>()
        properties.forEach { lastSearchProperty ->
            val latLngBounds = boundingBoxDomainViewMapper.map(boundingBox)
                .toLatLngBounds()
            if (!(isPropertyVisible(latLngBounds, lastSearchProperty)) || !serverSearchProperties.contains(
                    lastSearchProperty
                )
            ) {
                propertiesToRemove.add(lastSearchProperty)
            }
        }
        return propertiesToRemove
    }

    private fun isPropertyVisible(
        latlng: LatLngBounds,
        lastSearchProperty: PropertyItemDomainModel
    ): Boolean {
        return latlng.contains(
            LatLng(
                lastSearchProperty.latitude,
                lastSearchProperty.longitude
            )
        )

    }

}
