package com.fenlelia.android.extensions.activity

import android.app.Activity
import android.view.View
import com.fenlelia.android.extensions.view.LazyViewLookup
import kotlin.properties.ReadOnlyProperty

/** The view with [id] in the activity's content, looked up once on first read; fails when absent. */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = LazyViewLookup { _, prop ->
    findViewById<V>(id) ?: error("View ID $id for '${prop.name}' not found.")
}

/** The view with [id] in the activity's content, or null when the layout has none. */
fun <V : View> Activity.bindOptionalView(id: Int): ReadOnlyProperty<Activity, V?> = LazyViewLookup { _, _ ->
    findViewById<V>(id)
}
