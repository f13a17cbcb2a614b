// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.search

class DynamicHeightSearchAdRequest private constructor() {
    class Builder {
        fun setQuery(query: String): Builder = this
        fun setAdTest(adTest: Boolean): Builder = this
        fun setAdvancedOptionValue(name: String, value: String): Builder = this
        fun setNumber(number: Int): Builder = this
        fun build(): DynamicHeightSearchAdRequest = DynamicHeightSearchAdRequest()
    }
}
