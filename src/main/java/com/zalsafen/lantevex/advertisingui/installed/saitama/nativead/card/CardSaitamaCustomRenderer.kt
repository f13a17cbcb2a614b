/*
 * Adapts an app card renderer to the library's custom native ad renderer contract, using a fixed
 * renderer id. On show, it maps the custom-format ad to a CardNativeAd and renders it with the
 * stored previous item type. It then makes the whole container report clicks back to the ad.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama.nativead.card

import android.widget.FrameLayout

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.NativeAdRenderer
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer

class CardSaitamaCustomRenderer(
    private val renderer: CardNativeAdRenderer,
    private val customFormatAdCardNativeAdMapper: CustomFormatAdCardNativeAdMapper,
    private val previousItemType: Int?
) : NativeAdRenderer.Custom(
    RENDERER_ID
) {

    override fun show(
        frameLayout: FrameLayout,
        nativeCustomFormatAd: NativeCustomFormatAd
    ) {

        // The ad is mapped again on every show, so each call reads the current assets.
        customFormatAdCardNativeAdMapper.map(nativeCustomFormatAd).let {
            renderer.show(frameLayout, it, previousItemType)
            // Set after rendering. It replaces any earlier listener on this container, so a tap
            // anywhere on it is reported once through the ad.
            frameLayout.setOnClickListener {
                nativeCustomFormatAd.performClick(
                    "NATIVE_AD_CONTAINER"
                )
            }
        }
    }

    companion object {
        /**
         * Passed to the base class. It differs from the sticky renderer's id.
         */
        private const val RENDERER_ID = "list-custom-renderer-id-v1"
    }
}
