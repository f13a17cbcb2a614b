/*
 * Models a location filter field holding the search text, the location level text, and whether
 * polygonal search is on.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class LocationFieldUiModel(
    override val id: String,
    override val label: String,
    val searchText: String,
    val locationLevelText: String,
    val isPolygonalSearch: Boolean,
) : FilterFieldUiModel(id, label)
