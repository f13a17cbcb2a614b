/*
 * Contract for drawing a mapped ad into a given frame layout.
 */
package com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance

import android.widget.FrameLayout

interface MyDominanceNativeAdRenderer {
    fun show(frameLayout: FrameLayout, myDominanceNativeAd: MyDominanceNativeAd)
}
