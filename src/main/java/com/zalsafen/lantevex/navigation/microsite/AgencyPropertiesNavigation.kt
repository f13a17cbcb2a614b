/*
 * Starts the agency properties screen from a Context along with the Intent that triggered it, and
 * acts as a deep-link launcher exposing two contracts.
 */
package com.zalsafen.lantevex.navigation.microsite

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface AgencyPropertiesNavigation : DeepLinkLauncher {

    fun startFrom(
        context: Context,
        originalIntent: Intent
    )

    companion object {
        // Matches any text that begins with the microsite link on the app's own scheme, whatever
        // follows it.
        private const val microsite = "^lantevex://microsite.*"
        // Matches site URLs containing clientId= followed by zero or more digits.
        private const val agencyInfo = "^https://www.lantevex.es/.*clientId=\\d*.*"
    }

    /**
     * The Internal contract covers the app-scheme link and the External contract covers the web
     * link, each pairing a name with its pattern.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf<DeepLinkContract>(
            DeepLinkContract.Internal(
                "MicrositeDeepLink",
                microsite
            ),
            DeepLinkContract.External(
                "AgencyInfoDeepLink",
                agencyInfo
            )
        )
    }
}
