/*
 * Declares a deep-link launcher that claims in-app review links by default.
 */
package com.zalsafen.lantevex.navigation.inappreviews

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface InAppReviewsLauncher : DeepLinkLauncher {

    override fun deepLinkContracts(): List<DeepLinkContract> = listOf(
        DeepLinkContract.Internal(
            "InAppReviewsDeepLink",
            "^lantevex://appstore-review.*"
        )
    )

    companion object
}
