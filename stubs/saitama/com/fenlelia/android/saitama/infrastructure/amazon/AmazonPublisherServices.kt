/*
 * Stand-in for the Saitama advertising SDK's AmazonPublisherServices (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.amazon

import android.content.Context
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site

/** Starts no ad SDK. */
class AmazonPublisherServices(
    private val site: Site,
    private val context: Context,
    private val environment: Environment,
)
