/*
 * Shows DataItem rows, each with its text and an optional left icon looked up by the item's value,
 * and passes a tapped item to the listener. update replaces the whole list and redraws every row.
 * Each bind resets the text, icon and click handler, so a recycled view shows only its current
 * item.
 */
package com.oblera.formui.view.extras.filteredlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderFilteredListItemBinding
import com.oblera.formbuilder.entities.DataItem

class FilteredListAdapter(
    private var myDataset: List<DataItem>,
    private val fieldIcons: Map<String, Int>? = null,
    private val listener: (DataItem) -> Unit
) : RecyclerView.Adapter<FilteredListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val binding = FormbuilderFilteredListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dataItem = myDataset[position]
        // A value with no entry, or a null map, gives a null icon, which bind turns into no
        // drawable.
        holder.bind(dataItem, fieldIcons?.get(dataItem.value), listener)
    }

    override fun getItemCount() = myDataset.size

    fun update(items: List<DataItem>) {
        myDataset = items
        notifyDataSetChanged()
    }

    class MyViewHolder(
        val binding: FormbuilderFilteredListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            dataItem: DataItem,
            @DrawableRes icon: Int?,
            listener: (DataItem) -> Unit
        ) {
            binding.textView.apply {
                text = dataItem.text
                setCompoundDrawablesWithIntrinsicBounds(
                    icon ?: 0,
                    0,
                    0,
                    0
                )
            }
            itemView.setOnClickListener {
                listener(dataItem)
            }
        }
    }
}
