// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val FLUID = AdSize(-3, -4)
        @JvmField val SEARCH = AdSize(-3, 0)
    }
}
