/*
 * Defines what a screen launcher must offer to be started from a deep link, and which deep link
 * contracts it answers to.
 */
package com.fenlelia.lantevex.deeplink.launcher

import android.content.Context
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract

interface DeepLinkLauncher {

    fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>)

    fun deepLinkContracts(): List<DeepLinkContract>
}
