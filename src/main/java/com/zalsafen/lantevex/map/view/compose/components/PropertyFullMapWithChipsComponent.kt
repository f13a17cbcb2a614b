/*
 * Shows a property location on a Google map, optionally topped by a single-selection row of
 * service chips whose selected chip decides which service markers appear on the map. The chip
 * group state is owned by the caller and passed in; its current value is read on each composition
 * to get the markers. Picking a chip first reports a map press and then the chip's tracking info.
 * The property itself is drawn as a pin or as a shaded area depending on ShowPoi, and
 * model.isInteractive switches between a lite, gesture-free map and a fully pannable one.
 */
package com.zalsafen.lantevex.map.view.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.MarkerUi
import com.fenlelia.lantevex.geoadvisor.ui.components.utils.bitmapResourceDescriptor
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.view.extension.toLatLng
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableNormal
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableType

/**
 * Caller owns chipSelectorState and selectedMarker; this composable only reads them and reports
 * marker clicks, map taps and chip picks through the callbacks.
 */
@Composable
fun PropertyFullMapWithChipsComponent(
    model: GeoAdvisorServicesMapUiModel,
    modifier: Modifier = Modifier,
    mapModifier: Modifier = Modifier,
    onMarkerClick: (MarkerUi) -> Unit = {},
    onMapPressed: () -> Unit = {},
    selectedMarker: MarkerUi? = null,
    chipSelectorState: SingleSelectionChipGroupState<GeoAdvisorServicesMapUiModel.ChipUi>,
    showPoi: ShowPoi,
    coordinates: CoordinateViewModel,
    onServiceMapPressed: (GeoAdvisorServiceMapChip) -> Unit
) {
    val chips = model.chips
    // Empty when no chip is selected or the selected chip carries no value, so the map then shows
    // no service markers.
    val markers = chipSelectorState.current?.chipValue?.markers.orEmpty()

    // The initializer runs only once, so later changes to coordinates do not move the camera; it
    // starts centered on the property at zoom 16.
    val cameraPositionState = rememberCameraPositionState {
        this.position = CameraPosition.fromLatLngZoom(coordinates.toLatLng(), 16f)
    }
    val markerState = rememberMarkerState(position = coordinates.toLatLng())
    // Remembered without keys, so the circle stays at the first coordinates even if the parameter
    // changes.
    val center = remember { coordinates.toLatLng() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Filtros de servicios (solo si se proporcionaron)
        if (chips.isNotEmpty()) {
            // Remembered on both callbacks so the chip group gets a stable lambda; onMapPressed
            // runs before the tracking callback on each selection.
            val chipSelectedListener = remember(onMapPressed, onServiceMapPressed) {
                { selectedChip: GeoAdvisorServicesMapUiModel.ChipUi ->
                    onMapPressed()
                    onServiceMapPressed(selectedChip.trackingInfo)
                }
            }

            GeoAdvisorServicesChips(
                chips = chips,
                onChipSelected = chipSelectedListener,
                state = chipSelectorState
            )
            Spacer(16.dp)
        }

        // Mapa
        Box(
            modifier = mapModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on model, so lite mode is recomputed when a new model arrives; a
            // non-interactive model yields a lite-mode map.
            val mapOptionsFactory = remember(model) {
                {
                    GoogleMapOptions().liteMode(!model.isInteractive)
                }
            }

            // Every gesture except tilt follows isInteractive, while zoom buttons, compass,
            // toolbar, indoor picker and my-location button are always hidden.
            val mapUiSettings = MapUiSettings(
                zoomControlsEnabled = false,
                zoomGesturesEnabled = model.isInteractive,
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = model.isInteractive,
                scrollGesturesEnabled = model.isInteractive,
                scrollGesturesEnabledDuringRotateOrZoom = model.isInteractive,
                tiltGesturesEnabled = false
            )

            val onMapClick = remember(onMapPressed) {
                { _: LatLng -> onMapPressed() }
            }

            // The 56 dp bottom content padding shifts the map's effective center and built-in UI
            // up from the bottom edge.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                googleMapOptionsFactory = mapOptionsFactory,
                uiSettings = mapUiSettings,
                onMapClick = onMapClick,
                contentPadding = PaddingValues(bottom = 56.dp)

            ) {
                // STREET_NUMBER marks the exact spot with a selected-style pin; any other ShowPoi
                // value draws a circle with a 250 meter radius at 20% opacity, above default-z
                // shapes.
                if (showPoi == ShowPoi.STREET_NUMBER) {
                    Marker(
                        state = markerState,
                        icon = MarkerOptionsClickableNormal.getMarkerIcon(
                            LocalContext.current,
                            MarkerOptionsClickableType.Selected
                        )
                    )
                } else {
                    Circle(
                        center = center,
                        fillColor = RETheme.colors.colorSecondary.copy(alpha = 0.20f),
                        radius = 250.0,
                        strokeWidth = 0f,
                        zIndex = 1f
                    )
                }

                // Marcadores filtrados
                if (chips.isNotEmpty()) {
                    // Each marker is highlighted when it equals selectedMarker, so selection
                    // relies on MarkerUi equality.
                    markers.forEach { markerUi ->
                        ServiceMarker(
                            ui = markerUi,
                            onMarkerClick = onMarkerClick,
                            isSelected = markerUi == selectedMarker
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adapts the chip group's nullable selection callback to a non-null one; a null selection, such as
 * clearing the choice, is dropped and nothing is reported.
 */
@Composable
private fun GeoAdvisorServicesChips(
    chips: List<ChipItemUiModel<GeoAdvisorServicesMapUiModel.ChipUi>>,
    onChipSelected: (GeoAdvisorServicesMapUiModel.ChipUi) -> Unit,
    state: SingleSelectionChipGroupState<GeoAdvisorServicesMapUiModel.ChipUi>
) {
    val chipsModifier = Modifier.padding(start = 16.dp, top = 16.dp)
    val chipSelectedListener = remember(onChipSelected) {
        { selectedChip: GeoAdvisorServicesMapUiModel.ChipUi? ->
            selectedChip?.let(onChipSelected)
            // Returns Unit explicitly so the lambda's type stays Unit whatever onChipSelected
            // returns through let.
            Unit
        }
    }

    SingleSelectionChipGroupComposeComponent(
        items = chips,
        onSelectionChanged = chipSelectedListener,
        modifier = chipsModifier,
        state = state
    )
}

@Composable
private fun ServiceMarker(
    ui: MarkerUi,
    onMarkerClick: (MarkerUi) -> Unit,
    isSelected: Boolean
) {
    // Keyed on latitude and longitude, so the marker state is rebuilt only when the position
    // changes, not on every recomposition.
    val position = remember(ui.latitude, ui.longitude) {
        MarkerState(position = LatLng(ui.latitude, ui.longitude))
    }

    val iconRes = ui.icon
    // A selected marker uses the icon's selectedResId, any other uses resId.
    val iconResResolved = if (isSelected) iconRes.selectedResId else iconRes.resId
    val descriptor = bitmapResourceDescriptor(iconResResolved)

    val handleClick = remember(ui, onMarkerClick) {
        { _: com.google.android.gms.maps.model.Marker ->
            onMarkerClick(ui)
            // Returning true marks the click as consumed, so the map skips its default marker
            // behavior such as centering and opening an info window.
            true
        }
    }

    Marker(
        state = position,
        icon = descriptor,
        onClick = handleClick
    )
}
