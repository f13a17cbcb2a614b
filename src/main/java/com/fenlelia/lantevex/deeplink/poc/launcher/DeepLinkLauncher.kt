package com.fenlelia.lantevex.deeplink.poc.launcher

import android.content.Context
import com.fenlelia.lantevex.deeplink.poc.contract.DeepLinkContractPoC

/**
 * A screen that the deep-link proof of concept can open: it lists the contracts it takes and
 * starts from a link that matched one of them.
 */
interface DeepLinkLauncher {

    fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>)

    fun deepLinkContracts(): List<DeepLinkContractPoC>
}
