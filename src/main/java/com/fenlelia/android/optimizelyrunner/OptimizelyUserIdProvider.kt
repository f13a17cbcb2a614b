package com.fenlelia.android.optimizelyrunner

/** The id Optimizely buckets the user by. */
interface OptimizelyUserIdProvider {
    val userId: String
}
