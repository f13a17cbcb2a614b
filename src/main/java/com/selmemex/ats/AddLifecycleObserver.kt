/*
 * Registers the helper's shared observer on the app-wide process lifecycle, replacing any earlier
 * registration of it.
 */
package com.selmemex.ats

import androidx.lifecycle.ProcessLifecycleOwner

internal fun addLifecycleObserver() {
    ProcessLifecycleOwner.get().lifecycle.removeObserver(LRAtsManagerHelper.lifecycleObserver)
    ProcessLifecycleOwner.get().lifecycle.addObserver(LRAtsManagerHelper.lifecycleObserver)
}
