package com.zalsafen.lantevex.p04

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
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalsafen.lantevex.backend.BackendServer
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J12: a detail link (lantevex://propertydetail?url=<the ad's web address>) goes from the launcher
 * through the router to the PropertySingleDetailNavigation that propertyNavigationModule binds; the
 * detail screen asks the back end for the ad by its address and its sections show what the back
 * end answered (price, title and address, description).
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class])
class PropertyDetailScreenTest {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun endProcess() {
        stopKoin()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun `a detail link shows the ad the back end has at that address`() {
        val detail = startFrom("lantevex://propertydetail?url=" + Uri.encode("https://www.lantevex.es/inmueble/41000100/"))
        assertEquals(LEGACY_DETAIL, detail.javaClass.name)

        val shown = sections(detail).flatten()
        assertTrue("the detail shows $shown", "1.660 €/mes" in shown)
        assertTrue("the detail shows $shown", "duplex en Calle de Atocha 13" in shown)
        assertTrue("the detail shows $shown", "Duplex en calle de atocha 13 de 83 m2 en Centro, Madrid." in shown)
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

    private fun nextScreen(activity: Activity): Intent? {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(WAIT_SECONDS)
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { semantics(it) }

    companion object {
        // GBPresentationMigrationFeature is off unless the remote configuration turns it on.
        private const val LEGACY_DETAIL = "com.zalsafen.lantevex.property.ui.screen.LegacySingleDetailActivity"
        private const val WAIT_SECONDS = 15L
        private const val MAX_HOPS = 5

        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("lantevex.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("lantevex.backend.url")
            server.stop()
        }
    }
}
