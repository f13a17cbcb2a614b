/*
 * Stand-in for the Saitama advertising SDK's ChainV1Product (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

interface ChainV1Product : AdvertisingProduct {
    sealed interface ChainStatusNotification : AdvertisingProduct.ProductNotification {
        object FinishedWithAd : ChainStatusNotification
        object FinishedWithoutAd : ChainStatusNotification
    }
}
