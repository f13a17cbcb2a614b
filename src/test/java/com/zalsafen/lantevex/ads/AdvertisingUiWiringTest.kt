/*
 * Builds an isolated Koin container from proxy-backed host dependencies plus
 * advertisingUiInstalledModule("1.0"), then resolves the loader and the advertising view model
 * from it. The test feeds the view model one JSON configuration and drains the main looper. It
 * then checks that the state turned Ready, that position "list-1" kept its reserved height, and
 * that its product view is a FrameLayout with no children. The container is kept in app so the
 * @After method can close it once the test ends.
 */
package com.zalsafen.lantevex.ads

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import com.fenlelia.android.saitama.ui.NotReadyAdvertisingConfigurationStateValue
import com.fenlelia.android.saitama.ui.ReadyAdvertisingConfigurationStateValue
import com.fenlelia.lantevex.user.domain.cache.UserCache
import com.zalsafen.lantevex.advertisingui.infrastructure.di.advertisingUiInstalledModule
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaInstalledLoader
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ads module (advertisingUiInstalledModule with the Saitama SDK module it includes) resolves the
 * loader and the advertising view model the screens take; the SDK stand-ins load no ad, so a given
 * configuration maps to positions whose product view stays empty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdvertisingUiWiringTest {

    /**
     * Set by koin() and read by close(); it stays null in a test that never builds a container.
     */
    private var app: KoinApplication? = null

    @After
    fun close() {
        // The ?. skips closing when no container was built.
        app?.close()
    }

    // The host app's own parts that the module takes from the container, answering defaults.
    private inline fun <reified T> plain(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // A proxied method with a primitive boolean return type must get a non-null
                // answer, since unboxing a null there throws NullPointerException; false is given
                // instead.
                java.lang.Boolean.TYPE -> false
                // Every String-returning member answers "anonymous"; every other return type gets
                // null.
                String::class.java -> "anonymous"
                else -> null
            }
        } as T

    /**
     * koinApplication creates a container without registering it globally, so nothing here clashes
     * with a global Koin; also{} records it for close() before the Koin instance is returned.
     */
    private fun koin() = koinApplication {
        // Binds the Robolectric application so that definitions needing a Context can resolve.
        androidContext(ApplicationProvider.getApplicationContext<Application>())
        modules(
            module {
                single<FenleliaAnalytics> { plain() }
                single<FeatureFlagRunner> { plain() }
                single<UserCache> { plain() }
            },
            advertisingUiInstalledModule("1.0")
        )
    }.also { app = it }.koin

    @Test
    fun loaderAndViewModelResolveAndShowNoAd() {
        val koin = koin()
        // Checks that the SaitamaLoader binding resolves to the installed implementation.
        assertTrue(koin.get<SaitamaLoader>() is SaitamaInstalledLoader)
        val viewModel = koin.get<AdvertisingViewModel>()
        // Before any configuration is provided, the state starts as NotReady.
        assertTrue(viewModel.advertisingConfigurationState.value is NotReadyAdvertisingConfigurationStateValue)

        // One position, "list-1", with a banner product of two sizes and reservedMinHeight 50,
        // plus one provider with section targeting.
        val configuration = viewModel.providedConfiguration(
            """{"id":"results","pageType":"list","section":"search","vertical":"realestate","layout":"phone",
               "saitamaAds":[{"id":"list-1","product":{"type":"google-ad-manager-android-v1.banner-v1",
               "adUnit":"/1/results","sizes":["320x50","fluid"]},"reservedMinHeight":50}],
               "providers":[{"type":"google-ad-manager-android-v1","targeting":{"section":["search"]}}]}"""
        )
        // Runs the main-looper tasks queued by providedConfiguration; the Ready check below reads
        // the state only after they have run.
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.advertisingConfigurationState.value
        assertTrue(state is ReadyAdvertisingConfigurationStateValue)
        // The lookup key matches the "id" of the saitamaAds entry; any other id would give null
        // here.
        val position = configuration.getPosition(PositionId("list-1"))
        assertNotNull(position)
        // The 50 is read back from reservedMinHeight in the JSON above.
        assertEquals(50, position!!.configuration.reservedMinHeight)
        val view = position.product!!.getProductView(
            SaitamaAdId("list-1", 1),
            ApplicationProvider.getApplicationContext()
        ).view
        // No child views means no ad view was added to the container.
        assertEquals(0, (view as FrameLayout).childCount)
    }
}
