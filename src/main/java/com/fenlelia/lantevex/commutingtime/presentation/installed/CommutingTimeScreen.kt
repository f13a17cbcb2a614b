/*
 * Renders the commuting-time search form (location box, time slider and transport selector) above
 * a map preview that outlines a polygon taken from the presentation model. Each control keeps a
 * local Compose state seeded from the model, so it redraws at once on user input; the change is
 * then reported through the matching callback, and a new model value resets that state. The map
 * camera is made once, either from the model's center or from a fallback, and is later fitted to
 * the polygon once the map has loaded. Each fit is reported back as a LantevexMapPreviewUiModel
 * through onCameraPositionChanged.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexCommutingTimeSlider
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexSearchBoxWithLocation
import com.fenlelia.lantevex.commutingtime.ui.components.LantevexSegmentedButton
import com.fenlelia.lantevex.commutingtime.ui.components.R as ComponentsR
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.LantevexMapPolygon
import com.fenlelia.lantevex.map.ui.components.LantevexMapPreview
import com.fenlelia.lantevex.map.ui.components.MapHelper
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.LocationPermissionsHelper
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.roundToInt

/**
 * Fallback camera target, used when the model has no center coordinates.
 */
private const val DEFAULT_LATITUDE = 40.416746
private const val DEFAULT_LONGITUDE = -3.703739
private const val DEFAULT_ZOOM = 5.5f
/**
 * Padding given to CameraUpdateFactory.newLatLngBounds, which the Maps SDK reads as pixels around
 * the polygon's bounds.
 */
private const val MAP_PREVIEW_PADDING = 50


/**
 * Stateless toward its caller: it holds no model of its own, and every user change leaves through
 * one of the callback lambdas.
 */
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
    // These states are remembered and keyed on the model values, so they survive recomposition
    // and are rebuilt from presentationModel only when those values change.
    val locationDescription = remember(presentationModel.searchBoxWithLocationUiModel.locationDescription) {
        mutableStateOf(presentationModel.searchBoxWithLocationUiModel.locationDescription)
    }
    val centerCoordinates = presentationModel.mapPreviewUiModel.centerCoordinates
    // A null centerCoordinates falls back to the default coordinates, so center always holds a
    // usable LatLng.
    val center = remember(centerCoordinates) {
        mutableStateOf(
            centerCoordinates?.let {
                LatLng(it.latitude, it.longitude)
            } ?: LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
        )
    }
    // When the model's selectedValue changes, the local slider value is dropped and re-created
    // from it, which overrides any value still being dragged.
    val sliderValue = remember(presentationModel.commutingTimeSliderUiModel.selectedValue) {
        mutableFloatStateOf(presentationModel.commutingTimeSliderUiModel.selectedValue)
    }
    // Keyed on both the index and the value, so a change to either one rebuilds the pair from the
    // model.
    val segmentedButtonState = remember(
        presentationModel.segmentedButtonUiModel.indexSelected,
        presentationModel.segmentedButtonUiModel.valueSelected
    ) {
        mutableStateOf(
            Pair(
                presentationModel.segmentedButtonUiModel.indexSelected,
                presentationModel.segmentedButtonUiModel.valueSelected
            )
        )
    }

    // Written by LantevexMapPreview through mapLoadedState. The polygon branch waits for it so the
    // camera is not moved before the map exists.
    val mapLoaded = remember { mutableStateOf(false) }

    // Computed on every recomposition, but it is only read by the rememberSaveable initializer
    // below.
    val position = CameraPosition.fromLatLngZoom(center.value, DEFAULT_ZOOM)
    // rememberSaveable has no key, so only the first or restored position seeds the camera. Later
    // changes to center leave the camera where it is, and only the polygon fit below moves it.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            this.position = position
        }
    }

    // Keyed on the callback so the lambda passed to LocationPermissionsHelper stays the same
    // instance across recompositions unless onMyPositionRequested itself changes.
    val onMyPositionClick = remember(onMyPositionRequested) {
        { onMyPositionRequested() }
    }
    val permissionState = LocationPermissionsHelper(onMyPositionClick)
        .rememberMultiplePermissionsState(snackbarHostState)

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(RETheme.colors.colorSurface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the "my position" action only launches the permission request.
            // onMyPositionRequested is reached through the lambda handed to the helper, not called
            // directly here.
            LantevexSearchBoxWithLocation(
                locationLabel = locationDescription.value,
                locationHint = stringResource(R.string.location_hint),
                onSearchTextClick = {
                    onSearchTextClick()
                },
                showMyPosition = {
                    permissionState.launchMultiplePermissionRequest()
                },
                leadingContent = { SearchLocationIcon() }
            )

            Spacer(height = 16.dp)
            // Dragging updates only sliderValue, which redraws the minutes label.
            // onSlideValueChanged fires once, from onValueChangeFinished, so the caller gets the
            // final value and not every step.
            LantevexCommutingTimeSlider(
                valueState = sliderValue,
                valueRange = 5f..60f,
                steps = 12,
                title = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.slider_title),
                            style = RETheme.typography.smallSubhead,
                            modifier = Modifier.weight(1f)
                        )
                        // The float is rounded for display, e.g. 27.6 shows as 28 followed by the
                        // minutes text.
                        Text(
                            text = "${sliderValue.floatValue.roundToInt()} ${stringResource(id = R.string.minutes)}",
                            style = RETheme.typography.small
                        )
                    }
                    Spacer(height = 16.dp)
                },
                onValueChanged = { value ->
                    sliderValue.floatValue = value
                },
                onValueChangeFinished = { value ->
                    onSlideValueChanged(value)
                }
            )
            Spacer(height = 16.dp)

            // The list order sets the index each option gets, e.g. DRIVING is index 1. That index
            // is stored in segmentedButtonState and sent in LantevexSegmentedButtonUiModel.
            val optionsList = listOf(
                ComponentsR.drawable.ic_walking to TransportOptions.WALKING,
                ComponentsR.drawable.ic_car to TransportOptions.DRIVING,
                ComponentsR.drawable.ic_bicycle to TransportOptions.CYCLING,
                ComponentsR.drawable.ic_public_transport to TransportOptions.PUBLIC_TRANSPORT
            )
            // Selection is written to local state before the callback runs, so the button redraws
            // even if the caller has not yet produced a new model.
            LantevexSegmentedButton(
                drawableSourcesAndValues = optionsList,
                topContent = ComposableSingletonsCommutingTimeScreenKt2,
                segmentedButtonValueState = segmentedButtonState,
                onSelectionChanged = { index, transportMethodValueSelected ->
                    segmentedButtonState.value = index to transportMethodValueSelected
                    onTransportMethodChanged(LantevexSegmentedButtonUiModel(index, transportMethodValueSelected))
                }
            )
        }
        Spacer(height = 16.dp)
        // The polygon is read from presentationModel inside this lambda, so an empty list draws
        // nothing and triggers no camera move.
        LantevexMapPreview(
            cameraPositionState = cameraPositionState,
            mapLoadedState = mapLoaded,
            polygonContent = {
                val polygonPoints = presentationModel.mapPreviewUiModel.polygon
                if (polygonPoints.isNotEmpty() && mapLoaded.value) {
                    LantevexMapPolygon(polygonPoints)
                    // Fit the camera to the polygon and report the resulting viewport
                    val bounds = MapHelper.calculateBoundingBox(polygonPoints)
                    // The reported south, west, north and east edges below come from this bounding
                    // box of the polygon, not from the padded visible region of the camera.
                    val update = CameraUpdateFactory.newLatLngBounds(bounds, MAP_PREVIEW_PADDING)
                    // Keyed on polygonPoints, so a new polygon refits and reports again. move runs
                    // first so that position.target and zoom are read after the fit.
                    LaunchedEffect(polygonPoints) {
                        cameraPositionState.move(update)
                        // This runs when the polygon content enters composition or the polygon
                        // changes, not on every recomposition.
                        onCameraPositionChanged(
                            LantevexMapPreviewUiModel(
                                centerCoordinates = cameraPositionState.position.target,
                                polygon = polygonPoints,
                                mapSouth = bounds.southwest.latitude,
                                mapWest = bounds.southwest.longitude,
                                mapNorth = bounds.northeast.latitude,
                                mapEast = bounds.northeast.longitude,
                                zoom = cameraPositionState.position.zoom
                            )
                        )
                    }
                }
            }
        )
    }
}
