/*
 * Koin module wiring the alert frequency data layer, from API datasource to repository, plus a
 * badge repository backed by SharedPreferences.
 */
package com.fenlelia.lantevex.alerts.data.frequency.infrastructure.di

import android.content.SharedPreferences
import com.fenlelia.lantevex.alerts.data.demands.datasource.api.DemandApiInterface
import com.fenlelia.lantevex.alerts.data.frequency.datasource.AlertFrequencyApiDatasource
import com.fenlelia.lantevex.alerts.data.frequency.mapper.AlertFrequencyApiMapper
import com.fenlelia.lantevex.alerts.data.frequency.repository.AlertFrequencyRepositoryImpl
import com.fenlelia.lantevex.alerts.data.frequency.repository.ShowNewBadgeInChangeFrequencyBannerDiskRepository
import com.fenlelia.lantevex.alerts.domain.frequency.repository.AlertFrequencyRepository
import com.fenlelia.lantevex.alerts.domain.frequency.repository.ShowNewBadgeInChangeFrequencyBannerRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val alertFrequencyDataModule = module {
    // A single definition, so every injection shares one instance for the Koin context's lifetime.
    single {
        ShowNewBadgeInChangeFrequencyBannerDiskRepository(get<SharedPreferences>())
    } bind ShowNewBadgeInChangeFrequencyBannerRepository::class

    // Factory definitions build a new instance per request; bind also exposes it under the domain
    // interface.
    factory {
        AlertFrequencyRepositoryImpl(get<AlertFrequencyApiDatasource>())
    } bind AlertFrequencyRepository::class

    // Registered only under its concrete type, which is what the repository factory above
    // requests.
    factory {
        AlertFrequencyApiDatasource(
            get<DemandApiInterface>(),
            get<AlertFrequencyApiMapper>(),
        )
    }
}
