package com.fenlelia.android.extensions.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The child view with [id], looked up once on first read; fails when the view has no such child. */
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = LazyViewLookup { _, prop ->
    findViewById<V>(id) ?: error("View ID $id for '${prop.name}' not found.")
}

/** The child view with [id], or null when the view has no such child. */
fun <V : View> View.bindOptionalView(id: Int): ReadOnlyProperty<View, V?> = LazyViewLookup { _, _ ->
    findViewById<V>(id)
}

fun View.openKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.closeKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** Runs [finder] on the first read and keeps its result. */
class LazyViewLookup<in T, out V>(private val finder: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private object Unset

    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value === Unset) {
            value = finder(thisRef, property)
        }
        return value as V
    }
}
