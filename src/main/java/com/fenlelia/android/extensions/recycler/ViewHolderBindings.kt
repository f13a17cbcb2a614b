package com.fenlelia.android.extensions.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.view.LazyViewLookup
import kotlin.properties.ReadOnlyProperty

/** The view with [id] in the holder's item view, looked up once on first read; fails when absent. */
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    LazyViewLookup { _, prop ->
        itemView.findViewById<V>(id) ?: error("View ID $id for '${prop.name}' not found.")
    }

/** The view with [id] in the holder's item view, or null when the item has none. */
fun <V : View> RecyclerView.ViewHolder.bindOptionalView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V?> =
    LazyViewLookup { _, _ -> itemView.findViewById<V>(id) }
