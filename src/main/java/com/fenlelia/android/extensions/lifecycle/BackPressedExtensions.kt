package com.fenlelia.android.extensions.lifecycle

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** Registers [onBackPressed] for system back while the activity is at least started. */
fun ComponentActivity.addBackPressedCallback(
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}
