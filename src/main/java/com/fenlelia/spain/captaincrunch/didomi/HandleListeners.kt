/*
 * Keeps a record of the Didomi event listeners and main-thread delayed callbacks it registers, so
 * that dispose can unregister or cancel all of them in one call. Each add method stores the item
 * before handing it to the SDK or the handler.
 */
package com.fenlelia.spain.captaincrunch.didomi

import android.os.Handler
import android.os.Looper
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiEventListener

internal class HandleListeners(private val didomi: Didomi) {

    private var disposed: Boolean = false

    private val callbacks: MutableList<Runnable> = mutableListOf()
    /**
     * Callbacks posted here run on the main thread, whichever thread calls addCallback.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()!!)
    private val listeners: MutableList<DidomiEventListener> = mutableListOf()

    fun addCallback(runnable: Runnable, delayMillis: Long) {
        callbacks.add(runnable)
        handler.postDelayed(runnable, delayMillis)
    }

    fun removeCallback(runnable: Runnable) {
        handler.removeCallbacks(runnable)
        callbacks.remove(runnable)
    }

    fun addListener(listener: DidomiEventListener) {
        listeners.add(listener)
        didomi.addEventListener(listener)
    }

    fun dispose() {
        listeners.forEach { didomi.removeEventListener(it) }
        callbacks.forEach { handler.removeCallbacks(it) }
        callbacks.clear()
        listeners.clear()
        disposed = true
    }
}
