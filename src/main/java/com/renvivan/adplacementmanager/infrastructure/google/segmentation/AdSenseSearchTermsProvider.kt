/*
 * Declares how AdSense search terms are derived from a page's data layer, with a shared default.
 */
package com.renvivan.adplacementmanager.infrastructure.google.segmentation

interface AdSenseSearchTermsProvider {
    fun provide(dataLayer: Map<String, String?>): String

    companion object {
        const val DEFAULT_SEARCH_TERMS = "compra venta de artículos de segunda mano"
    }
}
