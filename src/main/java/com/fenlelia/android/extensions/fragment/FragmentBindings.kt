package com.fenlelia.android.extensions.fragment

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The view with [id] in the fragment's view. Looked up again for each new view of the fragment
 * (a fragment on the back stack gets a new view), once per view.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = object : ReadOnlyProperty<Fragment, V> {
    private var root: View? = null
    private var found: V? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
        val view = thisRef.view ?: error("View ID $id for '${property.name}' read before the fragment has a view.")
        if (view !== root || found == null) {
            root = view
            found = view.findViewById<V>(id) ?: error("View ID $id for '${property.name}' not found.")
        }
        return found!!
    }
}
