package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.infrastructure.android.AdvertisingViewModelController
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition used to build a [AdvertisingViewModel].
 *
 * This class is used by Koin dependency injection to lazy-compute this dependency only when relevant.
 */
internal object AdvertisingViewModelDefinition : Function2<Scope, ParametersHolder, AdvertisingViewModel> {

    /**
     * As a single, every caller shares one controller instead of getting one per screen. It uses
     * the same mapper and context instances as the repository.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AdvertisingViewModel = AdvertisingViewModelController(
        getAdvertisingConfigurationUseCase = scope.get(),
        advertisingContext = scope.get(),
        advertisingConfigurationMapper = scope.get(),
        refreshAauidUseCase = scope.get(),
        refreshSelmemexUseCase = scope.get(),
    )
}
