/*
 * Builds the Koin module that wires the advertising stack for one site, environment and app
 * version. Each entry registers a singleton whose lambda passes the Koin scope and parameters to a
 * definition or factory object. That object pulls its own dependencies back out of the same scope
 * with get. Koin resolves these lookups when an instance is first requested, so the order of
 * entries below is not a construction order. The arguments of get are captured by the lambdas of
 * the definitions that need them.
 */
package com.fenlelia.android.saitama

import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import com.fenlelia.android.saitama.domain.site.Site
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for Saitama project, providing the instances it needs.
 */
public object SaitamaAdvertisingModule {

    /**
     * Get the official Saitama Advertising Koin module
     *
     * @param site The current [Site]
     * @param environment The environment to use, default is [Environment.PRODUCTION]
     * @param appVersion The version of the Android application
     *
     * @return The Saitama Advertising Koin module
     */
    public operator fun get(
        site: Site,
        environment: Environment = Environment.PRODUCTION,
        appVersion: String? = null
    ): Module = module {
        // The definition is created inside the lambda so that it captures site, environment and
        // appVersion. It asks the scope for an AdvertisingContext.ConfigurationListener, which a
        // later entry provides.
        single { AdvertisingContextDefinition(site, environment, appVersion)(this, it) }
        single { CustomAdListenerDefinition(this, it) }
        single { GoogleAdManagerRequestFactoryDefinition(this, it) }
        // A single OkHttpClient with default settings is shared as a singleton within this module.
        single { OkHttpClientDefinition(this, it) }
        single { PixelRepositoryDefinition(this, it) }
        single { AdvertisingConfigurationMapperDefinition(this, it) }
        single { AdvertisingConfigurationRepositoryDefinition(this, it) }
        single { AdvertisingViewModelDefinition(this, it) }
        single { GoogleMobileAdsDefinition(environment)(this, it) }
        single { AmazonPublisherServicesDefinition(site, environment)(this, it) }
        // Its definition uses getOrNull for the client renderer registry, so it still builds when
        // the host app registers none.
        single { SaitamaInternalNativeRendererRegistryDefinition(this, it) }
        single { MushroomTrackerWrapperDefinition(this, it) }
        single { AdvertisingContextConfigurationLoggerDefinition(this, it) }
        single { GetAdvertisingConfigurationUseCaseFactory(this, it) }
        // The explicit type binds this singleton under the listener interface, which is the exact
        // type that AdvertisingContextDefinition looks up.
        single<AdvertisingContext.ConfigurationListener> { AdvertisingContextConfigurationListenerFactory(this, it) }
        single { AdvertisingContextConfigurationMushroomTrackerFactory(this, it) }
        // Like the product listener entry below, this is registered under the interface type
        // rather than under the factory's return type.
        single<Position.StatusListener> { PositionStatusListenerFactory(this, it) }
        single { PositionStatusLoggerFactory(this, it) }
        single<AdvertisingProduct.ProductListener> { ProductListenerFactory(this, it) }
        single { AdvertisingProductLoggerFactory(this, it) }
        single { AdvertisingProductMushroomTrackerFactory(this, it) }
        single { JsonFactory(this, it) }
        single { ExperimentationProviderFactory(this, it) }
        single { HttpClientConfigurationFactory(this, it) }
        single { RefreshAauidUseCaseDefinition(environment)(this, it) }
        single { PixelUrlExtractorDefinition(this, it) }
        single { ProductFactoryDefinition(environment)(this, it) }
        single { SharedPreferencesAauidRepositoryDefinition(this, it) }
        single { HttpAauidRepositoryDefinition(site, environment)(this, it) }
        single { FenleliaAdvertisingUserRepositoryDefinition(this, it) }
        single { FenleliaAdvertisingAppUserProviderDefinition(environment)(this, it) }
        single { IabUserConsentRepositoryDefinition(this, it) }
        single { GoogleAdvertisingIdentifierRepositoryDefinition(this, it) }
        single { SharedPreferencesWrapperDefinition(this, it) }
        single { SelmemexServiceDefinition(environment)(this, it) }
        single { LRAtsWrapperDefinition(this, it) }
        single { RefreshSelmemexUseCaseDefinition(this, it) }
    }
}
