/*
 * Declares a Koin module that registers the Braze in-app message and push listeners and the
 * install-tracking chain. In that chain, a Retrofit-built API interface feeds the API client,
 * which feeds the repository, then the use case, then the tracker. Each get() is resolved by type
 * from this or another loaded module.
 */
package com.pelvoria.lantevex.v5.infrastructure.di.di

import com.pelvoria.lantevex.v5.tracker.braze.BrazeRegisterToken
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.zalsafen.lantevex.common.network.CommonRetrofit
import com.zalsafen.lantevex.tracking.installed.LantevexBrazePushListener
import com.zalsafen.lantevex.tracking.installed.LantevexInAppMessageManagerListener
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesInstalledTracker
import com.zalsafen.lantevex.user.attributes.sender.UserCustomAttributesTracker
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiClient
import com.zalsafen.lantevex.userAssets.data.datasource.api.GetUserAssetsApiInterface
import com.zalsafen.lantevex.userAssets.data.repository.GetUserAssetsRepository
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

val sdkInstalledModule = module {

    // Registers the Braze manager instance so it can be injected by type.
    single { BrazeInAppMessageManager.getInstance() }

    single {
        LantevexInAppMessageManagerListener(
            trackingChannelBuilder = get(),
            referrerDataBuilder = get(),
            taggingPlanTracker = get(),
            inAppMessageManager = get()
        )
    }

    single {
        LantevexBrazePushListener(
            trackingChannelBuilder = get(),
            referrerDataBuilder = get(),
            taggingPlanTracker = get()
        )
    }

    // factory builds a new instance on each request, unlike single, which builds one lazily and
    // reuses it.
    factory { BrazeRegisterToken(getDeviceUseCase = get()) }


    //region Install Tracking
    single {
        // The API interface is built from the shared CommonRetrofit through its coroutine builder.
        GetUserAssetsApiClient(
            getUserAssetsApiInterface = get<CommonRetrofit>()
                .buildCoroutines(GetUserAssetsApiInterface::class.java)
        )
    }

    single {
        GetUserAssetsRepository(
            getUserAssetsApiClient = get(),
            getDeviceInformationUseCase = get()
        )
    }

    single {
        GetUserAssetsUseCase(
            userAssetsRepository = get(),
            getUserService = get()
        )
    }

    // bind also registers this factory under UserCustomAttributesTracker, so requesting that type
    // returns this implementation.
    factory { UserCustomAttributesInstalledTracker(getUserAssetsUseCase = get(), getUserUseCase = get(), attributeTracker = get()) } bind UserCustomAttributesTracker::class
    //endregion
}
