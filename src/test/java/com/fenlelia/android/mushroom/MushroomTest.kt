/*
 * Checks that Mushroom hands out trackers only between start and stop, and that stop posts the
 * events emitted in between as a single JSON batch. The batch carries the application name, the
 * client data and each event merged with its tracker's data. The throttler interval is one hour,
 * so the one post the test expects comes from stop.
 */
package com.fenlelia.android.mushroom

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * Mushroom's client: trackers exist only while it runs, and their events leave as one batch. A
 * plain Application keeps the app's own start out of this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MushroomTest {

    @Test
    fun eventsOfATrackerLeaveAsOneBatchWithTheClientData() {
        // Before start no tracker exists, so the name gives null.
        assertNull(Mushroom.tracker("search"))

        val sent = mutableListOf<String>()
        Mushroom.start(
            application = "lantevex",
            data = mapOf("versions" to "7.304.0"),
            mode = MushroomConfiguration.Mode.OFF,
            onPostEventsJson = { sent.add(it) },
            throttlerInterval = 1,
            throttlerIntervalUnit = TimeUnit.HOURS,
        )
        // "page" goes into the data of every event this tracker emits, next to each event's own
        // entries.
        val tracker = Mushroom.tracker("search", mapOf("page" to "list"))!!
        tracker.emit("results_shown", mapOf("count" to 3))
        tracker.emit("filter_applied")
        Mushroom.stop()

        assertEquals(1, sent.size)
        val batch = JSONObject(sent.single())
        assertEquals("lantevex", batch.getString("application"))
        // Start was given only "versions", yet the batch's data must also carry environment "pro".
        assertEquals("pro", batch.getJSONObject("data").getString("environment"))
        val events = batch.getJSONArray("events")
        assertEquals(2, events.length())
        assertEquals("results_shown", events.getJSONObject(0).getString("event"))
        assertEquals("list", events.getJSONObject(0).getJSONObject("data").getString("page"))
        assertEquals(3, events.getJSONObject(0).getJSONObject("data").getInt("count"))
        // Stop drops the trackers again, as at the start.
        assertNull(Mushroom.tracker("search"))
    }
}
