// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry here serves at the API the code calls: loads no ad.
package com.google.android.gms.ads.search

class DynamicHeightSearchAdRequest private constructor(
    val query: String?,
    val isTestRequest: Boolean,
    val number: Int,
    val advancedOptions: Map<String, String>
) {
    class Builder {
        private var query: String? = null
        private var adTest = false
        private var number = 1
        private val options = LinkedHashMap<String, String>()

        fun setQuery(query: String): Builder = apply { this.query = query }
        fun setAdTest(adTest: Boolean): Builder = apply { this.adTest = adTest }
        fun setAdvancedOptionValue(name: String, value: String): Builder = apply { options[name] = value }
        fun setNumber(number: Int): Builder = apply { this.number = number }
        fun build(): DynamicHeightSearchAdRequest = DynamicHeightSearchAdRequest(query, adTest, number, options.toMap())
    }
}
