/*
 * Stand-in for the Saitama advertising SDK's HttpAdvertisingConfigurationRepository (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.infrastructure.repository

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfigurationRepository
import com.fenlelia.android.saitama.domain.consent.IabUserConsentRepository
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.experimentation.ExperimentationProvider
import com.fenlelia.android.saitama.domain.usersync.aauid.FenleliaAdvertisingUserRepository
import com.fenlelia.android.saitama.infrastructure.configuration.HttpClientConfiguration
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import com.fenlelia.android.saitama.infrastructure.repository.mapper.AdvertisingConfigurationMapper

/** Fetches no configuration: with none, no position is ever shown. */
internal class HttpAdvertisingConfigurationRepository(
    private val httpClientConfiguration: HttpClientConfiguration,
    private val mapper: AdvertisingConfigurationMapper,
    private val advertisingContext: AdvertisingContext,
    private val internalNativeRendererRegistry: SaitamaInternalNativeRendererRegistry,
    private val experimentationProvider: ExperimentationProvider,
    private val iabUserConsentRepository: IabUserConsentRepository,
    private val fenleliaAdvertisingUserRepository: FenleliaAdvertisingUserRepository,
) : AdvertisingConfigurationRepository {
    override suspend fun get(): AdvertisingConfiguration? = null
}
