/*
 * Shows a sponsored ad as one row of the property list. On each bind it checks that the row's
 * model is an ad model. It reads the view type of the row just above and passes it, with the card
 * renderer, to the renderer registry provider. It then fills the row's Compose container with the
 * ad loader, using the model's configuration id and page. The loader, the card renderer and the
 * registry provider come lazily from Koin.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaAdUiModel
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertiesListSaitamaAdItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SaitamaAdViewHolder(
    private val binding: PropertiesListSaitamaAdItemBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, KoinComponent {

    /**
     * Fetched lazily through Koin on first use, so the first bind is what resolves these three
     * dependencies.
     */
    private val saitamaLoader: SaitamaLoader by inject()
    private val cardNativeAdRenderer: CardNativeAdRenderer by inject()
    private val saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider by inject()

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        // For any other model the bind returns early and leaves the row's earlier content as it
        // was.
        if (propertyViewModel !is SearchSaitamaAdUiModel) return
        // View type of the item placed right before this ad
        val itemViewType = bindingAdapter?.getItemViewType(absoluteAdapterPosition - 1)
        // This runs before setContent, so the renderer is active by the time the ad content is
        // composed.
        saitamaClientNativeRendererRegistryProvider.activateListCustomNativeRenderer(
            cardNativeAdRenderer,
            itemViewType
        )

        // Each bind replaces the whole composition with a new one for the current model's
        // configuration and page.
        binding.saitamaContainer.setContent {
            saitamaLoader.Load(
                configurationId = propertyViewModel.configurationId,
                page = propertyViewModel.page,
                withDisclaimer = true,
                holder = AdvertisingPlaceHolder.NoOp
            )
        }
    }
}
