/*
 * Hosts the search screen inside the bottom-bar layout. The compose view of an inflated view
 * binding gets its content from each state that SearchViewModel delivers. That content combines
 * the filter state with the map view model's results, and it forwards taps and map movements to
 * one view model or the other. A coroutine waits until the map has a projection, then applies the
 * map view model's camera side effects. Filters are reloaded in onCreate and again in every
 * onResume, so a first start loads them twice.
 */
package com.fenlelia.lantevex.search.presentation

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.map.presentation.LantevexMapSideEffect
import com.fenlelia.lantevex.map.presentation.LantevexMapSuccess
import com.fenlelia.lantevex.map.presentation.LantevexMapViewModel
import com.fenlelia.lantevex.map.presentation.model.DEFAULT_LATITUDE
import com.fenlelia.lantevex.map.presentation.model.DEFAULT_LONGITUDE
import com.fenlelia.lantevex.map.presentation.model.DEFAULT_ZOOM
import com.fenlelia.lantevex.map.ui.components.MapHelper
import com.fenlelia.lantevex.search.ui.components.model.LantevexSearchBarUiModel
import com.fenlelia.lantevex.search.ui.components.LantevexSearchBar
import com.fenlelia.lantevex.search.ui.components.model.SearchResultsDisplayMode
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import com.zalsafen.lantevex.map.view.ui.MapCameraMoveToPosition
import com.zalsafen.lantevex.map.view.ui.animateCameraToBoundingBox
import com.zalsafen.lantevex.navigation.bottombar.Tab

import kotlinx.coroutines.flow.first

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Search tab screen: the filters and search bar come from viewModel, and the map data and camera
 * moves come from mapViewModel.
 */
class SearchActivity : BottomBarActivity() {

    /**
     * Koin builds the view model and passes this activity as the parameter of its definition.
     */
    private val viewModel: SearchViewModel by viewModel { parametersOf(this) }

    /**
     * The search area's map: it searches the area of the stored search, or the one the map is
     * moved to, and gives the ads that the map shows.
     */
    private val mapViewModel: LantevexMapViewModel by viewModel { parametersOf(this) }

    /**
     * Marks this screen as the Search tab of the bottom bar.
     */
    override val tab = Tab.Search

    // The view model's filters result holder: a changed filter is shown again in the bar.
    override val resultCallbacks = mapOf<String, (ActivityResult) -> Unit>(
        "FiltersResultHolder" to { if (it.resultCode == Activity.RESULT_OK) viewModel.updateFilters() }
    )

    /**
     * Set at the start of onCreate, before super.onCreate, so it is already there if the base
     * class asks the provider during its own onCreate.
     */
    private lateinit var binding: ActivityComposeBottombarBinding
    /**
     * The lambda reads binding only when the provider is asked, so the lateinit field need not be
     * set when this property is built.
     */
    override val viewProvider = ViewProvider.ByViewBinding({ binding })

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // handleState gives each ui state to this lambda, which sets the compose view's content
        // again with that state captured as uiState.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            binding.composeView.setContent {

                // The sheet starts hidden and cannot be hidden by user gestures
                val density = LocalDensity.current
                // The remember key is density because the thresholds turn dp into pixels with it,
                // so a density change builds a new SheetState.
                val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
                    bottomSheetState = remember(density) {
                        SheetState(
                            skipPartiallyExpanded = false,
                            // Material3's own sheet thresholds (56dp positional, 125dp velocity).
                            positionalThreshold = with(density) { { 56.dp.toPx() } },
                            velocityThreshold = with(density) { { 125.dp.toPx() } },
                            initialValue = SheetValue.Hidden,
                            confirmValueChange = { it != SheetValue.Hidden },
                        )
                    }
                )

                // The search bar model reads this text once, when it is first remembered, and
                // starts in List display mode.
                val text = remember { mutableStateOf("Tu zona de búsqueda") }
                val searchBarState = remember {
                    mutableStateOf(
                        LantevexSearchBarUiModel(
                            searchText = text.value,
                            searchResultsDisplayMode = SearchResultsDisplayMode.List
                        )
                    )
                }
                // Written only in the FilterClicked branch and read by the LaunchedEffect below,
                // which expands or hides the sheet to match.
                val isBottomSheetVisible = remember { mutableStateOf(false) }

                // The camera rests on the map's default position until a search moves it.
                val cameraPositionState = rememberCameraPositionState {
                    position = CameraPosition.fromLatLngZoom(LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), DEFAULT_ZOOM)
                }
                // Collected with the lifecycle, so map updates recompose this content only while
                // the lifecycle is at least started.
                val mapState by mapViewModel.state.collectAsStateWithLifecycle()
                // Null unless the map state holds PropertiesObtained, and in that case
                // SearchScreen gets no map presentation model.
                val mapPresentationModel =
                    (mapState.dataOrNull() as? LantevexMapSuccess.PropertiesObtained)?.mapPresentationModel

                RETheme {
                    // Its successContent chooses the screen from the search state, and its topBar
                    // holds the search bar.
                    LantevexScaffold(
                        uiState = uiState,
                        successContent = { searchState ->
                            when (searchState) {
                                is SearchState.FiltersLoaded -> {
                                    // Both branches build the same screen with the same callbacks,
                                    // and FilterClicked only adds the sheet visibility write.
                                    SearchScreen(
                                        presentationModel = searchState.presentationModel,
                                        onFiltersHeaderClicked = { viewModel.onFiltersButtonClicked() },
                                        onFiltersAISearchClicked = { onFiltersAISearchClicked() },
                                        onFilterClicked = { viewModel.onFilterClicked(it) },
                                        onRemoveFilterClicked = { viewModel.onRemoveFilterClicked(it) },
                                        mapPresentationModel = mapPresentationModel,
                                        cameraPositionState = cameraPositionState,
                                        onCameraPositionChanged = { zoom, region -> mapViewModel.onMapMovementStopped(zoom, region) },
                                        onMarkerClicked = { mapViewModel.onMarkerClicked(it) },
                                        onPolygonClearClicked = {
                                            cameraPositionState.projection?.visibleRegion?.let { mapViewModel.onPolygonClearClicked(it) }
                                        }
                                    )
                                }
                                is SearchState.FilterClicked -> {
                                    // Written during composition; FiltersLoaded leaves the flag as
                                    // it was, so an open sheet stays open when the state goes back
                                    // to FiltersLoaded.
                                    isBottomSheetVisible.value = searchState.presentationModel.showBottomsheet

                                    SearchScreen(
                                        presentationModel = searchState.presentationModel,
                                        onFiltersHeaderClicked = { viewModel.onFiltersButtonClicked() },
                                        onFiltersAISearchClicked = { onFiltersAISearchClicked() },
                                        onFilterClicked = { viewModel.onFilterClicked(it) },
                                        onRemoveFilterClicked = { viewModel.onRemoveFilterClicked(it) },
                                        mapPresentationModel = mapPresentationModel,
                                        cameraPositionState = cameraPositionState,
                                        onCameraPositionChanged = { zoom, region -> mapViewModel.onMapMovementStopped(zoom, region) },
                                        onMarkerClicked = { mapViewModel.onMarkerClicked(it) },
                                        onPolygonClearClicked = {
                                            cameraPositionState.projection?.visibleRegion?.let { mapViewModel.onPolygonClearClicked(it) }
                                        }
                                    )
                                }
                            }
                        },
                        errorContent = {},
                        topBar = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // 12dp gap above the search bar.
                                Spacer(size = 12.dp)
                                // The bar's back, search and mode buttons all go to the search
                                // view model, not to the map.
                                LantevexSearchBar(
                                    uiModel = searchBarState.value,
                                    onBackClicked = { viewModel.onBackPressed() },
                                    onSearchClicked = { viewModel.onSearchClicked() },
                                    onChangeModeClicked = { viewModel.onChangeModeClicked() }
                                )
                            }
                        },
                        scaffoldState = bottomSheetScaffoldState,
                        sheetContent = {}
                    )
                }

                // Keyed on the flag, so each change cancels a running sheet animation and starts
                // the new one. On the first composition the flag is false, so it calls hide on a
                // sheet that starts hidden.
                LaunchedEffect(isBottomSheetVisible.value) {
                    if (isBottomSheetVisible.value) {
                        bottomSheetScaffoldState.bottomSheetState.expand()
                    } else bottomSheetScaffoldState.bottomSheetState.hide()
                }

                // The map's view model moves the camera to the place or area it searched, once the map
                // is there (CameraUpdateFactory works only after the map SDK has loaded).
                LaunchedEffect(Unit) {
                    // Suspends until the camera state first reports a non-null projection. Side
                    // effects sent before then are only handled once collection starts after it.
                    snapshotFlow { cameraPositionState.projection }.first { it != null }
                    // Collect does not return, so this effect runs until the composition that
                    // launched it leaves, and the coroutine is cancelled then.
                    mapViewModel.sideEffect.collect { sideEffect ->
                        when (sideEffect) {
                            is LantevexMapSideEffect.MoveCameraToPosition ->
                                MapCameraMoveToPosition(sideEffect, cameraPositionState)()
                            is LantevexMapSideEffect.MoveCameraToBoundingBox ->
                                animateCameraToBoundingBox(sideEffect, cameraPositionState)
                            is LantevexMapSideEffect.MoveCameraToPolygonBoundingBox -> cameraPositionState.animate(
                                CameraUpdateFactory.newLatLngBounds(MapHelper.calculateBoundingBox(sideEffect.polygonCoordinates), 50), 150
                            )
                            else -> Unit
                        }
                    }
                }
            }
        }

        // Runs after the state handler is set up, so the first filters state is received by the
        // content set above.
        viewModel.updateFilters()
    }

    /**
     * Runs after onCreate on a first start and again each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        // Picks up filters changed on other screens while this one was in the background.
        viewModel.updateFilters()
        // The map searches the stored search's area: a place or filters set on another screen show on it.
        mapViewModel.obtainSearchLocation()
    }

    /**
     * Informs the search view model of the tap, then shows a short toast.
     */
    private fun onFiltersAISearchClicked() {
        viewModel.onAISearchClicked()
        Toast.makeText(this, "Open AI Search Compose", Toast.LENGTH_SHORT).show()
    }
}
