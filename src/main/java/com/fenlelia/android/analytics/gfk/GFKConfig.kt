/*
 * Settings read when creating the agent and filling impression parameters.
 */
package com.fenlelia.android.analytics.gfk

data class GFKConfig(
    val mediaId: String,
    val appVersion: String,
    val environment: GFKEnvironment
) {
    enum class GFKEnvironment {
        PREPRODUCTION,
        PRODUCTION
    }
}
