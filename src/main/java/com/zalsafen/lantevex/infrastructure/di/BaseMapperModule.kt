/*
 * Binds the base enum mappers as Koin factories, each built anew per injection with its
 * constructor parameters taken from the graph. Definitions are keyed by class and built only when
 * requested, so the order of the entries has no effect and any module loaded in the same Koin
 * context can inject them.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.fenlelia.lantevex.base.domain.enums.mapper.CategorySubtypeDataDomainMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDataDomainMapper
import com.fenlelia.lantevex.base.domain.enums.mapper.CategoryTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.MatchTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PeriodicityTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertySubTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PropertyTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.PurchaseTypeDomainDataMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDomainDataMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The mappers of the base property and category types that the feature modules don't bind.
 */
val baseMapperModule = module {
    // CategorySubtypeDataDomainMapper is named as a value rather than constructed, so it is an
    // object, and this factory returns that one instance each time instead of a new one.
    factory { CategorySubtypeDataDomainMapper }
    // The remaining entries go through factoryOf, which needs a constructor whose every parameter
    // Koin can resolve.
    factoryOf(::CategoryTypeDataDomainMapper)
    factoryOf(::CategoryTypeDomainDataMapper)
    factoryOf(::MatchTypeDataDomainMapper)
    factoryOf(::OfferTypeDtoDomainMapper)
    factoryOf(::PeriodicityTypeDataDomainMapper)
    factoryOf(::PeriodicityTypeDomainDataMapper)
    factoryOf(::PropertySubTypeDomainDataMapper)
    factoryOf(::PropertyTypeDomainDataMapper)
    factoryOf(::PurchaseTypeDataDomainMapper)
    factoryOf(::PurchaseTypeDomainDataMapper)
    factoryOf(::TransactionTypeDataDomainMapper)
    factoryOf(::TransactionTypeDomainDataMapper)
}
