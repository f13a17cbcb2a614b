package com.fenlelia.android.optimizelyrunner.logger

import timber.log.Timber

/** Optimizely's log, in Timber under the tag "Optimizely"; debug lines only in debug builds. */
class OptimizelyTimberLogger(private val isDebugBuild: Boolean) {
    fun d(message: String) {
        if (isDebugBuild) Timber.tag(TAG).d(message)
    }

    fun w(message: String) {
        Timber.tag(TAG).w(message)
    }

    private companion object {
        const val TAG = "Optimizely"
    }
}
