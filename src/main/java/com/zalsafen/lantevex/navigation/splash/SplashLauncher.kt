/*
 * Supplies a default contract list for implementers: one internal contract whose pattern ".*" lets
 * any link resolve to them.
 */
package com.zalsafen.lantevex.navigation.splash

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

/**
 * Fallback launcher that matches any deep link.
 */
interface SplashLauncher : DeepLinkLauncher{
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(DeepLinkContract.Internal("FallbackContractId", ".*"))
    }
}
