// Stand-in for the Datadog Session Replay module (dd-sdk-android-session-replay), which no registry serves: records nothing, keeps the configuration it was enabled with.
package com.datadog.android.sessionreplay

object SessionReplay {
    @Volatile
    var enabledConfiguration: SessionReplayConfiguration? = null
        private set

    @JvmStatic
    fun enable(sessionReplayConfiguration: SessionReplayConfiguration) {
        enabledConfiguration = sessionReplayConfiguration
    }
}
