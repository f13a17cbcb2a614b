package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent
import com.zalsafen.lantevex.property.databinding.DetailPriceActionsBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel

/**
 * showDiscardedIcon is fixed when the holder is inflated and applied to every item it binds.
 */
internal class DetailPriceActionsViewHolder(
    private val binding: DetailPriceActionsBinding,
    private val showDiscardedIcon: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        detailItemPriceActionsViewModel: DetailItemPriceActionsViewModel,
        listener: Listener
    ) {
        binding.DetailPrice.setContent {
            DetailPrice(detailItemPriceActionsViewModel)
        }
        bindActionsBar(detailItemPriceActionsViewModel, listener)
    }

    private fun bindActionsBar(
        detailItemPriceActionsViewModel: DetailItemPriceActionsViewModel,
        listener: Listener
    ) {
        binding.DetailActionsBar.apply {
            // Listeners are reassigned on every bind, so a recycled holder reports to the listener
            // passed in its latest bind.
            setDiscardPropertyListener(listener)
            setStatusIconFavoriteListener(listener)
            setShareIconListener(listener)
            loadData(detailItemPriceActionsViewModel, showDiscardedIcon)
        }
    }

    /**
     * Triggers the actions bar's favourite-click handling without a tap, reaching the listener set
     * by bind().
     */
    fun clickOnAddToFavorite() {
        binding.DetailActionsBar.onPropertyFavoriteClick()
    }

    companion object {
        fun inflate(
            parent: ViewGroup,
            showDiscardedIcon: Boolean
        ): DetailPriceActionsViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = DetailPriceActionsBinding.inflate(layoutInflater, parent, false)
            return DetailPriceActionsViewHolder(binding, showDiscardedIcon)
        }
    }

    /**
     * One object implements all three callbacks, so the same listener can be handed to each setter
     * in bindActionsBar.
     */
    interface Listener : DetailActionsView.StatusIconFavoriteListener,
        DiscardIconViewComponent.Listener, DetailActionsView.ShareIconListener
}
