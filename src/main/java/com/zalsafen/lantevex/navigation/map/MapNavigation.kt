/*
 * Map launcher reachable either by deep link or directly from a Context.
 */
package com.zalsafen.lantevex.navigation.map

import android.content.Context
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface MapNavigation : DeepLinkLauncher {
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(DeepLinkContract.Internal("MapDeepLink", "^lantevex://map.*"))
    }

    fun startFrom(context: Context)

    companion object
}
