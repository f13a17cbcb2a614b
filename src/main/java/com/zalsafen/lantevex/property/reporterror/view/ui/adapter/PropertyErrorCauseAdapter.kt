/*
 * Shows the causes a user can pick when reporting a property error as radio-button rows, and
 * tracks one chosen cause with the RecyclerView selection library. Each row's stable id is its
 * position, and that id is also its selection key, so keys map straight back to indexes in items.
 * initSelectionTracker has to be called with the list this adapter backs. Until then tracker is
 * null, every row binds unchecked and getCauseItemSelected returns null. Lookup turns a touch into
 * the item details of the row under it, which the tracker uses to change the selection.
 */
package com.zalsafen.lantevex.property.reporterror.view.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.property.reporterror.R
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel.CauseItem

class PropertyErrorCauseAdapter : RecyclerView.Adapter<PropertyErrorCauseAdapter.ViewHolder>() {

    /**
     * Callers fill this list, and the adapter never notifies itself of changes, so whoever edits
     * it must also refresh the list.
     */
    val items: MutableList<CauseItem> = mutableListOf()
    /**
     * Stays null until initSelectionTracker runs, and only this class can replace it.
     */
    var tracker: SelectionTracker<Long>? = null
        private set

    /**
     * Stable ids are needed by StableIdKeyProvider, and RecyclerView only accepts this setting
     * before observers are registered, which is why it is set at construction.
     */
    init {
        this.setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = parent.inflate(R.layout.row_property_report_error_cause)
        return ViewHolder(inflater)
    }

    override fun getItemCount(): Int = items.size

    // Positions double as stable ids, which are the selection keys
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.bind(item, position)
    }

    /**
     * Null when there is no tracker, nothing is selected, or the key lies past the list's end. For
     * example, selection {2} with five items returns items[2].
     */
    fun getCauseItemSelected(): CauseItem? {
        return tracker
            ?.selection
            ?.firstOrNull()
            ?.let { selectedItem -> getCauseItem(selectedItem.toInt()) }
    }

    /**
     * The single-anything predicate lets a new pick replace the previous one. Long storage matches
     * the Long keys used here.
     */
    fun initSelectionTracker(propertyErrorCauses: RecyclerView) {
        tracker = SelectionTracker.Builder(
            SELECTION_ID,
            propertyErrorCauses,
            StableIdKeyProvider(propertyErrorCauses),
            Lookup(propertyErrorCauses),
            StorageStrategy.createLongStorage()
        )
            .withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
            .build()
    }

    private fun getCauseItem(position: Int): CauseItem? = items.getOrNull(position)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val propertyErrorCauseItem: RadioButton = itemView.findViewById(R.id.propertyErrorCauseItem)

        fun bind(
            item: CauseItem,
            position: Int
        ) {
            with(propertyErrorCauseItem) {
                text = item.text
                // The checked state is read from the tracker on every bind, so a recycled row
                // never keeps the radio state of the item it showed before.
                isChecked = tracker?.isSelected(position.toLong()) == true
            }
        }

        // The key is itemId, which getItemId makes equal to the position. Because the whole row
        // counts as the hotspot, a plain tap selects it.
        fun getItemDetails(): ItemDetails<Long> {
            return object : ItemDetails<Long>() {

                override fun getPosition(): Int = adapterPosition

                override fun getSelectionKey(): Long = itemId

                override fun inSelectionHotspot(e: MotionEvent): Boolean = true
            }
        }
    }

    class Lookup(
        private val recyclerView: RecyclerView
    ) : ItemDetailsLookup<Long>() {

        /**
         * Returns null when the touch falls between rows. The cast expects every child to be this
         * adapter's ViewHolder.
         */
        override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
            val view = recyclerView.findChildViewUnder(event.x, event.y)
            if (view != null) {
                return (recyclerView.getChildViewHolder(view) as ViewHolder).getItemDetails()
            }
            return null
        }
    }

    companion object {
        /**
         * Names this selection, and the tracker uses the name to tell it apart when saving state.
         */
        private const val SELECTION_ID = "PROPERTY_ERROR_CAUSE_SELECTION_ID"
    }
}
