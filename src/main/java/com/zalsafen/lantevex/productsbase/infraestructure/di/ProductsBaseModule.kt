/*
 * Koin module that registers the products-base mappers, the purchase repository and the
 * purchase-validation use case.
 */
package com.zalsafen.lantevex.productsbase.infraestructure.di

import com.zalsafen.lantevex.productsbase.data.mapper.InAppProductDataDomainMapper
import com.zalsafen.lantevex.productsbase.data.mapper.InAppPurchaseDataDomainMapper
import com.zalsafen.lantevex.productsbase.data.mapper.ValidatePurchaseDtoDomainMapper
import com.zalsafen.lantevex.productsbase.data.repository.PurchaseRepository
import com.zalsafen.lantevex.productsbase.domain.usecase.ValidatePurchaseUseCase
import org.koin.dsl.module

val productsBaseModule = module {
    // factory builds a fresh mapper for every injection.
    factory { InAppProductDataDomainMapper() }
    factory { InAppPurchaseDataDomainMapper() }
    factory { ValidatePurchaseDtoDomainMapper() }

    single { PurchaseRepository() }

    // get() resolves the single PurchaseRepository, so this use case shares that one repository
    // instance.
    single { ValidatePurchaseUseCase(get()) }
}
