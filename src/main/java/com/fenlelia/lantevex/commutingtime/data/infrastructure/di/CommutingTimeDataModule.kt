/*
 * Registers the commuting-time data layer in Koin. The API client is built once around a Retrofit
 * service obtained from CommonRetrofit. The repository and both mappers are created fresh on each
 * lookup.
 */
package com.fenlelia.lantevex.commutingtime.data.infrastructure.di

import com.fenlelia.lantevex.commutingtime.data.datasource.api.CommutingTimeApiClient
import com.fenlelia.lantevex.commutingtime.data.datasource.api.CommutingTimeApiInterface
import com.fenlelia.lantevex.commutingtime.data.mapper.CommutingTimePolygonDtoDomainMapper
import com.fenlelia.lantevex.commutingtime.data.mapper.CommutingTimeRequestDtoMapStringMapper
import com.fenlelia.lantevex.commutingtime.data.repository.CommutingTimeRepositoryImpl
import com.fenlelia.lantevex.commutingtime.domain.repository.CommutingTimeRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val commutingTimeDataModule = module {
    // single keeps one client for the module's lifetime; its second argument, the request mapper,
    // is resolved by get() from the factory below.
    single {
        CommutingTimeApiClient(
            get<CommonRetrofit>().buildCoroutines(CommutingTimeApiInterface::class.java),
            get()
        )
    }
    factoryOf(::CommutingTimeRepositoryImpl) {
        bind<CommutingTimeRepository>()
    }
    factoryOf(::CommutingTimePolygonDtoDomainMapper)
    factoryOf(::CommutingTimeRequestDtoMapStringMapper)
}
