/*
 * Implements the app-facing provider interface by passing each call straight to the installed
 * registry. Callers therefore depend only on the interface. Neither method adds logic of its own.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.nativead

import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer

class SaitamaClientNativeRendererRegistryProviderInstalled(
    private val saitamaClientNativeRendererRegistryInstalled: SaitamaClientNativeRendererRegistryInstalled
) : SaitamaClientNativeRendererRegistryProvider {

    override fun activateMyDominanceNativeAdRenderer(myDominanceNativeAdRenderer: MyDominanceNativeAdRenderer) {
        saitamaClientNativeRendererRegistryInstalled.activateMyDominanceRenderer(myDominanceNativeAdRenderer)
    }

    /**
     * Provider calls named for list renderers go to the registry's card activation, with the same
     * arguments passed through unchanged.
     */
    override fun activateListCustomNativeRenderer(
        cardNativeAdRenderer: CardNativeAdRenderer, previousItemType: Int?
    ) {
        saitamaClientNativeRendererRegistryInstalled.activateCard(cardNativeAdRenderer, previousItemType)
    }
}
