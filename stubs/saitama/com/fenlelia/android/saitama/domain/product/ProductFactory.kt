/*
 * Stand-in for the Saitama advertising SDK's ProductFactory (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.position.PositionId

interface ProductFactory {
    fun createGoogleAdManagerBannerV1Product(
        positionId: PositionId,
        adUnit: String,
        sizeCollection: GoogleAdManagerSizeCollection,
        googleAdManagerTargeting: GoogleAdManagerTargeting,
    ): SelfContainedProduct

    fun createGoogleAdManagerNativeV1Product(
        positionId: PositionId,
        adUnit: String,
        googleAdManagerTargeting: GoogleAdManagerTargeting,
        rendererConfiguration: GoogleAdManagerNativeRendererConfiguration,
    ): SelfContainedProduct
}
