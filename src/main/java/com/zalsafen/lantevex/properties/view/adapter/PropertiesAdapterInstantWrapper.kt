/*
 * Adapts a PropertiesAdapter to the PropertiesAdapterWrapper contract with no extra rows, so
 * wrapper and adapter positions are the same and discard and recover do nothing. Item changes go
 * straight into the adapter's list.
 */
package com.zalsafen.lantevex.properties.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.properties.view.model.PropertiesViewModel
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class PropertiesAdapterInstantWrapper(
    private val propertiesAdapter: PropertiesAdapter
) : PropertiesAdapterWrapper {

    /**
     * Replaces the list without notifying the adapter; callers must call notifyDataSetChanged
     * afterwards for the RecyclerView to redraw.
     */
    override fun setItems(propertiesViewModel: PropertiesViewModel) {
        propertiesAdapter.items.clear()
        propertiesAdapter.items.addAll(propertiesViewModel.items)
    }

    override fun addItems(propertiesViewModel: PropertiesViewModel) {
        propertiesAdapter.items.addAll(propertiesViewModel.items)
    }

    override fun notifyDataSetChanged() {
        propertiesAdapter.notifyDataSetChanged()
    }

    override fun getPositionInAdapter(positionInWrapper: Int): Int {
        return positionInWrapper
    }

    override fun getPositionInWrapper(positionInAdapter: Int): Int {
        return positionInAdapter
    }

    override fun discard(index: Int) {
        // No-op.
    }

    override fun recover(index: Int) {
        // No-op.
    }

    override fun getItemCount(): Int {
        return propertiesAdapter.itemCount
    }

    override fun getItem(index: Int): PropertyEntryViewModel {
        // Casts the item at index to PropertyEntryViewModel, so a different item type at that
        // position throws ClassCastException.
        return propertiesAdapter.items[index] as PropertyEntryViewModel
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return propertiesAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }
}
