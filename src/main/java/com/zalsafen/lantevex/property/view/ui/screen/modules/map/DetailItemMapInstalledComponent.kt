/*
 * Shows a static Google map of a property and its nearby points of interest inside a Compose view
 * that this FrameLayout hosts. bind and updateServices both go through updateMap, which replaces
 * the hosted Compose content with a themed card holding GeoAdvisorServicesGoogleMapComponent. That
 * composable places the camera on the property coordinate, or fits it to the points of interest
 * when there is no property. It marks the property with an exact marker or a shaded circle
 * depending on showPoi, and adds one marker per known point type. Taps on the map and on the
 * corner icon both call the same callback.
 */
package com.zalsafen.lantevex.property.view.ui.screen.modules.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.ui.installed.databinding.DetailMapInstalledComponentBinding
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import org.koin.core.component.KoinComponent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceTypeUiModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.map.R as MapR
import com.zalsafen.lantevex.map.view.extension.toLatLng
import com.zalsafen.lantevex.map.view.markers.MarkerCustomNoClickable
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableNormal
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableType

internal class DetailItemMapInstalledComponent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DetailItemMapComponent, KoinComponent {

    /**
     * Passing this as the parent attaches the inflated layout directly to the FrameLayout, so it
     * needs no separate addView.
     */
    private val binding = DetailMapInstalledComponentBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Goes through the same updateMap path as updateServices, so a first bind and a later services
     * refresh draw the map the same way.
     */
    override fun bind(
        propertyMapViewModel: PropertyMapViewModel,
        serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        updateMap(propertyMapViewModel, serviceUiModel, onClickListener)
    }

    override fun updateServices(
        propertyMapViewModel: PropertyMapViewModel,
        servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        updateMap(propertyMapViewModel, servicesUiModel, onClickListener)
    }


    private fun updateMap(
        propertyMapViewModel: PropertyMapViewModel,
        serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        // setContent replaces any earlier composition, so each call rebuilds the map from the
        // models passed in.
        binding.detailLocationMapViewCompose.setContent {
            // The card is always drawn with the light theme, while the map style below still
            // follows the system dark setting.
            RETheme(
                darkTheme = false
            ) {
                // The 180 dp minimum height keeps the map visible even when the parent gives the
                // card no set height.
                Card(
                                    modifier = Modifier.heightIn(min = 180.dp),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = RETheme.colors.colorSurface,
                                    ),
                                ) {
                                    GeoAdvisorServicesGoogleMapComponent(
                                        model = propertyMapViewModel,
                                        serviceModel = serviceUiModel,
                                        onOpenMapClick = onClickListener,
                                        modifier = Modifier
                                            .fillMaxSize()
                                    )
                                }
            }
        }
    }
}

@Composable
internal fun GeoAdvisorServicesGoogleMapComponent(
    model: PropertyMapViewModel?,
    serviceModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
    onOpenMapClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Centre on the property when present, otherwise fit the camera to all the POIs.
        val cameraPositionState = rememberCameraPositionState {
            // The initializer runs only when the state is first remembered. A later recomposition
            // with a different model or service set does not move the camera.
            if (model != null) {
                position = CameraPosition.fromLatLngZoom(model.coordinate.toLatLng(), 14.5f)
            }else {
                // Every point of interest is added to the bounds, so the camera fits the whole set
                // of points when no property is given.
                val latLngBounds = LatLngBounds.builder()
                serviceModel?.pois?.forEach { poi ->
                    latLngBounds.include(
                        LatLng(
                            poi.latitude,
                            poi.longitude
                        )
                    )
                }
                // The 48 passed to newLatLngBounds is padding in pixels between the fitted points
                // and the map edges.
                move(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds.build(),
                        48
                    )
                )
            }
        }
        // The origin fallback is never drawn, because the marker below is shown only when model is
        // non-null and its showPoi is STREET_NUMBER.
        val markerState = rememberMarkerState(
            position = model?.coordinate?.toLatLng() ?: LatLng(.0, .0)
        )

        // latLng is null when there is no property, and then no circle is drawn.
        val latLng = model?.coordinate?.toLatLng()
        val ads = serviceModel?.pois ?: emptyList()
        GoogleMap(
            modifier = Modifier.matchParentSize(),
            cameraPositionState = cameraPositionState,
            googleMapOptionsFactory = {
                GoogleMapOptions().apply {
                    // Lite mode draws a static map image, which fits the fully disabled UI
                    // settings passed below.
                    liteMode(true)
                }
            },
            properties = MapProperties(
                isBuildingEnabled = true,
                isIndoorEnabled = true,
                mapStyleOptions = if (isSystemInDarkTheme())
                    MapStyleOptions.loadRawResourceStyle(
                        LocalContext.current,
                        MapR.raw.gmaps_night_style,
                    ) else null,
                mapType = MapType.NORMAL,
            ),
            uiSettings = buildAllDisabledMapUiSettings(),
            onMapClick = { onOpenMapClick() },
        ) {
            // With STREET_NUMBER the exact position gets a selected-style marker. Any other
            // showPoi value draws an approximate area instead.
            if (model?.showPoi == ShowPoi.STREET_NUMBER) {
                Marker(
                    state = markerState,
                    icon = MarkerOptionsClickableNormal.getMarkerIcon(
                        LocalContext.current,
                        MarkerOptionsClickableType.Selected
                    )
                )
            } else {
                // The circle has a 250 m radius and is filled with the primary colour at 20%
                // opacity, with no outline. zIndex 1 draws it above overlays at the default zIndex
                // of 0.
                latLng?.let {
                    Circle(
                        fillColor = RETheme.colors.colorPrimary.copy(alpha = 0.2f),
                        center = it,
                        radius = 250.0,
                        strokeWidth = 0f,
                        zIndex = 1f,
                    )
                }
            }
            // Only ServicePoiUiModel entries are drawn, and each one becomes a non-clickable
            // marker with its own icon. The when has no branch for any other entry type, so those
            // are skipped.
            ads.forEach { item ->
                when (item) {
                    is GeoAdvisorServicesUiModel.ServiceUiModel.ServicePoiUiModel -> {
                        when (item.type) {
                            // Points whose type is Unknown get no marker.
                            GeoAdvisorServiceTypeUiModel.Unknown -> {}
                            else ->
                                Marker(
                                    state = MarkerState(
                                        position = LatLng(
                                            item.latitude,
                                            item.longitude
                                        )
                                    ),
                                    icon = MarkerCustomNoClickable.getMarkerIcon(
                                        LocalContext.current,
                                        item.icon
                                    )
                                )
                        }
                    }
                }

            }
        }

        // The open-map icon sits at the bottom-end corner with 8 dp padding and calls the same
        // callback as a tap on the map.
        Image(
            painter = painterResource(R.drawable.icon_open_map),
            contentDescription = "",
            Modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
                .clickable { onOpenMapClick() }
        )
    }
}

/**
 * Turns off every control and gesture, so the map cannot be panned, zoomed, rotated or tilted.
 * Taps still reach onMapClick.
 */
private fun buildAllDisabledMapUiSettings(): MapUiSettings =
    MapUiSettings(
        compassEnabled = false,
        indoorLevelPickerEnabled = false,
        mapToolbarEnabled = false,
        myLocationButtonEnabled = false,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = false,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = false,
    )
