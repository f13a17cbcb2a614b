// Stand-in for the Datadog Session Replay module (dd-sdk-android-session-replay), which no registry serves: records nothing.
package com.datadog.android.sessionreplay

enum class TouchPrivacy { SHOW, HIDE }

enum class ImagePrivacy { MASK_NONE, MASK_LARGE_ONLY, MASK_ALL }

enum class TextAndInputPrivacy { MASK_SENSITIVE_INPUTS, MASK_ALL_INPUTS, MASK_ALL }
