/*
 * Offers three JVM-static calls for tagging screens, events and user attributes; each body is
 * empty, so every name and details map is dropped.
 */
package com.oblera.android.taggingviewer

/**
 * A no-op mock of the Tagging viewer API.
 */
internal object TaggingViewer {

    @Suppress("Unused")
    @JvmStatic
    fun tagScreen(name: String, details: Map<String, String>) {
    }

    @Suppress("Unused")
    @JvmStatic
    fun tagEvent(name: String, details: Map<String, String> = emptyMap()) {
    }

    @Suppress("Unused")
    @JvmStatic
    fun tagUserAttribute(name: String, details: Map<String, String>) {
    }
}
