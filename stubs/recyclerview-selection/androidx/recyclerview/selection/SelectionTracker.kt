// Stand-in for AndroidX RecyclerView Selection, which no registry here serves: single-choice selection by tap.
package androidx.recyclerview.selection

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Selects the tapped item (its key from the lookup); a single-choice predicate clears the others first. */
class SelectionTracker<K> private constructor(
    private val recyclerView: RecyclerView,
    private val detailsLookup: ItemDetailsLookup<K>,
    private val predicate: SelectionPredicate<K>
) {
    val selection: Selection<K> = Selection()

    fun isSelected(key: K?): Boolean = key != null && selection.contains(key)

    private fun select(key: K) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return
        if (!predicate.canSelectMultiple()) selection.keys.clear()
        selection.keys.add(key)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun attach() {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_UP) {
                    val details = detailsLookup.getItemDetails(e)
                    val key = details?.getSelectionKey()
                    // Only an ACTION_UP inside the item's selection hotspot selects here, and the
                    // hotspot check defaults to false; the AndroidX tracker also selects on long
                    // press.
                    if (key != null && details.inSelectionHotspot(e)) select(key)
                }
                return false
            }
        })
    }

    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean
        abstract fun canSelectMultiple(): Boolean
    }

    class Builder<K>(
        selectionId: String,
        private val recyclerView: RecyclerView,
        keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        storage: StorageStrategy<K>
    ) {
        private var predicate: SelectionPredicate<K> = object : SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean) = true
            override fun canSelectMultiple() = true
        }

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> = apply { this.predicate = predicate }

        /**
         * This stub ignores selectionId, keyProvider and storage; AndroidX uses storage to keep
         * the selection across saved instance state.
         */
        fun build(): SelectionTracker<K> = SelectionTracker(recyclerView, detailsLookup, predicate).also { it.attach() }
    }
}
