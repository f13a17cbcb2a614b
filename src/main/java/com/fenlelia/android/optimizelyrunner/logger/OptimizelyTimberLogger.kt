package com.fenlelia.android.optimizelyrunner.logger

import timber.log.Timber

/**
 * Optimizely's log lines go to Timber; debug lines only on debug builds.
 */
class OptimizelyTimberLogger(private val isDebugBuild: Boolean) {

    fun debug(message: String) {
        if (isDebugBuild) Timber.tag(TAG).d(message)
    }

    fun info(message: String) {
        Timber.tag(TAG).i(message)
    }

    private companion object {
        const val TAG = "Optimizely"
    }
}
