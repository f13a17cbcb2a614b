package com.fenlelia.android.optimizelyrunner

/** Where the started Optimizely client is kept; null while Optimizely is not started. */
class OptimizelyClientContainer {
    @Volatile
    var client: OptimizelyClient? = null

    companion object {
        /** The container the app's vendor and runners share. */
        val DEFAULT = OptimizelyClientContainer()
    }
}
