/*
 * Registers alert-frequency dependencies with Koin: the use case, repository and API datasource
 * are built anew on each request, while the badge repository is one shared instance.
 */
package com.zalsafen.lantevex.demands.frequency

import com.zalsafen.lantevex.demands.frequency.data.datasource.AlertFrequencyApiDatasource
import com.zalsafen.lantevex.demands.frequency.repository.AlertFrequencyRepository
import com.zalsafen.lantevex.demands.frequency.usecase.ChangeAlertFrequencyUseCase
import com.zalsafen.lantevex.demands.match.view.model.repository.ShowNewBadgeInChangeFrequencyBannerDiskRepository
import com.zalsafen.lantevex.demands.match.view.model.repository.ShowNewBadgeInChangeFrequencyBannerRepository
import org.koin.dsl.module

val alertsFrequencyConfigurationModule = module(createdAtStart = false) {

    // Bound to the interface type and, since the module is not created at start, built on first
    // request.
    single<ShowNewBadgeInChangeFrequencyBannerRepository> { ShowNewBadgeInChangeFrequencyBannerDiskRepository(get()) }
    factory { ChangeAlertFrequencyUseCase(get(), get()) }
    factory { AlertFrequencyRepository(get()) }
    factory { AlertFrequencyApiDatasource(get(), get()) }

}
