/*
 * Registers Koin bindings for in-app messages, token registration, user assets and custom
 * attribute tracking; each get() resolves from loaded modules.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.pelvoria.lantevex.v5.tracker.braze.BrazeRegisterToken
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.zalsafen.lantevex.base.data.datasource.api.Retrofit2Base
import com.zalsafen.lantevex.tracker.LantevexInAppMessageManagerListener
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesInstalledTracker
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiClient
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiInterface
import com.zalsafen.lantevex.userAssets.data.repository.GetUserAssetsRepository
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import org.koin.dsl.module

val sdkInstalledModule = module {
    single { BrazeInAppMessageManager() }
    single { LantevexInAppMessageManagerListener(get(), get(), get(), get()) }

    // factory gives a new instance per request, while single bindings are created once and shared.
    factory { BrazeRegisterToken(get()) }

    // Retrofit2Base builds the GetUserAssetsApiInterface implementation, so it must be bound in
    // another module.
    single { GetUserAssetsApiClient(get<Retrofit2Base>().buildCoroutines(GetUserAssetsApiInterface::class.java)) }
    single { GetUserAssetsRepository(get(), get()) }
    single { GetUserAssetsUseCase(get(), get()) }
    // Requests for the UserCustomAttributesTracker interface get a new
    // UserCustomAttributesInstalledTracker each time.
    factory<UserCustomAttributesTracker> { UserCustomAttributesInstalledTracker(get(), get(), get()) }
}
