/*
 * Exposes an instance through a read-only property delegate until its lifecycle owner is
 * destroyed. It observes the owner from construction, and on destroy it drops its reference and
 * stops observing.
 */
package com.fenlelia.spain.impressiontracker.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ReleasableResource<T : Any>(
    instance: T,
    private val lifecycleOwner: LifecycleOwner
) : ReadOnlyProperty<Any, T>, DefaultLifecycleObserver {

    private var value: T? = instance

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return value as T
    }

    override fun onDestroy(owner: LifecycleOwner) {
        value = null
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
