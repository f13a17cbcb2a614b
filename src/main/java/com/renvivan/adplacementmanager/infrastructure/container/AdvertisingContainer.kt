/*
 * Builds the advertising object graph once, at construction, and hands out four use cases that
 * share one product factory. The init block derives segmentation, placement, lifecycle and
 * tracking helpers from the configuration and device build data. It feeds them into the banner,
 * textlinks, native ad and AdSense factories and wraps those in a single product factory. Last, it
 * initializes the ad networks with the application context. The accessors only return objects
 * built here, so every call yields the same instance.
 */
package com.renvivan.adplacementmanager.infrastructure.container

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.renvivan.adplacementmanager.application.CreateAdSenseUseCase
import com.renvivan.adplacementmanager.application.CreateBannerUseCase
import com.renvivan.adplacementmanager.application.CreateNativeAdUseCase
import com.renvivan.adplacementmanager.application.CreateTextlinksUseCase
import com.renvivan.adplacementmanager.client.AdvertisingProductManagerConfiguration
import com.renvivan.adplacementmanager.infrastructure.android.LifecycleService
import com.renvivan.adplacementmanager.infrastructure.appnexus.AppNexusMembers
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactoryProvider
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner.BannerFactory
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.NativeAdFactory
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.NativeAdRequestFactory
import com.renvivan.adplacementmanager.infrastructure.appnexus.segmentation.AppNexusSegmentationFactory
import com.renvivan.adplacementmanager.infrastructure.google.product.AdSenseFactory
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider
import com.renvivan.adplacementmanager.infrastructure.networks.NetworksInitializer
import com.renvivan.adplacementmanager.infrastructure.product.AdvertisingProductFactoryImpl
import com.renvivan.adplacementmanager.infrastructure.textlinks.product.TextlinksFactory
import com.renvivan.adplacementmanager.infrastructure.textlinks.product.TextlinksUrlFactory
import com.renvivan.adplacementmanager.infrastructure.textlinks.segmentation.QueryStringSegmentationFactory
import com.renvivan.adplacementmanager.infrastructure.textlinks.webview.WebViewClientFactory

/**
 * The suppression keeps applicationContext and configuration public.
 */
@Suppress("MemberVisibilityCanBePrivate")
class AdvertisingContainer(
    val applicationContext: Context,
    val configuration: AdvertisingProductManagerConfiguration
) {

    /**
     * All four are assigned in init and never written again in this class, so the accessors below
     * return the same instances for the container's lifetime.
     */
    private var createBannerUseCase: CreateBannerUseCase
    private var createNativeAdUseCase: CreateNativeAdUseCase
    private var createTextlinksUseCase: CreateTextlinksUseCase
    private var createAdSenseUseCase: CreateAdSenseUseCase

    init {
        // One segmentation factory is shared by the banner and native ad factories.
        val factory = AppNexusSegmentationFactory()
        // The member is chosen from the site's country and production mode, and the placement
        // factory is then picked for the site; banners and native ads share it too.
        val placementFactory = AppNexusPlacementFactoryProvider(
            AppNexusMembers.member(configuration.site.country(), configuration.productionMode)
        ).getAppNexusPlacementFactory(configuration.site)
        val service = LifecycleService()
        // The configuration flag decides whether tracking is enabled, and the same provider goes
        // to the banner, native ad and AdSense factories.
        val mushroomProvider = MushroomTrackerProvider(configuration.isMushroomEnabled)
        val factoryTextlink = QueryStringSegmentationFactory()
        val factoryTextlinkClient = WebViewClientFactory()
        // Textlinks URLs are built from query-string segmentation plus the device manufacturer,
        // model, OS release and SDK level, together with the site and production mode.
        val factoryTextlinkUrl = TextlinksUrlFactory(
            factoryTextlink, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
            configuration.site, configuration.productionMode
        )
        val nativeAdFactory = NativeAdRequestFactory()
        val textlinksFactory = TextlinksFactory(factoryTextlinkClient, factoryTextlinkUrl)
        val productFactoryImpl = AdvertisingProductFactoryImpl(
            BannerFactory(factory, placementFactory, service, configuration, mushroomProvider),
            textlinksFactory,
            NativeAdFactory(factory, placementFactory, nativeAdFactory, Gson(), configuration, mushroomProvider),
            AdSenseFactory(configuration, mushroomProvider)
        )

        createBannerUseCase =
            CreateBannerUseCase(productFactoryImpl)
        createNativeAdUseCase =
            CreateNativeAdUseCase(productFactoryImpl)
        createTextlinksUseCase =
            CreateTextlinksUseCase(productFactoryImpl)
        createAdSenseUseCase =
            CreateAdSenseUseCase(productFactoryImpl)

        // Network initialization runs last, after the use cases exist, and runs again each time a
        // container is constructed.
        NetworksInitializer.initialize(applicationContext)
    }

    fun createBannerUseCase(): CreateBannerUseCase {
        return createBannerUseCase
    }

    fun createNativeAdUseCase(): CreateNativeAdUseCase {
        return createNativeAdUseCase
    }

    fun createTextlinksUseCase(): CreateTextlinksUseCase {
        return createTextlinksUseCase
    }

    fun createAdSenseUseCase(): CreateAdSenseUseCase {
        return createAdSenseUseCase
    }
}
