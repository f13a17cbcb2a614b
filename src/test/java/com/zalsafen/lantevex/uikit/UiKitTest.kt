/*
 * Each test shows Compose content, or a plain view, in a fresh ComponentActivity and reads back
 * what it draws or calls. Koin is started with lantevexThemeModule before every test, since
 * RETheme reads its palette from what that module binds, and stop() tears down every activity that
 * show() recorded, drains the main looper, unpauses the choreographer and stops Koin, in that
 * order. show() lets a second of clock pass so the first frames run; texts() walks the window's
 * views for Compose roots and gathers every text in their semantics trees. Tests that open menus
 * or animate pause the choreographer first, so frames only come as the clock moves.
 */
package com.zalsafen.lantevex.uikit

import android.app.Application
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.material3.Text
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.profile.ui.components.RegionDropDown
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.theme.lantevexLightColors
import com.zalsafen.lantevex.start.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import java.time.Duration

/**
 * The UI kit through the app's own theme wiring: RETheme takes its palette from the ThemeProvider
 * that lantevexThemeModule binds, LantevexTheme provides the same Lantevex tokens, and the kit's
 * badge and banner draw what they are given inside them. A plain Application keeps the app's own
 * start out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiKitTest {

    @Before
    fun startThemeModule() {
        // startKoin fails if a global Koin is already running, so stopKoin in stop() is what lets
        // the next test start it again.
        startKoin { modules(lantevexThemeModule) }
    }

    /**
     * Every activity built by show(), kept so stop() can take each one through pause, stop and
     * destroy.
     */
    private val controllers = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun stop() {
        // The unit tests share one JVM: end each activity shown here.
        controllers.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        // The choreographer's pause is global, so one left by a test would carry into the next.
        ShadowChoreographer.setPaused(false)
        stopKoin()
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ComponentActivity {
        // setup() takes the activity through create, start and resume before the content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controllers.add(controller)
        val activity = controller.get()
        activity.setContent(content = content)
        // Let the window lay the content out and run its first frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /**
     * Only the activity's decor view is walked, so text in other windows, such as popups, is not
     * found; a text appears once for each node that carries it.
     */
    private fun texts(activity: ComponentActivity): List<String> {
        val roots = mutableListOf<ViewRootForTest>()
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
        roots.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }

    @Test
    fun reThemeAndLantevexThemeProvideTheLantevexTokensThatKoinBinds() {
        // Unspecified until the content runs, so a block that never composed fails the
        // comparisons.
        var rePrimary = Color.Unspecified
        var lantevexPrimary = Color.Unspecified
        var lantevexOverlay = Color.Unspecified
        show {
            RETheme { rePrimary = RETheme.colors.colorPrimary }
            LantevexTheme(darkTheme = false) {
                lantevexPrimary = LantevexTheme.colors.colorPrimary
                lantevexOverlay = LantevexTheme.colors.colorOverlay
            }
        }
        assertEquals(lantevexLightColors.colorPrimary, rePrimary)
        assertEquals(lantevexLightColors.colorPrimary, lantevexPrimary)
        // The overlay is compared to a fixed colour with its alpha set to 0.75.
        assertEquals(Color(0xFF353535).copy(alpha = 0.75f), lantevexOverlay)
    }

    @Test
    fun highlightedIconBuildsItsGradientWhenAColourIsWhite() {
        // The safe cast turns a background that is not a GradientDrawable into null, which fails
        // the comparison instead of throwing.
        val icon = HighlightedIcon(ApplicationProvider.getApplicationContext())
        icon.setColors(android.graphics.Color.WHITE, android.graphics.Color.BLUE)

        val gradient = icon.background as? GradientDrawable
        assertEquals(listOf(android.graphics.Color.WHITE, android.graphics.Color.BLUE), gradient?.colors?.toList())
    }

    @Test
    fun regionDropDownOpensOnATapAndTellsItsCallerTheRegionPicked() {
        // -1 is no region index, so a callback that never fires fails the check against 1.
        var picked = -1
        // Frames come only as the clock moves, so the open menu's frame loop can't hold the looper.
        ShadowChoreographer.setPaused(true)
        val activity = show {
            RETheme {
                RegionDropDown(regions = listOf("Madrid", "Barcelona"), selectedIndex = 0, onRegionSelected = { picked = it })
            }
        }
        // No back end is needed: the empty URL is enough to use the click helper.
        val screens = AppScreens(activity.application, "")

        // The tap on the selected "Madrid" opens the menu; the clock must move before "Barcelona"
        // can be found and tapped, which picks index 1.
        screens.click(activity, "Madrid")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screens.click(activity, "Barcelona")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, picked)
        assertTrue(texts(activity).contains("Barcelona"))
    }

    @Test
    fun backLeavesAScreenThatShowsARegionDropDown() {
        ShadowChoreographer.setPaused(true)
        val activity = show {
            RETheme {
                RegionDropDown(regions = listOf("Madrid", "Barcelona"), selectedIndex = 0)
            }
        }

        // The drop-down was never opened, and it must not keep the back press from finishing the
        // activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(activity.isFinishing)
    }

    @Test
    fun badgeShowsItsTextAndBannerHidesWhenItsStateTurnsFalse() {
        // The banner reads this state, so setting it to false later recomposes the content without
        // showing it again.
        val visible = mutableStateOf(true)
        val activity = show {
            // The badge and banner types read the theme's colours, so their callers sit in RETheme.
            RETheme {
                LantevexBadge(type = BadgeType.warning, text = "OBRA NUEVA")
                LantevexBanner(
                    visible = visible,
                    bannerType = BannerType.topError,
                    content = { Text("No se pudo enviar") },
                )
            }
        }
        // Both the badge's text and the banner's content must be in the semantics tree while the
        // state is true.
        assertTrue(texts(activity).containsAll(listOf("OBRA NUEVA", "No se pudo enviar")))

        visible.value = false
        // The banner fades out: let the frames of its exit animation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds after the state turns false the banner's text must be gone from the tree.
        assertFalse(texts(activity).contains("No se pudo enviar"))
    }
}
