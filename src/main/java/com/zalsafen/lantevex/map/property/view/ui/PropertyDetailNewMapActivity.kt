/*
 * Shows a full-screen Compose map for one property, marking either its street number or its zone
 * depending on the state the view model emits. The PropertyMapViewModel arrives as an intent
 * extra, packed by getIntent and read back by a delegate. In onStart it is passed to
 * PropertyDetailMapViewModel, whose state drives the screen. That view model's side effects become
 * an error toast or navigation to the property's single detail. The navigator is built with
 * onActivityResultCallback, so favourite changes made on later screens are sent back to the view
 * model.
 */
package com.zalsafen.lantevex.map.property.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.property.view.viewmodel.PropertyDetailMapSideEffect
import com.zalsafen.lantevex.map.property.view.viewmodel.PropertyDetailMapState
import com.zalsafen.lantevex.map.property.view.viewmodel.PropertyDetailMapViewModel
import com.zalsafen.lantevex.map.view.compose.components.PropertyFullMapScreen
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapResultCallback
import com.zalsafen.lantevex.navigation.map.property.PropertyDetailMapNavigator
import com.zalsafen.lantevex.permission.LocationPermissionListener
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.tracking.model.SellType
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PropertyDetailNewMapActivity :
    BaseActivity(),
    OnMapReadyCallback,
    LocationPermissionListener.LocationActionListener {
    /**
     * Koin injects it with this activity as its parameter.
     */
    private val viewModel: PropertyDetailMapViewModel by inject { parametersOf(this) }
    /**
     * Read from the launch intent under the same key that getIntent writes, so the activity
     * expects to be started through getIntent.
     */
    private val propertyMapViewModel: PropertyMapViewModel by ExtraDelegate(PROPERTY_MAP_VIEW_MODEL)

    private var locationPermissionListener: LocationPermissionListener? = null
    private lateinit var navigator: PropertyDetailMapNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the activity's Koin scope with this activity and the result callback. It is
        // assigned before handleSideEffect below, so a NavigateToSingleDetail effect never finds
        // the lateinit unset.
        navigator = getKoinScope().get {
            parametersOf(this, ::onActivityResultCallback)
        }
        setContent {
            RETheme {
                LantevexScaffold(
                    uiState = viewModel.state.collectAsStateWithLifecycle().value,
                    successContent = { state ->
                        val poi: ShowPoi
                        val geoAdvisorServicesMapUiModel: GeoAdvisorServicesMapUiModel
                        when (state) {
                            is PropertyDetailMapState.ShowMapWithPoi -> {
                                // ShowMapWithPoi maps to STREET_NUMBER and ShowMapWithZone maps to
                                // ZONE. The when covers both states, so both vals are set before
                                // they are used.
                                poi = ShowPoi.STREET_NUMBER
                                geoAdvisorServicesMapUiModel = state.geoAdvisorServicesMapUiModel
                            }

                            is PropertyDetailMapState.ShowMapWithZone -> {
                                poi = ShowPoi.ZONE
                                geoAdvisorServicesMapUiModel = state.geoAdvisorServicesMapUiModel
                            }
                        }
                        val coordinate = propertyMapViewModel.coordinate
                        val selectedItem = propertyMapViewModel.serviceTabSelected
                        PropertyFullMapScreen(
                            model = geoAdvisorServicesMapUiModel,
                            onUpPressed = ::onUpPressed,
                            showPoi = poi,
                            coordinate = coordinate,
                            initialSelectedChipIndex = selectedItem
                        ) {
                            // Forwards a chip tap with a sell type taken from the launch model:
                            // isNewConstruction true gives NEW_CONSTRUCTION, and false gives
                            // SECOND_HAND.
                            viewModel.onServiceMapTabPressed(
                                it,
                                if (propertyMapViewModel.isNewConstruction) {
                                    SellType.NEW_CONSTRUCTION
                                } else {
                                    SellType.SECOND_HAND
                                }
                            )
                        }
                    },
                    errorContent = {}
                )
            }
        }
        // Effects are collected on lifecycleScope, so collection is tied to this activity's
        // lifecycle.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this@PropertyDetailNewMapActivity) {
            when (it) {
                PropertyDetailMapSideEffect.ErrorLoadingMap -> longToast(
                    R.string.map_generic_error
                )

                is PropertyDetailMapSideEffect.NavigateToSingleDetail -> {
                    // Opens the property's single detail. What that screen returns comes back
                    // through onActivityResultCallback.
                    navigator.goToPropertySingleDetail(it.propertyKey)
                }
            }
        }
        // Sets up the listener after the UI and effect handling, with this activity as the
        // callback target.
        initLocationPermissionRequestListeners()
    }

    private fun onUpPressed() {
        // Sends the up arrow through the back dispatcher, so any registered back callbacks run
        // just as they would for a system back.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun initLocationPermissionRequestListeners() {
        locationPermissionListener = LocationPermissionListener(this)
        // The listener was assigned on the line above, so it is non-null here.
        locationPermissionListener!!.locationActionListener = this
    }

    /**
     * These callbacks have empty bodies, so granting or denying location and the map becoming
     * ready trigger nothing in this activity.
     */
    override fun onLocationPermissionGranted() {}
    override fun onMapReady(googleMap: GoogleMap) {}
    override fun onLocationPermissionDenied() {}

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when returning from the single detail, so the view model
        // receives the launch model each time the screen becomes visible.
        viewModel.onViewShown(propertyMapViewModel)
    }

    /**
     * Only UpdateFavoriteAssignationFromDetail is handled, and it asks the view model to refresh
     * the favourite assignment.
     */
    private fun onActivityResultCallback(geoAdvisorFullMapResultCallback: GeoAdvisorFullMapResultCallback) {
        when (geoAdvisorFullMapResultCallback) {
            is GeoAdvisorFullMapResultCallback.UpdateFavoriteAssignationFromDetail -> {
                viewModel.onUpdateFavoriteAssignationFromDetail()
            }
        }
    }

    companion object {
        private const val PROPERTY_MAP_VIEW_MODEL = "propertyMapViewModel"

        /**
         * Puts the model under PROPERTY_MAP_VIEW_MODEL, the key the ExtraDelegate reads in the
         * activity.
         */
        fun getIntent(context: Context, propertyMapViewModel: PropertyMapViewModel): Intent {
            return Intent(context, PropertyDetailNewMapActivity::class.java).apply {
                putExtra(PROPERTY_MAP_VIEW_MODEL, propertyMapViewModel)
            }
        }
    }

}
