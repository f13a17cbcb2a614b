package com.zalsafen.lantevex.valuation

import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.roots
import com.zalsafen.lantevex.start.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * From the start: Home's valuation entry opens the valuation search; the address typed there
 * is completed by the back end's address suggestions, and the chosen address brings its building
 * from the back end's cadastre; the user picks the home, describes it, gives the reason, and the
 * result screen shows the sale range that the back end computed for it, and a sell mandate goes to
 * the agency picked. Another valuation by cadastral reference brings that building's homes.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class ValuationFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val screens by lazy { AppScreens(application, server.url()) }

    @Test
    fun `home's valuation entry values a home found by its address, then a building by its reference`() {
        // Frames come only as the clock moves, so an endless animation can't hold the main looper.
        ShadowChoreographer.setPaused(true)
        val home = screens.follow(screens.open("lantevex://home"), HOME)
        val entry = text("entry_point_valuation_tool_button")
        assertTrue(screens.waitFor(home) { entry in screens.texts(home) })
        screens.click(home, entry)

        val search = screens.follow(screens.nextScreen(home), SEARCH)
        val hint = text("valuation_search_address_hint")
        assertTrue(screens.texts(search).toString(), screens.waitFor(search) { hint in screens.texts(search) })
        screens.click(search, hint)

        // The address typed is completed by the back end; the chosen one brings its building.
        val byAddress = screens.follow(screens.nextScreen(search), BY_ADDRESS)
        assertTrue(screens.waitFor(byAddress) { type(byAddress, "atocha 13") })
        assertTrue(screens.texts(byAddress).toString(), screens.waitFor(byAddress) { ADDRESS in screens.texts(byAddress) })
        screens.click(byAddress, ADDRESS)

        val detail = screens.follow(screens.nextScreen(byAddress), DETAIL)
        assertTrue(screens.waitFor(detail) { ADDRESS in screens.texts(detail) })
        // Step 1: the building's one home; step 2: its characteristics, filled from the cadastre.
        screens.click(detail, "Pt: 1")
        screens.click(detail, text("footer_next_button"))
        assertTrue(screens.waitFor(detail) { text("valuation_characteristics_surface") in screens.texts(detail) })
        // Three rooms (the first row of counts), two bathrooms (the second), a lift.
        clickNth(detail, "3", 0)
        clickNth(detail, "2", 1)
        screens.click(detail, text("valuation_characteristics_extras_elevator"))
        screens.click(detail, text("footer_next_button"))
        // Step 3: the reason (selling, the first) and the valuation.
        assertTrue(screens.waitFor(detail) { text("valuation_reason_sell") in screens.texts(detail) })
        screens.click(detail, text("footer_complete_button"))

        val result = screens.follow(screens.nextScreen(detail), RESULT)
        val price = NumberFormat.getCurrencyInstance(Locale("es", "ES")).apply { maximumFractionDigits = 0 }
        // Centro's one home for sale (Calle de Atocha 100: 60 m2 for 201,000) makes 3,350 a m2;
        // a lift adds 2%, and the range is 10% either side, for the 83 m2 of the cadastre.
        val m2 = 201_000.0 / 60 * 1.02
        val low = price.format(Math.round(m2 * 0.9 * 83))
        val high = price.format(Math.round(m2 * 1.1 * 83))
        assertTrue(screens.texts(result).toString(), screens.waitFor(result) { screens.texts(result).containsAll(listOf(ADDRESS, low, high, "65%")) })

        // The sell mandate: the agencies of the town are offered; the one picked gets the owner's data.
        assertTrue(screens.texts(result).containsAll(listOf("Inmo Centro", "Casa Plus", "Pisos Mar")))
        tick(result, "Casa Plus")
        settle(result)
        val fields = roots(result.window.decorView).flatMap { editables(it.semanticsOwner.unmergedRootSemanticsNode) }
        listOf("Lucía", "lucia@example.com", "612345678").forEachIndexed { i, value ->
            fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        settle(result)
        tick(result, text("valuation_result_agencies_privacy_policy_checkbox_1"))
        settle(result)
        screens.click(result, contactButton(1))
        assertTrue(screens.waitFor(result) { text("valuation_result_mandate_success_title") in screens.texts(result) })
        val mandate = server.mandates().single()
        assertEquals("lucia@example.com", mandate.getAsJsonObject("client").get("email").asString)
        val chosen = mandate.getAsJsonArray("agencies").map { it.asJsonObject }.filter { it.get("selected").asBoolean }.map { it.get("id").asString }
        assertEquals(listOf("9001"), chosen)
        // What the user described on the second step went with it.
        val described = mandate.getAsJsonObject("propertyInfo")
        assertEquals(listOf(3, 2, 83), listOf(described.get("bedrooms").asInt, described.get("bathrooms").asInt, described.get("area").asInt))
        assertEquals("lift", described.getAsJsonArray("features").single().asString)

        // Another valuation, by cadastral reference: that of the building at Carrer de Verdi 105
        // (two ads there, two homes) brings the building.
        screens.click(result, text("valuation_result_make_other_valuation"))
        val again = screens.follow(screens.nextScreen(result), SEARCH)
        val tab = text("valuation_search_cadastral_option")
        assertTrue(screens.waitFor(again) { tab in screens.texts(again) })
        screens.click(again, tab)
        settle(again)
        assertTrue(screens.waitFor(again) { type(again, "080120105CDVXX") })
        settle(again)
        screens.click(again, text("valuation_search_obtain_valuation_button"))
        val building = screens.follow(screens.nextScreen(again), DETAIL)
        assertTrue(screens.waitFor(building) { "Carrer de Verdi 105, 08012 Barcelona" in screens.texts(building) })
    }

    /** Clicks the [index]-th clickable node (in screen order) whose own text is exactly [text]. */
    private fun clickNth(activity: Activity, text: String, index: Int) {
        val nodes = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        var node: SemanticsNode? = nodes[index]
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Lets half a second of the clock pass, so Compose recomposes what the last action changed. */
    private fun settle(activity: Activity) {
        repeat(5) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        }
    }

    /** Ticks the check box that stands before the text (a row's box and its label are siblings). */
    private fun tick(activity: Activity, text: String) {
        val label = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val siblings = label.parent!!.children
        val box = siblings.subList(0, siblings.indexOfFirst { it.id == label.id }).asReversed().flatMap { all(it) }
            .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    private fun type(activity: Activity, value: String): Boolean {
        val field = roots(activity.window.decorView).flatMap { editables(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull()
        val done = field?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) == true
        ShadowLooper.idleMainLooper()
        return done
    }

    private fun editables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.SetText) != null) listOf(node) else emptyList()) + node.children.flatMap { editables(it) }

    private fun contactButton(agencies: Int): String =
        application.getString(application.resources.getIdentifier("valuation_result_agencies_contact_button", "string", application.packageName), agencies.toString())

    companion object {
        private const val HOME = "com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity"
        private const val SEARCH = "com.zalsafen.lantevex.propertyvaluation.ui.search.view.SearchPropertyValuationActivity"
        private const val BY_ADDRESS = "com.zalsafen.lantevex.propertyvaluation.ui.search.view.SearchByAddressActivity"
        private const val DETAIL = "com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.PropertyValuationDetailActivity"
        private const val RESULT = "com.zalsafen.lantevex.propertyvaluation.ui.result.view.ValuationResultActivity"
        private const val ADDRESS = "Calle de Atocha 13, 28012 Madrid"
    }
}
