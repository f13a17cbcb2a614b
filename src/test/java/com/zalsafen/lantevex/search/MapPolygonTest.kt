/*
 * Two plain JUnit tests run the polygon mappers in both directions with no Android runtime. One
 * builds a request string from domain coordinates, the other turns server points, and a delimited
 * string of pairs, back into domain coordinates.
 */
package com.zalsafen.lantevex.search

import com.zalsafen.lantevex.location.data.model.PointDto
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.PolygonDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.properties.map.data.model.mapper.PolygonCoordinatesDomainRequestMapper
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Map search by polygon: the drawn polygon goes to the server closed, longitude first, and
 * the points the server answers (x longitude, y latitude) come back as coordinates.
 */
class MapPolygonTest {

    @Test
    fun `a drawn polygon is sent closed with longitude first`() {
        val a = CoordinateDomainModel(Latitude(40.0), Longitude(-3.0))
        val b = CoordinateDomainModel(Latitude(41.0), Longitude(-4.0))
        val request = PolygonCoordinatesDomainRequestMapper().map(listOf(a, b))
        // Each point is written as longitude,latitude and points are joined by ';'. The first
        // point is repeated at the end to close the ring, so (40,-3) and (41,-4) give three pairs.
        assertEquals("-3.0,40.0;-4.0,41.0;-3.0,40.0", request.coordinates)
        // An empty polygon gives an empty string rather than a lone closing point.
        assertEquals("", PolygonCoordinatesDomainRequestMapper().map(emptyList()).coordinates)
    }

    @Test
    fun `server points map x to longitude and y to latitude`() {
        val polygon = PolygonDtoDomainMapper(CoordinateDtoDomainMapper()).map(listOf(PointDto(x = -3.7, y = 40.4)))
        // A delta of 0.0 demands exact equality, so the mapper must copy x and y unchanged.
        assertEquals(40.4, polygon.coordinates.single().latitude.value, 0.0)
        assertEquals(-3.7, polygon.coordinates.single().longitude.value, 0.0)
        // The trailing ';' leaves an empty piece after the last pair, and it must add no point:
        // two pairs give two coordinates.
        assertEquals(2, PolygonDtoDomainMapper(CoordinateDtoDomainMapper()).map("-3.7,40.4;-3.6,40.5;").coordinates.size)
    }
}
