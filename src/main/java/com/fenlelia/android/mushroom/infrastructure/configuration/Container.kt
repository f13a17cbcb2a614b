/*
 * Keeps the settings of one start of Mushroom and builds from them the service that batches and
 * sends events. The service is created along with the container but is not started here. Scheduled
 * sending begins only when its start is called.
 */
package com.fenlelia.android.mushroom.infrastructure.configuration

import android.content.Context
import com.fenlelia.android.mushroom.MushroomConfiguration
import com.fenlelia.android.mushroom.infrastructure.throttle.ThrottleService
import java.util.concurrent.TimeUnit

/** What one start of Mushroom set up: the client's settings and the service that sends the events. */
internal class Container(
    val application: String,
    val data: Map<String, Any>,
    val environment: MushroomConfiguration.Environment,
    val mode: MushroomConfiguration.Mode,
    val onPostEventJson: ((String) -> Unit)?,
    val context: Context?,
    val throttlerInterval: Long,
    val throttlerIntervalUnit: TimeUnit,
    val useDatabase: Boolean,
) {
    /**
     * Built once during construction from the interval and client settings, so every later read
     * shares the same queue of pending events.
     */
    val throttleService: ThrottleService = ThrottleService(
        application = application,
        data = data,
        environment = environment,
        mode = mode,
        onPostEventJson = onPostEventJson,
        interval = throttlerInterval,
        intervalUnit = throttlerIntervalUnit,
    )
}
