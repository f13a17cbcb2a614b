// Stand-in for AndroidX RecyclerView Selection, which no registry here serves: single-choice selection by tap.
package androidx.recyclerview.selection

import androidx.recyclerview.widget.RecyclerView

/** Keys are the adapter's stable ids. */
class StableIdKeyProvider(private val recyclerView: RecyclerView) : ItemKeyProvider<Long>() {
    override fun getKey(position: Int): Long? = recyclerView.adapter?.getItemId(position)
}
