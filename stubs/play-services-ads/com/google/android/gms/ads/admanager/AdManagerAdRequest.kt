// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val customTargeting: Map<String, List<String>>) {
    class Builder {
        private val targeting = LinkedHashMap<String, List<String>>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { targeting[key] = listOf(value) }
        fun addCustomTargeting(key: String, values: List<String>): Builder = apply { targeting[key] = values }
        fun build(): AdManagerAdRequest = AdManagerAdRequest(targeting.toMap())
    }
}
