/*
 * Hosts a Google Map fragment inside a frame layout and acts as the view for a presenter injected
 * through Koin. Public calls such as initializeMap and updateMapCameraPosition are passed on to
 * the presenter, while the AugmentedRealityMapView overrides draw on the map. The map arrives
 * asynchronously, so googleMap stays null until onMapReady, and any map operation before then is
 * skipped. Each marker carries its point as a tag, which onMarkerClick hands to the registered
 * listener.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.map

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.ra.raModule.presenter.AugmentedRealityMapPresenter
import com.pelvoria.lantevex.v5.ra.raModule.view.AugmentedRealityMapView
import com.pelvoria.lantevex.v5.ra.raModule.view.model.AugmentedRealityGenericPoint
import com.pelvoria.lantevex.v5.ra.raModule.view.model.Point
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.base.utils.extensions.inflate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AugmentedRealityMap(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), AugmentedRealityMapView, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, KoinComponent {

    private val presenter: AugmentedRealityMapPresenter by inject()
    private lateinit var supportMapFragment: SupportMapFragment
    private var googleMap: GoogleMap? = null
    private var markerClickListener: (AugmentedRealityGenericPoint) -> Unit = { _ -> }

    /**
     * The layout must be inflated before createMap, because the map fragment is looked up by id
     * inside it.
     */
    init {
        inflateLayout()
        createMap()
        presenter.bindView(this)
    }

    private fun inflateLayout() {
        inflate(R.layout.augmented_reality_map, true)
    }

    private fun createMap() {
        // Throws ClassCastException unless the view's context is a FragmentActivity, and again if
        // the id does not resolve to a SupportMapFragment.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        supportMapFragment = fragmentManager.findFragmentById(
            R.id.augmented_reality_map_view
        ) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
    }

    /**
     * Turns off the zoom buttons and pinch zoom, so zoom changes only through code, and keeps the
     * compass while hiding the my-location button.
     */
    override fun onMapReady(map: GoogleMap) {
        val googleMapSettings = map.uiSettings
        googleMapSettings.isZoomControlsEnabled = false
        googleMapSettings.isCompassEnabled = true
        googleMapSettings.isMyLocationButtonEnabled = false
        googleMapSettings.isZoomGesturesEnabled = false
        map.setOnMarkerClickListener(this)
        googleMap = map
    }

    fun initializeMap(deviceLocation: Location, pointsCollection: List<Point>) {
        presenter.onInitializeMap(deviceLocation, pointsCollection)
    }

    override fun initializeMapPosition(deviceLocation: Location) {
        // The starting zoom level of 14 is later kept by changeCameraPosition.
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    deviceLocation.latitude,
                    deviceLocation.longitude
                ), 14F
            )
        )
        // Turning on the my-location layer without location permission throws SecurityException,
        // so it is enabled only when both fine and coarse permissions are granted.
        if (ContextCompat.checkSelfPermission(
                context,
                permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                context,
                permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    override fun addPointInMap(point: AugmentedRealityGenericPoint) {
        googleMap?.let { map ->
            val markerPoint = MarkerOptions().position(
                LatLng(point.latLng.latitude, point.latLng.longitude)
            )

            val marker = map.addMarker(markerPoint.icon(getIcon(context, R.drawable.ra_point)))
            // The tag lets onMarkerClick map a marker back to its point.
            marker?.tag = point
        }
    }

    /**
     * Decodes the drawable resource into a new bitmap on every call.
     */
    private fun getIcon(context: Context, imageReference: Int): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(
            BitmapFactory.decodeResource(
                context.resources,
                imageReference
            )
        )
    }

    fun updateMapCameraPosition(deviceLocation: Location, it: Int) {
        presenter.onCameraPositionCange(deviceLocation, it)
    }

    override fun changeCameraPosition(deviceLocation: Location, azimuthDevice: Int) {
        // Rotates the map so its bearing matches the device azimuth (for example, 90 puts east at
        // the top) and keeps the current zoom.
        googleMap?.let { map ->
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(
                        LatLng(deviceLocation.latitude, deviceLocation.longitude)
                    )
                        .bearing(azimuthDevice.toFloat())
                        .zoom(map.cameraPosition.zoom)
                        .build()
                )
            )
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        marker.tag?.let { markerTag ->
            markerClickListener(markerTag as AugmentedRealityGenericPoint)
        }
        // Returning false lets the map also run its default marker behaviour, which centres on the
        // marker and shows its info window.
        return false
    }

    fun setMarkerClickListener(listener: (AugmentedRealityGenericPoint) -> Unit) {
        markerClickListener = listener
    }

    fun onDestroy() {
        // Drops the listener reference and removes all markers, while googleMap itself is kept.
        markerClickListener = { }
        googleMap?.clear()

    }

    companion object {

    }
}
