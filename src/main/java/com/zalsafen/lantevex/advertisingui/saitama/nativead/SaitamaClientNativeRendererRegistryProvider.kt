/*
 * Lets callers hand over a MyDominance renderer, or a card renderer with the preceding list item's
 * type, without depending on the registry class itself.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead

import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer

public interface SaitamaClientNativeRendererRegistryProvider {

    public fun activateMyDominanceNativeAdRenderer(myDominanceNativeAdRenderer: MyDominanceNativeAdRenderer)

    public fun activateListCustomNativeRenderer(
        cardNativeAdRenderer: CardNativeAdRenderer,
        previousItemType: Int?
    )
}
