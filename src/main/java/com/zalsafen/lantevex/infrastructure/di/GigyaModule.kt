/*
 * A Koin module that builds the Gigya client for the current app environment. The API key and user
 * key are both chosen from GetEnvironmentUseCase, with PRE and LOCAL sharing the pre-production
 * values. Every binding is a factory, so each injection re-reads the environment and creates a new
 * GigyaSDK.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.oblera.android.gigyasdk.Config
import com.oblera.android.gigyasdk.Environment
import com.oblera.android.gigyasdk.Gigya
import com.oblera.android.gigyasdk.GigyaSDK
import com.oblera.spain.multitenantstarter.Tenant
import com.zalsafen.lantevex.environmentbase.domain.GetEnvironmentUseCase
import com.zalsafen.lantevex.environmentbase.domain.model.Environment as AppEnvironment
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module

val gigyaModule = module {
    // The third Config argument is resolved by type, so the Environment factory below supplies it.
    factory<Gigya> {
        GigyaSDK(
            Config(
                get<String>(named("gigyaApiKey")),
                Tenant.LANTEVEX,
                get()
            ),
            get<HttpLoggingInterceptor>()
        )
    }

    factory<String>(named("gigyaApiKey")) {
        // An exhaustive when over the enum, so adding an AppEnvironment value fails compilation
        // until it is handled here.
        when (get<GetEnvironmentUseCase>().getEnvironment()) {
            AppEnvironment.PRO -> "YOUR_GIGYA_API_KEY_PRO"
            AppEnvironment.PRE, AppEnvironment.LOCAL -> "YOUR_GIGYA_API_KEY_PRE"
        }
    }

    // This is the SDK's Environment type; the app's own enum is imported as AppEnvironment to
    // avoid the name clash.
    factory<Environment> {
        when (get<GetEnvironmentUseCase>().getEnvironment()) {
            AppEnvironment.PRO -> Environment.Pro(get<String>(named("gigyaUserKey")))
            AppEnvironment.PRE, AppEnvironment.LOCAL -> Environment.Pre(get<String>(named("gigyaUserKey")))
        }
    }

    factory<String>(named("gigyaUserKey")) {
        when (get<GetEnvironmentUseCase>().getEnvironment()) {
            AppEnvironment.PRO -> "YOUR_GIGYA_USER_KEY_PRO"
            AppEnvironment.PRE, AppEnvironment.LOCAL -> "YOUR_GIGYA_USER_KEY_PRE"
        }
    }
}
