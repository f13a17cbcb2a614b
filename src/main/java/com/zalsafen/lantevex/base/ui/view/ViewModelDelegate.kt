/*
 * A property delegate that stores each assigned value and calls bind for every non-null one, while
 * null is stored without calling bind. When refresh is set, each read returns refresh applied to
 * the stored value without saving the result.
 */
package com.zalsafen.lantevex.base.ui.view

import kotlin.reflect.KProperty

fun <T> viewModel(
    refresh: ((T) -> T)? = null,
    bind: (T) -> Unit
) = ViewModelDelegate(bind, refresh)

class ViewModelDelegate<T>(
    private val bind: (T) -> Unit,
    private val refresh: ((T) -> T)?
) {

    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return refresh?.let { refresh -> value?.let { refresh(it) } } ?: value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
        value?.let(bind)
    }
}
