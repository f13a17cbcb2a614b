// Stand-in for Firebase Performance Monitoring, which no registry serves: traces are measured and sent nowhere.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    fun start() {}

    fun stop() {}
}
