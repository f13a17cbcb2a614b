/*
 * Implements the monitoring initializer with an init that ignores its context and crash wrapper
 * and sets nothing up.
 */
package com.zalsafen.lantevex.app.infrastructure.monitoring

import android.content.Context
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper

internal object DatadogMonitoringNoOpInitializer : DatadogMonitoringInitializer {
    override fun init(context: Context, crashlyticsWrapper: CrashlyticsWrapper) { /** no-op */ }
}
