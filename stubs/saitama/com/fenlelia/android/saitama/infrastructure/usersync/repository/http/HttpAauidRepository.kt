/*
 * Stand-in for the Saitama advertising SDK's HttpAauidRepository (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.http

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.infrastructure.configuration.HttpClientConfiguration

/** Calls no user-sync server. */
class HttpAauidRepository(
    private val httpClientConfiguration: HttpClientConfiguration,
    private val site: Site,
    private val environment: Environment,
)
