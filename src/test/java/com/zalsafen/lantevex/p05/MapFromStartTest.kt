package com.zalsafen.lantevex.p05

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.map.presentation.LantevexMapSuccess
import com.fenlelia.lantevex.map.presentation.model.MapPropertyDetailPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.map.view.ui.MapActivity
import com.zalsafen.lantevex.p06.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.lang.reflect.Proxy

/**
 * J6 from the start: with the compose search screen's flag off, the map link opens MapActivity;
 * once the map is ready and its camera stops over central Madrid, the presenter asks the back end
 * for the properties of the visible region and the map draws one marker for each, where it lies,
 * and the result badge counts them. J55: a development's marker brings the development's ads.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h800dp")
class MapFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the map link shows the back end's properties of the visible region as markers`() {
        loadKoinModules(module {
            single<FeatureFlagRunner> {
                object : FeatureFlagRunner {
                    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean =
                        featureFlag.name != "ff_android_search_activity_compose" && featureFlag.defaultValue
                }
            }
        })
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val map = app.follow(app.open("lantevex://map"), MapActivity::class.java.name) as MapActivity

        // The map's SDK hands the view its map (Robolectric has no renderer: the SDK's side is
        // played here, the camera resting on central Madrid).
        val region = VisibleRegion(SW, LatLng(SW.latitude, NE.longitude), LatLng(NE.latitude, SW.longitude), NE, LatLngBounds(SW, NE))
        val sdk = MapSdk(region)
        map.binding.lantevexMapContainer.onMapReady(GoogleMap(sdk.delegate))
        assertTrue(app.waitFor(map) { sdk.idle != null })
        sdk.cameraIdle()

        assertTrue(app.waitFor(map) { sdk.markers.isNotEmpty() && map.binding.mapResultCountBadge.text.isNotEmpty() })
        sdk.markers.forEach { assertTrue(it.position.toString(), LatLngBounds(SW, NE).contains(it.position)) }
        assertTrue(map.binding.mapResultCountBadge.text.toString(), map.binding.mapResultCountBadge.text.contains(sdk.markers.size.toString()))
        assertEquals(sdk.markers.size, sdk.markers.map { it.position }.distinct().size)

        // J55: the compose map's view model, which MapActivity holds, shows the rented home of the back end's development
        // "Residencial Atocha" (POST /v1/search-property-coordinates) as the development's marker, which counts its two ads
        // and whose click brings them (GET /v1/promotion-details).
        runBlocking {
            val filter = GlobalContext.get().get<GetFilterUseCase>().getFilter()
            GlobalContext.get().get<SaveFilterUseCase>().saveFilter(filter.copy(offerType = OfferType.Rent))
        }
        val mapViewModel = map.mapViewModel
        val obtained = { ((mapViewModel.state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained) }
        mapViewModel.onMapMovementStopped(14f, region)
        assertTrue(app.waitFor(map) { obtained()?.mapPresentationModel?.properties?.any { it.promotionId == "7001" } == true })
        val development = obtained()!!.mapPresentationModel.properties.single { it.promotionId == "7001" }
        assertEquals(2, development.promotionCount)
        mapViewModel.onMarkerClicked(development)
        assertTrue(app.waitFor(map) { obtained()?.mapPropertyDetailPresentationModel is MapPropertyDetailPresentationModel.Promotion })
        val cards = (obtained()!!.mapPropertyDetailPresentationModel as MapPropertyDetailPresentationModel.Promotion).mapCardUiModels
        assertEquals(listOf("1.660 €/mes", "2.140 €/mes"), cards.map { it.price })
    }

    /** The map SDK's side: each delegate answers from [region]; markers and listeners are kept. */
    private class MapSdk(private val region: VisibleRegion) {
        val markers = mutableListOf<MarkerOptions>()
        var idle: Any? = null
        val delegate = proxy(IGoogleMapDelegate::class.java) as IGoogleMapDelegate

        init {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
            BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzk::class.java) as com.google.android.gms.internal.maps.zzk)
        }

        /** The camera comes to rest, as the SDK tells its idle listener. */
        fun cameraIdle() {
            val listener = idle!!
            generateSequence<Class<*>>(listener.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
                .flatMap { it.declaredMethods.asSequence() }
                .first { it.parameterCount == 0 && it.returnType == Void.TYPE }
                .invoke(listener)
        }

        private fun proxy(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "equals" -> return@newProxyInstance self === args?.get(0)
                "hashCode" -> return@newProxyInstance System.identityHashCode(self)
                "toString" -> return@newProxyInstance type.simpleName
                "addMarker" -> markers += args!![0] as MarkerOptions
                "setOnCameraIdleListener" -> idle = args?.get(0)
            }
            val returns = method.returnType
            when {
                returns == VisibleRegion::class.java -> region
                returns == CameraPosition::class.java -> CameraPosition(region.latLngBounds.center, 14f, 0f, 0f)
                returns == java.lang.Boolean.TYPE -> false
                returns == Integer.TYPE -> 0
                returns == java.lang.Float.TYPE -> 0f
                returns == java.lang.Double.TYPE -> 0.0
                returns == java.lang.Long.TYPE -> 0L
                returns.isInterface -> proxy(returns)
                else -> null
            }
        }
    }

    private companion object {
        val SW = LatLng(40.38, -3.76)
        val NE = LatLng(40.46, -3.64)
    }
}
