/*
 * Shows an ad slot as a RecyclerView item by hosting a Compose loader inside the inflated layout.
 * Building a holder registers the injected MyDominanceNativeAdRenderer with the provider passed
 * in, so this happens once per holder and before any bind. Each bind sets the container's content
 * to a SaitamaLoader.Load call with fixed arguments, so every bound holder asks for the same slot.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.property.databinding.DetailMydominanceLayoutBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DetailMyDominanceSaitamaAdViewHolder(
    private val binding: DetailMydominanceLayoutBinding,
    saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Koin's inject is lazy, so the loader is resolved the first time the content set in bind
     * reads it.
     */
    private val saitamaLoader: SaitamaLoader by inject()
    private val myDominanceNativeAdRenderer: MyDominanceNativeAdRenderer by inject()

    init {
        saitamaClientNativeRendererRegistryProvider.activateMyDominanceNativeAdRenderer(
            myDominanceNativeAdRenderer
        )
    }

    fun bind() {
        binding.saitamaContainer.setContent {
            saitamaLoader.Load(
                "ad-mydominance",
                1,
                false,
                AdvertisingPlaceHolder.NoOp
            )
        }
    }

    companion object {
        fun inflate(
            parent: ViewGroup,
            saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider
        ): DetailMyDominanceSaitamaAdViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = DetailMydominanceLayoutBinding.inflate(layoutInflater, parent, false)
            return DetailMyDominanceSaitamaAdViewHolder(
                binding,
                saitamaClientNativeRendererRegistryProvider
            )
        }
    }
}
