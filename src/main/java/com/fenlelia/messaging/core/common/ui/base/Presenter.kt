package com.fenlelia.messaging.core.common.ui.base

import android.os.Bundle

/**
 * Lifecycle hooks that all default to no-ops. initialize() means initialize with no saved state.
 */
interface Presenter {
    fun initialize() = initialize(null)
    fun initialize(savedState: Bundle?) {}
    fun update() {}
    fun pause() {}
    fun terminate() {}
    fun save(outState: Bundle) {}
}
