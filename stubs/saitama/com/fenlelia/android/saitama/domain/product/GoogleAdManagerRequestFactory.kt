/*
 * Stand-in for the Saitama advertising SDK's GoogleAdManagerRequestFactory (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class GoogleAdManagerRequestFactory {
    fun create(targeting: GoogleAdManagerTargeting, saitamaAdId: SaitamaAdId?): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()
        targeting.configure(builder, saitamaAdId)
        return builder.build()
    }
}
