/*
 * Wraps app-side renderers for two custom native ad formats into Saitama custom renderers and
 * activates them in the inherited registry. Each activation pairs the given renderer with the
 * mapper injected at construction, so one mapper instance serves every activation of its format.
 * The card path also carries the type of the list item shown before the ad.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaClientNativeRendererRegistry
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardSaitamaCustomRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CustomFormatAdCardNativeAdMapper
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.CustomFormatAdMyDominanceNativeAdMapper
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceSaitamaCustomRenderer

public class SaitamaClientNativeRendererRegistryInstalled(
    private val customFormatAdStickyNativeAdMapper: CustomFormatAdMyDominanceNativeAdMapper,
    private val customFormatAdCardNativeAdMapper: CustomFormatAdCardNativeAdMapper
) : SaitamaClientNativeRendererRegistry(1) {

    /**
     * Each call builds a new wrapper around the given renderer before handing it to the inherited
     * activate.
     */
    public fun activateMyDominanceRenderer(renderer: MyDominanceNativeAdRenderer) {
        activate(
            MyDominanceSaitamaCustomRenderer(
                renderer,
                customFormatAdStickyNativeAdMapper
            )
        )
    }

    public fun activateCard(
        cardNativeAdRenderer: CardNativeAdRenderer,
        previousItemType: Int?
    ) {
        // The previousItemType value is passed through unchanged, null included, and reaches
        // CardNativeAdRenderer.show whenever this ad is drawn.
        activate(
            CardSaitamaCustomRenderer(
                cardNativeAdRenderer,
                customFormatAdCardNativeAdMapper,
                previousItemType
            )
        )
    }

    public companion object
}
