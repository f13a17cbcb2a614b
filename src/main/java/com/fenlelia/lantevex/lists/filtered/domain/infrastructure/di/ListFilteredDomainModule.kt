/*
 * Registers the filtered-list use case in Koin as a factory, giving each injection a fresh
 * instance.
 */
package com.fenlelia.lantevex.lists.filtered.domain.infrastructure.di

import com.fenlelia.lantevex.lists.filtered.domain.usecase.GetFilteredListDetailUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val listFilteredDomainModule = module {
    factoryOf(::GetFilteredListDetailUseCase)
}
