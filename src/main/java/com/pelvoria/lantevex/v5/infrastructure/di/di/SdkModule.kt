/*
 * Registers Koin definitions for Braze in-app message and push listeners, device token
 * registration, the user-assets chain (API client, repository, use case) and a custom-attributes
 * tracker. Each get() is resolved from the container when the definition is first requested, so
 * builders, tracker, CommonRetrofit and the other dependencies must be declared in modules loaded
 * alongside this one.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.pelvoria.lantevex.v5.tracker.braze.BrazeRegisterToken
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.tracking.common.LantevexBrazePushListener
import com.zalsafen.lantevex.tracking.common.LantevexInAppMessageManagerListener
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesInstalledTracker
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiClient
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiInterface
import com.zalsafen.lantevex.userAssets.data.repository.GetUserAssetsRepository
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

val sdkModule = module {

    // Wraps Braze's own process-wide instance, so the listener below receives that same manager.
    single<BrazeInAppMessageManager> { BrazeInAppMessageManager.getInstance() }

    single<LantevexInAppMessageManagerListener> {
        LantevexInAppMessageManagerListener(
            marketplaceChannelBuilder = get(),
            referrerDataBuilder = get(),
            tracker = get(),
            brazeInAppMessageManager = get()
        )
    }

    single<LantevexBrazePushListener> {
        LantevexBrazePushListener(
            marketplaceChannelBuilder = get(),
            referrerDataBuilder = get(),
            tracker = get()
        )
    }
    // A factory, so every injection builds a fresh BrazeRegisterToken.
    factory<BrazeRegisterToken> {
        BrazeRegisterToken(getDeviceInformationUseCase = get())
    }

    single<GetUserAssetsApiClient> {
        val commonRetrofit = get<CommonRetrofit>()
        // Builds the GetUserAssetsApiInterface implementation through CommonRetrofit's
        // buildCoroutines.
        GetUserAssetsApiClient(commonRetrofit.buildCoroutines(GetUserAssetsApiInterface::class.java))
    }

    single<GetUserAssetsRepository> {
        // Each untyped get() takes its type from the constructor parameter in that position.
        GetUserAssetsRepository(get(), get(), get())
    }

    single<GetUserAssetsUseCase> {
        GetUserAssetsUseCase(get(), get())
    }
    // The factory yields a new instance per request, and bind also lets it be injected as
    // UserCustomAttributesTracker.
    factory {
        UserCustomAttributesInstalledTracker(get(), get(), get())
    }.bind<UserCustomAttributesTracker>()

}
