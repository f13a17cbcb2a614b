/*
 * A FrameLayout that previews a property's location on a static map with a badge for address
 * precision. bind wires the show icon and map taps to the same callback and rebuilds the badge.
 * Only when Google Play services is available does it request the map asynchronously. onMapReady
 * then styles and centers the map and draws either a marker or a zone circle. The marker icon is
 * built at most once per view instance.
 */
package com.pelvoria.lantevex.v5.property.ui.screen.modules.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvoria.lantevex.databinding.DetailMapInstalledComponentBinding
import com.pelvoria.lantevex.lantevex.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.base.domain.enums.ShowPoi
import com.zalsafen.lantevex.base.utils.extensions.CompatExtensions
import com.zalsafen.lantevex.base.utils.extensions.ContextExtensions
import com.zalsafen.lantevex.map.view.extension.toLatLng
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableNormal
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableType
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import com.zalsafen.lantevex.uikit.Badge
import org.koin.core.component.KoinComponent

class DetailItemMapInstalledComponent : FrameLayout, DetailItemMapComponent, KoinComponent {

    /**
     * Inflating with this as the parent attaches the layout directly inside this FrameLayout.
     */
    private val binding: DetailMapInstalledComponentBinding =
        DetailMapInstalledComponentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The icon is built only when a marker is first drawn, and then reused on later binds.
     */
    private val poiBitmapLazy = lazy {
        MarkerOptionsClickableNormal.getMarkerIcon(context, MarkerOptionsClickableType.Selected)
    }
    private val poiBitmap: BitmapDescriptor
        get() = poiBitmapLazy.value

    /**
     * Delegates with null attributes and the default style of 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // The MapView gets onCreate with a new empty Bundle, so no earlier map state is restored.
        binding.detailLocationMapView.onCreate(Bundle())
    }

    override fun bind(
        propertyMapViewModel: PropertyMapViewModel,
        onClickListener: () -> Unit
    ) {
        // Each bind replaces the previous click listener rather than adding another.
        binding.detailMapIconShow.setOnClickListener {
            onClickListener()
        }

        // Clearing first keeps repeated binds from stacking several badges.
        binding.detailLocationAddressBadge.removeAllViews()
        // The when is used as a value, so it must cover every AddressTag case. Each branch pairs
        // its own string and style resource.
        val badge = when (propertyMapViewModel.addressTag) {
            PropertyMapViewModel.AddressTag.ExactAddress -> {
                Badge.create(
                    binding.detailLocationAddressBadge.context,
                    // UI kit string badge_exact_address
                    binding.detailLocationAddressBadge.context.getString(
                        2131886200
                    ),
                    2131951633
                )
            }
            PropertyMapViewModel.AddressTag.ApproximateAddress -> {
                Badge.create(
                    binding.detailLocationAddressBadge.context,
                    // UI kit string badge_no_address
                    binding.detailLocationAddressBadge.context.getString(
                        2131886204
                    ),
                    2131951635
                )
            }
        }
        binding.detailLocationAddressBadge.addView(badge)

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // When services are unavailable, the map is never requested and the preview stays empty,
        // but the badge and the icon click still work.
        if (googleApiAvailability.isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS
        ) {
            // The callback may run after bind returns, and it uses the model and listener from
            // this call.
            binding.detailLocationMapView.getMapAsync { googleMap ->
                onMapReady(googleMap, propertyMapViewModel, onClickListener)
            }
        }
    }

    private fun onMapReady(
        googleMap: GoogleMap,
        propertyMapViewModel: PropertyMapViewModel,
        onClickListener: () -> Unit
    ) {
        // The night style is applied only in dark mode; otherwise the map keeps its default style.
        if (ContextExtensions.isDarkModeOn(context)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.gmaps_night_style))
        }
        val propertyPosition = propertyMapViewModel.coordinate.toLatLng()

        // Toolbar, compass and all gestures are disabled, so the map acts as a static preview
        // whose taps reach only the map click listener.
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.setAllGesturesEnabled(false)

        googleMap.setOnMapClickListener { onClickListener() }

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(propertyPosition, 14.75f))
        // Clearing removes markers or circles drawn by an earlier bind before the new shape is
        // added.
        googleMap.clear()

        // STREET_NUMBER gets an exact marker; any other ShowPoi value gets a 250-metre circle
        // around the same point.
        if (propertyMapViewModel.showPoi == ShowPoi.STREET_NUMBER) {
            renderPropertyPoi(googleMap, propertyPosition)
        } else {
            renderPropertyZone(googleMap, propertyPosition)
        }
    }

    private fun renderPropertyPoi(googleMap: GoogleMap, propertyPosition: LatLng) {
        val markerOptions = MarkerOptions()
            .position(propertyPosition)
            .icon(poiBitmap)
        googleMap.addMarker(markerOptions)
    }

    private fun renderPropertyZone(googleMap: GoogleMap, aPropertyMapPosition: LatLng) {
        val highlightedZoneOptions = CircleOptions()
            .center(aPropertyMapPosition)
            .radius(250.0)
        // A stroke width of 0 draws only the fill, with no outline.
        googleMap.addCircle(
            highlightedZoneOptions
                .fillColor(CompatExtensions.getColorCompat(context, 2131099725))
                .strokeWidth(0f)
        )
    }

}
