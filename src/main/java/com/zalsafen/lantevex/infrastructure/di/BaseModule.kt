/*
 * Declares a Koin module of app-wide bindings. Most are singletons, built lazily on first request
 * and then shared. One is a factory that takes a string from the caller. Plain values are told
 * apart by qualifier names, and every get() argument must be bound in some loaded module.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import android.content.SharedPreferences
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.realestate.core.utils.AndroidUriParser
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.fenlelia.realestate.core.utils.UriParser
import com.zalsafen.lantevex.base.CurrentActivityHolder
import com.zalsafen.lantevex.base.HanselAndGretel
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.base.utils.LeakCanaryWrapper
import com.zalsafen.lantevex.base.utils.LeakCanaryWrapperImpl
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.base.utils.PerformanceWrapperImpl
import com.zalsafen.lantevex.base.utils.logger.CrashlyticsTree
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.phoneValidation.domain.service.ValidatePhoneFormatService
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseModule: Module = module {

    single {
        BroadcastEventBus()
    }

    // Plain values need a qualifier so they can be told apart, and a consumer must request this
    // one with the same named("app_type").
    single(named("app_type")) { "native_app" }

    single { MarketplaceChannelBuilder(get()) }

    single { GsonWrapper() }

    //region Logger dependencies
    single { CrashlyticsTree(get()) }

    // Every request builds a new instance, and the caller must pass the agent string as a
    // parameter, e.g. parametersOf("x").
    factory { (agent: String) ->
        HanselAndGretel(agent)
    }

    // Bound only under the UriParser interface, so asking for AndroidUriParser directly finds
    // nothing.
    single<UriParser> { AndroidUriParser() }

    single { CurrentActivityHolder() }

    single(named("runningTests")) { false }

    single { ValidatePhoneFormatService() }

    // Unqualified, so any plain SharedPreferences request gets this private "general" file.
    single<SharedPreferences> {
        androidContext().getSharedPreferences(
            "general",
            Context.MODE_PRIVATE
        )
    }

    single<PerformanceWrapper> { PerformanceWrapperImpl() }

    // Opens its own preferences file rather than the bound "general" one, which keeps these
    // settings separate.
    single<LeakCanaryWrapper> {
        LeakCanaryWrapperImpl(
            androidContext().getSharedPreferences(
                "SHARED_PREFERENCES_DEMO_MODE",
                Context.MODE_PRIVATE
            )
        )
    }

    single { DuplicateRequestLogger(get()) }
}
