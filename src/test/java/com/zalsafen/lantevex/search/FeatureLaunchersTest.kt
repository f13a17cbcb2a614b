/*
 * Checks three launchers. Each opens its screen, and the intent it started is read back from the
 * shadow of a plain host activity; two of them also turn result codes back into results. Deep
 * links go through startFromDeepLink on that activity, while AI search builds its intent from the
 * application context. In every parseResult check, one known code gives a result and 0 with a null
 * Intent gives null.
 */
package com.zalsafen.lantevex.search

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.commutingtime.presentation.CommutingTimeActivity
import com.fenlelia.lantevex.commutingtime.presentation.navigation.CommutingTimeImpl
import com.fenlelia.lantevex.geoadvisor.presentation.navigation.GeoAdvisorLauncher
import com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor.GeoAdvisorActivity
import com.fenlelia.lantevex.search.ai.launcher.SearchAIArguments
import com.fenlelia.lantevex.search.ai.launcher.SearchAIResult
import com.fenlelia.lantevex.search.ai.presentation.AISearchActivity
import com.fenlelia.lantevex.search.ai.presentation.navigation.SearchAILauncherImpl
import com.zalsafen.lantevex.navigation.commutingtime.CommutingTimeResult
import com.zalsafen.lantevex.tracking.model.PageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launchers that Koin binds for GeoAdvisor, commuting time and AI search open their screens
 * with the extras those screens read, and read their results back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureLaunchersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    // Links are handed over from the launcher activity, as the app's deep-link handler does.
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Pops the next intent the host activity started; each test starts one screen, so it reads
     * once.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun `a GeoAdvisor link opens the neighbourhood screen of its locations`() {
        val launcher = GeoAdvisorLauncher()
        // The launcher answers two deep-link ids, in this order.
        assertEquals(
            listOf(GeoAdvisorLauncher.DEEPLINK, GeoAdvisorLauncher.DEEPLINK_GDB_HOME),
            launcher.deepLinkContracts().map { it.id }
        )
        // The location id comes both in the URL and in the parameter map; the screen must get
        // "0-EU-ES-28" as its combinedLocations extra.
        launcher.startFromDeepLink(
            activity,
            GeoAdvisorLauncher.DEEPLINK,
            "lantevex://geoadvisor?combinedLocationIds=0-EU-ES-28",
            mapOf(GeoAdvisorLauncher.DEEPLINK_LOCATIONS_PARAM to "0-EU-ES-28")
        )
        val intent = nextStarted()
        assertEquals(GeoAdvisorActivity::class.java.name, intent.component?.className)
        assertEquals("0-EU-ES-28", intent.getStringExtra("combinedLocations"))
    }

    @Test
    fun `the commuting-time link opens the screen from the list`() {
        val launcher = CommutingTimeImpl()
        // No parameters: the screen opens for the results list, and the page type travels as
        // PageType.LIST's string.
        launcher.startFromDeepLink(activity, "CommutingTime", "lantevex://commuting-time", emptyMap())
        val intent = nextStarted()
        assertEquals(CommutingTimeActivity::class.java.name, intent.component?.className)
        assertEquals(PageType.LIST.toString(), intent.getStringExtra("pageType"))
        // Only the screen's RESULT_DISPLAY_RESULTS code reads as configured; the check below shows
        // code 0 gives null.
        assertEquals(
            CommutingTimeResult.OnCommutingTimeConfigured,
            launcher.parseResult(CommutingTimeActivity.RESULT_DISPLAY_RESULTS, null)
        )
        assertNull(launcher.parseResult(0, null))
    }

    @Test
    fun `AI search opens its screen with its arguments and reads applied filters back`() {
        val launcher = SearchAILauncherImpl()
        // FromResults needs no host activity: the intent is built from the application context.
        val intent = launcher.createIntent(app, SearchAIArguments.FromResults)
        assertEquals(AISearchActivity::class.java.name, intent.component?.className)
        // 7001 with an empty Intent is enough to read as filters applied.
        assertEquals(SearchAIResult.OnSearchAIFiltersApplied, launcher.parseResult(7001, Intent()))
        assertNull(launcher.parseResult(0, null))
    }
}
