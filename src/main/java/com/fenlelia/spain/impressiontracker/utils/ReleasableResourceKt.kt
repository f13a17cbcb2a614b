@file:JvmName("ReleasableResourceKt")

package com.fenlelia.spain.impressiontracker.utils

import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

/**
 * A delegate that releases a resource on the destroy event of its lifecycle owner.
 */
internal inline fun <T : Any> releasableResource(instance: T, lifecycleOwner: LifecycleOwner): ReadOnlyProperty<Any, T> {
    // Registers on the owner's lifecycle as soon as the delegate is built.
    return releasable(instance, lifecycleOwner)
}

/**
 * Builds and returns a delegate that releases a resource on the destroy event of its lifecycle owner.
 */
internal fun <T : Any> releasable(instance: T, lifecycleOwner: LifecycleOwner): ReleasableResource<T> {
    // Build this while the owner is still alive. A destroy event is never sent if the owner was
    // destroyed earlier.
    return ReleasableResource(instance, lifecycleOwner)
}
