package com.fenlelia.android.optimizelyrunner

import android.content.Context
import com.fenlelia.android.optimizelyrunner.logger.OptimizelyTimberLogger

/**
 * Starts the Optimizely project of [sdkKey] into [clientContainer] and reports each experiment the
 * user is shown through onExperimentViewed. Optimizely's Android SDK is not served to this build
 * (see inventory/dependencies.tsv), so no client is started: the container stays empty and every
 * runner answers the app's own defaults (the baseline variant, the flag's default value).
 */
class OptimizelyInitializer(
    private val context: Context,
    private val logger: OptimizelyTimberLogger,
    private val clientContainer: OptimizelyClientContainer = OptimizelyClientContainer.DEFAULT,
) {
    fun init(sdkKey: String, onExperimentViewed: (experimentName: String, variationName: String) -> Unit) {
        if (clientContainer.client != null) return
        logger.w("Optimizely SDK not available: project $sdkKey not started, decisions use the defaults")
    }
}
