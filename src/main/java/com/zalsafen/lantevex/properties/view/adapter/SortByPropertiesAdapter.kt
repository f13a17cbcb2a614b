/*
 * Backs a list of sort options shown as radio buttons, some with a badge. setItems stores the
 * options and their values side by side, setCheckedSortBy picks the checked row by matching a
 * value, and getView inflates or reuses a row and binds it. Clicking a row's radio button passes
 * that option's value to the listener.
 */
package com.zalsafen.lantevex.properties.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.properties.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class SortByPropertiesAdapter(
    private val listener: (Int) -> Unit
) : BaseAdapter(), KoinComponent {

    private val items = mutableListOf<SortByItem>()
    /**
     * Holds each item's value at the same index as items, so a sort value can be mapped back to a
     * row position.
     */
    private val itemValues = mutableListOf<Int>()
    /**
     * Row index drawn as checked in getView; setItems does not reset it.
     */
    private var checkedPosition = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): List<SortByItem> = items

    fun setCheckedSortBy(sortBy: Int) {
        // Looks up the values from the last setItems, so call it after setItems; with no match
        // indexOfFirst gives -1 and no row is checked, e.g. sortBy 7 against values [1, 2].
        checkedPosition = itemValues.indexOfFirst { it == sortBy }
    }

    fun setItems(items: List<SortByItem>) {
        this.items.clear()
        this.itemValues.clear()
        this.items.addAll(items)
        this.itemValues.addAll(items.map { it.value })
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.sort_dialog_item,
                    parent,
                    false
                )
        }
        // A new holder wraps the row on each call and only reads the view, so rebinding a reused
        // row fully refreshes it.
        val holder = ViewHolder(view)
        holder.bind(
            item = items[position],
            checked = position == checkedPosition,
            listener = listener
        )
        return view
    }

    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SortByItem, checked: Boolean, listener: (Int) -> Unit) {
            val sortRadioBtn = itemView.findViewById<RadioButton>(R.id.sort_radio_option)
            sortRadioBtn.text = item.text
            sortRadioBtn.isChecked = checked
            // Each bind replaces the click listener, so a reused row reports its current item's
            // value, not the one it showed before.
            sortRadioBtn.setOnClickListener { listener(item.value) }
            val sortBadgeNewTextView =
                itemView.findViewById<View>(R.id.sort_radio_option_badge)
            // The badge is shown only for Badge.New items; every other item hides it with GONE.
            sortBadgeNewTextView.visibility =
                if (item is SortByItem.Badge.New) View.VISIBLE else View.GONE
        }
    }

    /**
     * Plain items bind without a badge; Badge.New items bind with the badge view visible.
     */
    sealed class SortByItem(
        open val text: String,
        open val value: Int
    ) {
        data class Plain(
            override val text: String,
            override val value: Int
        ) : SortByItem(text, value)

        sealed class Badge(
            override val text: String,
            override val value: Int
        ) : SortByItem(text, value) {
            data class New(
                override val text: String,
                override val value: Int
            ) : Badge(text, value)
        }
    }
}
