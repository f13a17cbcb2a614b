// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor() {
    class Builder {
        fun addCustomTargeting(key: String, value: String): Builder = this
        fun addCustomTargeting(key: String, values: List<String>): Builder = this
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
