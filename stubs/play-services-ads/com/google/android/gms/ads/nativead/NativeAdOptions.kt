// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor(val adChoicesPlacement: Int) {
    class Builder {
        private var placement = ADCHOICES_TOP_RIGHT
        fun setAdChoicesPlacement(placement: Int): Builder = apply { this.placement = placement }
        fun build(): NativeAdOptions = NativeAdOptions(placement)
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
