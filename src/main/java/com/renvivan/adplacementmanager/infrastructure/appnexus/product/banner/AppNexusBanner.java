/*
 * Android banner view that resolves an AppNexus placement and key-value targeting from a
 * data-layer map, loads an ad and reports the outcome as a Single. init must run before show
 * because it supplies the collaborators and fixes the view's load behaviour. show builds the
 * placement and then the segmentation into one response and applies both to the view before
 * loading on the main thread. A tracker, created once the placement is known, records request,
 * display and error events.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.appnexus.opensdk.AdSize;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.BannerAdView;
import com.appnexus.opensdk.ResultCode;
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.KeyValueTargeting;
import com.renvivan.adplacementmanager.domain.Size;
import com.renvivan.adplacementmanager.domain.banner.Banner;
import com.renvivan.adplacementmanager.domain.banner.BannerConfiguration;
import com.renvivan.adplacementmanager.domain.shared.SingleReference;
import com.renvivan.adplacementmanager.infrastructure.android.LifecycleService;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.common.ClickThroughActionDecoder;
import com.renvivan.adplacementmanager.infrastructure.appnexus.segmentation.AppNexusSegmentationFactory;
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider;
import com.renvivan.adplacementmanager.infrastructure.mushroom.XandrProductTracker;
import com.renvivan.adplacementmanager.view.adapter.AdListenerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppNexusBanner extends BannerAdView implements Banner, DefaultLifecycleObserver {

    /**
     * Passed to setAutoRefreshInterval so the view loads only when show asks it to.
     */
    private static final int NO_AUTOREFRESH_INTERVAL = 0;

    private AppNexusPlacementFactory appNexusPlacementFactory;
    private AppNexusSegmentationFactory appNexusSegmentationFactory;
    private LifecycleService lifecycleService;
    private MushroomTrackerProvider mushroomTrackerProvider;

    public AppNexusBanner(Context context) {
        super(context);
    }

    AppNexusBanner init(AppNexusSegmentationFactory appNexusSegmentationFactory,
                        AppNexusPlacementFactory appNexusPlacementFactory,
                        LifecycleService lifecycleService,
                        MushroomTrackerProvider mushroomTrackerProvider) {
        this.appNexusSegmentationFactory = appNexusSegmentationFactory;
        this.appNexusPlacementFactory = appNexusPlacementFactory;
        this.lifecycleService = lifecycleService;
        this.mushroomTrackerProvider = mushroomTrackerProvider;
        // Auto refresh, public-service ads, resizing and reload on resume are all turned off, so
        // each load comes from an explicit show call.
        setAutoRefreshInterval(NO_AUTOREFRESH_INTERVAL);
        setShouldServePSAs(false);
        setAdAlignment(AdAlignment.CENTER);
        setResizeAdToFitContainer(false);
        setShouldReloadOnResume(false);
        setupLifecycle();
        return this;
    }

    @Override
    public View view() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Single<AdvertisingProductShowResponse> show(BannerConfiguration configuration, Map<String, String> dataLayer) {

        // Every step and the error handler share this one response, so data already added, such as
        // the placement, is still there when a later step fails.
        AppNexusBannerShowResponse response = new AppNexusBannerShowResponse();
        // Stays empty when an earlier step fails, such as a null configuration or a missing
        // placement, which is why every use checks for null.
        SingleReference<XandrProductTracker> tracker = new SingleReference<>();

        // The tracker's ad position and the segmentation both come from the same data layer,
        // placement and position in page. The switch to the main thread comes before loadAd, which
        // attaches the listener and starts the view's load.
        return
                Single.fromCallable(() -> withConfiguration(configuration))
                        .subscribeOn(Schedulers.computation())
                        .flatMap(c -> appNexusPlacementFactory.fromDataLayerMap(configuration.getPlacementCode(), dataLayer))
                        .map(response::addPlacement)
                        .doOnSuccess(r -> tracker.set(mushroomTrackerProvider.xandrProductTracker(appNexusSegmentationFactory.getAdPositionValue(dataLayer, r.getPlacement(), configuration.getPositionInPage()),
                                r.getPlacement(), AppNexusBanner.class.getSimpleName())))
                        .flatMap(r -> appNexusSegmentationFactory.fromDataLayerMap(dataLayer, r.getPlacement(), configuration.getPositionInPage()))
                        .map(response::addSegmentation)
                        .map(this::updateTargeting)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(r -> loadAd(r, tracker))
                        .map(AdvertisingProductShowResponse::success)
                        .onErrorReturn(t -> {
                            // Upstream errors end here and become an error response rather than a
                            // failed Single; the tracker hears of them only if it was created.
                            if (tracker.get() != null) {
                                tracker.get().adError(t);
                            }
                            return response.error(t);
                        });
    }

    /**
     * Runs inside fromCallable, so the exception for a null configuration becomes an error of the
     * Single rather than escaping from show.
     */
    private BannerConfiguration withConfiguration(BannerConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("Banner Configuration cannot be null");
        }
        setClickThroughAction(ClickThroughActionDecoder.from(configuration.getOnClickBrowserOption()));
        setAdSizes(toAdSizes(configuration.getAcceptedSizes()));
        return configuration;
    }

    /**
     * Completes only when the SDK calls one of the listener methods. Each call replaces the
     * listener, so only the latest show gets the callbacks.
     */
    private Single<AppNexusBannerShowResponse> loadAd(AppNexusBannerShowResponse response, SingleReference<XandrProductTracker> trackerReference) {
        return Single.create(emitter -> {
            setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdLoaded(AdView adView) {
                    if (trackerReference.get() != null) {
                        trackerReference.get().adDisplay();
                    }
                    emitter.onSuccess(response);
                }

                @Override
                public void onAdRequestFailed(AdView adView, ResultCode errorCode) {
                    AppNexusLoadException error = new AppNexusLoadException(errorCode);
                    if (trackerReference.get() != null) {
                        trackerReference.get().adError(error);
                    }
                    // A failed request is recorded on the response and still emitted as success,
                    // so it skips onErrorReturn and passes through the success mapping in show.
                    response.error(error);
                    emitter.onSuccess(response);
                }
            });
            if (trackerReference.get() != null) {
                trackerReference.get().adRequest();
            }
            loadAd();
        });
    }

    private AppNexusBannerShowResponse updateTargeting(AppNexusBannerShowResponse response) {
        // Clearing first keeps keywords from an earlier show on this view out of the new request.
        clearCustomKeywords();
        for (KeyValueTargeting segment : response.getSegmentation()) {
            addCustomKeywords(segment.getKey(), segment.getValue());
        }
        setInventoryCodeAndMemberID(response.getPlacement().getMemberId(), response.getPlacement().getInventoryCode());
        return response;
    }

    /**
     * Converts each size to an int width and height pair, keeping the order; an empty list gives
     * an empty size list.
     */
    private ArrayList<AdSize> toAdSizes(List<Size> acceptedSizes) {
        ArrayList<AdSize> adSizes = new ArrayList<>();
        for (Size size : acceptedSizes) {
            adSizes.add(new AdSize(size.getWidth().intValue(), size.getHeight().intValue()));
        }
        return adSizes;
    }

    private void setupLifecycle() {
        LifecycleOwner lifecycleOwner = lifecycleService.getLifecycleOwner(getContext());
        // Without a lifecycle owner for this context, no observer is registered and onDestroy is
        // never called for this view.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        activityOnDestroy();
    }
}
