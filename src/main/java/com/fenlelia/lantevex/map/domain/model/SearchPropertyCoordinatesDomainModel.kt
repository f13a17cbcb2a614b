/*
 * Pairs a list of property coordinate items with a separate count.
 */
package com.fenlelia.lantevex.map.domain.model

data class SearchPropertyCoordinatesDomainModel(
    val properties: List<SearchPropertyCoordinatesItemDomainModel>,
    val count: Int
)
