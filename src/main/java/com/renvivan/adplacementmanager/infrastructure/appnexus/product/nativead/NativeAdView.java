/*
 * A FrameLayout that implements NativeAd by running the whole AppNexus native request as one
 * reactive chain. show resolves a placement, creates the tracker, renderer and listener, builds
 * the segmentation key-values, then creates, configures and loads the SDK request. The returned
 * Single emits the response once loading has started; the ad itself arrives later through the
 * listener. adRequest, nativeAdRenderer and nativeAdListener are fields shared between steps, so
 * init must run before show, and the steps depend on running in that order. A failure in any step
 * is reported to the tracker when one exists and becomes an error response.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.appnexus.opensdk.NativeAdRequest;
import com.google.gson.Gson;
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.KeyValueTargeting;
import com.renvivan.adplacementmanager.domain.OnClickBrowserOption;
import com.renvivan.adplacementmanager.domain.nativead.NativeAd;
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfiguration;
import com.renvivan.adplacementmanager.domain.nativead.NativeAdRenderer;
import com.renvivan.adplacementmanager.domain.shared.SingleReference;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacement;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacementFactory;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.common.ClickThroughActionDecoder;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.error.AdErrorException;
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.textlink.NativeTextlinkAdListener;
import com.renvivan.adplacementmanager.infrastructure.appnexus.segmentation.AppNexusSegmentationFactory;
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider;
import com.renvivan.adplacementmanager.infrastructure.mushroom.XandrProductTracker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

public class NativeAdView extends FrameLayout implements NativeAd {

    private NativeAdListener nativeAdListener;
    private NativeAdRenderer nativeAdRenderer;
    private NativeAdRequest adRequest;
    private NativeAdRequestFactory nativeAdRequestFactory;
    private AppNexusPlacementFactory appNexusPlacementFactory;
    private AppNexusSegmentationFactory appNexusSegmentationFactory;
    private Gson gson;
    private Boolean showBannerLabel;
    private MushroomTrackerProvider mushroomTrackerProvider;

    /**
     * Only stores the context. show dereferences the factories that init sets, so init has to be
     * called first.
     */
    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Returns this so construction and initialisation fit in one expression. The banner label
     * defaults to true until a configuration replaces it.
     */
    public NativeAdView init(AppNexusSegmentationFactory appNexusSegmentationFactory, AppNexusPlacementFactory appNexusPlacementFactory, NativeAdRequestFactory nativeAdRequestFactory, Gson gson, MushroomTrackerProvider mushroomTrackerProvider) {
        this.appNexusPlacementFactory = appNexusPlacementFactory;
        this.appNexusSegmentationFactory = appNexusSegmentationFactory;
        this.nativeAdRequestFactory = nativeAdRequestFactory;
        this.gson = gson;
        this.mushroomTrackerProvider = mushroomTrackerProvider;
        this.showBannerLabel = true;
        return this;
    }

    /**
     * The response and tracker reference are created per call and captured by the lambdas, so each
     * show has its own tracker. The listener, renderer and request fields, however, are
     * overwritten by the latest call.
     */
    @Override
    public Single<AdvertisingProductShowResponse> show(NativeAdConfiguration configuration, Map<String, String> dataLayerMap) {

        AppNexusNativeAdShowResponse response = new AppNexusNativeAdShowResponse();
        SingleReference<XandrProductTracker> trackerReference = new SingleReference<>();

        // Only the banner label is guarded here. A null configuration is turned into an
        // IllegalArgumentException by createPlacementWith before any lambda below dereferences it.
        if(configuration!=null){
            this.showBannerLabel = configuration.getHasBannerLabel();
        }

        return createPlacementWith(configuration, dataLayerMap)
                .doOnSuccess(appNexusPlacement -> {

                    // The tracker is created and stored before the listener, so the listener
                    // receives a reference that already holds it.
                    String positionInPage = appNexusSegmentationFactory.getAdPositionValue(dataLayerMap, appNexusPlacement, configuration.getPositionInPage());

                    XandrProductTracker tracker = mushroomTrackerProvider.xandrProductTracker(positionInPage, appNexusPlacement, NativeAdView.class.getSimpleName());
                    trackerReference.set(tracker);

                    response.addPlacement(appNexusPlacement);
                    // This must be assigned before createNativeAdListener and setRenderIfExist
                    // run, because both read the field rather than the configuration.
                    nativeAdRenderer = configuration.getNativeAdRenderer();
                    nativeAdListener = createNativeAdListener(configuration, dataLayerMap, response, trackerReference);

                })
                .flatMap(appNexusPlacement -> {
                    return mapSegmentationAndCreateRequest(appNexusPlacement, configuration, dataLayerMap, response, trackerReference);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                            if(trackerReference.get() != null){
                                trackerReference.get().adError(throwable);
                            }
                            return response.error(throwable);
                        }
                );
    }

    public void unRegisterTracking() {
        // Does nothing until show has created a listener.
        if (nativeAdListener != null) {
            nativeAdListener.unRegister();
        }
    }

    public Boolean hasBannerLabel() {
        return showBannerLabel;
    }

    private Single<AdvertisingProductShowResponse> mapSegmentationAndCreateRequest(AppNexusPlacement appNexusPlacement, NativeAdConfiguration configuration, Map<String, String> dataLayerMap, AppNexusNativeAdShowResponse response, SingleReference<XandrProductTracker> trackerReference) {

        // Stores the segmentation in the response before the request is built. After the request
        // Completable finishes, it emits that same response object.
        return appNexusSegmentationFactory.fromDataLayerMap(dataLayerMap, appNexusPlacement, configuration.getPositionInPage())
                .doOnSuccess(response::addSegmentation)
                .flatMap(segmentation -> {
                            return createRequestWith(appNexusPlacement, segmentation, configuration.getOnClickBrowserOption(), response, trackerReference)
                                    .andThen(Single.just(response));
                        }
                );
    }

    private Completable createRequestWith(AppNexusPlacement appNexusPlacement, List<KeyValueTargeting> segmentation, OnClickBrowserOption onClickBrowserOption, AppNexusNativeAdShowResponse response, SingleReference<XandrProductTracker> trackerReference) {

        // adRequest is a field because the Completables below read it lazily inside their lambdas.
        // andThen subscribes them only after this assignment, so each one sees this request.
        adRequest = nativeAdRequestFactory
                .createRequest(getContext(), appNexusPlacement.getInventoryCode(), appNexusPlacement.getMemberId());

        // Keywords, renderer id, listener and click-through action are all set before loadAd, so
        // the request is fully configured when loading starts.
        return addSegmentation(segmentation)
                .andThen(setRenderIfExist())
                .andThen(Completable.fromRunnable(() -> adRequest.setListener(nativeAdListener)))
                .andThen(Completable.fromRunnable(() -> adRequest.setClickThroughAction(ClickThroughActionDecoder.from(onClickBrowserOption))))
                .andThen(loadAd(trackerReference));
    }

    private Single<AppNexusPlacement> createPlacementWith(NativeAdConfiguration configuration, Map<String, String> dataLayerMap) {

        // Maybe.fromCallable treats a null configuration as empty, and switchIfEmpty turns that
        // into the IllegalArgumentException.
        return Maybe.fromCallable(() -> configuration)
                .switchIfEmpty(Single.error(new IllegalArgumentException("Native Configuration cannot be null")))
                .flatMap(nativeAdConfiguration -> appNexusPlacementFactory.fromDataLayerMap(configuration.getPlacementCode(), dataLayerMap));
    }

    private Completable loadAd(SingleReference<XandrProductTracker> trackerReference) {
        // The tracker records the request attempt before loadAd runs. If loadAd returns false, the
        // value is filtered out and the empty result becomes an AdErrorException. If it returns
        // true, the Completable completes.
        return Single.fromCallable(() -> {
                    if(trackerReference.get() != null) {
                        trackerReference.get().adRequest();
                    }
                    return adRequest.loadAd();
                })
                .filter(canPerformRequest -> canPerformRequest == true)
                .switchIfEmpty(Single.error(new AdErrorException("Request cannot be performed")))
                .ignoreElement();
    }

    private Completable addSegmentation(List<KeyValueTargeting> segmentation) {
        // Keywords are added in list order. An empty list adds nothing and completes at once.
        return Observable.fromIterable(segmentation)
                .doOnNext(segmentationModel -> adRequest.addCustomKeywords(segmentationModel.getKey(), segmentationModel.getValue()))
                .ignoreElements();
    }

    private Completable setRenderIfExist() {

        // A null renderer id leaves the Maybe empty, so setRendererId is skipped and the chain
        // still completes.
        return Maybe.fromCallable(() -> nativeAdRenderer.getRendererId())
                .flatMapCompletable(rendererId -> Completable.fromRunnable(() -> adRequest.setRendererId(rendererId)));
    }

    private NativeAdListener createNativeAdListener(NativeAdConfiguration configuration, Map<String, String> dataLayerMap, AppNexusNativeAdShowResponse response, SingleReference<XandrProductTracker> trackerReference) {

        // Textlink configurations get NativeTextlinkAdListener, which also receives the data layer
        // map. Either listener renders into this view and shares the same tracker reference.
        return configuration.isTextlink()
                ? new NativeTextlinkAdListener(dataLayerMap, nativeAdRenderer, this, gson, trackerReference)
                : new NativeAdListener(nativeAdRenderer, this, gson, trackerReference);
    }

    /**
     * Returns this view itself, so the caller places this same object in its layout.
     */
    @Override
    public View view() {
        return this;
    }
}
