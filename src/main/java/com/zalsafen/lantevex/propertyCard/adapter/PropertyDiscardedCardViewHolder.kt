/*
 * Binds one discarded-property row in a RecyclerView. bind accepts any entry model, ignores
 * everything except ItemPresentationModel.Discarded, and maps that through an injected mapper into
 * a display model. The display model then fills the photo, the HTML-formatted subtitle and the
 * recover button. The recover button stores the property key, and its listener reports the row's
 * adapter position with that key to the CardBaseDelegate.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener
import com.zalsafen.lantevex.propertyCard.mapper.DiscardedPropertyItemMapper
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.DiscardedPropertyItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyDiscardedItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyDiscardedCardViewHolder(
    private val binding: PropertyDiscardedItemBinding,
    private val imageLoader: ImageLoader
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so the mapper must be registered before the first
     * bind.
     */
    private val discardedPropertyItemMapper: DiscardedPropertyItemMapper by inject()

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        // Other model types return early and leave the views exactly as a previous bind left them.
        if (propertyViewModel !is ItemPresentationModel.Discarded) return
        bind(discardedPropertyItemMapper.map(propertyViewModel), cardBaseDelegate)
    }

    private fun bind(viewModel: DiscardedPropertyItemViewModel, cardBaseDelegate: CardBaseDelegate) {
        binding.propertyDiscardedImage.let {
            imageLoader.loadRemoteImage(viewModel.photo, it)
        }
        binding.propertyDiscardedSubtitle.text =
            viewModel.subtitle.fromHtmlCompat()

        bindDeleteDiscardButton(viewModel, cardBaseDelegate)
    }

    private fun bindDeleteDiscardButton(viewModel: DiscardedPropertyItemViewModel, cardBaseDelegate: CardBaseDelegate) {
        binding.propertyDiscardedRecover.apply {
            // The key is kept on the recover view itself, and the listener below reads it from
            // there when tapped.
            propertyKey = viewModel.propertyKeyPresentationModel
            onRecoverDiscardedProperty = object : RecoverDiscardedPropertyListener {
                override fun onRecoveredDiscardedProperty() {
                    if (propertyKey != null) {
                        // The double-bang is needed because propertyKey is a mutable property, so
                        // Kotlin cannot smart-cast it after the null check; adapterPosition is
                        // read at tap time, not bind time.
                        cardBaseDelegate.recoverProperty(adapterPosition, propertyKey!!)
                    }
                }
            }
        }
    }
}
