// Stand-in for the Datadog Session Replay module (dd-sdk-android-session-replay), which no registry serves: records nothing.
package com.datadog.android.sessionreplay

class SessionReplayConfiguration private constructor() {
    class Builder(sampleRate: Float) {
        fun addExtensionSupport(extensionSupport: ExtensionSupport): Builder = this
        fun setTouchPrivacy(privacy: TouchPrivacy): Builder = this
        fun setImagePrivacy(privacy: ImagePrivacy): Builder = this
        fun setTextAndInputPrivacy(privacy: TextAndInputPrivacy): Builder = this
        fun build(): SessionReplayConfiguration = SessionReplayConfiguration()
    }
}
