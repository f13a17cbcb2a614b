/*
 * Koin module that registers the inbox data layer as singletons: two repositories bound to their
 * domain interfaces, the datasource, and the Retrofit API interface. Koin fills constructor
 * arguments from this graph, so MessagingUsersDatasource receives the API instance declared below.
 */
package com.fenlelia.lantevex.inbox.data.infrastructure.di

import com.fenlelia.lantevex.inbox.data.UnreadContentCardsRepositoryImpl
import com.fenlelia.lantevex.inbox.data.api.MessagingUsersApiInterface
import com.fenlelia.lantevex.inbox.data.datasource.MessagingUsersDatasource
import com.fenlelia.lantevex.inbox.data.repository.MessagingUsersRepositoryImpl
import com.fenlelia.lantevex.inbox.domain.repository.MessagingUsersRepository
import com.fenlelia.lantevex.inbox.domain.repository.UnreadContentCardsRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inboxDataModule: Module = module {

    singleOf(::UnreadContentCardsRepositoryImpl) {
        bind<UnreadContentCardsRepository>()
    }

    singleOf(::MessagingUsersRepositoryImpl) {
        bind<MessagingUsersRepository>()
    }

    singleOf(::MessagingUsersDatasource)

    // The API is built from the CommonRetrofit registered under the "lantevexApiAuthenticated"
    // qualifier, and resolution fails unless one is registered with that name.
    single<MessagingUsersApiInterface> {
        val retrofit = get<CommonRetrofit>(qualifier = named("lantevexApiAuthenticated"))
        retrofit.buildCoroutines(MessagingUsersApiInterface::class.java)
    }
}
