/*
 * Robolectric tests for the valuation tool's entry points and its search screen. The first test
 * calls each navigation implementation on a plain activity and reads the intents that activity's
 * shadow recorded, one call at a time. The second test composes SearchPropertyValuationScreen with
 * the ValuationTool source and checks which resource texts reach the Compose semantics tree. Koin
 * is started before each test and stopped after it, so the screen's dependencies on the flag and
 * the theme resolve in every test.
 */
package com.zalsafen.lantevex.valuation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.theme.infrastructure.di.lantevexThemeModule
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.Android16Feature
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.ValuationInfoActivity
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation.ValuationInfoNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.SearchPropertyValuationActivity
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.PropertySellWithAgencyNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation.PropertyValuationNavigationImpl
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui.SearchPropertyValuationScreen
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchPropertyValuationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The valuation tool as valuationToolNavigationModule binds it: its entry points open the search
 * screen with the source the screen and its tracker read, and the search screen draws the search
 * field, the steps and the FAQ of that source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValuationToolTest {

    /**
     * Answers every flag with its own defaultValue, so Android16Feature behaves the same on every
     * run and no test depends on a flag override.
     */
    private val defaults = object : FeatureFlagRunner {
        override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean = featureFlag.defaultValue
    }

    @Before
    fun startModules() {
        // The scaffold asks Koin for the Android 16 flag, the theme for its palette.
        startKoin { modules(lantevexThemeModule, module { single { Android16Feature(defaults) } }) }
    }

    @After
    fun stop() {
        // Koin holds one global application, and startKoin fails while one is already running, so
        // without this stop the next test's startKoin would fail.
        stopKoin()
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own resumed activity
     * and an empty queue of started intents.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `the valuation and sell-with-agency entries open the search screen with their source`() {
        PropertyValuationNavigationImpl().startFrom(activity)
        // nextStartedActivity removes the oldest recorded intent, so each check reads the intent
        // of the call just above it, and the calls must stay in this order.
        val valuation = shadowOf(activity).nextStartedActivity
        // A missing component gives null here, which fails the comparison instead of throwing.
        assertEquals(SearchPropertyValuationActivity::class.java.name, valuation.component?.className)
        assertEquals("ValuationTool", valuation.getStringExtra("SOURCE"))

        PropertySellWithAgencyNavigationImpl().startFrom(activity)
        val sell = shadowOf(activity).nextStartedActivity
        assertEquals(SearchPropertyValuationActivity::class.java.name, sell.component?.className)
        assertEquals("SellWithAgency", sell.getStringExtra("SOURCE"))

        // For the info screen only the target class is checked, not a SOURCE extra.
        ValuationInfoNavigationImpl().startFrom(activity)
        assertEquals(
            ValuationInfoActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }

    @Test
    fun `the search screen shows the valuation texts and its FAQ`() {
        // A ComponentActivity is needed because setContent is an extension on it.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            RETheme {
                // The screen is drawn in its loaded state with both error flags false and no-op
                // callbacks, so nothing but the source chooses the texts.
                SearchPropertyValuationScreen(
                    state = BaseViewModel.UiState.Success(SearchPropertyValuationState.ViewLoaded),
                    onClosePressed = {},
                    onAddressClicked = {},
                    onGetValuationClicked = { _, _ -> },
                    onGetValuationBottomClicked = {},
                    onOpenUseCasesClicked = {},
                    onClosedUseCases = {},
                    showCadastralError = mutableStateOf(false),
                    showAddressError = mutableStateOf(false),
                    source = "ValuationTool"
                )
            }
        }
        // Runs the main-looper tasks queued within one second, composition among them, so the
        // semantics tree holds the texts before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val shown = texts(screen)
        assertTrue(shown.contains(screen.getString(R.string.topbar_valuation_title)))
        assertTrue(shown.contains(screen.getString(R.string.valuation_search_title)))
        assertTrue(shown.contains(screen.getString(R.string.faq_question_1)))
        assertTrue(shown.contains(screen.getString(R.string.faq_body_6)))
        // With the ValuationTool source the sell-with-agency header must be missing, so this check
        // fails if the screen picks its texts without regard to the source.
        assertFalse(shown.contains(screen.getString(R.string.sell_with_agency_header)))
    }

    /**
     * Walks the activity's view tree depth first to find each Compose host, then gathers every
     * Text value of its semantics nodes in tree order, keeping duplicates. It gives an empty list
     * when nothing is composed.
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
            // Nodes without a Text property are skipped. One node can hold several strings, and
            // each one is added.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found.add(it.text) }
            node.children.forEach { collect(it) }
        }
        // The unmerged tree keeps each text on its own node instead of folding it into a parent,
        // so every text is reached.
        roots.forEach { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }
}
