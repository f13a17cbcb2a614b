/*
 * The whole app runs through StartRunner against the WithBackend server at a 360x740 dp phone
 * size. Home is reached through the app's own link, and ListPois is then built directly from home.
 * Every text shown while the list scrolls in half-screen steps is collected and checked against
 * the adapter's own groups and children, so the expected items come from the adapter rather than
 * being listed in the test.
 */
package com.zalsafen.lantevex.search

import android.app.Application
import android.content.Intent
import android.widget.ExpandableListView
import androidx.test.core.app.ApplicationProvider
import com.fenlelia.lantevex.home.presentation.view.ui.HomeActivity
import com.pelvoria.lantevex.R
import com.pelvoria.lantevex.v3.pois.ItemPoi
import com.pelvoria.lantevex.v3.pois.ListPois
import com.zalsafen.lantevex.start.AppScreens
import com.zalsafen.lantevex.start.InstalledAppPackageManager
import com.zalsafen.lantevex.start.StartRunner
import com.zalsafen.lantevex.start.WithBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start, the points-of-interest list that the map menus' pois item opens (an intent with no
 * extras): under the map-type group, the transport, education, services and other groups of
 * opciones_pois, each with its items, shown as the list scrolls on a phone.
 */
@RunWith(StartRunner::class)
@Config(shadows = [InstalledAppPackageManager::class], qualifiers = "w360dp-h740dp")
class PoisListFromStartTest : WithBackend() {

    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun `the pois list shows its four groups with their items`() {
        val app = AppScreens(application, server.url())
        // With the choreographer paused, frames advance only as AppScreens.waitFor moves the
        // clock.
        ShadowChoreographer.setPaused(true)
        val home = app.follow(app.open("lantevex://home"), HomeActivity::class.java.name)
        // visible() attaches the window, so the list lays out and has the height the scroll steps
        // use.
        val pois = Robolectric.buildActivity(ListPois::class.java, Intent(home, ListPois::class.java)).setup().visible().get()
        val list = pois.findViewById(R.id.expandableListPois) as ExpandableListView
        val adapter = list.expandableListAdapter
        // Five groups: the map-type group at index 0, then the four checked below.
        assertEquals(5, adapter.groupCount)

        val shown = mutableSetOf<String>()
        // more is read before each scroll. The pass at the bottom, where more is false, still
        // collects its texts before the loop ends.
        do {
            app.waitFor(pois) { list.childCount > 0 }
            shown += app.texts(pois)
            val more = list.canScrollVertically(1)
            list.scrollListBy(list.height / 2)
        } while (more)
        // Group index i + 1 skips the map-type group. Each title and all of its children's texts
        // must have been shown at some point while scrolling.
        listOf(R.string.PoisTransport, R.string.PoisEducation, R.string.PoisServices, R.string.PoisOther).forEachIndexed { i, title ->
            val items = (0 until adapter.getChildrenCount(i + 1)).map { (adapter.getChild(i + 1, it) as ItemPoi).text }
            // An empty group would pass the next check with nothing to compare, so at least one
            // item is required.
            assertTrue(items.isNotEmpty())
            assertTrue("$title $items not in $shown", (items + application.getString(title)).all { it in shown })
        }
    }
}
