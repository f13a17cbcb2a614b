/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner;

import android.content.Context;

import com.renvivan.adplacementmanager.client.AdvertisingProductManagerConfiguration;
import com.renvivan.adplacementmanager.client.ProductionMode;
import com.renvivan.adplacementmanager.domain.banner.Banner;
import com.renvivan.adplacementmanager.infrastructure.android.LifecycleService;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.segmentation.AppNexusSegmentationFactory;
import com.renvivan.adplacementmanager.infrastructure.config.DebugBanner;
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider;

import io.reactivex.rxjava3.core.Single;

/** Builds a banner: the debug one in placeholder mode, otherwise an AppNexus banner view. */
public class BannerFactory {

    private final AppNexusSegmentationFactory appNexusSegmentationFactory;
    private final AppNexusPlacementFactory appNexusPlacementFactory;
    private final LifecycleService lifecycleService;
    private final AdvertisingProductManagerConfiguration configuration;
    private final MushroomTrackerProvider mushroomTrackerProvider;

    public BannerFactory(AppNexusSegmentationFactory appNexusSegmentationFactory,
                         AppNexusPlacementFactory appNexusPlacementFactory,
                         LifecycleService lifecycleService,
                         AdvertisingProductManagerConfiguration configuration,
                         MushroomTrackerProvider mushroomTrackerProvider) {
        this.appNexusSegmentationFactory = appNexusSegmentationFactory;
        this.appNexusPlacementFactory = appNexusPlacementFactory;
        this.lifecycleService = lifecycleService;
        this.configuration = configuration;
        this.mushroomTrackerProvider = mushroomTrackerProvider;
    }

    public Single<Banner> create(Context context) {
        return configuration.getProductionMode() == ProductionMode.PLACEHOLDER
                ? Single.fromCallable(() -> new DebugBanner(context))
                : Single.fromCallable(() -> new AppNexusBanner(context)
                .init(appNexusSegmentationFactory, appNexusPlacementFactory, lifecycleService, mushroomTrackerProvider));
    }
}
