/*
 * Adds the fixed marketplace tracking query to a shared URL unless one is already present.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

class UrlMarketPlaceSharedMapper {
    fun map(urlMarketplace: String): String {
        // Matches anywhere in the string, so mapping an already tagged URL adds nothing.
        return if (!urlMarketplace.contains(MARKETPLACE_PARAM)) {
            "$urlMarketplace$MARKETPLACE_TAG"
        } else {
            urlMarketplace
        }
    }

    companion object {
        private const val MARKETPLACE_PARAM = "?stc="
        private const val MARKETPLACE_TAG = "?stc=dis-sharead-sharead"
    }
}
