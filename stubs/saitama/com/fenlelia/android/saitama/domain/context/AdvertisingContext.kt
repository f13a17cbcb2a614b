/*
 * Stand-in for the Saitama advertising SDK's AdvertisingContext (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.context

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site

class AdvertisingContext(
    val site: Site,
    val environment: Environment,
    val appVersion: String?,
    val configurationListener: ConfigurationListener,
) {
    interface ConfigurationListener
}
