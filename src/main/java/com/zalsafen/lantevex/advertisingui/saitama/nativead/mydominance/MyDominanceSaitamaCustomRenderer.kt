/*
 * Connects the ad manager's custom native format to this app's drawing. Each ad is mapped to plain
 * values and passed to the injected renderer, and its container then reports taps back to the ad.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance

import android.widget.FrameLayout

import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.NativeAdRenderer
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

internal class MyDominanceSaitamaCustomRenderer(private val renderer: MyDominanceNativeAdRenderer,
                                                private val customFormatAdMyDominanceNativeAdMapper: CustomFormatAdMyDominanceNativeAdMapper) :
        NativeAdRenderer.Custom("detail-sticky-renderer-id-v1") {

    override fun show(frameLayout: FrameLayout, nativeCustomFormatAd: NativeCustomFormatAd) {
        val myDominanceNativeAd =
            customFormatAdMyDominanceNativeAdMapper.map(nativeCustomFormatAd)
        renderer.show(frameLayout, myDominanceNativeAd)
        // The listener is set after drawing, so a tap on the container is recorded as an ad click.
        frameLayout.setOnClickListener { nativeCustomFormatAd.performClick("NATIVE_AD_CONTAINER") }
    }
}
