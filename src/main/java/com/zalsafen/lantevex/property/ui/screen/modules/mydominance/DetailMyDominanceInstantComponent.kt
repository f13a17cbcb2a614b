/*
 * Renders my-dominance native ads by leaving the given FrameLayout untouched and ignoring the ad,
 * so nothing is ever shown.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.mydominance

import android.widget.FrameLayout
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAd
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer

class DetailMyDominanceInstantComponent : MyDominanceNativeAdRenderer {
    override fun show(
        frameLayout: FrameLayout,
        myDominanceNativeAd: MyDominanceNativeAd
    ) {
        // Nothing to render
    }
}
