/*
 * Stand-in for the Saitama advertising SDK's HttpAdvertisingConfigurationRepository (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.repository

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfigurationRepository
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import com.fenlelia.android.saitama.infrastructure.repository.mapper.AdvertisingConfigurationMapper

/** Fetches no configuration: with none, no position is ever shown. */
class HttpAdvertisingConfigurationRepository(
    private val httpClientConfiguration: Any?,
    private val mapper: AdvertisingConfigurationMapper,
    private val advertisingContext: AdvertisingContext,
    private val internalNativeRendererRegistry: SaitamaInternalNativeRendererRegistry,
    private val experimentationProvider: Any?,
    private val iabUserConsentRepository: Any?,
    private val fenleliaAdvertisingUserRepository: Any?,
) : AdvertisingConfigurationRepository {
    override suspend fun get(): AdvertisingConfiguration? = null
}
