package com.zalsafen.lantevex.map.view.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.fenlelia.lantevex.map.presentation.LantevexMapViewModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.zalsafen.lantevex.abtestingbase.feature.MapComposeFeature
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel
import com.zalsafen.lantevex.map.view.presenter.MapPresenter
import com.zalsafen.lantevex.navigation.map.MapResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The map screen. MapNavigationImpl opens it through getMapIntent.
 */
class MapActivity : AppCompatActivity() {

    val presenter: MapPresenter by inject {
        parametersOf(this, OnCreate3ActivityResultCallback(this))
    }

    val mapViewModel: LantevexMapViewModel by viewModel()

    val mapComposeFeature: MapComposeFeature by inject()

    val isBannerVisible: MutableState<Boolean> = mutableStateOf(false)

    val searchText: MutableState<String> = mutableStateOf("")

    val defaultSpainMapHintVisibility: MutableState<Boolean> = mutableStateOf(false)

    fun onMapMovementStarted() {
        presenter.onMapMoved()
    }

    fun onMapMovementStopped(mapPositionViewModel: MapPositionViewModel) {
        presenter.onMapMovementStopped(mapPositionViewModel)
    }

    fun onDeletePolygonClick(mapPositionViewModel: MapPositionViewModel?) {
        presenter.onDeletePolygonPressed(mapPositionViewModel)
    }

    fun checkLocationPermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun onActivityResultCallback(result: MapResult) {
        when (result) {
            is MapResult.OnContactSentWithFavorite ->
                mapViewModel.onContactSentWithFavorite(result.favoriteId)
            MapResult.OnDuplicatesContactsSent -> Unit
        }
    }

    fun onSearchResultCallback(result: SearchRouterResult) {
        when (result) {
            is SearchRouterResult.OnLocationChanged -> presenter.onChangeLocation(result.location)
            SearchRouterResult.OnFiltersChangedResult,
            SearchRouterResult.OnCommutingTimeConfigured,
            SearchRouterResult.OnAISearchNewFiltersApplied -> presenter.onFiltersApplied()
        }
    }

    companion object {
        @JvmStatic
        fun getMapIntent(context: Context): Intent = Intent(context, MapActivity::class.java)
    }
}
