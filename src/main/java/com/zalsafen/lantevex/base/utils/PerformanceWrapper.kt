/*
 * Traces a suspending block by name, or hands out a manual trace handle.
 */
package com.zalsafen.lantevex.base.utils

interface PerformanceWrapper {
    suspend fun <T> trace(name: String, block: suspend () -> T): T

    fun newTrace(name: String): PerformanceTrace
}
