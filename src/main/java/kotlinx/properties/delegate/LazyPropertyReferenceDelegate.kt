/*
 * Delegates a property to a mutable property whose reference a lambda produces on every access.
 * The target is therefore resolved at each read or write rather than at construction.
 */
package kotlinx.properties.delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

@Suppress("unused")
public class LazyPropertyReferenceDelegate<T : Any>(
    private val property: () -> KMutableProperty0<T>
) : ReadOnlyProperty<Any?, T> {

    override fun getValue(this_: Any?, metadata: KProperty<*>): T =
        property().get()

    public operator fun setValue(this_: Any?, metadata: KProperty<*>, value: T) {
        property().set(value)
    }
}
