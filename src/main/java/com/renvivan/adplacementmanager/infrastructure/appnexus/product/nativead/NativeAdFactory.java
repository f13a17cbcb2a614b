/*
 * Builds the native ad the library shows. The configured production mode decides whether that is a
 * debug placeholder or the real AppNexus-backed view. Construction is deferred inside a Single, so
 * nothing is created until someone subscribes, and each subscription builds a new instance.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead;

import android.content.Context;

import com.google.gson.Gson;
import com.renvivan.adplacementmanager.client.AdvertisingProductManagerConfiguration;
import com.renvivan.adplacementmanager.client.ProductionMode;
import com.renvivan.adplacementmanager.domain.nativead.NativeAd;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.segmentation.AppNexusSegmentationFactory;
import com.renvivan.adplacementmanager.infrastructure.config.DebugNativeAd;
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider;

import io.reactivex.rxjava3.core.Single;

public class NativeAdFactory {

    /**
     * The factories, Gson and the tracker provider are only passed on to each new NativeAdView
     * through init. Only the configuration is read by this class.
     */
    private AppNexusPlacementFactory appNexusPlacementFactory;
    private AppNexusSegmentationFactory appNexusSegmentationFactory;
    private NativeAdRequestFactory nativeAdRequestFactory;
    private Gson gson;
    private final AdvertisingProductManagerConfiguration advertisingConfiguration;
    private final MushroomTrackerProvider mushroomTrackerProvider;

    public NativeAdFactory(AppNexusSegmentationFactory appNexusSegmentationFactory,
                           AppNexusPlacementFactory appNexusPlacementFactory,
                           NativeAdRequestFactory nativeAdRequestFactory,
                           Gson gson,
                           AdvertisingProductManagerConfiguration advertisingConfiguration,
                           MushroomTrackerProvider mushroomTrackerProvider) {
        this.appNexusPlacementFactory = appNexusPlacementFactory;
        this.appNexusSegmentationFactory = appNexusSegmentationFactory;
        this.nativeAdRequestFactory = nativeAdRequestFactory;
        this.gson = gson;
        this.advertisingConfiguration = advertisingConfiguration;
        this.mushroomTrackerProvider = mushroomTrackerProvider;
    }

    public Single<NativeAd> create(Context context) {

        // In PLACEHOLDER mode, DebugNativeAd receives only the context and none of the request
        // collaborators. Otherwise NativeAdView is constructed and init is called right away, so
        // its dependencies are in place before any show call. Because both branches run inside
        // fromCallable, the view is built on whichever thread subscribes.
        return advertisingConfiguration.getProductionMode() == ProductionMode.PLACEHOLDER
                ? Single.fromCallable(() -> new DebugNativeAd(context))
                : Single.fromCallable(() -> new NativeAdView(context)
                        .init(appNexusSegmentationFactory, appNexusPlacementFactory, nativeAdRequestFactory, gson, mushroomTrackerProvider));
    }

}
