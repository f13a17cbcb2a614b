// Stand-in for Firebase Performance Monitoring, which no registry serves: traces are timed locally and sent nowhere.
package com.google.firebase.perf.metrics

import android.os.SystemClock

class Trace(val name: String) {
    var startedAt: Long = 0L
        private set
    var durationMillis: Long = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt != 0L) durationMillis = SystemClock.elapsedRealtime() - startedAt
    }
}
