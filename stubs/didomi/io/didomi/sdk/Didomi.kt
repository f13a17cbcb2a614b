// Stand-in for the Didomi consent SDK, which no registry serves: it keeps the event listeners the app registers;
// no consent event ever fires here.
package io.didomi.sdk

import io.didomi.sdk.functionalinterfaces.DidomiEventListener

class Didomi private constructor() {
    private val listeners = mutableListOf<DidomiEventListener>()

    fun addEventListener(listener: DidomiEventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeEventListener(listener: DidomiEventListener) {
        listeners.remove(listener)
    }

    companion object {
        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}
