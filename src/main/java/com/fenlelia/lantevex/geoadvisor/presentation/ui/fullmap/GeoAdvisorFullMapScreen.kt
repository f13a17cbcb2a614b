/*
 * Shows a full-screen map of service markers with a chip selector, plus a bottom sheet describing
 * whichever marker was last tapped. GeoAdvisorFullMapScreen owns the camera, selected-marker and
 * chip-selection state and hands all three to GeoAdvisorServicesMapWithChipsComponent. Marker taps
 * store the marker and map taps clear it; chip presses go straight to the caller through
 * onServiceMapPressed. When the stored marker is a ServiceMarkerUi, StaticBottomSheet is drawn
 * over the bottom of the map and holds a MarkerRow with the marker's selected icon, type and
 * title.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorServicesMapWithChipsComponent
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.MarkerUi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.ServiceMarkerUi
import com.fenlelia.lantevex.geoadvisor.ui.components.utils.centerOn
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.google.maps.android.compose.CameraPositionState
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState

@Composable
fun GeoAdvisorFullMapScreen(
    model: GeoAdvisorServicesMapUiModel,
    selectedChipIndex: Int = 0,
    onServiceMapPressed: (GeoAdvisorServiceMapChip) -> Unit,
) {
    // The camera is kept with CameraPositionState.Saver, so its position survives recreation, and
    // the initial centering runs only when no saved state exists. It centers on the markers of
    // every chip, not just the selected one: two chips with 3 and 2 markers give centerOn a list
    // of 5.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            val markers = model.chips.flatMap { it.chipValue.markers }
            centerOn(markers)
        }
    }
    // Held with plain remember, so the selected marker, and with it the bottom sheet, is dropped
    // when the screen is recreated, unlike the camera position.
    val selectedMarkerState = remember {
        mutableStateOf<MarkerUi?>(null)
    }
    // Requires a non-empty chips list and 0 <= selectedChipIndex < chips.size, or indexing throws.
    // A new state is built only when the chips or selectedChipIndex change, so the selection follows selectedChipIndex.
    var chipState = remember(model.chips, selectedChipIndex) {
        SingleSelectionChipGroupState(initial = model.chips[selectedChipIndex])
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The selected marker is both passed in and updated by the marker and map callbacks,
            // so the map's highlighting and the bottom sheet always read the same state.
            GeoAdvisorServicesMapWithChipsComponent(
                modifier = Modifier.fillMaxSize(),
                model = model,
                onOpenMapPressed = {},
                cameraPositionState = cameraPositionState,
                onMarkerPressed = { marker ->
                    selectedMarkerState.value = marker
                },
                onMapPressed = {
                    selectedMarkerState.value = null
                },
                selectedMarker = selectedMarkerState.value,
                onServiceMapPressed = onServiceMapPressed,
                chipSelectorState = chipState
            )
            // Copying the state value into a local val lets the when branch smart-cast it to
            // ServiceMarkerUi.
            val currentSelectedMarker = selectedMarkerState.value
            if (currentSelectedMarker != null) {
                // Only ServiceMarkerUi gets a sheet; any other MarkerUi subtype that is selected
                // shows nothing here.
                when (currentSelectedMarker) {
                    is ServiceMarkerUi -> {
                        StaticBottomSheet(
                            modifier = Modifier.align(Alignment.BottomCenter)
                        ) {
                            MarkerRow(
                                marker = currentSelectedMarker,
                                isSelected = true,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a full-width surface with only its top corners rounded, fixed in place rather than
 * draggable; the caller's modifier supplies its alignment.
 */
@Composable
private fun StaticBottomSheet(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // contentColorFor derives the default content color from the theme surface color, so children
    // without an explicit color stay readable on it.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = RETheme.colors.colorSurface,
        contentColor = contentColorFor(RETheme.colors.colorSurface),
        tonalElevation = 4.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

@Composable
private fun MarkerRow(marker: ServiceMarkerUi, isSelected: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isSelected chooses between the icon's selectedResId and resId. The icon has no content
        // description because the texts beside it carry the information.
        Image(
            painter = painterResource(if (isSelected) marker.icon.selectedResId else marker.icon.resId),
            contentDescription = null
        )
        Spacer(16.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The type is shown above the title in a smaller, dimmer style.
            Text(
                text = marker.type,
                color = RETheme.colors.colorOnSurfaceDim3,
                style = RETheme.typography.small,
            )
            Spacer(4.dp)
            Text(
                text = marker.title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
    }
}
