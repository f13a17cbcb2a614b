/*
 * Shows a full-screen property map under a top bar, with a chip group that picks a service
 * category and a bottom sheet for the tapped marker. Screen state lives in two remembered values:
 * the tapped marker and the tracking info of the selected chip. A chip press writes that tracking
 * info, which drives an effect that moves the chip group's selection to the matching chip. A
 * marker tap stores the marker, and a press on the map clears it. The sheet is shown only while a
 * service marker is stored.
 */
package com.zalsafen.lantevex.map.view.compose.components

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.MarkerUi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.ServiceMarkerUi
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.R

import kotlinx.coroutines.launch

/**
 * Composes the top bar above a box holding the map and the optional marker sheet; the caller's
 * chip callback fires after the local selection has been updated.
 */
@Composable
fun PropertyFullMapScreen(
    model: GeoAdvisorServicesMapUiModel,
    onUpPressed: () -> Unit,
    showPoi: ShowPoi,
    coordinate: CoordinateViewModel,
    initialSelectedChipIndex: Int,
    onServiceMapPressed: (GeoAdvisorServiceMapChip) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Null means no marker is selected, so no bottom sheet is drawn.
    val selectedMarker = remember { mutableStateOf<MarkerUi?>(null) }
    // Because this is remembered, initialSelectedChipIndex and model.chips are read only on the
    // first composition; an index outside the chip list, such as 5 with three chips, gives null,
    // so no chip starts selected.
    val selectedItemChipState =
        remember {
            mutableStateOf(
                model.chips.getOrNull(initialSelectedChipIndex)?.chipValue?.trackingInfo,
            )
        }
    val serviceMapChip = selectedItemChipState.value
    // Chips are matched by tracking info rather than by index; firstOrNull takes the earliest chip
    // when several share a value and gives null when none match.
    val chipSelectorState =
        SingleSelectionChipGroupState(
            initial = serviceMapChip?.let { trackingInfo ->
                model.chips.firstOrNull { it.chipValue.trackingInfo == trackingInfo }
            },
        )
    // Keeps the chip group selection in sync with the selected service
    LaunchedEffect(key1 = serviceMapChip) {
        coroutineScope.launch {
            // A null selection clears the chip group instead of leaving the old chip highlighted.
            if (serviceMapChip != null) {
                chipSelectorState.update(
                    model.chips.firstOrNull { it.chipValue.trackingInfo == serviceMapChip },
                )
            } else {
                chipSelectorState.update(null)
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar(
            onUpPressed = onUpPressed,
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The map fills the box, and the sheet below is drawn after it, so the sheet overlays
            // the map's bottom edge.
            PropertyFullMapWithChipsComponent(
                model = model,
                modifier = Modifier.fillMaxSize(),
                onMarkerClick = { markerUi ->
                    selectedMarker.value = markerUi
                },
                onMapPressed = {
                    selectedMarker.value = null
                },
                selectedMarker = selectedMarker.value,
                chipSelectorState = chipSelectorState,
                showPoi = showPoi,
                coordinates = coordinate,
                onServiceMapPressed = { selectedChip ->
                    selectedItemChipState.value = selectedChip
                    onServiceMapPressed(selectedChip)
                },
            )

            // Only ServiceMarkerUi markers open a sheet; any other marker type stays selected but
            // shows nothing.
            selectedMarker.value?.let { markerUi ->
                when (markerUi) {
                    is ServiceMarkerUi -> {
                        StaticBottomSheet(
                            content = { MarkerRow(markerUi = markerUi, isSelected = true) },
                            modifier = Modifier.align(Alignment.BottomCenter),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one marker as an icon followed by its type above its title; the only caller passes
 * isSelected true, so the selected icon is used.
 */
@Composable
private fun MarkerRow(
    markerUi: ServiceMarkerUi,
    isSelected: Boolean,
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description leaves the icon out of accessibility reading, so screen
        // readers announce only the two texts.
        Image(
            painter =
            painterResource(
                id =
                if (isSelected) {
                    markerUi.icon.selectedResId
                } else {
                    markerUi.icon.resId
                },
            ),
            contentDescription = null,
        )
        Spacer(16.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = markerUi.type,
                color = RETheme.colors.colorOnSurfaceDim3,
                style = RETheme.typography.small,
            )
            Spacer(4.dp)
            Text(
                text = markerUi.title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body,
            )
        }
    }
}

/**
 * A fixed panel, not a draggable sheet: a full-width surface with rounded top corners, a shadow,
 * and content laid out as a top-aligned column.
 */
@Composable
private fun StaticBottomSheet(
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier =
        modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = RETheme.colors.colorSurface,
        contentColor = contentColorFor(RETheme.colors.colorSurface),
        shadowElevation = 4.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

/**
 * Titled app bar whose back button only calls onUpPressed; navigation itself is left to the
 * caller.
 */
@Composable
private fun TopBar(onUpPressed: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.buy_map_title),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.headline2,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onUpPressed,
            ) {
                // The literal "backIcon" is the content description that accessibility services
                // read for the button.
                Icon(Icons.Default.ArrowBack, "backIcon", tint = RETheme.colors.colorOnSurface)
            }
        },
        colors =
        TopAppBarDefaults.topAppBarColors(
            containerColor = RETheme.colors.colorSurface,
        ),
    )
}
