/*
 * A trace handle whose start is called before stop.
 */
package com.zalsafen.lantevex.base.utils

interface PerformanceTrace {
    fun start()
    fun stop()
}
