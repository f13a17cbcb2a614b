/*
 * Draws a Google Map in Compose with an optional drawn polygon and one marker per property, and
 * sends user actions back to the caller through callbacks. LantevexMap sets up fixed map
 * properties and UI settings, covers the map with a loading indicator until the map reports it has
 * loaded, and then reports zoom and visible region each time a camera move started by a gesture
 * comes to rest. Each property's MarkerUiModel goes through MarkerContent, which picks
 * MarkerLabel, MarkerPoi or the mini POI, and those pick the component for the exact variant. The
 * composable keeps only the loaded flag as its own state; polygon, properties and camera all come
 * from its parameters.
 */
package com.fenlelia.lantevex.map.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.map.presentation.model.LantevexMapPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyPresentationModel
import com.fenlelia.lantevex.map.ui.components.LantevexMapActiveFavoriteNewConstruction
import com.fenlelia.lantevex.map.ui.components.LantevexMapActiveNewConstruction
import com.fenlelia.lantevex.map.ui.components.LantevexMapFavoriteNewConstructionPromotion
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerActive
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerFavorite
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerFavoriteActive
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerFavoriteNewConstruction
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerFavoriteVisited
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerNewConstruction
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerNormal
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarkerVisited
import com.fenlelia.lantevex.map.ui.components.LantevexMapMiniPoi
import com.fenlelia.lantevex.map.ui.components.LantevexMapPoiActive
import com.fenlelia.lantevex.map.ui.components.LantevexMapPoiFavorite
import com.fenlelia.lantevex.map.ui.components.LantevexMapPoiNewConstruction
import com.fenlelia.lantevex.map.ui.components.LantevexMapPoiNewConstructionPromotion
import com.fenlelia.lantevex.map.ui.components.LantevexMapPoiNormal
import com.fenlelia.lantevex.map.ui.components.LantevexMapPoiVisited
import com.fenlelia.lantevex.map.ui.components.LantevexMapPolygon
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPolygonUiModel
import com.fenlelia.lantevex.map.ui.components.model.MarkerUiModel
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState

@Composable
fun LantevexMap(
    cameraPositionState: CameraPositionState,
    presentationModel: LantevexMapPresentationModel,
    modifier: Modifier = Modifier,
    isMyLocationEnabled: Boolean = false,
    onMapMovementStopped: (Float, VisibleRegion) -> Unit,
    onMarkerClicked: (MapPropertyPresentationModel) -> Unit,
    onPolygonClearClicked: () -> Unit
) {
    // Set to true once by onMapLoaded and never reset here; it hides the loading overlay and gates
    // the movement callback, so camera changes before load are not reported.
    var isMapLoaded by remember { mutableStateOf(false) }

    // Keyed on isMyLocationEnabled, so a new MapProperties is built only when that flag changes;
    // other recompositions reuse the same instance.
    val properties by remember(isMyLocationEnabled) {
        mutableStateOf(
            MapProperties(
                isMyLocationEnabled = isMyLocationEnabled,
                mapType = MapType.NORMAL
            )
        )
    }
    // Not keyed, so these settings are built once and kept for the life of this composition; every
    // built-in control and rotation gesture is turned off.
    val settings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    // The Box layers the loading indicator drawn after GoogleMap on top of the map.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = settings,
            onMapLoaded = {
                isMapLoaded = true
            }
        ) {
            // maxBy throws on an empty list, so this check also guards the topLatLng lookup; with
            // no points neither the polygon nor its clear button is drawn.
            if (presentationModel.polygon.isNotEmpty()) {
                // The clear button sits on the northernmost point of the polygon
                val topLatLng = presentationModel.polygon.maxBy { it.latitude }
                // A present commutingTimeInfo switches the polygon to secondary colours with a 20%
                // alpha fill; otherwise it uses the primary dim fill and primary stroke.
                LantevexMapPolygon(
                    coordinates = presentationModel.polygon,
                    polygonUiModel = if (presentationModel.commutingTimeInfo != null) {
                        LantevexMapPolygonUiModel(
                            fillColor = RETheme.colors.colorSecondary.copy(alpha = 0.2f),
                            strokeColor = RETheme.colors.colorSecondaryVariant
                        )
                    } else {
                        LantevexMapPolygonUiModel(
                            fillColor = RETheme.colors.colorPrimaryDim4,
                            strokeColor = RETheme.colors.colorPrimary
                        )
                    }
                )
                // Keyed on topLatLng, so the button's marker is re-rendered when the polygon's
                // northernmost point moves. Returning true from onClick marks the click as
                // handled, so the map skips its default marker click behaviour.
                MarkerComposable(
                    keys = arrayOf(topLatLng),
                    state = MarkerState(position = topLatLng),
                    onClick = {
                        onPolygonClearClicked()
                        true
                    }
                ) {
                    // The icon follows the same commutingTimeInfo check as the polygon colours, so
                    // the button matches the polygon style.
                    val painter = if (presentationModel.commutingTimeInfo != null) {
                        painterResource(id = R.drawable.button_close_commuting)
                    } else {
                        painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.close_draw)
                    }
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(36.dp)
                    )
                }
            }
            // Each marker is keyed on its markerUiModel, so a change such as Normal to Active
            // re-renders that marker's image. The 0.5/0.5 anchor centres the image on the
            // coordinate instead of the default bottom-centre.
            presentationModel.properties.forEach {
                MarkerComposable(
                    keys = arrayOf(it.markerUiModel),
                    state = MarkerState(
                        position = LatLng(
                            it.latitude,
                            it.longitude
                        )
                    ),
                    anchor = Offset(x = 0.5f, y = 0.5f),
                    flat = true,
                    onClick = { _ ->
                        if (it.markerUiModel !is MarkerUiModel.MiniPoi) {
                            // MiniPoi markers never reach onMarkerClicked. For every marker the
                            // handler returns false, so the map's default click behaviour still
                            // runs.
                            onMarkerClicked(it)
                        }
                        false
                    }
                ) { MarkerContent(markerUiModel = it.markerUiModel) }
            }
        }
        // Placed after GoogleMap inside the Box so it is drawn over the map until onMapLoaded
        // fires.
        if (!isMapLoaded) {
            LantevexLoading()
        }
        // The effect restarts on every change of isMoving, and the check passes only on the change
        // to stopped. For example, a user pan sets isMoving true (no call), then false with reason
        // GESTURE, so the callback fires; a move started by code has a different reason and is not
        // reported.
        LaunchedEffect(cameraPositionState.isMoving) {
            if (
                !cameraPositionState.isMoving &&
                isMapLoaded &&
                cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
            ) {
                val zoom = cameraPositionState.position.zoom
                // The projection can be null while the map is not ready; in that case the callback
                // is skipped for this stop.
                val region = cameraPositionState.projection?.visibleRegion ?: return@LaunchedEffect
                onMapMovementStopped(zoom, region)
            }
        }
    }
}

/**
 * Dispatches on the marker's top-level kind; MiniPoi takes no data and always draws the same
 * component.
 */
@Composable
fun MarkerContent(markerUiModel: MarkerUiModel) {
    when (markerUiModel) {
        is MarkerUiModel.Label -> MarkerLabel(markerUiModel)
        is MarkerUiModel.Poi -> MarkerPoi(markerUiModel)
        is MarkerUiModel.MiniPoi -> LantevexMapMiniPoi()
    }
}

/**
 * Badge variants pass their badgeContent on to the matching promotion or new construction
 * component; the plain variants draw fixed components that take no arguments.
 */
@Composable
private fun MarkerPoi(poi: MarkerUiModel.Poi) {
    when (poi) {
        is MarkerUiModel.Poi.Active -> LantevexMapPoiActive()
        is MarkerUiModel.Poi.Favorite -> LantevexMapPoiFavorite()
        is MarkerUiModel.Poi.Normal -> LantevexMapPoiNormal()
        is MarkerUiModel.Poi.NewConstruction -> LantevexMapPoiNewConstruction()
        is MarkerUiModel.Poi.Visited -> LantevexMapPoiVisited()
        is MarkerUiModel.Poi.NewConstructionBadge -> LantevexMapPoiNewConstructionPromotion(poi.badgeContent)
        is MarkerUiModel.Poi.NewConstructionBadgeFavorite -> LantevexMapFavoriteNewConstructionPromotion(poi.badgeContent)
        is MarkerUiModel.Poi.ActiveNewConstructionBadge -> LantevexMapActiveNewConstruction(poi.badgeContent)
        is MarkerUiModel.Poi.ActiveNewConstructionBadgeFavorite -> LantevexMapActiveFavoriteNewConstruction(poi.badgeContent)
    }
}

/**
 * Every label variant passes its text on; the variant decides only which styled labelled marker is
 * drawn.
 */
@Composable
private fun MarkerLabel(label: MarkerUiModel.Label) {
    when (label) {
        is MarkerUiModel.Label.Active -> LantevexMapLabeledMarkerActive(label.text)
        is MarkerUiModel.Label.Favorite -> LantevexMapLabeledMarkerFavorite(label.text)
        is MarkerUiModel.Label.FavoriteActive -> LantevexMapLabeledMarkerFavoriteActive(label.text)
        is MarkerUiModel.Label.FavoriteVisited -> LantevexMapLabeledMarkerFavoriteVisited(label.text)
        is MarkerUiModel.Label.NewConstruction -> LantevexMapLabeledMarkerNewConstruction(label.text)
        is MarkerUiModel.Label.Normal -> LantevexMapLabeledMarkerNormal(label.text)
        is MarkerUiModel.Label.Visited -> LantevexMapLabeledMarkerVisited(label.text)
        is MarkerUiModel.Label.FavoriteNewConstruction -> LantevexMapLabeledMarkerFavoriteNewConstruction(label.text)
    }
}
