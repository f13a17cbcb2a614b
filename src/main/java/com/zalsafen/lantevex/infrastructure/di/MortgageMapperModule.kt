/*
 * Binds the three mortgage mappers as Koin factories, so each injection builds a fresh instance
 * with its constructor parameters resolved from the graph.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgageMarketplaceMapper
import com.zalsafen.lantevex.mortgage.view.model.mapper.MortgageDomainViewMapper
import com.zalsafen.lantevex.mortgage.view.model.mapper.MortgageSummaryDomainViewMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val mortgageMapperModule = module {
    factoryOf(::MortgageMarketplaceMapper)
    factoryOf(::MortgageDomainViewMapper)
    factoryOf(::MortgageSummaryDomainViewMapper)
}
