/*
 * Builds the address of the mortgage marketplace web page as a string. The public build method
 * picks one of two private builders. If a marketplace is given, its property data goes into the
 * query string. If not, the address carries only the two tracking parameters. Both paths use the
 * same https scheme, host and utm_source/utm_medium values. The class holds no state, so one
 * instance can serve every call.
 */
package com.zalsafen.lantevex.mortgage.view.navigator

import android.net.Uri
import com.zalsafen.lantevex.mortgage.domain.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.Page

class MortgageMarketplaceUriBuilder {

    /**
     * A null marketplace yields only utm_source and utm_medium. A null page sets utm_source to
     * "lantevex" in either case.
     */
    fun build(marketplace: MortgageMarketplace?, page: Page? = null): String {
        // Uri.Builder.build never returns null, so the fallback to buildBasicUrl runs only when
        // marketplace itself is null.
        return marketplace?.toUri(page)?.toString() ?: buildBasicUrl(page)
    }

    /**
     * As an extension it reads the marketplace's fields directly. Parameters are appended in the
     * order written, and Uri.Builder encodes each value, so text such as city or imageUrl needs no
     * escaping here.
     */
    private fun MortgageMarketplace.toUri(page: Page?): Uri {
        return Uri.Builder()
            .scheme("https")
            .authority(MORTGAGE_MARKETPLACE_HOST)
            .apply {
                // Uses the page's toString() text. A null page falls back to "lantevex", the same
                // rule as in buildBasicUrl.
                appendQueryParameter(UTM_SOURCE_PARAM, page?.toString() ?: "lantevex")
                appendQueryParameter(UTM_MEDIUM_PARAM, "android")
                // This line and the property_id line both follow isNewHousing: true gives
                // sell_type=NEW_CONSTRUCTION with property_id=1, false gives SECOND_HAND with
                // property_id=2.
                appendQueryParameter(SELL_TYPE_PARAM, if(isNewHousing) "NEW_CONSTRUCTION" else "SECOND_HAND")
                appendQueryParameter(O_PARAM, optimizely)
                appendQueryParameter(TRANSACTION_ID_PARAM, transactionId.toString())
                appendQueryParameter(PROPERTY_ID_PARAM, if(isNewHousing) "1" else "2")
                appendQueryParameter(PRICE_PARAM, price.toString())
                appendQueryParameter(REGION_LEVEL2_PARAM, regionLevel2)
                appendQueryParameter(CITY_PARAM, city)
                appendQueryParameter(PROPERTY_SUB_ID_PARAM, propertySubId.toString())
                appendQueryParameter(ROOMS_PARAM, rooms.toString())
                appendQueryParameter(M2_PARAM, mts2.toString())
                appendQueryParameter(IMAGE_URL_PARAM, imageUrl)
            }
            .build()
    }

    /**
     * Repeats the first two parameters of toUri, so any change to the tracking values must be made
     * in both builders.
     */
    private fun buildBasicUrl(page: Page?): String {
        return Uri.Builder()
            .scheme("https")
            .authority(MORTGAGE_MARKETPLACE_HOST)
            .apply {
                appendQueryParameter(UTM_SOURCE_PARAM, page?.toString() ?: "lantevex")
                appendQueryParameter(UTM_MEDIUM_PARAM, "android")
            }
            .build()
            .toString()
    }

    companion object {
        /**
         * Only an authority is set and no path, so every address built here points at this host's
         * root.
         */
        private const val MORTGAGE_MARKETPLACE_HOST = "hipotecas-lantevex.es"
        private const val UTM_SOURCE_PARAM = "utm_source"
        private const val UTM_MEDIUM_PARAM = "utm_medium"
        private const val SELL_TYPE_PARAM = "sell_type"
        private const val O_PARAM = "o"
        private const val TRANSACTION_ID_PARAM = "transaction_id"
        private const val PROPERTY_ID_PARAM = "property_id"
        private const val PRICE_PARAM = "price"
        private const val REGION_LEVEL2_PARAM = "region_level2"
        private const val CITY_PARAM = "city"
        private const val PROPERTY_SUB_ID_PARAM = "property_sub_id"
        private const val ROOMS_PARAM = "rooms"
        private const val M2_PARAM = "mts2"
        private const val IMAGE_URL_PARAM = "image_url"
    }
}
