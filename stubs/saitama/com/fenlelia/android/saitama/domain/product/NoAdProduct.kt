/*
 * Stand-in for the Saitama advertising SDK's NoAdProduct (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.widget.FrameLayout
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId

/** A product that loads nothing: its view stays empty. */
internal class NoAdProduct(val positionId: PositionId) : SelfContainedProduct {
    override fun subscribe(listener: AdvertisingProduct.ProductListener) {}

    override fun getProductView(saitamaAdId: SaitamaAdId, context: Context, attach: Boolean): AdvertisingProduct.ProductView =
        AdvertisingProduct.ProductView(FrameLayout(context))
}
