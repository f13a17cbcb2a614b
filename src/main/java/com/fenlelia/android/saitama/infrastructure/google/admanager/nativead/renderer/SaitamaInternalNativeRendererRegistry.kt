/*
 * Wraps a client registry that may be absent.
 */
package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer

class SaitamaInternalNativeRendererRegistry(
    private val saitamaClientNativeRendererRegistry: SaitamaClientNativeRendererRegistry?
) {
    /**
     * Without a client registry, version is 0 and find always returns null.
     */
    val version = saitamaClientNativeRendererRegistry?.version ?: NATIVE_REGISTRY_VERSION_DEFAULT

    companion object {
        const val NATIVE_REGISTRY_VERSION_DEFAULT = 0
    }

    fun find(id: String) = saitamaClientNativeRendererRegistry?.find(id)
}
