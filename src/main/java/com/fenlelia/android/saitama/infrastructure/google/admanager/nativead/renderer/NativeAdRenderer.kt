/*
 * Defines the two kinds of native ad renderer: one draws a standard NativeAd into a NativeAdView,
 * the other draws a custom-format ad into a FrameLayout.
 */
package com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * The id is the key under which a registry stores and looks up this renderer.
 */
sealed class NativeAdRenderer(
    val id: String
) {
    abstract class Programmatic(id: String) : NativeAdRenderer(id) {

        abstract fun show(nativeAdView: NativeAdView, nativeAd: NativeAd)
    }

    abstract class Custom(id: String) : NativeAdRenderer(id) {

        abstract fun show(frameLayout: FrameLayout, nativeCustomFormatAd: NativeCustomFormatAd)
    }
}
