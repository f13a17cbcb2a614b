/*
 * Provides one entry point for creating ad products. init checks its arguments and builds an
 * AdvertisingContainer, and each create method calls the container's matching use-case factory on
 * every call and returns that use case's Single. The private constructor means instances come only
 * from init.
 */
package com.renvivan.adplacementmanager.client

import android.content.Context
import com.renvivan.adplacementmanager.domain.adsense.AdSense
import com.renvivan.adplacementmanager.domain.banner.Banner
import com.renvivan.adplacementmanager.domain.nativead.NativeAd
import com.renvivan.adplacementmanager.domain.textlinks.Textlinks
import com.renvivan.adplacementmanager.infrastructure.container.AdvertisingContainer
import io.reactivex.rxjava3.core.Single

class AdvertisingProductManager private constructor(val container: AdvertisingContainer) {

    fun createBanner(context: Context?): Single<Banner> = container.createBannerUseCase().createBanner(context)

    fun createTextlinks(context: Context?): Single<Textlinks> = container.createTextlinksUseCase().createTextlinks(context)

    fun createNativeAd(context: Context?): Single<NativeAd> = container.createNativeAdUseCase().createNativeAd(context)

    /**
     * Unlike the other three create methods, this one takes a non-null Context.
     */
    fun createAdSense(context: Context): Single<AdSense> = container.createAdSenseUseCase().createAdSense(context)

    companion object {

        @JvmStatic
        fun init(
            applicationContext: Context?,
            configuration: AdvertisingProductManagerConfiguration?
        ): AdvertisingProductManager {
            // Both checks throw IllegalArgumentException before any container is built, so a null
            // argument never reaches AdvertisingContainer.
            require(applicationContext != null) { "Application Context cannot be null" }
            require(configuration != null) { "Advertising Product Manager Configuration cannot be null" }

            return AdvertisingProductManager(
                AdvertisingContainer(
                    applicationContext,
                    configuration
                )
            )
        }
    }
}
