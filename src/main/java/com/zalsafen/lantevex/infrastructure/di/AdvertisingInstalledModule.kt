/*
 * Registers the installed app's advertising bindings in Koin. The version provider is a single,
 * and every other binding is a factory that builds a fresh object on each resolution. The manager
 * factory resolves its configuration through `get()`, so the configuration factory above feeds it.
 * The configuration and native-ad factories both read a Boolean qualified "runningTests", which
 * has to be resolvable in the same Koin graph.
 */
package com.zalsafen.lantevex.infrastructure.di

import com.renvivan.adplacementmanager.client.AdvertisingProductManager
import com.renvivan.adplacementmanager.client.AdvertisingProductManagerConfiguration
import com.renvivan.adplacementmanager.client.ProductionMode
import com.renvivan.adplacementmanager.domain.Site
import com.renvivan.adplacementmanager.domain.banner.BannerConfiguration
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfiguration
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfiguration
import com.zalsafen.lantevex.advertisingbase.SaitamaVersionInstalledProvider
import com.zalsafen.lantevex.advertisingbase.SaitamaVersionProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val advertisingInstalledModule = module {
    // The installed app's twin of the instant module's NoOp provider.
    single<SaitamaVersionProvider> { SaitamaVersionInstalledProvider() }

    factory {
        val configurationBuilder = AdvertisingProductManagerConfiguration.builder()
            .withSite(
                site = Site.LANTEVEX
            )
        
        // Placeholder ads are served while running tests
        val appProductMode = if (get<Boolean>(named("runningTests")).not())
            ProductionMode.PRODUCTION
        else
            ProductionMode.PLACEHOLDER
        
        configurationBuilder
            .withProductionMode(appProductMode)
            .build()
    }
    
    // As a factory, `init` runs again each time the manager is injected.
    factory {
        AdvertisingProductManager.init(
            applicationContext = androidContext(),
            configuration = get()
        )
    }
    
    factory {
        val configurationBuilder = NativeAdConfiguration.builder()
        
        val appProductMode = if (get<Boolean>(named("runningTests")).not())
            ProductionMode.PRODUCTION
        else
            ProductionMode.PLACEHOLDER
        
        // The builder is returned without calling `build()`, so injectors receive the builder
        // itself.
        configurationBuilder
            .withProductionMode(appProductMode)
    }
    
    // No production mode is set on this builder here.
    factory {
        BannerConfiguration.builder()
    }
    
    // Built with caching enabled.
    factory {
        TextlinksConfiguration.builder()
            .withCache(true)
            .build()
    }
}
