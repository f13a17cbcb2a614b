// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adSizes: Array<out AdSize> = emptyArray()
        private set

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }
}
