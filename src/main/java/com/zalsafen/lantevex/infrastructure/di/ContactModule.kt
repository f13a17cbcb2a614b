/*
 * Wires the contact data and domain layers into Koin: a preferences factory and a cache, a
 * Retrofit-backed API client, a repository that combines these with the contact mappers, and use
 * cases built on top. Every entry is a singleton created on first request, with its dependencies
 * looked up by type at that time.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.contact.data.datasource.api.ContactApiClient
import com.zalsafen.lantevex.contact.data.datasource.api.ContactApiInterface
import com.zalsafen.lantevex.contact.data.datasource.cache.ContactCommentsPreferencesFactory
import com.zalsafen.lantevex.contact.data.datasource.cache.ContactUserInfoCache
import com.zalsafen.lantevex.contact.data.repository.ContactRepository
import com.zalsafen.lantevex.contact.domain.usecase.SendContactExternalUrlUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageUseCase
import com.zalsafen.lantevex.contact.domain.usecase.ValidateContactFormUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val contactModule = module {

    single { ContactCommentsPreferencesFactory() }

    single {
        // The cache gets a private SharedPreferences file with a fixed name. androidContext()
        // throws if Koin was started without an Android context.
        ContactUserInfoCache(
            context = get(),
            preferencesFactory = get(),
            androidContext().getSharedPreferences(
                "CONTACT_SHAREDPREFERENCES_CONTACTDATA",
                Context.MODE_PRIVATE
            )
        )
    }

    single {
        // CommonRetrofit is not declared here, so another loaded module must provide it.
        // buildCoroutines turns the interface into the implementation that the client calls.
        ContactApiClient(
            contactApiInterface = get<CommonRetrofit>().buildCoroutines(ContactApiInterface::class.java)
        )
    }

    single {
        // Three of the mappers come from contactMapperModule, so both modules must be loaded
        // together.
        ContactRepository(
            contactApiClient = get(),
            contactDomainDtoMapper = get(),
            cache = get(),
            contactTypeDomainDataMapper = get(),
            contactCommentsDataDomainMapper = get(),
        )
    }

    single {
        // Each untyped get() takes its type from the matching constructor parameter. The use cases
        // therefore receive whatever singletons of those types the graph holds.
        SendContactMessageUseCase(
            get(),
            get(),
        )
    }

    single {
        SendContactExternalUrlUseCase(
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        ValidateContactFormUseCase(
            get(),
        )
    }
}
