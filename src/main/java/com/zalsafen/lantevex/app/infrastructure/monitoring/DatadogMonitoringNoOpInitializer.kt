package com.zalsafen.lantevex.app.infrastructure.monitoring

import android.content.Context

/**
 * Meets the initializer contract while init does nothing.
 */
internal object DatadogMonitoringNoOpInitializer : DatadogMonitoringInitializer {
    override fun init(context: Context) { /** no-op */ }
}
