/*
 * Stand-in for the Saitama advertising SDK's GetAdvertisingConfigurationUseCase (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.application

import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfiguration
import com.fenlelia.android.saitama.domain.configuration.AdvertisingConfigurationRepository
import com.fenlelia.android.saitama.domain.context.AdvertisingContext

class GetAdvertisingConfigurationUseCase(
    private val advertisingConfigurationRepository: AdvertisingConfigurationRepository,
    private val advertisingContext: AdvertisingContext,
) {
    suspend operator fun invoke(): AdvertisingConfiguration? = advertisingConfigurationRepository.get()
}
