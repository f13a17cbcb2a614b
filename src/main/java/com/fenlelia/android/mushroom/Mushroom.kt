/*
 * Process-wide entry point for the client. `start` builds one Container and starts its throttle
 * service. `tracker` hands out EventTracker instances bound to that service, and `stop` halts it.
 * An AtomicBoolean records whether the client is started, so `start` takes effect only the first
 * time after launch or after `stop`. Until then, `tracker` returns null. Caller data is merged
 * with device and environment fields before it reaches the Container.
 */
package com.fenlelia.android.mushroom

import android.content.Context
import android.os.Build
import android.util.Log

import com.fenlelia.android.mushroom.MushroomConfiguration.Environment.PRODUCTION
import com.fenlelia.android.mushroom.MushroomConfiguration.Mode.HTTP
import com.fenlelia.android.mushroom.domain.event.EventTracker
import com.fenlelia.android.mushroom.infrastructure.configuration.Container

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object Mushroom {
    private lateinit var container: Container

    /**
     * `start` and `stop` change this flag with getAndSet, so when calls race only one caller sees
     * the old value and acts on it.
     */
    private var isStarted = AtomicBoolean(false)

    fun start(
        application: String,
        data: Map<String, Any> = emptyMap(),
        environment: MushroomConfiguration.Environment = PRODUCTION,
        mode: MushroomConfiguration.Mode = HTTP,
        onPostEventsJson: ((String) -> Unit)? = null,
        context: Context? = null,
        throttlerInterval: Long = 5,
        throttlerIntervalUnit: TimeUnit = TimeUnit.SECONDS,
        useDatabase: Boolean = true,
        enabled: Boolean = true
    ) {
        // A disabled start leaves the flag false, so later `tracker` calls log a warning and
        // return null.
        if (!enabled) return

        if (isStarted.getAndSet(true)) {
            Log.w(TAG, "the client is already started")
            return
        }

        Log.i(TAG, "initializing the client")

        // With `+`, keys from `initialApplicationData` replace caller keys of the same name; for
        // example, a caller "model" entry is replaced by Build.MODEL.
        container = Container(
            application = application,
            data = data + initialApplicationData(environment),
            environment = environment,
            mode = mode,
            onPostEventJson = onPostEventsJson,
            context = context,
            throttlerInterval = throttlerInterval,
            throttlerIntervalUnit = throttlerIntervalUnit,
            useDatabase = useDatabase
        )

        container.throttleService.start()
    }

    fun tracker(
        name: String,
        data: Map<String, Any> = emptyMap()
    ): Tracker? =
        if (isStarted.get()) {
            // Each call makes a new tracker, and all of them share the container's throttle
            // service.
            EventTracker(name, data, container.throttleService)
        } else {
            Log.w(TAG, "tracker $name cannot be created before starting mushroom")
            null
        }

    fun stop() {
        // Only the call that finds the flag true stops the service, so repeated `stop` calls do
        // nothing.
        if (isStarted.getAndSet(false)) {
            container.throttleService.stop()
        }
    }

    private fun initialApplicationData(environment: MushroomConfiguration.Environment) =
        mapOf(
            "environment" to environment.from(),
            "manufacturer" to Build.MANUFACTURER,
            "codename" to Build.VERSION.CODENAME,
            "device" to Build.DEVICE,
            "brand" to Build.BRAND,
            "model" to Build.MODEL
        )

    /**
     * Every environment other than PRODUCTION, including TEST, LOCAL and DEVELOPMENT, maps to the
     * preproduction tag.
     */
    private fun MushroomConfiguration.Environment.from() =
        if (this == PRODUCTION) TAG_PRODUCTION else TAG_PREPRODUCTION
}
