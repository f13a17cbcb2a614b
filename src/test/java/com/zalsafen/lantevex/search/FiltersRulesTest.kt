/*
 * Plain JVM tests with no Android runtime. They build filter and location models directly, read
 * what each search type gives the map, compare applied-filter counts against the default filter,
 * and take the in-memory filter source through a save, read and reset cycle. Every test builds its
 * own objects, so none depends on another's order.
 */
package com.zalsafen.lantevex.search

import com.zalsafen.lantevex.filter.data.datasource.memory.FilterMemoryLocalDataSource
import com.zalsafen.lantevex.filter.data.model.FilterDataModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Setting filters and searching on the map rest on these rules: what each search type gives the map,
 * how the applied filters are counted, and the filter kept in memory when the search history may
 * not be stored.
 */
class FiltersRulesTest {

    @Test
    fun `search types give a coordinate and a box only where they hold one`() {
        val coordinate = CoordinateDomainModel(Latitude(40.4), Longitude(-3.7))
        // Built with both a coordinate and bounds, so every accessor has a value; the search types
        // that follow lack one or the other.
        val box = FilterSearchType.BoundingBox(coordinate, BoundingBoxDomainModel(41.0, -4.0, -3.0, 40.0), FilterZoom.myPosition)
        assertEquals(40.4, box.toLatitude()!!, 0.0)
        assertEquals(-3.7, box.toLongitude()!!, 0.0)
        assertTrue(box.hasBoundingBox())
        assertEquals(box.boundingBox, box.toBoundingBox())

        // DefaultSpain holds location codes but no box or description. Its codes must equal both
        // the domain default and FilterDataModel's default locations, so an unset stored filter
        // and this search type agree.
        val spain = FilterSearchType.Locations.DefaultSpain
        assertFalse(spain.hasBoundingBox())
        assertNull(spain.toBoundingBox())
        assertNull(spain.toDescription())
        assertEquals(LocationsDomainModel.defaultSpain.value, spain.locationCodesValue)
        assertEquals(FilterDataModel().locations, spain.locationCodesValue)
        assertNull(FilterSearchType.Empty.toLatitude())
        // A free-text search carries no location codes, and Empty carries no coordinate.
        assertNull(FilterSearchType.Text("madrid").locationCodesValue)
    }

    @Test
    fun `a range counts once however many of its bounds are set`() {
        // Counts are compared against the default filter, so the test holds whatever the default
        // itself counts.
        val base = FilterDomainModel.default
        // priceFrom and priceTo are one range and add 1. priceTo and roomsFrom belong to two
        // ranges and add 2.
        assertEquals(base.getAppliedFilterCounter() + 1, base.copy(priceFrom = 1, priceTo = 2).getAppliedFilterCounter())
        assertEquals(base.getAppliedFilterCounter() + 2, base.copy(priceTo = 2, roomsFrom = 3).getAppliedFilterCounter())
    }

    @Test
    fun `the memory source keeps the saved filter until it is reset`() = runBlocking {
        // A fresh source returns an empty FilterDataModel rather than null, and resetFilter brings
        // it back to that same value.
        val memory = FilterMemoryLocalDataSource()
        assertEquals(FilterDataModel(), memory.getFilter())
        memory.saveFilter(FilterDataModel(priceFrom = "100000"))
        assertEquals("100000", memory.getFilter().priceFrom)
        memory.resetFilter()
        assertEquals(FilterDataModel(), memory.getFilter())
    }
}
