// Stand-in for the Datadog Session Replay module (dd-sdk-android-session-replay), which no registry serves: records nothing, keeps the configuration it was enabled with.
package com.datadog.android.sessionreplay

interface ExtensionSupport {
    fun name(): String
}
