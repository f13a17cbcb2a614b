package com.zalsafen.lantevex.recommender

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalsafen.lantevex.recommender.ui.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The recommender link (lantevex://recommender) goes from the launcher through Home, whose
 * NavigateToRecommender opens the list through the RecommenderListNavigation that
 * recommenderNavigationModule binds in the app's start lists, and the list shows what the back-end
 * replacement recommends: the toolbar counts the ads it chose for this user, and the list draws
 * their cards.
 * Runs on LantevexApplication, so it stays on excluded-sources.txt while the start path does not
 * compile.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class RecommenderListScreenTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the recommender link opens the list of the ads the back end recommends`() {
        // As Android hands the link to the manifest's activity that takes it; each screen that
        // starts another is followed, as the start command does.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lantevex://recommender"))
        var intent: Intent? = link.setClassName(application, application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        var activity: Activity? = null
        val seen = mutableListOf<String>()
        // Frames come only as the clock moves, so the loading spinner's endless animation can't
        // hold the main looper.
        ShadowChoreographer.setPaused(true)
        while (intent != null && seen.size < MAX_HOPS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            seen += type.name
            activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = if (type.name == LEGACY_LIST) null else nextScreen(activity)
        }
        // GBPresentationMigrationFeature is off unless the remote configuration turns it on.
        assertEquals(seen.toString(), LEGACY_LIST, seen.last())

        val title = "${recommendedCount()} ${application.getString(R.string.recommender_data_toolbar_title)}"
        val shown = waitForText(activity!!, title)

        assertTrue("the screen shows ${texts(activity.window.decorView)}", shown)
        assertTrue(cards(activity.window.decorView) > 0)
    }

    /** The count the back end gives for a user with no favourites, as the screen asks. */
    private fun recommendedCount(): Int =
        URL("${server.url()}/properties/recommendations?page=1&pageSize=1").openStream().use { body ->
            JsonParser.parseString(body.reader().readText()).asJsonObject
                .getAsJsonObject("info").get("count").asString.toInt()
        }

    /** Lets the clock run while the screen's request goes to the back end in real time. */
    private fun waitForText(activity: Activity, text: String): Boolean {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (text in texts(activity.window.decorView)) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The cards that the results list (PropertiesScreen's tagged LazyColumn) lays out. */
    private fun cards(view: View): Int = when (view) {
        is ViewRootForTest -> listNodes(view.semanticsOwner.unmergedRootSemanticsNode).sumOf { it.children.size }
        is ViewGroup -> (0 until view.childCount).sumOf { cards(view.getChildAt(it)) }
        else -> 0
    }

    private fun listNodes(node: SemanticsNode): List<SemanticsNode> =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == LIST_TAG) listOf(node)
        else node.children.flatMap { listNodes(it) }

    companion object {
        private const val LEGACY_LIST = "com.zalsafen.lantevex.recommender.ui.list.view.LegacyRecommenderListActivity"
        private const val LIST_TAG = "PROPERTIES_LIST"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5
    }
}
