/*
 * Binds one discarded-property row by setting Compose content, wrapped in RETheme, on the row's
 * ComposeView. The composed item gets two callbacks. One opens the detail screen for the row's
 * property key using the row view's context. The other hands the whole view model to the listener
 * that the adapter passes in for deletion.
 */
package com.zalsafen.lantevex.discard.get.view.adapter

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.discard.get.view.components.DiscardedPropertyItem
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyViewModel
import com.zalsafen.lantevex.discard.ui.databinding.DiscardedPropertyViewBinding
import com.zalsafen.lantevex.map.view.ui.MapDetailActivity
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class GetDiscardedPropertyViewHolder(private val binding: DiscardedPropertyViewBinding) :
    DiscardedViewHolder(binding.root) {

    fun bind(
        discardedProperty: DiscardedPropertyViewModel,
        listener: (DiscardedPropertyViewModel) -> Unit
    ) {
        // Each bind replaces the previous content, so a recycled holder shows only the latest
        // property and its callbacks.
        binding.composeView.setContent {
            RETheme {
                DiscardedPropertyItem(
                    discardedProperty = discardedProperty,
                    goToDetail = {
                        goToDetail(
                            propertyKey = discardedProperty.propertyKey
                        )
                    },
                    deleteProperty = { listener(discardedProperty) }
                )
            }
        }
    }

    internal fun goToDetail(propertyKey: PropertyKeyPresentationModel) {
        MapDetailActivity.open(itemView.context, propertyKey, fromMap = false)
    }

}
