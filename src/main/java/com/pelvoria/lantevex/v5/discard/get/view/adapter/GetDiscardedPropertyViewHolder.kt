/*
 * Binds one discarded property row: it loads the image, fills title and price, and wires two
 * actions. The recover button gets the property key and calls back the adapter's listener with the
 * row model, while tapping the image opens the property detail screen.
 */
package com.pelvoria.lantevex.v5.discard.get.view.adapter

import com.pelvoria.lantevex.databinding.DiscardedPropertyViewBinding
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedPropertyViewModel
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class GetDiscardedPropertyViewHolder(
    private val binding: DiscardedPropertyViewBinding,
    private val imageLoader: ImageLoader
) : DiscardedViewHolder(binding.root) {

    fun bind(
        discardedProperty: DiscardedPropertyViewModel,
        listener: (DiscardedPropertyViewModel) -> Unit
    ) {
        imageLoader.loadRemoteImage(
            discardedProperty.imageUrl,
            binding.discardedPropertyImageviewImage
        )

        binding.discardedPropertyTextviewTitle.text = discardedProperty.title
        binding.discardedPropertyTextviewPrice.text = discardedProperty.priceDescription

        // Each bind sets the key and callback again, so a recycled holder acts on its current row.
        renderDeleteDiscardButton(discardedProperty, listener)

        // The lambda captures this bind's key, and the next bind sets a new listener.
        binding.discardedPropertyImageviewImage.setOnClickListener {
            goToDetail(discardedProperty.propertyKey)
        }
    }

    private fun renderDeleteDiscardButton(
        model: DiscardedPropertyViewModel,
        function: (DiscardedPropertyViewModel) -> Unit
    ) {
        binding.discardedPropertyButtonRecover.propertyKey = model.propertyKey
        binding.discardedPropertyButtonRecover.setOnRecoverDiscardedProperty(object : RecoverDiscardedPropertyListener {
            override fun onRecoveredDiscardedProperty() {
                // The listener receives the full row model captured when this row was bound.
                function(model)
            }
        })
    }

    private fun goToDetail(model: PropertyKeyViewModel) {
        MapDetailActivity.open(itemView.context, model, isVisibleFromNotification = false)
    }


}
