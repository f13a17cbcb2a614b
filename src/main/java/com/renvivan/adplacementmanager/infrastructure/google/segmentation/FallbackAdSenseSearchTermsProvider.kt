/*
 * Returns the data layer's "search_terms" when it is non-null and non-empty, otherwise the shared
 * default; no other key is consulted.
 */
package com.renvivan.adplacementmanager.infrastructure.google.segmentation

class FallbackAdSenseSearchTermsProvider : AdSenseSearchTermsProvider {
    override fun provide(dataLayer: Map<String, String?>): String {
        val adSearchTerms = dataLayer["search_terms"]
        return if (adSearchTerms.isNullOrEmpty()) {
            AdSenseSearchTermsProvider.DEFAULT_SEARCH_TERMS
        } else {
            adSearchTerms
        }
    }
}
