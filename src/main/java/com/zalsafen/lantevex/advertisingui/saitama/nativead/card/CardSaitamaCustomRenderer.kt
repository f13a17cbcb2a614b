/*
 * Bridges a custom-format ad to the card renderer under a fixed renderer id. It maps the ad to a
 * CardNativeAd, draws it with the stored previous item type, and then routes taps back to the ad.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.card

import android.widget.FrameLayout

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.NativeAdRenderer
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

public class CardSaitamaCustomRenderer(
    private val renderer: CardNativeAdRenderer,
    private val customFormatAdCardNativeAdMapper: CustomFormatAdCardNativeAdMapper,
    private val previousItemType: Int?
) : NativeAdRenderer.Custom(
    "list-custom-renderer-id-v1"
) {

    override fun show(frameLayout: FrameLayout, nativeCustomFormatAd: NativeCustomFormatAd) {

        val ad = customFormatAdCardNativeAdMapper.map(nativeCustomFormatAd)

        renderer.show(frameLayout, ad, previousItemType)

        // Set after drawing, so a tap anywhere on the layout reports a click on the ad's container
        // asset.
        frameLayout.setOnClickListener {
            nativeCustomFormatAd.performClick("NATIVE_AD_CONTAINER")
        }
    }

}
