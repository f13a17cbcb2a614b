/*
 * Registers the messaging data layer in Koin. The two API wrappers are singletons built on the
 * authenticated Retrofit client. The mapper and the repositories are factories that receive those
 * shared API objects.
 */
package com.fenlelia.lantevex.messaging.data.infrastructure.di

import com.fenlelia.lantevex.messaging.data.datasource.GetMessagesInterface
import com.fenlelia.lantevex.messaging.data.datasource.SessionTokenApiInterface
import com.fenlelia.lantevex.messaging.data.datasource.api.GetMessagesApi
import com.fenlelia.lantevex.messaging.data.datasource.api.SessionTokenDatasource
import com.fenlelia.lantevex.messaging.data.model.mapper.MessageDataDomainMapper
import com.fenlelia.lantevex.messaging.data.repository.GetMessagesRepositoryImpl
import com.fenlelia.lantevex.messaging.data.repository.MessagingLogoutRepositoryImpl
import com.fenlelia.lantevex.messaging.data.repository.SessionTokenRepositoryImpl
import com.fenlelia.lantevex.messaging.domain.repository.GetMessagesRepository
import com.fenlelia.lantevex.messaging.domain.repository.MessagingLogoutRepository
import com.fenlelia.lantevex.messaging.domain.repository.SessionTokenRepository
import com.zalsafen.lantevex.common.network.CommonRetrofit
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val messagingDataModule = module {
    // The user's own conversations and chat session, so both calls go authenticated.
    single {
        // Resolves the CommonRetrofit registered under the qualifier lantevexApiAuthenticated;
        // without that named definition, this lookup fails.
        GetMessagesApi(
            get<CommonRetrofit>(named("lantevexApiAuthenticated")).buildCoroutines(GetMessagesInterface::class.java)
        )
    }
    single {
        SessionTokenDatasource(
            get<CommonRetrofit>(named("lantevexApiAuthenticated")).buildCoroutines(SessionTokenApiInterface::class.java)
        )
    }
    factoryOf(::MessageDataDomainMapper)
    // Built by hand with named arguments rather than factoryOf, and bound to GetMessagesRepository
    // through the factory's declared type.
    factory<GetMessagesRepository> { GetMessagesRepositoryImpl(getMessagesApi = get(), messagesDataDomainMapper = get()) }
    factoryOf(::MessagingLogoutRepositoryImpl) { bind<MessagingLogoutRepository>() }
    // Each repository is exposed only as its domain interface, so callers must ask for the
    // interface type.
    factoryOf(::SessionTokenRepositoryImpl) { bind<SessionTokenRepository>() }
}
