/*
 * Declares a one-call setup of monitoring that receives an Android context and a crash-reporting
 * wrapper.
 */
package com.zalsafen.lantevex.app.infrastructure.monitoring

import android.content.Context
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper

interface DatadogMonitoringInitializer {
    fun init(
        context: Context,
        crashlyticsWrapper: CrashlyticsWrapper
    )
}
