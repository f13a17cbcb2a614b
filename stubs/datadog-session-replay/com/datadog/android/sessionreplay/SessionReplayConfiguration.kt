// Stand-in for the Datadog Session Replay module (dd-sdk-android-session-replay), which no registry serves: records nothing, keeps the configuration it was enabled with.
package com.datadog.android.sessionreplay

class SessionReplayConfiguration private constructor(
    val sampleRate: Float,
    val extensionSupports: List<ExtensionSupport>,
    val touchPrivacy: TouchPrivacy,
    val imagePrivacy: ImagePrivacy,
    val textAndInputPrivacy: TextAndInputPrivacy
) {
    class Builder(private val sampleRate: Float) {
        private val extensions = mutableListOf<ExtensionSupport>()
        private var touchPrivacy = TouchPrivacy.HIDE
        private var imagePrivacy = ImagePrivacy.MASK_ALL
        private var textAndInputPrivacy = TextAndInputPrivacy.MASK_ALL

        fun addExtensionSupport(extensionSupport: ExtensionSupport): Builder = apply { extensions.add(extensionSupport) }
        fun setTouchPrivacy(privacy: TouchPrivacy): Builder = apply { touchPrivacy = privacy }
        fun setImagePrivacy(privacy: ImagePrivacy): Builder = apply { imagePrivacy = privacy }
        fun setTextAndInputPrivacy(privacy: TextAndInputPrivacy): Builder = apply { textAndInputPrivacy = privacy }
        fun build(): SessionReplayConfiguration =
            SessionReplayConfiguration(sampleRate, extensions.toList(), touchPrivacy, imagePrivacy, textAndInputPrivacy)
    }
}
