// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.search

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class SearchAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    /** No ad is ever loaded: the listener gets "no fill". */
    fun loadAd(request: DynamicHeightSearchAdRequest) {
        LoadAdError.postNoFill(adListener)
    }
}
