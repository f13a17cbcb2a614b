/*
 * Registers the installed contact flow with Koin: each single is built once per container, and
 * each get() is resolved by the type of the parameter it fills, so the repository, API client and
 * use cases below are wired from one another and from other registered types.
 */
package com.zalsafen.lantevex.contact.base.installed.infrastructure.di

import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.ContactLoginApiClient
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.ContactLoginApiInterface
import com.zalsafen.lantevex.contact.base.installed.data.repository.ContactLoginInstalledRepository
import com.zalsafen.lantevex.contact.base.installed.domain.usecase.AddFavoriteAfterContactUseCase
import com.zalsafen.lantevex.contact.base.installed.domain.usecase.SendContactMessageWithLoginInstalledUseCase
import com.zalsafen.lantevex.contact.base.installed.domain.usecase.SendContactPhoneCallInstalledUseCase
import com.zalsafen.lantevex.contact.data.repository.ContactLoginRepository
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactPhoneCallUseCase
import com.zalsafen.lantevex.contact.domain.usecase.SendContactToDuplicateAdsUseCase

import org.koin.dsl.bind
import org.koin.dsl.module

val contactBaseInstalledModule = module {

    // Exposed only as ContactLoginRepository, so a request for the concrete class would not
    // resolve; all nine arguments come from the container.
    single<ContactLoginRepository> {
        ContactLoginInstalledRepository(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single { ContactLoginApiClient(get<CommonRetrofit>().buildCoroutines(ContactLoginApiInterface::class.java)) }

    // Registered under its concrete type, which is what the get() for
    // addFavoriteAfterContactUseCase below resolves.
    single {
        AddFavoriteAfterContactUseCase(
            get(),
            get()
        )
    }

    single {
        SendContactMessageWithLoginInstalledUseCase(
            get(),
            get(),
            get(),
            get()
        )
    } bind SendContactMessageWithLoginUseCase::class

    // bind also makes this same instance available as SendContactPhoneCallUseCase, alongside its
    // own class.
    single {
        SendContactPhoneCallInstalledUseCase(
            contactRepository = get(),
            addFavoriteAfterContactUseCase = get()
        )
    } bind SendContactPhoneCallUseCase::class

    single {
        SendContactToDuplicateAdsUseCase(
            get(),
            get(),
            get()
        )
    }
}
