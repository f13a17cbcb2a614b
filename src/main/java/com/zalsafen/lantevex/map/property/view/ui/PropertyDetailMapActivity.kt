/*
 * Shows one property on a Google map with a marker and a 250-metre zone circle, a contact bar, and
 * toolbar actions for street view, route and points of interest. The activity acts as a passive
 * view: it reads a PropertyMapViewModel from its launch intent, hands it to the presenter, and
 * draws only when the presenter calls back through the PropertyDetailMapView methods. The map
 * arrives asynchronously, so every drawing call goes through the nullable map field and does
 * nothing until onMapReady has stored it. Route requests first pass through the location
 * permission listeners, whose grant callback asks the presenter to recover the device location.
 */
package com.zalsafen.lantevex.map.property.view.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.interestPoints.view.ui.InterestPointsActivity
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.property.view.PropertyDetailMapView
import com.zalsafen.lantevex.map.property.view.presenter.PropertyDetailMapPresenter
import com.zalsafen.lantevex.map.view.extension.toLatLng
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapResultCallback
import com.zalsafen.lantevex.permission.LocationPermissionListener
import com.zalsafen.lantevex.permission.request.LocationPermissionRequestListener
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PropertyDetailMapActivity :
    BaseActivity(),
    PropertyDetailMapView,
    OnMapReadyCallback,
    LocationPermissionListener.LocationActionListener {

    private val toolbar: Toolbar? by bindOptionalView(com.zalsafen.lantevex.baseui.R.id.toolbar_widget)
    private val mapLayout: ViewGroup by bindView(R.id.mapLayout)
    private val contactBarComposeView: ComposeView by bindView(R.id.detail_property_map_contact_bar)
    /**
     * Created lazily on first access, which is presenter.bindView in onCreate, with this activity
     * and the result-callback reference as injection parameters.
     */
    private val presenter: PropertyDetailMapPresenter by inject { parametersOf(this, ::onActivityResultCallback) }

    private val progressBar: View by bindView(com.zalsafen.lantevex.baseui.R.id.progress_bar)

    private lateinit var locationPermissionRequestListener: LocationPermissionRequestListener
    private lateinit var locationPermissionListener: LocationPermissionListener

    private var map: GoogleMap? = null
    /**
     * Starts at defaultSpain and is replaced in initPropertyData by the extra's coordinate; the
     * render methods take their coordinate as a parameter and do not read this field.
     */
    private var propertyPosition: CoordinateViewModel = CoordinateViewModel.defaultSpain()

    /**
     * Read from the intent extra under the key that openActivity writes, so the two strings must
     * stay identical.
     */
    private val propertyMapViewModel: PropertyMapViewModel by ExtraDelegate("propertyMapViewModel")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_detail)
        setUpToolbar(toolbar)
        // initializeMap only requests the map; drawing waits for onMapReady. The presenter is
        // bound before initPropertyData because that step calls onCreateMapDetail on it.
        initializeMap()
        presenter.bindView(this)
        initPropertyData()
        // The lateinit listeners are set here in onCreate, which comes before the options menu, so
        // the route click handler finds them initialised.
        initLocationPermissionRequestListeners()
    }

    private fun initPropertyData() {
        propertyPosition = propertyMapViewModel.coordinate
        presenter.onCreateMapDetail(propertyMapViewModel)
        // Disposes the composition when the view leaves the window, tying the contact bar's
        // lifetime to this activity's view.
        contactBarComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        contactBarComposeView.setContent {
            RETheme {
                val contactBar = propertyMapViewModel.contactBar
                ContactBarComposeComponent(
                    contactBarPresentationModel = contactBar,
                    onFavoriteClick = { favoriteId -> onFavoriteAddedAfterContact(favoriteId) }
                )
            }
        }
    }

    /**
     * Sets result code 20008 with the favorite id but does not finish, so the caller gets it when
     * the user leaves; a later favorite overwrites an earlier one.
     */
    private fun onFavoriteAddedAfterContact(favoriteId: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("favoriteId", favoriteId)
        setResult(20008, returnIntent)
    }

    /**
     * Has an empty body; it is referenced only as an injection parameter of the presenter.
     */
    private fun onActivityResultCallback(resultCallback: GeoAdvisorFullMapResultCallback) {
    }

    private fun initializeMap() {
        getMapFragment().getMapAsync(this)
    }

    /**
     * The cast throws if the layout has no fragment with this id or it is not a
     * SupportMapFragment.
     */
    private fun getMapFragment() = supportFragmentManager.findFragmentById(R.id.MapDetailMap) as SupportMapFragment

    private fun initLocationPermissionRequestListeners() {
        locationPermissionRequestListener = LocationPermissionRequestListener(this, mapLayout)
        locationPermissionListener = LocationPermissionListener(this)
        locationPermissionListener.locationActionListener = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_map_detail, menu)

        // Listeners go on each item's action view; an item whose action view is null gets no click
        // handling here.
        menu.findItem(R.id.action_streetview)?.actionView?.setOnClickListener {
            openStreetViewMap()
        }
        menu.findItem(R.id.action_rute)?.actionView?.setOnClickListener {
            // A grant comes back through onLocationPermissionGranted, which asks the presenter to
            // recover the device location and later leads to showRoute.
            locationPermissionRequestListener.requestLocationPermission(locationPermissionListener)
        }
        menu.findItem(R.id.action_pois)?.actionView?.setOnClickListener {
            InterestPointsActivity.open(this)
        }

        return true
    }

    private fun openStreetViewMap() {
        presenter.onOpenStreetViewMap()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity but still returns the superclass result rather than true.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the map is usually still null and onMapReady performs the setup; on
        // later resumes, for example after returning from another screen, the presenter redraws
        // the existing map.
        map?.let {
            presenter.initializeMap()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewShown()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Turns off the map's built-in toolbar that appears when a marker is tapped.
        map?.uiSettings?.isMapToolbarEnabled = false
        presenter.initializeMap()
    }

    override fun clearMap() {
        map?.clear()
    }

    override fun renderPropertyPoi(propertyPosition: CoordinateViewModel) {
        // Decodes the marker drawable and copies it into a mutable ARGB_8888 bitmap; wrapping it
        // in a BitmapDrawable and reading bitmap yields that same bitmap.
        val poiAnunci = BitmapFactory.decodeResource(resources, com.zalsafen.lantevex.poismap.R.drawable.poi_anunci).copy(Bitmap.Config.ARGB_8888, true)
        val propertyMarker = BitmapDrawable(resources, poiAnunci).bitmap
        map?.addMarker(
            MarkerOptions()
                .position(propertyPosition.toLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(propertyMarker))
        )
    }

    override fun renderPropertyZone(propertyPosition: CoordinateViewModel) {
        // Circle radius is in metres, so the zone covers 250 m around the property; the stroke
        // width comes from an integer resource and is used as pixels.
        map?.addCircle(
            CircleOptions()
                .center(propertyPosition.toLatLng())
                .radius(250.0)
                .fillColor(getColorCompat(com.zalsafen.lantevex.property.R.color.circle_zone_fill_color))
                .strokeColor(getColorCompat(com.zalsafen.lantevex.baseui.R.color.secondary))
                .strokeWidth(resources.getInteger(com.zalsafen.lantevex.property.R.integer.circle_zone_stroke).toFloat())
        )
    }

    override fun initializePositionMap(propertyPosition: CoordinateViewModel, initialZoom: Float) {
        // Jumps the camera without animation to the property at the zoom the presenter chooses.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(propertyPosition.toLatLng(), initialZoom))
    }

    override fun changeMapType(mapType: Int) {
        map?.mapType = mapType
    }

    override fun showErrorRecoveryMapType() {
        longToast(R.string.error_maptype)
    }

    override fun showGenericError() {
    }

    override fun showInternetError() {
        longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    /**
     * Forwards the device position back to the presenter, which decides how the route is shown.
     */
    override fun showRoute(devicePosition: CoordinateViewModel) {
        presenter.onShowRoute(devicePosition)
    }

    override fun onLocationPermissionGranted() {
        presenter.recoverLocation()
    }

    override fun onLocationPermissionDenied() {
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    companion object {
        fun openActivity(context: Context, propertyMapViewModel: PropertyMapViewModel) {
            context.startActivity(
                Intent(context, PropertyDetailMapActivity::class.java).putExtra("propertyMapViewModel", propertyMapViewModel)
            )
        }
    }
}
