/*
 * Checks the two commuting-time mappers. One turns a request into the string map sent as the
 * query. The other turns the polygon response into the domain's list of coordinates.
 */
package com.fenlelia.lantevex.commutingtime

import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimePolygonCoordinates
import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimePolygonDto
import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimeRequestDto
import com.fenlelia.lantevex.commutingtime.data.mapper.CommutingTimePolygonDtoDomainMapper
import com.fenlelia.lantevex.commutingtime.data.mapper.CommutingTimeRequestDtoMapStringMapper
import com.fenlelia.lantevex.commutingtime.domain.model.CommutingTimePolygonCoordinates as DomainCoordinates
import org.junit.Assert.assertEquals
import org.junit.Test

/** What the commuting-time search sends to the back end and how it reads the polygon back. */
class CommutingTimeDataRulesTest {

    @Test
    fun `request travels as query strings`() {
        // Every field becomes a string, numbers included: 41.5 maps to "41.5" and 30 maps to "30".
        val query = CommutingTimeRequestDtoMapStringMapper().map(
            CommutingTimeRequestDto(latitude = 41.5, longitude = 2.17, travelTime = 30, transport = "WALKING")
        )
        assertEquals(
            mapOf("latitude" to "41.5", "longitude" to "2.17", "travelTime" to "30", "transport" to "WALKING"),
            query
        )
    }

    @Test
    fun `polygon keeps the vertices in response order`() {
        // Two vertices, (1.0, 2.0) then (3.0, 4.0), which must come out as domain coordinates in
        // the same order.
        val dto = CommutingTimePolygonDto(
            listOf(CommutingTimePolygonCoordinates(1.0, 2.0), CommutingTimePolygonCoordinates(3.0, 4.0))
        )
        val polygon = CommutingTimePolygonDtoDomainMapper().map(dto).polygon
        assertEquals(listOf(DomainCoordinates(1.0, 2.0), DomainCoordinates(3.0, 4.0)), polygon)
    }

    @Test
    fun `an empty polygon stays empty`() {
        // No vertices in means no vertices out; the mapper adds none.
        assertEquals(emptyList<DomainCoordinates>(), CommutingTimePolygonDtoDomainMapper().map(CommutingTimePolygonDto(emptyList())).polygon)
    }
}
