/*
 * Chooses the tracking label for an alert created from the current search, keyed by the search
 * type and by the icon type MAP, PROPERTIES or HOME. The result is the name of an
 * EventAlerts.AlertType as a String, or null when that combination has no label.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.tracking.model.alert.EventAlerts

class PropertyAlertTypeMapper {

    /**
     * The when is used as the result, so it must be exhaustive. Adding a search type or an icon
     * type stops it compiling until a label is chosen.
     */
    fun map(filterSearchType: FilterSearchType, type: IconCreateAlertPresentationModel.Type) =
        when (filterSearchType) {
            // An empty search has no label for any icon type.
            FilterSearchType.Empty -> null
            is FilterSearchType.Poi, is FilterSearchType.Text, is FilterSearchType.ZipCode -> {
                // Text, POI and zip-code searches share one set of labels and give none on the
                // map.
                when (type) {
                    IconCreateAlertPresentationModel.Type.MAP -> null
                    IconCreateAlertPresentationModel.Type.PROPERTIES -> EventAlerts.AlertType.FROM_LIST_PAGE.toString()
                    IconCreateAlertPresentationModel.Type.HOME -> EventAlerts.AlertType.FROM_HOME_PAGE.toString()
                }
            }

            is FilterSearchType.Polygonal -> {
                when (type) {
                    IconCreateAlertPresentationModel.Type.MAP -> EventAlerts.AlertType.FROM_MAP_PAGE_POLYGON.toString()
                    IconCreateAlertPresentationModel.Type.PROPERTIES -> EventAlerts.AlertType.FROM_LIST_PAGE_POLYGON.toString()
                    IconCreateAlertPresentationModel.Type.HOME -> EventAlerts.AlertType.FROM_HOME_PAGE_POLYGON.toString()
                }
            }

            is FilterSearchType.CommutingTime -> {
                // Commuting-time searches give null for every icon type.
                when (type) {
                    IconCreateAlertPresentationModel.Type.MAP -> null
                    IconCreateAlertPresentationModel.Type.PROPERTIES -> null
                    IconCreateAlertPresentationModel.Type.HOME -> null
                }
            }

            is FilterSearchType.BoundingBox -> {
                when (type) {
                    IconCreateAlertPresentationModel.Type.MAP -> EventAlerts.AlertType.FROM_MAP_PAGE_BOUNDING_BOX.toString()
                    IconCreateAlertPresentationModel.Type.PROPERTIES -> EventAlerts.AlertType.FROM_LIST_PAGE_BOUNDING_BOX.toString()
                    IconCreateAlertPresentationModel.Type.HOME -> EventAlerts.AlertType.FROM_HOME_PAGE_BOUNDING_BOX.toString()
                }
            }

            is FilterSearchType.Locations -> {
                // This branch matches every Locations subtype, DefaultSpain and WithDescription
                // alike.
                when (type) {
                    IconCreateAlertPresentationModel.Type.MAP -> EventAlerts.AlertType.FROM_MAP_PAGE_LOCATION.toString()
                    IconCreateAlertPresentationModel.Type.PROPERTIES -> EventAlerts.AlertType.FROM_LIST_PAGE_LOCATION.toString()
                    IconCreateAlertPresentationModel.Type.HOME -> EventAlerts.AlertType.FROM_HOME_PAGE_LOCATION.toString()
                }
            }
        }
}
