package com.zalsafen.lantevex.search

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.map.presentation.LantevexMapSuccess
import com.fenlelia.lantevex.map.presentation.model.MapPropertyDetailPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.lantevex.search.presentation.SearchActivity
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.google.maps.android.PolyUtil
import com.zalsafen.lantevex.map.view.ui.MapActivity
import com.zalsafen.lantevex.start.AppScreens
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy

/**
 * From the start: with the default flags the map link opens the compose search screen; once the
 * user moves its map over central Madrid, it asks the back end for that area's properties and shows
 * them as markers. With the compose search screen's flag off, the map link opens MapActivity;
 * once the map is ready and its camera stops over central Madrid, the presenter asks the back end
 * for the properties of the visible region and the map draws one marker for each, where it lies,
 * and the result badge counts them; an area drawn on it becomes the search's polygon (the back end
 * takes the drawn shape, POST /locations/polygons) and only the properties inside it stay.
 * A development's marker brings the development's ads.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h800dp")
class MapFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the map link shows the back end's properties of the visible region as markers, and of an area drawn on it`() {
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
        val sdk = MapSdk(REGION)
        map.binding.lantevexMapContainer.onMapReady(GoogleMap(sdk.delegate))
        assertTrue(app.waitFor(map) { sdk.listeners["setOnCameraIdleListener"] != null })
        sdk.call("setOnCameraIdleListener")

        assertTrue(app.waitFor(map) { sdk.markers.isNotEmpty() && map.binding.mapResultCountBadge.text.isNotEmpty() })
        sdk.markers.forEach { assertTrue(it.position.toString(), LatLngBounds(SW, NE).contains(it.position)) }
        assertTrue(map.binding.mapResultCountBadge.text.toString(), map.binding.mapResultCountBadge.text.contains(sdk.markers.size.toString()))
        assertEquals(sdk.markers.size, sdk.markers.map { it.position }.distinct().size)

        // The compose map's view model, which MapActivity holds, shows the rented home of the back end's development
        // "Residencial Atocha" (POST /v1/search-property-coordinates) as the development's marker, which counts its two ads
        // and whose click brings them (GET /v1/promotion-details).
        val stored = runBlocking { GlobalContext.get().get<GetFilterUseCase>().getFilter() }
        runBlocking { GlobalContext.get().get<SaveFilterUseCase>().saveFilter(stored.copy(offerType = OfferType.Rent)) }
        val mapViewModel = map.mapViewModel
        val obtained = { ((mapViewModel.state.value as? UiState.Success)?.data as? LantevexMapSuccess.PropertiesObtained) }
        mapViewModel.onMapMovementStopped(14f, REGION)
        assertTrue(app.waitFor(map) { obtained()?.mapPresentationModel?.properties?.any { it.promotionId == "7001" } == true })
        val development = obtained()!!.mapPresentationModel.properties.single { it.promotionId == "7001" }
        assertEquals(2, development.promotionCount)
        mapViewModel.onMarkerClicked(development)
        assertTrue(app.waitFor(map) { obtained()?.mapPropertyDetailPresentationModel is MapPropertyDetailPresentationModel.Promotion })
        val cards = (obtained()!!.mapPropertyDetailPresentationModel as MapPropertyDetailPresentationModel.Promotion).mapCardUiModels
        assertEquals(listOf("1.660 €/mes", "2.140 €/mes"), cards.map { it.price })
        runBlocking { GlobalContext.get().get<SaveFilterUseCase>().saveFilter(stored) }

        // The user draws an area round the region's north-east ads (the painter's screen points):
        // the back end's hull of it becomes the drawn polygon, and the search keeps to it.
        val inRegion = sdk.markers.size
        map.binding.mapButtonDrawPolygon.performClick()
        val painter = map.findViewById<View>(com.zalsafen.lantevex.map.R.id.map_paint_polygon_layout)
        listOf(200f to 280f, 270f to 280f, 270f to 380f, 200f to 380f).forEachIndexed { i, (x, y) ->
            painter.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
        painter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200f, 380f, 0))
        assertTrue(app.waitFor(map) { sdk.polygons.isNotEmpty() })
        val area = sdk.polygons.single().points
        assertEquals(5, area.size)
        sdk.markers.clear()
        sdk.call("setOnCameraIdleListener")
        assertTrue(app.waitFor(map) { sdk.markers.isNotEmpty() })
        sdk.markers.forEach { assertTrue(it.position.toString(), PolyUtil.containsLocation(it.position, area, false)) }
        assertTrue(sdk.markers.size < inRegion)
    }

    @Test
    @Config(shadows = [SdkMapsInitializer::class, SdkMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
    fun `with the default flags the map link's search screen shows the properties of the area the map is moved to`() {
        val app = AppScreens(application, server.url())
        ShadowChoreographer.setPaused(true)
        val sdk = MapSdk(REGION)
        SdkMapView.map = GoogleMap(sdk.delegate)
        val search = app.follow(app.open("lantevex://map"), SearchActivity::class.java.name)

        // The map loads; the user's gesture brings the camera to rest over central Madrid.
        assertTrue(app.waitFor(search) { sdk.listeners["setOnMapLoadedCallback"] != null })
        sdk.call("setOnMapLoadedCallback")
        sdk.call("setOnCameraMoveStartedListener", GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        app.waitFor(search) { true }
        sdk.call("setOnCameraIdleListener")

        assertTrue(app.waitFor(search) { sdk.markers.isNotEmpty() })
        sdk.markers.forEach { assertTrue(it.position.toString(), REGION.latLngBounds.contains(it.position)) }
        assertEquals(sdk.markers.size, sdk.markers.map { it.position }.distinct().size)
    }

    /** The map SDK, which the compose map starts before it shows its MapView, is there. */
    @Implements(MapsInitializer::class)
    class SdkMapsInitializer {
        companion object {
            @JvmStatic
            @Implementation
            fun initialize(context: Context, renderer: MapsInitializer.Renderer?, callback: OnMapsSdkInitializedCallback?): Int {
                callback?.onMapsSdkInitialized(MapsInitializer.Renderer.LATEST)
                return 0
            }
        }
    }

    /** The compose map's MapView: the map SDK hands it [map] (Robolectric has no renderer). */
    @Implements(MapView::class)
    class SdkMapView : ShadowViewGroup() {
        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map!!)

        companion object {
            var map: GoogleMap? = null
        }
    }

    /** The map SDK's side: each delegate answers from [region]; markers and listeners are kept. */
    private class MapSdk(private val region: VisibleRegion) {
        val markers = mutableListOf<MarkerOptions>()
        val polygons = mutableListOf<PolygonOptions>()
        val listeners = mutableMapOf<String, Any?>()
        val delegate = proxy(IGoogleMapDelegate::class.java) as IGoogleMapDelegate

        init {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
            BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzk::class.java) as com.google.android.gms.internal.maps.zzk)
        }

        /** Tells the listener set through [setter] what the SDK tells it (the camera comes to rest...). */
        fun call(setter: String, vararg args: Any) {
            val listener = listeners[setter]!!
            generateSequence<Class<*>>(listener.javaClass) { it.superclass }.flatMap { it.interfaces.asSequence() }
                .flatMap { it.declaredMethods.asSequence() }
                .first { it.parameterCount == args.size && it.returnType == Void.TYPE }
                .invoke(listener, *args)
        }

        private fun proxy(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "equals" -> return@newProxyInstance self === args?.get(0)
                "hashCode" -> return@newProxyInstance System.identityHashCode(self)
                "toString" -> return@newProxyInstance type.simpleName
                "addMarker" -> markers += args!![0] as MarkerOptions
                "addPolygon" -> polygons += args!![0] as PolygonOptions
                // The screen's 360 x 800 points span the region, north at the top.
                "fromScreenLocation" -> (ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as Point).let {
                    return@newProxyInstance LatLng(
                        NE.latitude - it.y / 800.0 * (NE.latitude - SW.latitude),
                        SW.longitude + it.x / 360.0 * (NE.longitude - SW.longitude)
                    )
                }
            }
            if (method.name.startsWith("setOn") && args?.size == 1) listeners[method.name] = args[0]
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
        val REGION = VisibleRegion(SW, LatLng(SW.latitude, NE.longitude), LatLng(NE.latitude, SW.longitude), NE, LatLngBounds(SW, NE))
    }
}
