/*
 * Stand-in for the Saitama advertising SDK's AdvertisingProduct (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.view.View
import com.fenlelia.android.saitama.domain.position.SaitamaAdId

interface AdvertisingProduct {
    interface ProductListener {
        suspend fun onNotification(notification: ProductNotification)
    }

    interface ProductNotification

    class ProductView(val view: View)

    fun subscribe(listener: ProductListener)

    fun getProductView(saitamaAdId: SaitamaAdId, context: Context, attach: Boolean = true): ProductView
}
