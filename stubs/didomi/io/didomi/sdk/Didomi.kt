// Stand-in for the Didomi consent SDK, which no registry serves: ready at once, with no notice to show; it keeps
// the event listeners the app registers.
package io.didomi.sdk

import io.didomi.sdk.functionalinterfaces.DidomiEventListener

class Didomi private constructor() {
    private val listeners = mutableListOf<DidomiEventListener>()

    val eventListeners: List<DidomiEventListener>
        get() = listeners.toList()

    fun addEventListener(listener: DidomiEventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeEventListener(listener: DidomiEventListener) {
        listeners.remove(listener)
    }

    fun isReady(): Boolean = true

    fun isError(): Boolean = false

    companion object {
        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}
