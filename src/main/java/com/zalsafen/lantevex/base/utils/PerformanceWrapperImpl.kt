/*
 * Times suspending blocks with Firebase Performance traces and creates manual trace handles.
 */
package com.zalsafen.lantevex.base.utils

import com.google.firebase.perf.FirebasePerformance

class PerformanceWrapperImpl : PerformanceWrapper {

    /**
     * The Firebase instance is fetched on first use, not at construction.
     */
    private val firebasePerformance: FirebasePerformance by lazy { FirebasePerformance.getInstance() }

    override suspend fun <T> trace(name: String, block: suspend () -> T): T {
        val trace = firebasePerformance.newTrace(name)
        trace.start()
        return try {
            block()
        } finally {
            trace.stop()
        }
    }

    override fun newTrace(name: String): PerformanceTrace {
        return PerformanceTraceImpl(name, firebasePerformance)
    }
}
