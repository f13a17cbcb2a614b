/*
 * Holds the monitoring settings, where only the token and application id are required; the rest
 * default to the debug environment with every feature on except session replay, whose sample rate
 * is 100 when replay is enabled and 0 otherwise.
 */
package com.zalsafen.lantevex.app.infrastructure.monitoring

data class DatadogMonitoringConfiguration(
    val clientToken: String,
    val applicationId: String,
    val environmentName: DatadogEnvironment = DatadogEnvironment.Debug,
    val appVariantName: String = "",
    val service: String? = null,
    val rumEnabled: Boolean = true,
    val crashReportsEnabled: Boolean = true,
    val logsEnabled: Boolean = true,
    val traceEnabled: Boolean = true,
    val sessionReplayEnabled: Boolean = false,
    val sessionReplaySampleRate: Float = if (sessionReplayEnabled) 100f else 0f
) {
    companion object
}
