package com.oblera.domain.messaging.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Idling resource which is controlled by 2 events [working] and [stop]
 *
 * @property name Name of the resource
 * @param isIdleDefault Default answer to [isIdleNow]
 * @param debug Is debug
 */
open class BooleanIdlingResource(
    private val name: String,
    isIdleDefault: Boolean = true,
    debug: Boolean = true
) : BaseIdlingResource(debug) {

    private val isIdle: AtomicBoolean = AtomicBoolean(isIdleDefault)

    override fun getName(): String = name

    override fun isIdleNow(): Boolean = isIdle.get()

    fun working() {
        // eventOccurs reads isIdleNow, so it must run before the flag is cleared to see the
        // previous state.
        eventOccurs()
        isIdle.set(false)
    }

    fun stop() {
        idle()
        isIdle.set(true)
    }
}
