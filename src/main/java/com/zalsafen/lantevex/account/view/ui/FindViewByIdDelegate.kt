/*
 * Lets a fragment property find a view by id in its host activity on every read, with no caching.
 */
package com.zalsafen.lantevex.account.view.ui

import android.view.View

import androidx.fragment.app.Fragment

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FindViewByIdDelegate<V : View>(
    private val id: Int
) : ReadOnlyProperty<Fragment, V> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): V = thisRef.requireActivity().findViewById(id)
}
