/*
 * Holds the shared Default-dispatcher scope used by runAsync, or null after a logged creation
 * failure, in which case runAsync launches nothing.
 */
package com.fenlelia.android.saitama.domain.kt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object ActionScope {
    val SCOPE = runCatching { CoroutineScope(Dispatchers.Default) }.getOrElse {
        Log.e("saitama", "Error creating ActionScope", it)
        null
    }
}
