package com.oblera.domain.messaging.utils

import android.os.SystemClock
import androidx.test.espresso.IdlingResource
import timber.log.Timber
import java.util.Date

/**
 * Basic functionality to manage a espresso's IdlingResource
 * Will be Idle or not depending on the implementation of [isIdleNow]
 *
 * @property debug IS debug
 */
abstract class BaseIdlingResource(val debug: Boolean = true) : IdlingResource {

    @Volatile
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    @Volatile
    private var becameIdleAt: Long = 0L

    @Volatile
    private var becameBusyAt: Long = 0L

    abstract override fun getName(): String
    abstract override fun isIdleNow(): Boolean

    fun eventOccurs(customEvent: String = "") {

        // if it was idle, it starts to working
        val wasIdle = isIdleNow()

        // Only an idle-to-busy transition resets the start time, so further events while already
        // busy keep the earlier timestamp.
        if (wasIdle)
            becameBusyAt = SystemClock.uptimeMillis()

        if (debug) Timber.tag(TAG_MESSAGING)
            .d("BaseIdlingResource: resource ${getName()} working since ${Date(becameBusyAt)} and ${if (wasIdle) "wasIdle" else "wasNotIdle"} $customEvent")
    }

    fun idle() {
        // Tell the framework that we are idle.

        resourceCallback?.onTransitionToIdle()
        becameIdleAt = SystemClock.uptimeMillis()
        // Time since the last idle-to-busy transition, e.g. busy at 1000 ms and idle at 1500 ms
        // gives 500. Before any busy event becameBusyAt is 0, so this equals the current uptime.
        val spentNonIdle = (becameIdleAt) - (becameBusyAt)
        if (debug) Timber.tag(TAG_MESSAGING)
            .d("BaseIdlingResource: resource ${getName()} went stop! (Time spent not stop: $spentNonIdle)")
    }

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        resourceCallback = callback
    }
}
