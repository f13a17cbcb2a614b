/*
 * Registers the collaborative data layer with Koin. Mappers are factories, so each lookup builds a
 * new instance, while the API client and repository are singletons. The client wraps a coroutine
 * Retrofit service built from CommonRetrofit, and the repository gets that client plus the status
 * mapper.
 */
package com.fenlelia.lantevex.lists.collaborative.data.infrastructure.di

import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.CollaborativeApiClient
import com.fenlelia.lantevex.lists.collaborative.data.datasource.api.CollaborativeApiInterface
import com.fenlelia.lantevex.lists.collaborative.data.mapper.CollaborationDtoDomainActionsMapper
import com.fenlelia.lantevex.lists.collaborative.data.mapper.CollaborationDtoDomainMapper
import com.fenlelia.lantevex.lists.collaborative.data.mapper.CollaborativeStatusDtoDomainMapper
import com.fenlelia.lantevex.lists.collaborative.data.mapper.UserActionableDtoDomainActionsMapper
import com.fenlelia.lantevex.lists.collaborative.data.repository.CollaborativeRepositoryImpl
import com.fenlelia.lantevex.lists.collaborative.domain.repository.CollaborativeRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.dsl.bind
import org.koin.dsl.module

val collaborativeDataModule = module {
    factory {
        CollaborativeStatusDtoDomainMapper()
    }
    // Koin resolves get() only when this definition is first requested, so both actions mappers
    // can be declared after it.
    factory {
        CollaborationDtoDomainMapper(
            collaborationDtoDomainActionsMapper = get(),
            userActionableDtoDomainActionsMapper = get()
        )
    }
    factory {
        CollaborationDtoDomainActionsMapper()
    }
    factory {
        UserActionableDtoDomainActionsMapper()
    }
    single {
        // CommonRetrofit must be registered in a loaded Koin module, or this lookup fails at
        // runtime.
        CollaborativeApiClient(get<CommonRetrofit>().buildCoroutines(CollaborativeApiInterface::class.java))
    }
    // Registered as the implementation, also resolvable through the repository interface
    single {
        // Of the four mappers, only the status mapper is injected here.
        CollaborativeRepositoryImpl(
            apiClient = get(),
            collaborativeStatusDtoDomainMapper = get()
        )
    } bind CollaborativeRepository::class
}
