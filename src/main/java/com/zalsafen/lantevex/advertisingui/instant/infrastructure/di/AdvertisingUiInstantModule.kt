/*
 * Koin module that provides one shared SaitamaInstantLoader, which can also be resolved wherever a
 * SaitamaLoader is requested.
 */
package com.zalsafen.lantevex.advertisingui.instant.infrastructure.di

import com.zalsafen.lantevex.advertisingui.instant.saitama.SaitamaInstantLoader
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import org.koin.dsl.bind
import org.koin.dsl.module

internal val advertisingUiInstantModule = module {
    single { SaitamaInstantLoader() } bind SaitamaLoader::class
}
