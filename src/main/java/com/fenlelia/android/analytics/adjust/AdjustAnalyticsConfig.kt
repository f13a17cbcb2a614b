/*
 * Holds the settings used to start Adjust: app token, target environment, an optional deeplink
 * response listener and a log level that defaults to debug.
 */
package com.fenlelia.android.analytics.adjust

import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnDeeplinkResponseListener

data class AdjustAnalyticsConfig(
        val appToken: String,
        val environment: AdjustEnvironment,
        val onDeeplinkResponseListener: OnDeeplinkResponseListener? = null,
        val logLevel: LogLevel = LogLevel.DEBUG
) {
    enum class AdjustEnvironment {
        SANDBOX, PRODUCTION
    }
}
