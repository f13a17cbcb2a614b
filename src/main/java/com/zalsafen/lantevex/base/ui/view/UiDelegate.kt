/*
 * Property delegate that runs bind on every non-null assignment and can transform the stored value
 * on each read.
 */
package com.zalsafen.lantevex.base.ui.view

import kotlin.reflect.KProperty

class UiDelegate<T : Any>(
    private val bind: (T) -> Unit,
    private val refresh: ((T) -> T?)?
) {

    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // With refresh set, a null result falls back to the stored value; the stored value is
        // never replaced by reads.
        return refresh?.let {
            value?.let(it)
        } ?: value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
        value?.let(bind)
    }
}
