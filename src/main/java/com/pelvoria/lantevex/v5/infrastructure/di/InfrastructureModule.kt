package com.pelvoria.lantevex.v5.infrastructure.di

import com.pelvoria.lantevex.v5.infrastructure.application.LantevexSdkInitializator
import com.zalsafen.lantevex.infrastructure.application.SdkInitializator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The installed app's start-up pieces: the SDK initializer that the application loader runs.
 */
val infrastructureModule: Module = module {
    single<SdkInitializator> { LantevexSdkInitializator(androidApplication()) }
}
