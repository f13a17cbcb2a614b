package com.zalsafen.lantevex.search

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.pelvoria.lantevex.v3.constants.ConstantsGPS
import com.pelvoria.lantevex.v3.demands.ListDemandsResults
import com.pelvoria.lantevex.v3.search.ParametersSearch
import com.pelvoria.lantevex.v3.utilities.Utilities
import com.pelvoria.lantevex.v3.ws.objects.Demand
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel
import com.pelvoria.lantevex.v5.filter.utilities.FilterGpsLocationSetter
import com.pelvoria.lantevex.v5.map.utilities.MapCoordinateTranslator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The old app's search (v3/v5, which nothing in the current program opens): the labels its
 * parameters show, the filter that a search around the user's position sets, and the search that
 * an alert's results screen runs for the alert it is handed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldAppSearchTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a label keeps the commas beside pieces that have no translation`() {
        assertEquals("Suggest gps,Madrid,Centro", Utilities.translateText(context, "SuggestGPS,Madrid,Centro"))
    }

    @Test
    fun `a search around my position boxes the radius it sets`() {
        ConstantsGPS.setPOSICION(LatLng(40.4, -3.7))
        ConstantsGPS.setLocationDescription("Madrid")
        val filter = FilterDomainModel().apply { radius = "500" }

        val box = FilterGpsLocationSetter(context).setFiltersGpsLocation(filter).mapBoundingBox

        val bounds = MapCoordinateTranslator.getBoundsFromLatLngAndRadius(40.4, -3.7, 2000.0)
        assertEquals("2000", filter.radius)
        assertEquals(bounds.northeast.latitude, box.top, 1e-9)
        assertEquals(bounds.southwest.latitude, box.bottom, 1e-9)
    }

    @Test
    fun `an alert's results handed a new alert search with it`() {
        fun alert(x: String) = Intent(context, ListDemandsResults::class.java).putExtra("demand", Demand().apply {
            setX(x); setY("-3.7"); setCategoryId("2"); setOfferTypeId("1"); setPurchaseTypeId("2"); setMinRooms("0")
            setMaxRooms("0"); setNBathrooms("0"); setRadius("0"); setLocations(""); setSubcategoryTypesId("")
        })
        val results = Robolectric.buildActivity(ListDemandsResults::class.java, alert("40.4")).create()
        assertEquals(40.4, ParametersSearch.getInstance().get_X(), 0.0)

        results.newIntent(alert("41.6"))
        assertEquals(41.6, ParametersSearch.getInstance().get_X(), 0.0)
    }
}
