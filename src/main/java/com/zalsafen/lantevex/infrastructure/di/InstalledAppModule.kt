/*
 * Registers fixed string values as Koin singletons, each under its own named qualifier, so
 * consumers must resolve them with the exact same qualifier text.
 */
package com.zalsafen.lantevex.infrastructure.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val installedAppModule = module {
    // Each lambda returns a literal, so every lookup of a qualifier yields that same string.
    single(qualifier = named("knockerApiKey")) { "YOUR_KNOCKER_API_KEY" }
    single(qualifier = named("messagingSite")) { "mcfotocasa" }
    single(qualifier = named("datadogCliToken")) { "YOUR_DATADOG_CLIENT_TOKEN" }
    single(qualifier = named("datadogAppId")) { "YOUR_DATADOG_APP_ID" }
    single(qualifier = named("optimizelyKey")) { "YOUR_OPTIMIZELY_SDK_KEY" }
    single(qualifier = named("appsFlyerKey")) { "YOUR_APPSFLYER_DEV_KEY" }
}
