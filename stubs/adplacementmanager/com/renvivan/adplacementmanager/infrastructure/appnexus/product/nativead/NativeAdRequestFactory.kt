/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead

import android.content.Context
import com.appnexus.opensdk.NativeAdRequest

/** Builds the AppNexus native ad request of a placement. */
class NativeAdRequestFactory {
    fun createRequest(context: Context, inventoryCode: String, memberId: Int): NativeAdRequest =
        NativeAdRequest(context, inventoryCode, memberId)
}
