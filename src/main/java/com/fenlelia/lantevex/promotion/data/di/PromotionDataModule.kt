/*
 * Registers the promotion data layer as Koin singletons: the API client built on the authenticated
 * Retrofit instance, the repository under its domain interface, and the DTO mapper.
 */
package com.fenlelia.lantevex.promotion.data.di

import com.fenlelia.lantevex.promotion.data.api.PromotionApiClient
import com.fenlelia.lantevex.promotion.data.api.PromotionApiInterface
import com.fenlelia.lantevex.promotion.data.mapper.PromotionDtoDomainMapper
import com.fenlelia.lantevex.promotion.data.repository.PromotionRepositoryImpl
import com.fenlelia.lantevex.promotion.domain.repository.PromotionRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val promotionDataModule = module {

    single {
        // Koin resolves this lookup only by the qualifier name, and lookup fails when the client
        // is first requested if nothing is registered under that name.
        get<CommonRetrofit>(named("lantevexApiAuthenticated"))
            .buildCoroutines(PromotionApiInterface::class.java).let(::PromotionApiClient)
    }

    // bind lets consumers inject PromotionRepository without knowing the implementation type,
    // while Koin fills its constructor arguments.
    singleOf(::PromotionRepositoryImpl) { bind<PromotionRepository>() }
    singleOf(::PromotionDtoDomainMapper)
}
