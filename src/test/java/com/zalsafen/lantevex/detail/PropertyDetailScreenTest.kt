package com.zalsafen.lantevex.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import com.zalsafen.lantevex.start.all
import com.zalsafen.lantevex.start.nextScreen
import com.zalsafen.lantevex.start.semantics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A detail link (lantevex://propertydetail?url=<the ad's web address>) goes from the launcher
 * through the router to the PropertySingleDetailNavigation that propertyNavigationModule binds; the
 * detail screen asks the back end for the ad by its address and its sections show what the back
 * end answered (price, title and address, description). Below: its report section.
 * Runs in a JVM of its own with the other start screens (build/app's start-screens execution).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class PropertyDetailScreenTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `a detail link shows the ad the back end has at that address`() {
        val detail = startFrom("lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/41000100/"))
        assertEquals(LEGACY_DETAIL, detail.javaClass.name)

        val shown = sections(detail).flatten()
        assertTrue("the detail shows $shown", "1.660 €/mes" in shown)
        assertTrue("the detail shows $shown", "duplex en Calle de Atocha 13" in shown)
        assertTrue("the detail shows $shown", "Duplex en calle de atocha 13 de 83 m2 en Centro, Madrid." in shown)
        // The features carry the back end's counts: the ad has 4 rooms.
        assertTrue("the detail shows $shown", "Filters description rooms 4" in shown)
    }

    /**
     * The detail's report section opens the report screen (ReportPropertyErrorNavigation), the
     * user picks a cause, writes what is wrong, names themself and accepts the policy; the report
     * reaches the back end, which keeps it for that ad, and the screen says it was sent.
     */
    @Test
    fun `the detail's report button sends a report of the ad to the back end`() {
        val detail = startFrom("lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/41000100/"))
        val button = application.getString(R.string.ad_detail_report_error_button)
        val position = sections(detail).indexOfFirst { button in it }
        val list = detail.findViewById<RecyclerView>(R.id.detail_items)!!
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView, button)
        val next = nextScreen(detail)!!
        val report = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        val screen = report.window.decorView
        val cause = "Property report error cause already sold rented"
        waitFor { cause in texts(screen) }
        // The button turns enabled once the chosen cause has been drawn.
        waitFor {
            if (cause in texts(screen)) click(screen, cause)
            if ("Continue next" in texts(screen)) click(screen, "Continue next")
            "Comment field hint" in texts(screen)
        }
        type(screen, "Comment field hint", "The flat was rented last week")
        type(screen, "Name field hint", "Ana")
        type(screen, "Email field", "ana@example.com")
        check(screen)
        click(screen, "Send")
        waitFor { report.getString(com.fenlelia.lantevex.reporterror.uicomponents.R.string.report_success_message) in texts(screen) }

        val sent = server.complaints().single()
        assertEquals("41000100", sent.get("adId").asString)
        assertEquals("ALREADY_SELL_RENT", sent.get("openingComplaintReason").asString)
        assertEquals("ana@example.com", sent.get("reporterEmail").asString)
        assertEquals("The flat was rented last week", sent.get("description").asString)
        // The report names the ad's publisher by its id, not by the agency's name.
        assertNotEquals("Inmo Centro", sent.get("publisherId").asString)
        assertTrue(texts(screen).toString(), report.getString(com.fenlelia.lantevex.reporterror.uicomponents.R.string.report_success_message) in texts(screen))
    }

    /**
     * The ads that the back end recommends for this ad fill the inspired-ads carousel of the
     * detail's recommendations (PropertyDetailRecommendationsInstalledPresenter), under its heading.
     */
    @Test
    fun `the detail's recommendations for the ad come under the inspired-ads heading`() {
        val detail = startFrom("lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/41000100/"))
        val inspired = application.getString(com.fenlelia.lantevex.properties.ui.components.R.string.inspired_ads_title)
        val similar = application.getString(com.fenlelia.lantevex.properties.ui.components.R.string.similar_ads_title)
        var shown = emptyList<String>()
        waitFor {
            shown = sections(detail).flatten()
            inspired in shown || similar in shown
        }
        assertTrue("the detail shows $shown", inspired in shown)
        assertFalse("the detail shows $shown", similar in shown)
    }

    /** Lets the clock run while the back end answers, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (!condition() && System.nanoTime() < end) {
            // Compose sends the state writes of clicks and typing to the screens from the first
            // test's main looper only; a later test in the same JVM sends them itself.
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** Types into the text field that shows the label. */
    private fun type(view: View, label: String, text: String) {
        var n: SemanticsNode? = nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
        while (n != null && n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) == null) n = n.parent
        n!!.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** Ticks the form's check box. */
    private fun check(view: View) {
        val box = nodes(view).first { it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Checkbox }
        box.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** Taps the node that shows the text, as a user would (its own or its nearest clickable parent). */
    private fun click(view: View, text: String): Boolean {
        val node = nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) n = n.parent
        val done = n!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return done
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** As Android hands the link to the manifest's activity; each screen that starts another is followed. */
    private fun startFrom(url: String): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        ShadowChoreographer.setPaused(true)
        var hops = 0
        while (intent != null && hops++ < MAX_HOPS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = nextScreen(activity)
        }
        return activity!!
    }

    /** The texts of each section of the detail list, once the back end's answer fills it. */
    private fun sections(activity: Activity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.detail_items)!!
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while ((list.adapter?.itemCount ?: 0) == 0 && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            list.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it) }.orEmpty()
        }
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        // GBPresentationMigrationFeature is off unless the remote configuration turns it on.
        private const val LEGACY_DETAIL = "com.zalsafen.lantevex.property.ui.screen.LegacySingleDetailActivity"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
    }
}
