// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.nativead

import android.view.View

interface NativeCustomFormatAd {
    fun getText(assetName: String): CharSequence?
    fun getImage(assetName: String): NativeAd.Image?
    fun performClick(assetName: String)
    fun recordImpression()
    fun destroy()
    fun getDisplayOpenMeasurement(): DisplayOpenMeasurement?

    interface DisplayOpenMeasurement {
        fun setView(view: View): Boolean
        fun start(): Boolean
    }

    fun interface OnCustomFormatAdLoadedListener {
        fun onCustomFormatAdLoaded(ad: NativeCustomFormatAd)
    }

    fun interface OnCustomClickListener {
        fun onCustomClick(ad: NativeCustomFormatAd, assetName: String)
    }
}
