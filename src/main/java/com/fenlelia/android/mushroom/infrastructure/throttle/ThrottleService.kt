/*
 * Queues events from any thread and sends them in batches. start schedules flush on one background
 * thread. flush takes and clears the queue, builds one JSON batch and posts it. stop ends the
 * schedule and runs a last flush on the caller's thread.
 */
package com.fenlelia.android.mushroom.infrastructure.throttle

import android.util.Log
import com.fenlelia.android.mushroom.MushroomConfiguration
import com.fenlelia.android.mushroom.TAG
import com.fenlelia.android.mushroom.domain.event.MushroomEvent
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Gathers the emitted events and, every interval, sends those gathered as one JSON batch: handed
 * to onPostEventJson when given, and posted to the Mushroom collector in HTTP mode (in OFF mode
 * nothing is posted). Events that fail to post are kept for the next round.
 */
internal class ThrottleService(
    private val application: String,
    private val data: Map<String, Any>,
    private val environment: MushroomConfiguration.Environment,
    private val mode: MushroomConfiguration.Mode,
    private val onPostEventJson: ((String) -> Unit)?,
    private val interval: Long,
    private val intervalUnit: TimeUnit,
) {
    private val pending = mutableListOf<MushroomEvent>()
    private var scheduler: ScheduledExecutorService? = null

    fun start() {
        // A second call to start keeps the first scheduler. The first flush comes one interval
        // after start, and each later one comes one interval after the previous one ends.
        if (scheduler != null) return
        scheduler = Executors.newSingleThreadScheduledExecutor().also {
            it.scheduleWithFixedDelay({ flush() }, interval, interval, intervalUnit)
        }
    }

    fun stop() {
        scheduler?.shutdown()
        scheduler = null
        // Sends whatever is still queued. If that post fails, the events go back to the queue, and
        // no scheduler is left to retry them until start is called again.
        flush()
    }

    fun add(event: MushroomEvent) {
        synchronized(pending) { pending.add(event) }
    }

    internal fun flush() {
        // The queue is copied and cleared under the lock, so add is not blocked while the batch is
        // posted.
        val batch = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (batch.isEmpty()) return
        val json = toJson(batch)
        // The callback runs on each attempt, so a batch that fails to post is handed to it again
        // on the next round.
        onPostEventJson?.invoke(json)
        if (mode == MushroomConfiguration.Mode.HTTP && !post(json)) {
            // Putting the batch back at index 0 keeps the order. If a and b fail while c was
            // added, the queue becomes a, b, c. In OFF mode the batch is dropped after the
            // callback.
            synchronized(pending) { pending.addAll(0, batch) }
        }
    }

    private fun toJson(batch: List<MushroomEvent>): String = JSONObject()
        .put("application", application)
        .put("data", JSONObject(data))
        .put(
            "events",
            JSONArray(batch.map {
                JSONObject()
                    .put("tracker", it.tracker)
                    .put("event", it.event)
                    .put("data", JSONObject(it.data))
                    .put("timestamp", it.timestamp)
            }),
        )
        .toString()

    private fun post(json: String): Boolean = try {
        val connection = URL(collectorUrl()).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
            // Only a 2xx status counts as sent. Any exception, including a failed connection, is
            // logged and reported as false.
            connection.responseCode in 200..299
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        Log.w(TAG, "events not sent: $e")
        false
    }

    /** The collector of the environment; the app's servers on this machine when lantevex.backend.url is set. */
    private fun collectorUrl(): String {
        // A blank property is ignored, and trailing slashes are trimmed, so a base ending in /api/
        // gives .../api/mushroom/events.
        System.getProperty("lantevex.backend.url")?.takeIf { it.isNotBlank() }?.let {
            return it.trimEnd('/') + "/mushroom/events"
        }
        // Every environment other than PRODUCTION goes to the preproduction collector.
        return if (environment == MushroomConfiguration.Environment.PRODUCTION) PRODUCTION_URL else PREPRODUCTION_URL
    }

    private companion object {
        const val PRODUCTION_URL = "https://mushroom.fenlelia.example/events"
        const val PREPRODUCTION_URL = "https://mushroom-pre.fenlelia.example/events"
    }
}
