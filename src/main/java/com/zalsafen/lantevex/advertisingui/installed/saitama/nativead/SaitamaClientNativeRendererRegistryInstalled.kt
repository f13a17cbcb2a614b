/*
 * Adds two app-specific activation calls to the ad library's native renderer registry. Each call
 * wraps an app renderer with the matching custom-format mapper and passes the wrapper to the
 * inherited activate. The mappers come in once through the constructor and are shared by every
 * activation. The renderer, and for cards the previous item type, come from each call.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.nativead

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaClientNativeRendererRegistry
import com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.card.CardSaitamaCustomRenderer
import com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.card.CustomFormatAdCardNativeAdMapper
import com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.mydominance.CustomFormatAdMyDominanceNativeAdMapper
import com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.mydominance.MyDominanceSaitamaCustomRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer

class SaitamaClientNativeRendererRegistryInstalled(
    private val customFormatAdStickyNativeAdMapper: CustomFormatAdMyDominanceNativeAdMapper,
    private val customFormatAdCardNativeAdMapper: CustomFormatAdCardNativeAdMapper
) : SaitamaClientNativeRendererRegistry() {

    /**
     * Builds a new wrapper on every call. The wrapper gets the field named
     * customFormatAdStickyNativeAdMapper, which holds the MyDominance mapper.
     */
    fun activateMyDominanceRenderer(renderer: MyDominanceNativeAdRenderer) {
        activate(
            MyDominanceSaitamaCustomRenderer(
                renderer, customFormatAdStickyNativeAdMapper
            )
        )
    }

    /**
     * previousItemType may be null. It is stored in the wrapper unchanged and given to the card
     * renderer each time an ad is shown.
     */
    fun activateCard(cardNativeAdRenderer: CardNativeAdRenderer, previousItemType: Int?) {
        activate(
            CardSaitamaCustomRenderer(
                cardNativeAdRenderer, customFormatAdCardNativeAdMapper, previousItemType
            )
        )
    }

    companion object
}
