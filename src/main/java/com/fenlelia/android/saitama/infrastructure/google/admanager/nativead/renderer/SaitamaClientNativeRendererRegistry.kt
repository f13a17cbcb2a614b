/*
 * Keeps renderers keyed by their id so that they can be looked up later.
 */
package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer

abstract class SaitamaClientNativeRendererRegistry(val version: Int) {

    /**
     * Insertion order is kept. Activating a second renderer with the same id replaces the first.
     */
    private val renderers = LinkedHashMap<String, NativeAdRenderer>()

    /**
     * Returns null when no renderer was activated under this id.
     */
    fun find(id: String): NativeAdRenderer? {
        return renderers[id]
    }

    protected fun activate(renderer: NativeAdRenderer) {
        renderers[renderer.id] = renderer
    }
}
