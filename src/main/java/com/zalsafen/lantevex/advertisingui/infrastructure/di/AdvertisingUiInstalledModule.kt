/*
 * Builds the Koin module for advertising by pulling in the library's Saitama module together with
 * a nested module of app-side singletons bound to the library's interfaces. Each single is created
 * at most once per Koin container, lazily on first resolution by default. Its get() arguments are
 * resolved from whatever modules are loaded, including the library module. The bind clauses let
 * the library ask for its own interface types and receive these app implementations.
 */
package com.zalsafen.lantevex.advertisingui.infrastructure.di

import com.fenlelia.android.saitama.domain.experimentation.SaitamaClientExperimentationProvider
import com.fenlelia.android.saitama.domain.site.Site
import com.fenlelia.android.saitama.domain.usersync.userid.SaitamaClientFenleliaAdvertisingAppUserProvider
import com.fenlelia.android.saitama.SaitamaAdvertisingModule
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaClientNativeRendererRegistry
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaInstalledLoader
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.advertisingui.saitama.experimentation.LantevexSaitamaClientExperimentationProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryInstalled
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProviderInstalled
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CustomFormatAdCardNativeAdMapper
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.CustomFormatAdMyDominanceNativeAdMapper
import com.zalsafen.lantevex.advertisingui.saitama.userids.LantevexSaitamaClientFenleliaAdvertisingAppUserProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Combines the library's Saitama module, configured for the LANTEVEX site and this app version,
 * with the app's own implementations.
 */
fun advertisingUiInstalledModule(appVersion: String): Module =
    module {
        // includes merges both modules into this one, so loading the returned module is enough to
        // register the library definitions and the app definitions below.
        includes(
            SaitamaAdvertisingModule.get(
                site = Site.LANTEVEX,
                appVersion = appVersion
            ),
            module {
                single {
                    // Both constructor arguments are looked up in the container by type, and
                    // resolution fails on first use if no matching definition is loaded.
                    LantevexSaitamaClientExperimentationProvider(
                        get(),
                        get()
                    )
                } bind SaitamaClientExperimentationProvider::class

                single {
                    SaitamaInstalledLoader(get())
                } bind SaitamaLoader::class

                single {
                    LantevexSaitamaClientFenleliaAdvertisingAppUserProvider(
                        get(),
                        get()
                    )
                } bind SaitamaClientFenleliaAdvertisingAppUserProvider::class

                // The app's native-ad renderers: the library's registry reads the client registry,
                // and screens activate their renderers on it through the provider.
                single {
                    // The two mappers are constructed directly rather than resolved, so they exist
                    // only inside this registry and are not registered in the container.
                    SaitamaClientNativeRendererRegistryInstalled(
                        CustomFormatAdMyDominanceNativeAdMapper(),
                        CustomFormatAdCardNativeAdMapper()
                    )
                } bind SaitamaClientNativeRendererRegistry::class

                // The explicit type replaces bind here, so this single is registered only under
                // the provider interface and not under its concrete class.
                single<SaitamaClientNativeRendererRegistryProvider> {
                    SaitamaClientNativeRendererRegistryProviderInstalled(get())
                }
            }
        )
    }
