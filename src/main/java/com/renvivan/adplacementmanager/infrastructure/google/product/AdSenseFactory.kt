/*
 * Produces an AdSense implementation for the configured site and production mode, wrapped in a
 * Single. The Single first makes sure the Google Mobile Ads SDK is initialized, unless the mode is
 * PLACEHOLDER. It then maps to DebugAdSense or GoogleAdSense, each given a search terms provider
 * chosen by site. The initialization flag is state shared by every create call on one factory.
 */
package com.renvivan.adplacementmanager.infrastructure.google.product

import android.content.Context

import com.google.android.gms.ads.MobileAds
import com.renvivan.adplacementmanager.client.AdvertisingProductManagerConfiguration
import com.renvivan.adplacementmanager.client.ProductionMode
import com.renvivan.adplacementmanager.domain.Site
import com.renvivan.adplacementmanager.domain.adsense.AdSense
import com.renvivan.adplacementmanager.infrastructure.config.DebugAdSense
import com.renvivan.adplacementmanager.infrastructure.google.segmentation.AdSenseSearchTermsProvider
import com.renvivan.adplacementmanager.infrastructure.google.segmentation.FallbackAdSenseSearchTermsProvider
import com.renvivan.adplacementmanager.infrastructure.google.segmentation.MilanunciosAdSenseSearchTermsProvider
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider

import io.reactivex.rxjava3.core.Single

class AdSenseFactory(
    private val productManagerConfiguration: AdvertisingProductManagerConfiguration,
    private val mushroomTrackerProvider: MushroomTrackerProvider
) {
    // Mobile Ads SDK is initialized only once, on the first non-placeholder creation
    private var initialization = true

    /**
     * The flag is read and cleared when the returned Single is subscribed, not when create is
     * called; nothing runs before subscription.
     */
    fun create(context: Context): Single<AdSense> {
        return Single.create<Boolean> {
            if (initialization && productManagerConfiguration.productionMode != ProductionMode.PLACEHOLDER) {
                initialization = false
                // Emits only after the SDK calls back, whatever status it reports, so the map step
                // waits for initialization.
                MobileAds.initialize(context) { initializationStatus -> it.onSuccess(true) }
            } else {
                it.onSuccess(true)
            }
        }.map {
            // Only MILANUNCIOS gets its own provider; every other site uses the fallback.
            val adSenseTermsProvider: AdSenseSearchTermsProvider = when (productManagerConfiguration.site) {
                Site.MILANUNCIOS -> MilanunciosAdSenseSearchTermsProvider()
                else -> FallbackAdSenseSearchTermsProvider()
            }
            when (productManagerConfiguration.productionMode) {
                // PLACEHOLDER builds the debug implementation with no tracker; any other mode
                // builds GoogleAdSense and passes the mode on, where it decides whether test ads
                // are requested.
                ProductionMode.PLACEHOLDER -> DebugAdSense(
                    context,
                    adSenseTermsProvider
                )
                else -> GoogleAdSense(
                    context,
                    productManagerConfiguration.productionMode,
                    adSenseTermsProvider,
                    mushroomTrackerProvider
                )
            }
        }
    }
}
