/*
 * Declares the contract for wrapping a RecyclerView adapter of property entries: loading or
 * appending items from a PropertiesViewModel, discarding and recovering entries by index, and
 * converting positions between the wrapper and the wrapped adapter.
 */
package com.zalsafen.lantevex.properties.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.properties.view.model.PropertiesViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal interface PropertiesAdapterWrapper {
    val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    val itemCount: Int
    fun getPositionInWrapper(positionInAdapter: Int): Int
    fun getPositionInAdapter(positionInWrapper: Int): Int
    fun discard(index: Int)
    fun recover(index: Int)
    fun setItems(propertiesViewModel: PropertiesViewModel)
    fun addItems(propertiesViewModel: PropertiesViewModel)
    fun getItem(index: Int): PropertyEntryViewModel?
    fun notifyDataSetChanged()
}
