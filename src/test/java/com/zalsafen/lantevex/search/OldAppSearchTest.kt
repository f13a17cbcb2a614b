/*
 * The old screens and static helpers are driven directly under Robolectric with a bare
 * Application. Several tests set process-wide static state first, namely the ConstantsGPS position
 * and the ParametersSearch singleton, so each result depends on that state being set inside the
 * test itself. Screens come from Robolectric activity controllers. Dialer intents are read back
 * from the shadow activity's queue of started activities, and every screen built is destroyed at
 * the end.
 */
package com.zalsafen.lantevex.search

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.v3.buttons.BtnPhone
import com.pelvoria.lantevex.v3.constants.ConstantsGPS
import com.pelvoria.lantevex.v3.demands.ListDemandsResults
import com.pelvoria.lantevex.v3.search.ParametersSearch
import com.pelvoria.lantevex.v3.utilities.Utilities
import com.pelvoria.lantevex.v3.ws.objects.Demand
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel
import com.pelvoria.lantevex.v5.filter.utilities.FilterGpsLocationSetter
import com.pelvoria.lantevex.v5.map.utilities.MapCoordinateTranslator
import com.pelvoria.lantevex.v5.menu.Menu
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * The old app's search (v3/v5, which nothing in the current program opens): the labels its
 * parameters show, the filter that a search around the user's position sets, the search that
 * an alert's results screen runs for the alert it is handed, the menu's radar entry and the phone
 * buttons of a result card and a detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldAppSearchTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a label keeps the commas beside pieces that have no translation`() {
        // The input is taken piece by piece between commas. "SuggestGPS" becomes "Suggest gps"
        // while "Madrid" and "Centro" stay as they are, and the commas between the pieces survive.
        assertEquals("Suggest gps,Madrid,Centro", Utilities.translateText(context, "SuggestGPS,Madrid,Centro"))
    }

    @Test
    fun `a search around my position boxes the radius it sets`() {
        // The expected box below is centred on this static position, so the setter must take its
        // centre from here.
        ConstantsGPS.setPOSICION(LatLng(40.4, -3.7))
        ConstantsGPS.setLocationDescription("Madrid")
        // The radius starts at "500", but the assertions expect the setter to replace it with
        // "2000" and to box 2000 metres, not 500.
        val filter = FilterDomainModel().apply { radius = "500" }

        val box = FilterGpsLocationSetter(context).setFiltersGpsLocation(filter).mapBoundingBox

        // The expected bounds are computed independently from the same centre and 2000.0 metres.
        // The box's top and bottom must match the north-east and south-west latitudes to within
        // 1e-9.
        val bounds = MapCoordinateTranslator.getBoundsFromLatLngAndRadius(40.4, -3.7, 2000.0)
        assertEquals("2000", filter.radius)
        assertEquals(bounds.northeast.latitude, box.top, 1e-9)
        assertEquals(bounds.southwest.latitude, box.bottom, 1e-9)
    }

    @Test
    fun `an alert's results handed a new alert search with it`() {
        // Builds a ListDemandsResults intent carrying a Demand under "demand", in which only X
        // varies and every other field is zero or empty.
        fun alert(x: String) = Intent(context, ListDemandsResults::class.java).putExtra("demand", Demand().apply {
            setX(x); setY("-3.7"); setCategoryId("2"); setOfferTypeId("1"); setPurchaseTypeId("2"); setMinRooms("0")
            setMaxRooms("0"); setNBathrooms("0"); setRadius("0"); setLocations(""); setSubcategoryTypesId("")
        })
        // create() alone runs onCreate, which must copy the alert's X into the ParametersSearch
        // singleton.
        val results = Robolectric.buildActivity(ListDemandsResults::class.java, alert("40.4")).create()
        assertEquals(40.4, ParametersSearch.getInstance().get_X(), 0.0)

        // The second alert reaches the same activity through onNewIntent, and its X must replace
        // the first one: 40.4 becomes 41.6.
        results.newIntent(alert("41.6"))
        assertEquals(41.6, ParametersSearch.getInstance().get_X(), 0.0)
    }

    @Test
    fun `the radar without a location fix tells so and leaves the screen it was opened from open`() {
        // A position of 0.0, 0.0 is the position this test treats as having no fix.
        ConstantsGPS.setLatitude(0.0)
        ConstantsGPS.setLongitude(0.0)
        // The camera feature is reported as present, so the only thing the radar lacks is the fix.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // setup() brings the screen through create, start and resume, so the menu click acts on a
        // live activity.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()

        Menu.menuItemClick(screen.get(), RoboMenuItem(R.id.radar))

        // Showing the dialog while the opening screen is not finishing is the expected outcome.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(screen.get().isFinishing)
        // Dismissing the dialog, destroying the screen and idling the main looper let pending
        // messages run here rather than in a later test.
        dialog.dismiss()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a result card's phone button hands the advertiser's number to the dialer`() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        // The FrameLayout parent supplies layout params only, because attachToRoot is false.
        val card = LayoutInflater.from(screen.get()).inflate(R.layout.row_listgallery_item, FrameLayout(screen.get()), false)
        val property = ListItemProperty().apply {
            setId("123"); setOfferTypeId("1"); setPeriodicityId("0"); setPromotionId("0"); setProductList("")
            setIsDevelopment("0"); setTitleDescription("Piso"); setSubTitleDescription(""); setPriceDescription("250.000 €")
            setListDate(""); setPhone("600111222"); setIsFavorite(false); setIsViewed(false)
        }
        // The delegate does nothing, since only the phone button is exercised.
        PropertyViewHolder(card).fillHolder(ListItemPropertyViewModel(object : PropertyViewHolder.CardBaseDelegate {
            override fun checkPropertyAsFavorite(positionInArray: Int) {}
            override fun uncheckPropertyAsFavorite(positionInArray: Int) {}
            override fun getIndexOfCardSelected(indexSelected: Int) {}
            override fun onPropertyClick(positionInArray: Int) {}
        }, property))

        card.findViewById<View>(R.id.RowGalleryBtnPhone).performClick()

        val call = shadowOf(screen.get()).nextStartedActivity
        // ACTION_DIAL opens the dialer with the number filled in but places no call, so no call
        // permission is involved.
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(Uri.parse("tel:600111222"), call.data)
        screen.destroy()
    }

    @Test
    fun `a detail's phone button hands the number to the dialer`() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        // Tracking is switched off before the number is set, so the click starts only the dial
        // intent.
        val button = BtnPhone(screen.get()).apply { sendTracks = false; fillTypeContact("600333444") }

        // The button is passed to itself as the view that was acted on.
        button.executeAction(button)

        val call = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals(Uri.parse("tel:600333444"), call.data)
        screen.destroy()
    }
}
