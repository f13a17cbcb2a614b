/*
 * Declares the Koin module for the promotion domain layer.
 */
package com.fenlelia.lantevex.promotion.domain.di

import com.fenlelia.lantevex.promotion.domain.usecase.GetPromotionDetailsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val promotionDomainModule = module {
    // factoryOf creates a new use case on every injection and resolves its constructor arguments
    // from Koin.
    factoryOf(::GetPromotionDetailsUseCase)
}
