/*
 * Checks both mappers between a saved commuting-time filter and the screen's UI model.
 * CommutingTimePresentationModelMapper builds the UI model from a FilterSearchType.CommutingTime,
 * and MapPreviewUiModelFilterSearchTypePolygonMapper builds a filter back from the map preview,
 * the chosen transport, the time and the location text. The round trip is compared with the data
 * class's equals, so every field, bounding box and zoom included, must survive the map preview
 * model.
 */
package com.zalsafen.lantevex.search

import android.app.Application
import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimePresentationModelMapper
import com.fenlelia.lantevex.commutingtime.presentation.mapper.MapPreviewUiModelFilterSearchTypePolygonMapper
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Commuting-time search: a saved commuting-time filter opens the screen with its place, time,
 * transport and polygon, and the screen's state turns back into the same filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommutingTimeFilterTest {

    /**
     * A three-point polygon whose centre coordinate lies inside the bounding box; transport is the
     * string "CYCLING" and time a Float.
     */
    private val filter = FilterSearchType.CommutingTime(
        description = "Calle Mayor, Madrid",
        polygon = PolygonDomainModel(
            listOf(
                CoordinateDomainModel(Latitude(40.41), Longitude(-3.71)),
                CoordinateDomainModel(Latitude(40.42), Longitude(-3.70)),
                CoordinateDomainModel(Latitude(40.40), Longitude(-3.69)),
            )
        ),
        coordinate = CoordinateDomainModel(Latitude(40.415), Longitude(-3.705)),
        boundingBox = BoundingBoxDomainModel(top = 40.42, left = -3.71, right = -3.69, bottom = 40.40),
        zoom = FilterZoom(13f),
        transportMethodCommuting = "CYCLING",
        timeCommuting = 20f,
    )

    @Test
    fun `a saved filter opens the screen with its place, time and transport`() {
        val model = CommutingTimePresentationModelMapper().map(filter)
        assertEquals("Calle Mayor, Madrid", model.searchBoxWithLocationUiModel.locationDescription)
        assertEquals(20f, model.commutingTimeSliderUiModel.selectedValue, 0f)
        // CYCLING sits at index 2 of the segmented button; WALKING is at 0, as the last test
        // shows.
        assertEquals(2, model.segmentedButtonUiModel.indexSelected)
        assertEquals(TransportOptions.CYCLING, model.segmentedButtonUiModel.valueSelected)
        assertEquals(3, model.mapPreviewUiModel.polygon.size)
        // The centre shown on the map preview is the filter's coordinate, 40.415, compared with no
        // tolerance.
        assertEquals(40.415, model.mapPreviewUiModel.centerCoordinates!!.latitude, 0.0)
    }

    @Test
    fun `the screen state turns back into the same filter`() {
        val model = CommutingTimePresentationModelMapper().map(filter)
        val back = MapPreviewUiModelFilterSearchTypePolygonMapper().map(
            mapPreviewUiModel = model.mapPreviewUiModel,
            transportOptionSelected = model.segmentedButtonUiModel.valueSelected,
            timeSelected = model.commutingTimeSliderUiModel.selectedValue,
            locationDescription = model.searchBoxWithLocationUiModel.locationDescription,
        )
        // Structural equality: a field dropped or changed by either mapper fails here.
        assertEquals(filter, back)
    }

    @Test
    fun `a blank transport opens the screen on walking`() {
        // copy changes only the transport; an empty string is not a known option, and the screen
        // opens on walking at index 0.
        val model = CommutingTimePresentationModelMapper().map(filter.copy(transportMethodCommuting = ""))
        assertEquals(0, model.segmentedButtonUiModel.indexSelected)
        assertEquals(TransportOptions.WALKING, model.segmentedButtonUiModel.valueSelected)
    }
}
