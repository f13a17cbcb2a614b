package com.fenlelia.android.optimizelyrunner

import android.content.Context
import com.fenlelia.android.optimizelyrunner.logger.OptimizelyTimberLogger

/**
 * Starts Optimizely for an SDK key: the container keeps the key and the listener of experiment
 * decisions.
 */
class OptimizelyInitializer(
    private val applicationContext: Context,
    private val logger: OptimizelyTimberLogger,
    private val clientContainer: OptimizelyClientContainer = OptimizelyClientContainer.DEFAULT
) {

    fun init(sdkKey: String, onExperimentViewed: (experimentName: String, variationName: String) -> Unit) {
        clientContainer.sdkKey = sdkKey
        clientContainer.onExperimentViewed = onExperimentViewed
        logger.debug("Optimizely started for ${applicationContext.packageName} without a datafile")
    }
}
