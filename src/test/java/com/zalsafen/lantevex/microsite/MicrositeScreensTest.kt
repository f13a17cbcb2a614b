/*
 * Checks the agency microsite's navigation and its about-us screen. Each test instance starts a
 * global Koin with the theme module, agencyPropertiesNavigationModule and a NewMicrositeFeature
 * backed by a local flag; stopKoin in @After lets the next instance start again. open() resolves a
 * URL into a deep-link result, hands it to the launcher with a bare activity, and returns the
 * intent that activity was asked to start. render() puts AboutUsScreen into a fresh
 * ComponentActivity, lets composition settle on the main looper, and reads back every text in the
 * compose semantics tree. Tests assert on that text list and on strings resolved from the rendered
 * activity.
 */
package com.zalsafen.lantevex.microsite

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.NewMicrositeFeature
import com.zalsafen.lantevex.infrastructure.di.agencyPropertiesNavigationModule
import com.zalsafen.lantevex.microsite.view.compose.AboutUsScreen
import com.zalsafen.lantevex.microsite.view.model.AboutUsUiModel
import com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesActivity
import com.zalsafen.lantevex.microsite.view.ui.LegacyAgencyPropertiesActivity
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The agency microsite as agencyPropertiesNavigationModule binds it: the app's deep links
 * (lantevex://microsite and the web agency page) reach its launcher, which opens the compose
 * microsite when the new-microsite flag is on and the legacy one otherwise, with the agency's
 * client id; and the about-us screen shows what its model holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicrositeScreensTest {

    /**
     * Read by the flag runner at launch time, so a test sets it before calling open.
     */
    private var newMicrosite = false

    /**
     * Only NewMicrositeFeature reads the test's field; every other flag reports its default value.
     */
    private val runner = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean =
            if (featureFlag is NewMicrositeFeature) newMicrosite else featureFlag.defaultValue
    }

    /**
     * This runs once per test instance. Koin refuses a second start while one is running, which is
     * why stop() calls stopKoin.
     */
    private val koin: Koin = startKoin {
        modules(
            lantevexThemeModule,
            agencyPropertiesNavigationModule,
            module { single { NewMicrositeFeature(runner) } }
        )
    }.koin

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * A bare activity used only as the caller of startFromDeepLink; its shadow records what it was
     * asked to start.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The handler matches the URL against the launcher's own contracts to get an id, the URL and
     * its query parameters. These are passed back to the same launcher, and the intent the caller
     * recorded is returned.
     */
    private fun open(url: String): Intent {
        val launcher = koin.get<DeepLinkLauncher>()
        val result = DeepLinkHandler(launcher.deepLinkContracts()).handle(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        launcher.startFromDeepLink(activity, result.id, result.url, result.queryParams)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun `the microsite link opens the legacy microsite of that agency while the new one is off`() {
        // With the flag off, the custom-scheme link opens the legacy screen. The clientId query
        // parameter comes through as the "clientId" extra.
        val started = open("lantevex://microsite?clientId=9000")
        assertEquals(LegacyAgencyPropertiesActivity::class.java.name, started.component?.className)
        assertEquals("9000", started.getStringExtra("clientId"))
    }

    @Test
    fun `the web agency page opens the compose microsite when the new microsite is on`() {
        newMicrosite = true
        // The web agency URL carries the same clientId parameter and leads to the compose screen
        // once the flag is on.
        val started = open("https://www.lantevex.es/es/inmobiliaria/centro?clientId=9000")
        assertEquals(AgencyPropertiesActivity::class.java.name, started.component?.className)
        assertEquals("9000", started.getStringExtra("clientId"))
    }

    @Test
    fun `one launcher answers both as the microsite navigation and as a deep-link launcher`() {
        // Both types resolve to the same instance, so one single is bound under both.
        assertSame(koin.get<AgencyPropertiesNavigation>(), koin.get<DeepLinkLauncher>())
    }

    @Test
    fun `an id that is not the microsite's starts nothing`() {
        // "MapDeepLink" is an id this launcher does not handle, so no intent is recorded.
        koin.get<DeepLinkLauncher>().startFromDeepLink(activity, "MapDeepLink", "lantevex://map", emptyMap())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `about us shows the description, the services and where the agency is, and the video only when there is one`() {
        // videoUrl is empty and coordinatesUiModel is null, so this first render shows no video
        // section.
        val model = AboutUsUiModel(
            agencyName = "Inmo Centro",
            email = "info@inmocentro.example",
            phoneNumber = "910000000",
            description = "Agency in the centre of Madrid",
            videoUrl = "",
            services = listOf("Sales", "Rentals"),
            location = "Calle Mayor 1, Madrid",
            coordinatesUiModel = null
        )
        val shown = render(model)
        // shownOn holds the activity from the last render, used only to resolve string resources.
        val screen = shownOn!!
        assertTrue(shown.toString(), shown.containsAll(listOf("Agency in the centre of Madrid", "Sales", "Rentals", "Calle Mayor 1, Madrid", "info@inmocentro.example")))
        assertTrue(shown.contains(screen.getString(R.string.microsite_our_services)))
        assertTrue(shown.contains(screen.getString(R.string.microsite_where_we_are)))
        // The video section's title, formatted with the agency name, is absent while videoUrl is
        // empty.
        assertFalse(shown.contains(screen.getString(R.string.microsite_discover_agency, "Inmo Centro")))

        // Adding a video and removing the services makes the video title appear and the services
        // heading disappear.
        val withVideo = render(model.copy(videoUrl = "https://video.example/agency.mp4", services = emptyList()))
        assertTrue(withVideo.contains(screen.getString(R.string.microsite_discover_agency, "Inmo Centro")))
        assertFalse(withVideo.contains(screen.getString(R.string.microsite_our_services)))
    }

    /**
     * Set by each render, so it always refers to the most recently built screen.
     */
    private var shownOn: ComponentActivity? = null

    /**
     * A new activity is built for each call, so two renders never share a composition.
     */
    private fun render(model: AboutUsUiModel): List<String> {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shownOn = screen
        screen.setContent {
            RETheme {
                AboutUsScreen(model, {}, {}, {})
            }
        }
        // One second of main-looper time lets the composition and its first layout run before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return texts(screen)
    }

    /**
     * Collects all text shown by Compose. It first finds every compose root in the view tree, then
     * walks each root's semantics tree.
     */
    private fun texts(activity: ComponentActivity): List<String> {
        val roots = mutableListOf<ViewRootForTest>()
        // Descends into every ViewGroup, because compose roots can sit anywhere under the decor
        // view.
        fun walk(view: View) {
            if (view is ViewRootForTest) roots.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        val found = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found.add(it.text) }
            node.children.forEach { collect(it) }
        }
        // The unmerged tree keeps each Text node separate, so a title and its body come back as
        // separate strings rather than merged.
        roots.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }
}
