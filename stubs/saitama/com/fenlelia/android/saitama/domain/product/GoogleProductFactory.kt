/*
 * Stand-in for the Saitama advertising SDK's GoogleProductFactory (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.product

import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListener
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry

/** Requests no ad from the ad server: every product it makes stays empty. */
internal class GoogleProductFactory(
    private val internalNativeRendererRegistry: SaitamaInternalNativeRendererRegistry,
    private val customAdListener: CustomAdListener,
    private val googleAdManagerRequestFactory: GoogleAdManagerRequestFactory,
    private val experimentationProvider: ExperimentationProvider,
) : ProductFactory {
    override fun createGoogleAdManagerBannerV1Product(
        positionId: PositionId,
        adUnit: String,
        sizeCollection: GoogleAdManagerSizeCollection,
        googleAdManagerTargeting: GoogleAdManagerTargeting,
    ): SelfContainedProduct = NoAdProduct(positionId)

    override fun createGoogleAdManagerNativeV1Product(
        positionId: PositionId,
        adUnit: String,
        googleAdManagerTargeting: GoogleAdManagerTargeting,
        rendererConfiguration: GoogleAdManagerNativeRendererConfiguration,
    ): SelfContainedProduct = NoAdProduct(positionId)
}
