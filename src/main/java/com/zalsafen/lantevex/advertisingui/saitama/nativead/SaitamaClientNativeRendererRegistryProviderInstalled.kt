/*
 * Implements the provider by forwarding each call unchanged to one registry instance. Keeping the
 * registry behind this interface leaves callers bound only to the two activation methods.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead

import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer

public class SaitamaClientNativeRendererRegistryProviderInstalled(
    private val saitamaClientNativeRendererRegistryInstalled: SaitamaClientNativeRendererRegistryInstalled
) : SaitamaClientNativeRendererRegistryProvider {

    override fun activateMyDominanceNativeAdRenderer(myDominanceNativeAdRenderer: MyDominanceNativeAdRenderer) {
        saitamaClientNativeRendererRegistryInstalled.activateMyDominanceRenderer(
            myDominanceNativeAdRenderer
        )
    }

    override fun activateListCustomNativeRenderer(
        cardNativeAdRenderer: CardNativeAdRenderer,
        previousItemType: Int?
    ) {
        // The names differ between layers: the list custom renderer here is the card activation in
        // the registry.
        saitamaClientNativeRendererRegistryInstalled.activateCard(
            cardNativeAdRenderer,
            previousItemType
        )
    }
}
