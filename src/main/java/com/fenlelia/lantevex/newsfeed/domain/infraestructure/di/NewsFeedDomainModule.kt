/*
 * Gives Koin a factory, so each injection builds a new use case with its repository resolved
 * through get().
 */
package com.fenlelia.lantevex.newsfeed.domain.infraestructure.di

import com.fenlelia.lantevex.newsfeed.domain.usecase.GetNewsFeedPropertiesUseCase
import org.koin.dsl.module

val newsFeedDomainModule = module {
    factory { GetNewsFeedPropertiesUseCase(get()) }
}
