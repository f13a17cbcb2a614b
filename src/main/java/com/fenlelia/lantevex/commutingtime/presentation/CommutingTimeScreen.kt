/*
 * Renders a commuting-area search screen in Compose, with a location search box, a commuting-time
 * slider, a transport selector and a map preview that can outline the reachable area as a polygon.
 * Each piece of local UI state is a keyed remember over a field of the presentation model, so a
 * new model value replaces whatever the user had set locally. User edits go out only through the
 * callback parameters. When a non-empty polygon is shown, the camera is fitted to it and the
 * resulting viewport is reported back through onCameraPositionChanged.
 */
package com.fenlelia.lantevex.commutingtime.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.commutingtime.presentation.installed.R
import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexCommutingTimeSlider
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexSearchBoxWithLocation
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexSegmentedButton
import com.fenlelia.lantevex.commutingtime.ui.components.R as ComponentsR
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.LantevexMapPolygon
import com.fenlelia.lantevex.map.ui.components.LantevexMapPreview
import com.fenlelia.lantevex.map.ui.components.MapHelper
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPolygonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.LocationPermissionsHelper
import com.fenlelia.realestate.theme.RETheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

import kotlin.math.roundToInt

/**
 * Keeps no business state of its own: it draws from presentationModel and reports every user
 * action to the caller, which is expected to produce the next model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CommutingTimeScreen(
    snackbarHostState: SnackbarHostState,
    presentationModel: CommutingTimePresentationModel,
    onSearchTextClick: () -> Unit,
    onMyPositionRequested: () -> Unit,
    onSlideValueChanged: (Float) -> Unit,
    onTransportMethodChanged: (LantevexSegmentedButtonUiModel<TransportOptions>) -> Unit,
    onCameraPositionChanged: (LantevexMapPreviewUiModel) -> Unit
) {
    // Keyed on the model's description, so the state object is rebuilt whenever that description
    // changes and the search box shows the new text.
    val locationDescription = remember(presentationModel.searchBoxWithLocationUiModel.locationDescription) {
        mutableStateOf(presentationModel.searchBoxWithLocationUiModel.locationDescription)
    }
    val centerCoordinates = presentationModel.mapPreviewUiModel.centerCoordinates
    // Uses the default coordinates when the model has no center. Because it is keyed on
    // centerCoordinates, a new center from the model rebuilds this value.
    val centerLatLng = remember(centerCoordinates) {
        mutableStateOf(
            if (centerCoordinates != null) LatLng(centerCoordinates.latitude, centerCoordinates.longitude)
            else LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
        )
    }
    // Holds the slider position while the user drags. Only the final value leaves the screen,
    // through onSlideValueChanged, and a new selectedValue from the model resets it.
    val sliderValue = remember(presentationModel.commutingTimeSliderUiModel.selectedValue) {
        mutableFloatStateOf(presentationModel.commutingTimeSliderUiModel.selectedValue)
    }
    // Pairs the segment index with its transport value and is rebuilt when either model field
    // changes.
    val transportSelection = remember(
        presentationModel.segmentedButtonUiModel.indexSelected,
        presentationModel.segmentedButtonUiModel.valueSelected
    ) {
        mutableStateOf(presentationModel.segmentedButtonUiModel.indexSelected to presentationModel.segmentedButtonUiModel.valueSelected)
    }
    // Not keyed, so model updates do not reset it. A plain remember does not survive a
    // configuration change, so it restarts as false.
    val showPolygon = remember { mutableStateOf(false) }

    // Recomputed on every recomposition but read only when the saveable initializer runs. After
    // that, a change to centerLatLng does not move an existing camera.
    val initCameraPosition = CameraPosition.fromLatLngZoom(centerLatLng.value, DEFAULT_ZOOM)
    // CameraPositionState.Saver restores the last camera position after recreation instead of
    // running the initializer again.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply { position = initCameraPosition }
    }

    // The request is started from the search box's location button. The grant callback forwards to
    // onMyPositionRequested, so the caller is told only through this helper.
    val permissionsState = LocationPermissionsHelper(onPermissionGranted = { onMyPositionRequested() })
        .rememberMultiplePermissionsState(snackbarHostState)

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Content
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SearchBoxWithLocation
            LantevexSearchBoxWithLocation(
                searchText = locationDescription.value,
                hint = stringResource(R.string.location_hint),
                onSearchTextClick = { onSearchTextClick() },
                onMyLocationClick = { permissionsState.launchMultiplePermissionRequest() },
                topContent = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                }
            )
            Spacer(16.dp)
            // Slider
            LantevexCommutingTimeSlider(
                steps = 12,
                sliderValueState = sliderValue,
                sliderRange = MIN_SLIDER_VALUE..MAX_SLIDER_VALUE,
                topContent = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = 20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = stringResource(R.string.slider_title),
                            modifier = Modifier.weight(1f),
                            style = RETheme.typography.smallSubhead,
                        )

                        // Reads sliderValue directly, so the label follows the drag. For example,
                        // a value of 17.6 shows as 18, because roundToInt rounds to the nearest
                        // whole number.
                        Text(
                            text = "${sliderValue.floatValue.roundToInt()} ${stringResource(R.string.minutes)}",
                            style = RETheme.typography.small,
                        )
                    }
                    Spacer(16.dp)
                },
                onValueChanged = { sliderValue.floatValue = it },
                onValueChangeFinished = {
                    onSlideValueChanged(it)
                }
            )

            Spacer(16.dp)

            // List order fixes the segment indexes: 0 is walking, 1 driving, 2 cycling and 3
            // public transport. An indexSelected coming from the model must follow this order.
            val transportOptions = listOf(
                ComponentsR.drawable.ic_walking to TransportOptions.WALKING,
                ComponentsR.drawable.ic_car to TransportOptions.DRIVING,
                ComponentsR.drawable.ic_bicycle to TransportOptions.CYCLING,
                ComponentsR.drawable.ic_public_transport to TransportOptions.PUBLIC_TRANSPORT
            )

            // The local selection is updated before the caller is notified, so the button reflects
            // the tap even before a new model arrives.
            LantevexSegmentedButton(
                drawableSourcesAndValues = transportOptions,
                topContent = {},
                segmentedButtonValueState = transportSelection,
                onSelectionChanged = { index, transportMethodValueSelected ->
                    transportSelection.value = index to transportMethodValueSelected
                    onTransportMethodChanged(
                        LantevexSegmentedButtonUiModel(
                            indexSelected = index,
                            valueSelected = transportMethodValueSelected
                        )
                    )
                }
            )
        }

        Spacer(16.dp)

        LantevexMapPreview(
            cameraPositionState = cameraPositionState,
            isMapLoaded = showPolygon
        ) {
            // Read inside the map content lambda, so a new polygon in the model recomposes only
            // this branch.
            val polygon = presentationModel.mapPreviewUiModel.polygon

            // Draws nothing for an empty polygon. showPolygon starts false, nothing in this
            // function sets it to true, and it is handed to LantevexMapPreview.
            if (polygon.isNotEmpty() && showPolygon.value) {
                // Fills the area with the secondary color at 20% opacity and outlines it with the
                // secondary variant.
                LantevexMapPolygon(
                    coordinates = polygon,
                    polygonUiModel = LantevexMapPolygonUiModel(
                        fillColor = RETheme.colors.colorSecondary.copy(alpha = 0.2f),
                        strokeColor = RETheme.colors.colorSecondaryVariant
                    )
                )

                // Computed on each recomposition of this branch. The effect below reads the value
                // captured in the run that a polygon change starts.
                val boundingBox = MapHelper.calculateBoundingBox(polygon)
                // Fits the camera to the polygon's bounding box with MAP_PREVIEW_PADDING on each
                // side. This runs once each time a new polygon is shown, not on every
                // recomposition of the map content.
                LaunchedEffect(polygon) {
                // move applies the update without animation. As a result, the position read on the
                // next lines already holds the fitted center and zoom.
                cameraPositionState.move(
                    update = CameraUpdateFactory.newLatLngBounds(boundingBox, MAP_PREVIEW_PADDING)
                )

                // Maps the bounds onto the four edges. For example, a box with southwest at (10.0,
                // 20.0) and northeast at (11.0, 21.5) gives top 11.0, bottom 10.0, left 20.0 and
                // right 21.5.
                onCameraPositionChanged(
                    LantevexMapPreviewUiModel(
                        centerCoordinates = cameraPositionState.position.target,
                        polygon = polygon,
                        boundingBoxTop = boundingBox.northeast.latitude,
                        boundingBoxLeft = boundingBox.southwest.longitude,
                        boundingBoxRight = boundingBox.northeast.longitude,
                        boundingBoxBottom = boundingBox.southwest.latitude,
                        zoom = cameraPositionState.position.zoom
                    )
                )
                }
            }
        }
    }
}

/**
 * Padding for newLatLngBounds, which Google Maps measures in pixels, kept between the polygon's
 * box and the map edges.
 */
private const val MAP_PREVIEW_PADDING = 50

/**
 * Slider bounds in minutes. They match the "minutes" suffix shown in the label.
 */
private const val MIN_SLIDER_VALUE = 5f
private const val MAX_SLIDER_VALUE = 60f

/**
 * Used with DEFAULT_LONGITUDE as the camera center only when the model gives no centerCoordinates.
 */
private const val DEFAULT_LATITUDE = 40.416746
private const val DEFAULT_LONGITUDE = -3.703739
/**
 * Zoom for the first camera position only. Once a polygon is fitted, the zoom comes from the
 * bounds instead.
 */
private const val DEFAULT_ZOOM = 5.5f
