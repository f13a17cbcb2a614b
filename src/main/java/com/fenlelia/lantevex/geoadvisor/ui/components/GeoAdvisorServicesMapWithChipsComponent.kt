/*
 * Shows a row of single-selection service chips above a Google map, an optional button that opens
 * the full map, and map markers taken from whichever chip is selected in the caller's
 * chipSelectorState. A chip click goes through GeoAdvisorServicesChips, which records that chip's
 * index in model.chips locally and then calls onMapPressed and onServiceMapPressed. When the map
 * loads, the camera centers on the markers of every chip, whichever chip is selected.
 * ServiceMarker draws each marker and shows its selected icon when the marker equals
 * selectedMarker.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.MarkerUi
import com.fenlelia.lantevex.geoadvisor.ui.components.utils.bitmapResourceDescriptor
import com.fenlelia.lantevex.geoadvisor.ui.components.utils.centerOn
import com.zalsafen.lantevex.baseui.R
import com.fenlelia.lantevex.theme.Spacer
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState

@Composable
fun GeoAdvisorServicesMapWithChipsComponent(
    model: GeoAdvisorServicesMapUiModel,
    onOpenMapPressed: (Int) -> Unit,
    modifier: Modifier = Modifier,
    mapModifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberSaveable(
        saver = CameraPositionState.Saver,
    ) {
        CameraPositionState()
    },
    onMarkerPressed: (MarkerUi) -> Unit = {},
    onMapPressed: () -> Unit = {},
    selectedMarker: MarkerUi? = null,
    onServiceMapPressed: (GeoAdvisorServiceMapChip) -> Unit,
    chipSelectorState: SingleSelectionChipGroupState<GeoAdvisorServicesMapUiModel.ChipUi>,
) {
    val chips = model.chips
    val bottomPadding = 56.dp
    val selectedChip = chipSelectorState.current
    // Holds the index in model.chips of the last clicked chip and is passed to onOpenMapPressed.
    // It starts at 0 until a chip is clicked and, being plain remember, goes back to 0 whenever
    // this composable is recreated.
    val selectedIcon = remember { mutableIntStateOf(0) }
    // With no chip selected the map shows no markers.
    val markers = selectedChip?.chipValue?.markers ?: emptyList()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (chips.isNotEmpty()) {
            GeoAdvisorServicesChips(
                chips = chips,
                onChipClick = remember(model, onMapPressed, onServiceMapPressed) {
                    { chip ->
                        val selectedIconChip = model.chips.firstOrNull { it.chipValue == chip }
                        val filterSelectedIndex = if (selectedIconChip != null) {
                            model.chips.indexOf(selectedIconChip)
                        } else {
                            0
                        }
                        // The index is stored before the callbacks run, so the open-map button
                        // reports the new chip even if a callback triggers recomposition.
                        selectedIcon.intValue = filterSelectedIndex
                        onMapPressed()
                        onServiceMapPressed(chip.trackingInfo)
                    }
                },
                state = chipSelectorState,
            )

        }

        Spacer(16.dp)

        Box(
            modifier = mapModifier,
            contentAlignment = Alignment.TopStart,
        ) {

            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                googleMapOptionsFactory = remember(model) {
                    { GoogleMapOptions().liteMode(!model.isInteractive) }
                },
                uiSettings = with(model) {
                    MapUiSettings(
                        compassEnabled = false,
                        indoorLevelPickerEnabled = false,
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = false,
                        rotationGesturesEnabled = isInteractive,
                        scrollGesturesEnabled = isInteractive,
                        scrollGesturesEnabledDuringRotateOrZoom = isInteractive,
                        tiltGesturesEnabled = false,
                        zoomControlsEnabled = false,
                        zoomGesturesEnabled = isInteractive,
                    )
                },
                onMapClick = remember(onMapPressed) { { onMapPressed() } },
                // Centers the camera on the markers of every chip once the map is loaded
                onMapLoaded = remember(cameraPositionState, model) {
                    {
                        // Collects the markers of all chips, not only the selected one. This keeps
                        // the initial framing independent of the starting selection, and chips
                        // with no markers add nothing.
                        val geoAdvisorMarkers = arrayListOf<MarkerUi>()
                        model.chips.forEach { chipUi ->
                            geoAdvisorMarkers.addAll(chipUi.chipValue.markers)
                        }

                        cameraPositionState.centerOn(
                            geoAdvisorMarkers,
                        )
                    }
                },
                contentPadding = PaddingValues(bottom = bottomPadding)

            ) {
                // Markers are drawn only while chips exist. Without chips there is no selection,
                // so the list would be empty anyway.
                if(chips.isNotEmpty())
                    markers.forEach { marker ->
                        ServiceMarker(marker, onMarkerPressed, marker == selectedMarker)
                    }
            }

            if (model.openFullMapButtonVisible) {
                val photoPainter = painterResource(id = R.drawable.icon_open_map)
                Image(
                    painter = photoPainter,
                    contentDescription = "Abrir mapa",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(8.dp)
                        .clickable {
                            // Passes the stored chip index rather than reading chipSelectorState,
                            // so the value reflects the last click.
                            onOpenMapPressed(selectedIcon.intValue)
                        }
                )
            }
        }

    }
}

@Composable
private fun GeoAdvisorServicesChips(
    chips: List<ChipItemUiModel<GeoAdvisorServicesMapUiModel.ChipUi>>,
    onChipClick: (GeoAdvisorServicesMapUiModel.ChipUi) -> Unit,
    state: SingleSelectionChipGroupState<GeoAdvisorServicesMapUiModel.ChipUi>,
) {

    // onSelectionChanged can deliver null. chip?.let drops it, so only a real chip reaches
    // onChipClick and the tracking callbacks.
    SingleSelectionChipGroupComposeComponent(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
        ),
        items = chips,
        onSelectionChanged = remember(onChipClick) {
            { chip ->
                chip?.let(onChipClick)
            }
        },
        state = state,
    )
}

@Composable
private fun ServiceMarker(
    marker: MarkerUi,
    onMarkerClick: (MarkerUi) -> Unit,
    isSelected: Boolean
) {
    Marker(
        state = remember(marker.latitude, marker.longitude) { MarkerState(position = LatLng(marker.latitude, marker.longitude)) },
        icon = bitmapResourceDescriptor(
            if (isSelected) {
                marker.icon.selectedResId
            } else {
                marker.icon.resId
            }
        ),
        onClick = remember(onMarkerClick, marker) {
            {
                onMarkerClick(marker)
                // Returning true marks the click as consumed, which stops the map's default marker
                // click behaviour of moving the camera and opening an info window.
                true
            }
        },
    )
}
