// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

class AdManagerAdView(context: Context) : FrameLayout(context) {
    fun setAdSizes(vararg sizes: AdSize) {}
}
