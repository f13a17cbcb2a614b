/*
 * Copies configured custom targeting lists onto an Ad Manager request and adds the ad page when an
 * ad id is given.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class GoogleAdManagerTargeting(
    private val value: Map<String, List<String>>
) {

    fun configure(adManagerRequestBuilder: AdManagerAdRequest.Builder, saitamaAdId: SaitamaAdId?) {
        value.entries.forEach {
            adManagerRequestBuilder.addCustomTargeting(it.key, it.value)
        }
        // With no SaitamaAdId the page key is never sent. A page of 3 adds "3" under ad_page after
        // the map entries.
        if (saitamaAdId != null) {
            adManagerRequestBuilder.addCustomTargeting(
                AD_PAGE_GOOGLE_KEY,
                saitamaAdId.page.toString()
            )
        }
    }

    /**
     * Returns null for a key that is not configured.
     */
    fun get(key: String): List<String>? = value[key]

    companion object {
        private const val AD_PAGE_GOOGLE_KEY = "ad_page"
    }
}
