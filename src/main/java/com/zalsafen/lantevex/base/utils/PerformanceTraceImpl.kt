/*
 * Wraps one named Firebase Performance trace and forwards start and stop to it.
 */
package com.zalsafen.lantevex.base.utils

import com.google.firebase.perf.FirebasePerformance

class PerformanceTraceImpl(name: String, firebasePerformance: FirebasePerformance) : PerformanceTrace {
    /**
     * Created once per instance, so each trace is bound to one name.
     */
    private val trace = firebasePerformance.newTrace(name)

    override fun start() {
       trace.start()
    }

    override fun stop() {
        trace.stop()
    }
}
