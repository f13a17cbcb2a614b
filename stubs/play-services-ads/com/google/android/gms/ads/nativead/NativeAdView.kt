// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.widget.FrameLayout

class NativeAdView(context: Context) : FrameLayout(context) {
    fun setNativeAd(ad: NativeAd) {}

    fun destroy() {}
}
