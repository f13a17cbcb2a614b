/*
 * Plain JUnit tests cover the suggestion and bounding-box mappers, built by hand with their real
 * collaborators. The suggestion mapper is given the same BoundingBoxMapper that the last test
 * calls on its own. A helper makes one DTO per case, and only its type, its children flag and its
 * text vary.
 */
package com.zalsafen.lantevex.search

import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.lantevex.suggest.data.model.Coordinates
import com.fenlelia.lantevex.suggest.data.model.SuggestionDto
import com.zalsafen.lantevex.location.data.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.data.model.mapper.CoordinateDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.utils.SphericalUtil
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.domain.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.suggest.data.datasource.api.model.mapper.SuggestionsDtoDomainMapper
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Pick a location: how the search service's suggestions become the items the suggest screen
 * lists, and the box a point search ("near me", a POI) covers.
 */
class SuggestLocationRulesTest {

    private val boxMapper = BoundingBoxMapper(SphericalUtil(CoordinateViewDomainMapper()))
    private val mapper = SuggestionsDtoDomainMapper(CoordinateDtoDomainMapper(), boxMapper)

    /**
     * All other fields are fixed: ids "0-EU-ES-28", children level 5 and coordinates 40.4, -3.7.
     */
    private fun dto(type: String, hasChildren: Boolean, text: String = "Madrid") = SuggestionDto(
        baseText = text, childrenLevelId = 5, combinedLocationIds = "0-EU-ES-28", coordinates = Coordinates(40.4, -3.7),
        groupCategory = 4, hasChildren = hasChildren, id = "1", isPoi = false, localizationLevel5 = "",
        poiCategory = 0, suggestTypeId = 0, text = text, type = type,
    )

    @Test
    fun `a location with children can be opened one level down`() {
        val item = mapper.mapNewSuggestions(listOf(dto("location", hasChildren = true))).single()
        // The cast fails the test with a ClassCastException if the suggestion maps to any other
        // kind.
        item as SuggestItemDomainModel.Location.Item
        assertEquals("Madrid", item.suggest)
        // The item's locations carry the DTO's combinedLocationIds unchanged.
        assertEquals("0-EU-ES-28", item.locations.value)
        // With these fixed fields, the item is expected at REGION, with MUNICIPALITY as the level
        // it opens into.
        assertEquals(LocationLevel.REGION, item.locationLevel)
        assertEquals(LocationLevel.MUNICIPALITY, item.nextLocationLevel)
        assertEquals(40.4, item.coordinate.latitude.value, 0.0)
    }

    @Test
    fun `leaves, zip codes and geo searches keep their kind and unknown kinds are dropped`() {
        val items = mapper.mapNewSuggestions(
            listOf(dto("location", false), dto("zipcode", false, "28001"), dto("geosearch", false), dto("street", false))
        )
        // "street" is the unknown kind and is dropped. The remaining three keep their input order:
        // location, zip code, geo search.
        assertEquals(3, items.size)
        assertTrue(items[0] is SuggestItemDomainModel.Location.LastLevel)
        assertEquals("28001", (items[1] as SuggestItemDomainModel.ZipCode).suggestClear.value)
        // A "geosearch" DTO becomes an item that reports itself as radial.
        assertTrue(items[2].isRadial())
    }

    @Test
    fun `a point search covers a square box around its centre`() {
        val centre = CoordinateDomainModel(Latitude(40.4), Longitude(-3.7))
        // A radius of 1000 metres around 40.4, -3.7.
        val box = boxMapper.map(centre, Radius(1000))
        // The box must strictly surround the centre on all four sides.
        assertTrue(box.top > 40.4 && box.bottom < 40.4 && box.left < -3.7 && box.right > -3.7)
        // 1000 m each way is about 0.009 degrees of latitude.
        assertEquals(0.009, box.top - 40.4, 0.0005)
        // The box's centre must fall back on the given point to within 1e-4, so the box extends
        // equally on each side.
        assertEquals(40.4, box.getCenter().latitude.value, 1e-4)
        assertEquals(-3.7, box.getCenter().longitude.value, 1e-4)
    }
}
