/*
 * Binds the CrashlyticsWrapper interface to one shared CrashlyticsImpl, in a module separate from
 * baseModule.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsImpl
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import org.koin.core.module.Module
import org.koin.dsl.module

val baseSdkModule: Module = module {
    single<CrashlyticsWrapper> {
        CrashlyticsImpl()
    }
}
