package com.fenlelia.android.optimizelyrunner

/**
 * Holds what the initializer started Optimizely with: the SDK key and the listener of experiment
 * decisions. No Optimizely client runs on this build (its Android SDK modules are not served),
 * so no datafile is loaded and the runners answer the app's own defaults.
 */
class OptimizelyClientContainer {

    @Volatile
    var sdkKey: String? = null
        internal set

    /** Told when an experiment decision is used: experiment key and variation name. */
    @Volatile
    var onExperimentViewed: ((String, String) -> Unit)? = null
        internal set

    companion object {
        /** The one container the app's runners and vendor share. */
        val DEFAULT = OptimizelyClientContainer()
    }
}
