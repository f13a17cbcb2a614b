/*
 * Stand-in for the Saitama advertising SDK's AdvertisingProductLogger (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.notification.log

import android.util.Log
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct

class AdvertisingProductLogger : AdvertisingProduct.ProductListener {
    override suspend fun onNotification(notification: AdvertisingProduct.ProductNotification) {
        Log.d("Saitama", "product $notification")
    }
}
