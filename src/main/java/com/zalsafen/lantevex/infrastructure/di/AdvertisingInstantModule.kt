/*
 * Registers the NoOp variants of the Saitama version provider and the native renderer registry
 * provider as Koin singletons for the instant build.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import org.koin.dsl.module

val advertisingInstantModule = module {
    // The binding is typed to the interface, so anything that asks for SaitamaVersionProvider
    // receives NoOp.
    single<SaitamaVersionProvider> { SaitamaVersionProvider.NoOp }
    single<SaitamaClientNativeRendererRegistryProvider> { SaitamaClientNativeRendererRegistryProvider.NoOp }
}
