/*
 * Exposes an SDK-level check that is true on UPSIDE_DOWN_CAKE or newer, annotated so lint treats
 * it as a version guard.
 */
package com.fenlelia.realestate.presentation

import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

class BuildExtensions {
    class VERSION {
        companion object {
            @get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            val isScreenCaptureCallbackSupported: Boolean
                get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        }
    }
}
