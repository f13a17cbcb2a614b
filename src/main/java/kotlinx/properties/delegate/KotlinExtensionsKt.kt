/*
 * Lets property references serve as delegates: reading or writing the delegated property forwards
 * to get or set on the referenced property.
 */
@file:JvmName("KotlinExtensionsKt")

package kotlinx.properties.delegate

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

public fun <T : Any?, R : Any?> KProperty0<R>.getValue(this_: T, metadata: KProperty<*>): R = this.get()

public fun <T : Any?, R : Any?> KMutableProperty0<R>.setValue(
    this_: T,
    metadata: KProperty<*>,
    value: R
) {
    this.set(value)
}
