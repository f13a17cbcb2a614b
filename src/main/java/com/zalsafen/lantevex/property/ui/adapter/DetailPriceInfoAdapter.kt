/*
 * Shows a fixed list of price rows, each drawn as either a titled row with a value or a title-only
 * row. getItemViewType maps each item's subtype to a view type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts the item back to that subtype. The list is set in
 * the constructor and never changes here.
 */
package com.zalsafen.lantevex.property.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.property.ui.model.PriceInfoViewModel

class DetailPriceInfoAdapter(private val priceInfo: List<PriceInfoViewModel>) :
    RecyclerView.Adapter<PriceInfoViewHolder<*>>() {

    companion object {
        private const val ROW_WITH_VALUE_TYPE = 1
        private const val ROW_WITHOUT_VALUE_TYPE = 2
    }

    /**
     * Only ROW_WITH_VALUE_TYPE picks the value layout; any other view type number falls through to
     * the title-only holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceInfoViewHolder<*> {
        return if (viewType == ROW_WITH_VALUE_TYPE) {
            PriceInfoViewHolder.RowWithValueHolder.inflate(parent)
        } else {
            PriceInfoViewHolder.RowWithoutValueHolder.inflate(parent)
        }
    }

    /**
     * The casts hold only because getItemViewType gave this position the holder type that matches
     * its item.
     */
    override fun onBindViewHolder(holder: PriceInfoViewHolder<*>, position: Int) {
        val info = priceInfo[position]
        when (holder) {
            is PriceInfoViewHolder.RowWithoutValueHolder -> holder.bind(info as PriceInfoViewModel.RowWithoutValue)
            is PriceInfoViewHolder.RowWithValueHolder -> holder.bind(info as PriceInfoViewModel.RowWithValue)
        }
    }

    /**
     * The item's subtype decides both the layout and the later cast.
     */
    override fun getItemViewType(position: Int): Int {
        return when (priceInfo[position]) {
            is PriceInfoViewModel.RowWithValue -> ROW_WITH_VALUE_TYPE
            is PriceInfoViewModel.RowWithoutValue -> ROW_WITHOUT_VALUE_TYPE
        }
    }

    override fun getItemCount(): Int {
        return priceInfo.size
    }
}
