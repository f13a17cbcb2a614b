package com.zalsafen.lantevex.list

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarViewModel
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.semantics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A list-search link goes from the launcher to PropertiesListActivity, whose PropertiesFragment
 * runs its first search (the link's transaction and location, the location found through the back
 * end's suggestions) and shows the ads that the back-end replacement computed: sale homes in
 * Madrid, no rents, no other city. Filters on such a list: the filters applied on it show their ads.
 */
@RunWith(StartRunner::class)
// A tall screen, so the list lays out ad cards below its header and the neighbourhood guide's card.
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h1600dp")
class PropertiesListLinkScreenTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a list search link shows the ads the back end found for it, and the filters applied on it theirs`() {
        val activity = openLink("lantevex://dynamic_deeplink/listSearch?transaction=SALE&city=Madrid&region_level2=Madrid%20provincia")
        assertEquals(PropertiesListActivity::class.java, activity.javaClass)

        val cards = waitFor(activity) { cardTexts(it).isNotEmpty() }.let { cardTexts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        assertTrue("the screen shows $shown", cards.isNotEmpty())
        // The toolbar names the location the suggestions gave; every card is a sale ad there.
        assertTrue(shown.toString(), "Madrid, Madrid provincia" in shown)
        // The header counts what the back end found: its data holds 4 second-hand homes for sale in Madrid.
        assertTrue(shown.toString(), "Properties count second hand 4" in shown)
        cards.forEach { card ->
            assertTrue(card.toString(), card.any { it.endsWith("Madrid, Madrid provincia") })
            assertTrue(card.toString(), card.none { it.contains("/mes") })
        }

        // Filters on this list: what the filter bar's button calls (Robolectric lays the compose bar out at no size).
        val fragment = (activity as PropertiesListActivity).supportFragmentManager.findFragmentByTag("TAG_PROPERTIES_FRAGMENT")!!
        fragment.viewModelStore.keys().map { fragment.viewModelStore[it] }.filterIsInstance<FiltersBarViewModel>().single()
            .onFiltersButtonClicked()
        val request = nextScreen(activity)!!
        val filters = Robolectric.buildActivity(Class.forName(request.component!!.className).asSubclass(Activity::class.java), request).setup().get()

        // The form's operation goes to Rent, and its count's button applies the form.
        val rent = { views(filters.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text == "Rent" } }
        assertTrue(waitFor(filters) { rent() != null })
        (rent()!!.parent as View).performClick()
        val apply = { views(filters.window.decorView).filterIsInstance<Button>().firstOrNull { Regex("Show [1-9][0-9,]* results?").matches(it.text) } }
        assertTrue(waitFor(filters) { apply() != null })
        apply()!!.performClick()
        assertTrue(waitFor(filters) { filters.isFinishing })
        shadowOf(activity).receiveResult(request, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)

        // The list now shows rents in Madrid, not the link's sales again.
        val rents = { cardTexts(activity.window.decorView).let { now -> now.isNotEmpty() && now.all { card -> card.any { it.contains("/mes") } } } }
        assertTrue(cardTexts(activity.window.decorView).toString(), waitFor(activity) { rents() })
        cardTexts(activity.window.decorView).forEach { card -> assertTrue(card.toString(), card.any { it.endsWith("Madrid, Madrid provincia") }) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** As Android hands the link to the manifest's activity, following each screen it starts. */
    private fun openLink(url: String): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        var hops = 0
        ShadowChoreographer.setPaused(true)
        while (intent != null && hops++ < MAX_HOPS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = if (type == PropertiesListActivity::class.java) null else nextScreen(activity)
        }
        return activity!!
    }

    /** Lets the clock run while the screen's requests go to the back end in real time. */
    private fun waitFor(activity: Activity, done: (View) -> Boolean): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done(activity.window.decorView)) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of each ad card that the results list (PropertiesScreen's tagged LazyColumn) lays out. */
    private fun cardTexts(view: View): List<List<String>> = when (view) {
        is ViewRootForTest -> listNodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { list -> list.children.map { semantics(it) } }
            .filter { card -> card.any { it.contains("€") } }
        is ViewGroup -> (0 until view.childCount).flatMap { cardTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun listNodes(node: SemanticsNode): List<SemanticsNode> =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == LIST_TAG) listOf(node)
        else node.children.flatMap { listNodes(it) }

    companion object {
        private const val LIST_TAG = "PROPERTIES_LIST"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
    }
}
