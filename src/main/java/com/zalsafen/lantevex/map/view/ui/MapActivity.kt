/*
 * Runs the map search screen by linking the map view, the bottom property list, the map buttons
 * and two Compose areas (the search bar and the create-alert button) to an injected presenter,
 * routers and view models. User events on the map or the list become presenter calls, and the
 * presenter answers through the MapView overrides, which update the binding. The public result
 * handlers turn router outcomes into presenter or view-model calls. Every part shares the lazily
 * inflated binding. Compose state fields let plain presenter calls redraw the Compose content.
 */
package com.zalsafen.lantevex.map.view.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.map.presentation.LantevexMapViewModel
import com.fenlelia.lantevex.map.router.MapNavigationResult
import com.fenlelia.lantevex.map.router.MapRouter
import com.fenlelia.lantevex.properties.ui.components.CreateAlertFloatingButton
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.fenlelia.lantevex.search.ui.components.LantevexSearchBar
import com.fenlelia.lantevex.search.ui.components.model.LantevexSearchBarUiModel
import com.fenlelia.lantevex.search.ui.components.model.SearchResultsDisplayMode
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.snackbar.Snackbar
import com.zalsafen.lantevex.abtestingbase.feature.MapComposeFeature
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonSideEffect
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.databinding.ActivityMapBinding
import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.map.view.MapView
import com.zalsafen.lantevex.map.view.model.BadgeResultViewModel
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel
import com.zalsafen.lantevex.map.view.model.MapPropertiesViewModel
import com.zalsafen.lantevex.map.view.model.PropertyItemMapViewModel
import com.zalsafen.lantevex.map.view.presenter.MapPresenter
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.map.MapResult
import com.zalsafen.lantevex.properties.view.ui.PropertiesToolbar
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The map screen. MapNavigationImpl opens it through getMapIntent. The presenter searches the
 * properties of the map's visible region (or drawn polygon) and renders them through [MapView]
 * on the map view `LantevexMap` and the bottom list of the binding.
 */
class MapActivity : BottomBarActivity(), MapView {

    /**
     * Inflated on first use, inside super.onCreate: the map view adds its map fragment as it is
     * inflated, which needs the activity's fragment manager attached.
     */
    val binding: ActivityMapBinding by lazy { ActivityMapBinding.inflate(layoutInflater) }

    /**
     * Tab reported to the BottomBarActivity base for this screen.
     */
    override val tab = Tab.Search

    /**
     * The lambda defers reading the binding until the base class asks for the view, so inflation
     * happens on that first request.
     */
    override val viewProvider = ViewProvider.ByViewBinding({ binding })

    /**
     * Koin builds the presenter on first access, passing this activity and a callback object that
     * wraps it; onCreate is where that first access happens.
     */
    val presenter: MapPresenter by inject {
        parametersOf(this, OnCreate3ActivityResultCallback(this))
    }

    /**
     * Also created lazily on first access, with this activity and a navigation-result callback
     * that wraps it.
     */
    val mapRouter: MapRouter by inject {
        parametersOf(this, OnCreate3NavigationResultCallback(this))
    }

    /**
     * Obtained through Koin's viewModel delegate, so it follows the ViewModel lifecycle; in this
     * class only onActivityResultCallback uses it.
     */
    val mapViewModel: LantevexMapViewModel by viewModel { parametersOf(this) }

    val mapComposeFeature: MapComposeFeature by inject()

    /**
     * Receives the search bar's search and change-mode clicks.
     */
    private val propertiesToolbar: PropertiesToolbar by inject { parametersOf(this) }

    /**
     * Used only for the login the create-alert flow asks for.
     */
    private val authRouter: AuthRouter by inject { parametersOf(this) }

    private val iconCreateAlertNavigator: IconCreateAlertNavigator by inject { parametersOf(this) }

    /**
     * Its state drives the floating create-alert button and its side effects drive login, error
     * and navigation handling in setupCreateAlertButton.
     */
    private val alertButtonViewModel: CreateAlertButtonViewModel by viewModel { parametersOf(this) }

    /**
     * Set to true by showHint and to false by dismissFeedbackBanner; as Compose state it
     * recomposes any composable that reads it.
     */
    val isBannerVisible: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Written by renderToolbarInfo and read inside the search bar content, so each new title
     * redraws the bar.
     */
    val searchText: MutableState<String> = mutableStateOf("")

    val defaultSpainMapHintVisibility: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Setting false hides the bottom view; setting true only records the flag, because
     * onMarkerClicked fills the bottom view before setting it.
     */
    override var bottomSheetShown: Boolean = false
        set(value) {
            field = value
            if (!value) binding.mapBottomView.hideView()
        }

    /** The first resume finds the map as onCreate left it; later ones read the filters again. */
    private var refreshMap = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigators register their result launchers, which must be done before STARTED.
        presenter.bindView(this)
        // The bare reference only forces the lazy injection now; without it the router would first
        // be created on later use, after STARTED.
        mapRouter

        // Map events are forwarded to this activity's handlers, which pass them on to the
        // presenter or the bottom view; detail taps go straight to the presenter.
        binding.lantevexMapContainer.apply {
            onMapLoaded = InitMapCallback(presenter)
            onMapMovementStarted = { this@MapActivity.onMapMovementStarted() }
            onMapMovementStopped = { this@MapActivity.onMapMovementStopped(it) }
            onDeletePolygonClick = DeletePolygonClickCallback(this@MapActivity)
            onPolygonDrawn = { this@MapActivity.onPolygonDrawn() }
            onMarkerClicked = MarkerClickedCallback(this@MapActivity)
            onMarkerChanged = { this@MapActivity.onMarkerChanged(it) }
            onGoToDetail = { propertyKey, favoriteId -> presenter.goToDetail(propertyKey, favoriteId) }
        }
        // Bottom list events: selection and favourite stay in the bottom view, while detail and
        // discard go through the presenter.
        binding.mapBottomView.apply {
            onPropertySelected = { this@MapActivity.onPropertySelected(it) }
            onPropertyClick = { this@MapActivity.onPropertyClick(it) }
            onFavoriteClick = { this@MapActivity.onPropertyItemMapFavorite(it) }
            onDiscardClick = { this@MapActivity.onDiscardPropertyPressed(it) }
        }
        binding.mapButtonDrawPolygon.setOnClickListener { presenter.onDrawPolygonPressed() }
        binding.mapButtonMyPosition.setOnClickListener { presenter.onRequestLocation() }
        // The button's selected flag is the heat map switch: an unselected button becomes selected
        // on click and calls onShowHeatMap(true), and the next click calls onShowHeatMap(false).
        binding.mapButtonPrices.setOnClickListener {
            it.isSelected = !it.isSelected
            presenter.onShowHeatMap(it.isSelected)
        }
        setupSearchToolbar()
        setupCreateAlertButton()
        // The enabled callback takes over every back press, so the default finish runs only if the
        // presenter brings it about.
        onBackPressedDispatcher.addCallback(this) { presenter.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Trace: the first resume calls onViewShown(false), and a resume after returning from a
        // detail screen calls onViewShown(true).
        presenter.onViewShown(refreshMap)
        refreshMap = true
    }

    override fun onDestroy() {
        // The map container is torn down before the base class's destroy runs.
        binding.lantevexMapContainer.destroy()
        super.onDestroy()
    }

    private fun setupSearchToolbar() {
        // Reading searchText.value inside the composition subscribes to it, so renderToolbarInfo
        // updates redraw this bar with the new title.
        binding.searchToolbar.setContent {
            RETheme {
                LantevexSearchBar(
                    uiModel = LantevexSearchBarUiModel(
                        searchText = searchText.value,
                        searchResultsDisplayMode = SearchResultsDisplayMode.List
                    ),
                    onBackClicked = { presenter.onNavigateUpPressed() },
                    onSearchClicked = { propertiesToolbar.openSuggest(SuggestArguments.SuggestOrigin.MAP) },
                    onChangeModeClicked = { propertiesToolbar.onChangeModeClicked(PropertiesToolbar.CurrentMode.MAP) }
                )
            }
        }
    }

    private fun setupCreateAlertButton() {
        // Side effects are collected on lifecycleScope. Both error effects show the generic
        // snackbar, the duplicate effect shows nothing, and a location confirmation is accepted at
        // once with the same demand location, so no dialog appears here.
        alertButtonViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                // REQUEST_CODE_LOGIN_ALERT marks this login as the one started by the create-alert
                // button.
                CreateAlertButtonSideEffect.ShowLogin -> authRouter.showLoginForResult(
                    requestCode = REQUEST_CODE_LOGIN_ALERT,
                    initialFragmentType = InitialFragmentType.BenefitsCreateAlert,
                )
                CreateAlertButtonSideEffect.ShowAlertErrorFeedback,
                CreateAlertButtonSideEffect.ShowAlertErrorNoInLocationFeedback -> showGenericError()
                CreateAlertButtonSideEffect.ShowAlertDuplicatedFeedback -> Unit
                is CreateAlertButtonSideEffect.ShowDialogToConfirmDemandLocation ->
                    alertButtonViewModel.onCreateAlertConfirmation(it.demandLocation)
                is CreateAlertButtonSideEffect.NavToPostCreatedAlert ->
                    iconCreateAlertNavigator.goToPostCreatedAlert(it.args)
            }
        }
        binding.mapIconCreateAlert.setContent {
            RETheme {
                val uiState by alertButtonViewModel.state.collectAsStateWithLifecycle()
                // Until the state holds data, nothing is composed and the button is absent.
                uiState.dataOrNull()?.let { state ->
                    LaunchedEffect(state.isLoading) { updateCreateAlertLoading(state) }
                    CreateAlertFloatingButton(
                        modifier = Modifier.wrapContentWidth().padding(bottom = 16.dp),
                        state = state.fabState,
                        enabled = state.enabled,
                        animate = state.animate,
                        onClick = alertButtonViewModel::onCreateAlertPressed
                    )
                }
            }
        }
    }

    /**
     * Both the presenter and the bottom view learn that the map started moving.
     */
    fun onMapMovementStarted() {
        presenter.onMapMoved()
        binding.mapBottomView.onMapMoved()
    }

    fun onMapMovementStopped(mapPositionViewModel: MapPositionViewModel) {
        presenter.onMapMovementStopped(mapPositionViewModel)
    }

    fun onDeletePolygonClick(mapPositionViewModel: MapPositionViewModel?) {
        presenter.onDeletePolygonPressed(mapPositionViewModel)
    }

    fun onPolygonDrawn() {
        presenter.onPolygonDrawn()
    }

    /** A marker shows its property (or its promotion's properties) in the bottom view. */
    fun onMarkerClicked(markerId: String, poiType: PoiType, isSelected: Boolean) {
        // Before the first renderData, lastRendered is null, the chain yields null, the comparison
        // is false, and so the marker is treated as a property.
        val promotion = lastRendered?.properties?.any { it.promotionId == markerId } == true
        if (promotion) {
            binding.mapBottomView.showPromotion(poiType, markerId)
        } else {
            binding.mapBottomView.showProperty(poiType, markerId)
        }
        bottomSheetShown = true
    }

    fun onMarkerChanged(poiType: PoiType) {
        // Empties the bottom view whenever the map reports a marker change.
        binding.mapBottomView.clearView()
    }

    fun onPropertySelected(propertyId: String) {
        // Only records which item the bottom view should mark; the presenter is not told.
        binding.mapBottomView.propertyIdToMark = propertyId
    }

    fun onPropertyClick(property: PropertyItemMapViewModel) {
        // favoriteIdOrNull passes null when the item has no favourite id.
        presenter.goToDetail(property.propertyKey, property.favoriteIcon.favoriteIdOrNull)
    }

    fun onPropertyItemMapFavorite(property: PropertyItemMapViewModel) {
        // Favourite toggling is handled by the bottom view, without a presenter call.
        binding.mapBottomView.changeFavoriteStatus(property.favoriteIcon.favoriteIdOrNull)
    }

    fun onDiscardPropertyPressed(property: PropertyItemMapViewModel) {
        // Both the key and the promotion id are passed, and showRecoverPropertyBanner later offers
        // to undo with that same pair.
        presenter.onDiscardPropertyPressed(property.propertyKey, property.promotionId)
    }

    /**
     * Either a precise or an approximate grant counts; requestMyPosition relies on this check and
     * does nothing when neither is granted.
     */
    fun checkLocationPermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun onActivityResultCallback(result: MapResult) {
        // Only a contact sent with a favourite needs work: its favourite id goes to mapViewModel,
        // and duplicate contacts are ignored.
        when (result) {
            is MapResult.OnContactSentWithFavorite ->
                mapViewModel.onContactSentWithFavorite(result.favoriteId)
            MapResult.OnDuplicatesContactsSent -> Unit
        }
    }

    /** A login made for a favourite searches again, so the markers show the user's favourites. */
    fun onNavigationResult(result: MapNavigationResult) {
        when (result) {
            // This is the same refresh that every resume after the first performs.
            MapNavigationResult.LoginSuccessAfterFavorite -> presenter.onViewShown(true)
            MapNavigationResult.FavoriteEmptyAssignation,
            MapNavigationResult.FavoriteMultipleAssignation,
            is MapNavigationResult.FavoriteSingleAssignation -> Unit
        }
    }

    fun onSearchResultCallback(result: SearchRouterResult) {
        // A new location goes to the presenter as is; the three filter-related outcomes all share
        // the single onFiltersApplied call.
        when (result) {
            is SearchRouterResult.OnLocationChanged -> presenter.onChangeLocation(result.location)
            SearchRouterResult.OnFiltersChangedResult,
            SearchRouterResult.OnCommutingTimeConfigured,
            SearchRouterResult.OnAISearchNewFiltersApplied -> presenter.onFiltersApplied()
        }
    }

    /** The last properties rendered: a marker's id tells a promotion from a property by them. */
    private var lastRendered: MapPropertiesViewModel? = null

    /**
     * Resets both the Compose flag and the hint view that showHint turned on.
     */
    override fun dismissFeedbackBanner() {
        isBannerVisible.value = false
        binding.mapHintFeedback.isVisible = false
    }

    /**
     * The presenter's model seeds the create-alert view model, whose state then redraws the
     * floating button.
     */
    override fun renderIconCreateAlert(iconCreateAlert: IconCreateAlertPresentationModel) {
        alertButtonViewModel.initialize(iconCreateAlert)
    }

    /**
     * The model is stored first so that later marker clicks can be classified; then the map and
     * the bottom list receive the same data, the list along with its poiType.
     */
    override fun renderData(mapPropertiesViewModel: MapPropertiesViewModel) {
        lastRendered = mapPropertiesViewModel
        binding.lantevexMapContainer.renderData(mapPropertiesViewModel)
        binding.mapBottomView.renderData(mapPropertiesViewModel.propertyItemMapViewModels, mapPropertiesViewModel.poiType)
    }

    /**
     * Only the map marker is removed; the bottom list is left as it is.
     */
    override fun removeMarkerWithPropertyId(propertyId: String, promotionId: String) {
        binding.lantevexMapContainer.removeMarkerWithPropertyId(propertyId, promotionId)
    }

    /**
     * Example: a CommutingTime filter shows the flow, and any other filter type hides it.
     */
    override fun renderCommutingTimeButton(filter: FilterSearchType) {
        binding.mapCommutingTimeFlow.isVisible = filter is FilterSearchType.CommutingTime
    }

    override fun renderToolbarInfo(toolbarInfo: ToolbarInfoViewModel) {
        searchText.value = toolbarInfo.title
    }

    override fun moveCameraToMyPosition(boundingBox: BoundingBoxViewModel) {
        binding.lantevexMapContainer.moveCameraToPosition(boundingBox)
    }

    override fun initMapPosition(mapPosition: MapPositionViewModel) {
        binding.lantevexMapContainer.initMapPosition(mapPosition)
    }

    override fun goToDetail(propertyKey: PropertyKeyPresentationModel, favoriteId: String?) {
        mapRouter.goToMapPropertyDetail(propertyKey, favoriteId)
    }

    /**
     * All hints go through showHint, so each one also raises isBannerVisible.
     */
    override fun renderDrawMapTooltip() {
        showHint(R.string.view_info_map_draw_tooltip)
    }

    /**
     * Passes straight back to presenter.onOpenMyDemands.
     */
    override fun goToMyDemandsView() {
        presenter.onOpenMyDemands()
    }

    override fun clearSelectedMarkersStatus() {
        binding.lantevexMapContainer.clearSelectedMarkersStatus()
    }

    /**
     * Same effect as hideLegendHeatMap: only the legend is hidden, and the heat layer is not
     * touched.
     */
    override fun initHeatMap() {
        binding.mapPricesRangeView.root.isVisible = false
    }

    override fun hideLegendHeatMap() {
        binding.mapPricesRangeView.root.isVisible = false
    }

    /**
     * Shows the layer and the legend together, whereas hidePriceHeatMap removes only the layer and
     * the legend is hidden separately.
     */
    override fun showPriceAndLegendHeatMap() {
        binding.lantevexMapContainer.showPriceHeatMap()
        binding.mapPricesRangeView.root.isVisible = true
    }

    override fun hidePriceHeatMap() {
        binding.lantevexMapContainer.hidePriceHeatMap()
    }

    override fun propertyDiscardedRecovered(propertyKey: PropertyKeyPresentationModel, promotionId: String) {
        // The recovered property comes back by running the search again through onViewShown(true),
        // not by adding its marker back.
        presenter.onViewShown(true)
    }

    override fun showRecoverPropertyBanner(propertyKey: PropertyKeyPresentationModel, promotionId: String) {
        // The long snackbar's action sends the same key and promotion id back to the presenter to
        // recover the property.
        Snackbar.make(binding.snackbarContainer, R.string.discarded_map_property_title, Snackbar.LENGTH_LONG)
            .setAction(R.string.discarded_map_property_action) {
                presenter.onRecoverDiscardedPropertyPressed(propertyKey, promotionId)
            }
            .show()
    }

    override fun showErrorDiscardedFeedback() {
        // Discard errors use the same generic snackbar as network and create-alert errors.
        showGenericError()
    }

    override fun showMessagePolygonIsNotVisible() {
        showHint(R.string.view_info_map_search1)
    }

    override fun showMessagePolygonalNoData() {
        showHint(R.string.view_info_map_nodata)
    }

    /**
     * Once shown, the badge stays visible; only its text changes on later results.
     */
    override fun renderBadgeResult(badgeResult: BadgeResultViewModel) {
        binding.mapResultCountBadge.text = badgeResult.result
        binding.mapResultCountBadge.isVisible = true
    }

    /**
     * Keeps the button's look in step with the presenter's drawing mode.
     */
    override fun setDrawPolygonButtonSelected(selected: Boolean) {
        binding.mapButtonDrawPolygon.isSelected = selected
    }

    override fun clearDetailProperties() {
        binding.mapBottomView.clearProperty()
    }

    override fun drawPolygonInMap(centerPolygonInMap: Boolean, polygonMapCoordinates: List<CoordinateViewModel>) {
        binding.lantevexMapContainer.drawPolygonInMap(centerPolygonInMap, polygonMapCoordinates)
    }

    override fun clearPolygon() {
        binding.lantevexMapContainer.clearPolygon()
    }

    override fun showDrawPolygonInfo() {
        showHint(R.string.view_info_map)
        binding.lantevexMapContainer.showViewPaintPolygon()
    }

    override fun requestMyPosition() {
        // Without a location grant the request is dropped silently, and no permission prompt is
        // started here.
        if (checkLocationPermissions()) presenter.onRequestLocation()
    }

    override fun removeAllPoints() {
        binding.lantevexMapContainer.removeAllPoints()
    }

    override fun hideLoading() {
        binding.mapLinearProgressBar.isVisible = false
    }

    override fun showLoading() {
        binding.mapLinearProgressBar.isVisible = true
    }

    override fun showInternetError() {
        showGenericError()
    }

    override fun showGenericError() {
        Snackbar.make(binding.snackbarContainer, R.string.map_generic_error, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Raises the Compose flag before showing the hint view so both agree; dismissFeedbackBanner
     * clears both.
     */
    private fun showHint(message: Int) {
        isBannerVisible.value = true
        HintViewComponent.Builder(binding.mapHintFeedback).withMessage(message).showInfo(true)
    }

    companion object {
        /**
         * Passed with the create-alert login request so that its result can be told apart.
         */
        private const val REQUEST_CODE_LOGIN_ALERT = 10027

        @JvmStatic
        fun getMapIntent(context: Context): Intent = Intent(context, MapActivity::class.java)
    }
}
