// Stand-in for the Datadog Session Replay module (dd-sdk-android-session-replay), which no registry serves: records nothing.
package com.datadog.android.sessionreplay.material

import com.datadog.android.sessionreplay.ExtensionSupport

class MaterialExtensionSupport : ExtensionSupport
