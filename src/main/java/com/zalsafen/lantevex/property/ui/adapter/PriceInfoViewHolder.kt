/*
 * Row holders for the price info list that share how the title is bound and differ only in the
 * extra value text. bind() sets the common title and then calls bindSpecificValues, which each
 * subclass overrides for its own fields. Each holder builds itself through its companion inflate()
 * from the parent's context without attaching to the parent, because the RecyclerView adds the row
 * itself.
 */
package com.zalsafen.lantevex.property.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.DetailPriceInfoItemWithoutvalueBinding
import com.zalsafen.lantevex.property.databinding.DetailPriceInfoItemWithvalueBinding
import com.zalsafen.lantevex.property.ui.model.PriceInfoViewModel

sealed class PriceInfoViewHolder<T : PriceInfoViewModel>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Called by bind() after the title is set. The type parameter ties each holder to one
     * PriceInfoViewModel subtype.
     */
    abstract fun bindSpecificValues(priceInfo: T)

    fun bind(priceInfo: T) {
        this.textDetailPriceInfoItemTitle.text = priceInfo.title
        bindSpecificValues(priceInfo)
    }

    /**
     * Looked up by id on the row root instead of through a binding, so both layouts need a view
     * with detail_priceInfo_item_title for bind() to set its title.
     */
    private val textDetailPriceInfoItemTitle: TextView by bindView(R.id.detail_priceInfo_item_title)

    class RowWithValueHolder(
        private val binding: DetailPriceInfoItemWithvalueBinding
    ) : PriceInfoViewHolder<PriceInfoViewModel.RowWithValue>(binding) {

        override fun bindSpecificValues(priceInfo: PriceInfoViewModel.RowWithValue) {
            this.binding.detailPriceInfoItemValue.text = priceInfo.value
        }

        companion object {
            fun inflate(parent: ViewGroup): RowWithValueHolder {
                val binding = DetailPriceInfoItemWithvalueBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
                return RowWithValueHolder(binding)
            }
        }
    }

    class RowWithoutValueHolder(
        private val binding: DetailPriceInfoItemWithoutvalueBinding
    ) : PriceInfoViewHolder<PriceInfoViewModel.RowWithoutValue>(binding) {

        /**
         * The title-only layout has no extra field, so bind() sets only the title.
         */
        override fun bindSpecificValues(priceInfo: PriceInfoViewModel.RowWithoutValue) {
            // No value
        }

        companion object {
            fun inflate(parent: ViewGroup): RowWithoutValueHolder {
                val binding = DetailPriceInfoItemWithoutvalueBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
                return RowWithoutValueHolder(binding)
            }
        }
    }
}
