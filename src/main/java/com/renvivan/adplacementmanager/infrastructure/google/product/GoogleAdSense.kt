/*
 * Shows Google search ads in one SearchAdView that the object creates at construction and hands
 * out through view(). show builds the request on a computation thread and creates a tracker, then
 * switches to the main thread to configure the view and load the ad. loadAd turns the view's
 * listener callbacks into a Single. A SingleReference carries the tracker from the request step to
 * those callbacks. Load failures reach the caller as a successful emission whose response holds
 * the error, never as onError.
 */
package com.renvivan.adplacementmanager.infrastructure.google.product

import android.content.Context
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.search.DynamicHeightSearchAdRequest
import com.google.android.gms.ads.search.SearchAdView
import com.renvivan.adplacementmanager.client.ProductionMode
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse
import com.renvivan.adplacementmanager.domain.adsense.AdSense
import com.renvivan.adplacementmanager.domain.adsense.AdSenseConfiguration
import com.renvivan.adplacementmanager.domain.shared.SingleReference
import com.renvivan.adplacementmanager.infrastructure.google.segmentation.AdSenseSearchTermsProvider
import com.renvivan.adplacementmanager.infrastructure.mushroom.GoogleAdSenseProductTracker
import com.renvivan.adplacementmanager.infrastructure.mushroom.MushroomTrackerProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GoogleAdSense(
    context: Context,
    private val productionMode: ProductionMode,
    private val adSenseSearchTermsProvider: AdSenseSearchTermsProvider,
    private val mushroomTrackerProvider: MushroomTrackerProvider
) : AdSense {
    private val searchAdView = SearchAdView(context)
    /**
     * Ad unit id and size are set on the first show only; later calls reuse them even if their
     * configuration names another adUnitId.
     */
    private var adViewConfigured = false

    override fun view(): View {
        return searchAdView
    }

    override fun show(
        configuration: AdSenseConfiguration,
        dataLayer: Map<String, String>?
    ): Single<AdvertisingProductShowResponse> {
        val trackerReference = SingleReference<GoogleAdSenseProductTracker>()
        // Request building runs on the computation scheduler; the view is touched only after
        // observeOn moves work to the main thread, as Android views require.
        return Single.fromCallable {
            createRequest(configuration, dataLayer)
        }.doOnSuccess {
            trackerReference.set(
                mushroomTrackerProvider.googleAdSenseProductTracker(
                    configuration.adUnitId,
                    GoogleAdSense::class.java.simpleName
                )
            )
        }.subscribeOn(Schedulers.computation())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .flatMap {
                if (!adViewConfigured) {
                    searchAdView.adUnitId = configuration.adUnitId
                    searchAdView.adSize = AdSize.SEARCH
                    adViewConfigured = true
                }
                loadAd(it, trackerReference)
            }
    }

    private fun createRequest(
        configuration: AdSenseConfiguration,
        dataLayer: Map<String, String>?
    ): DynamicHeightSearchAdRequest {
        // Falls back to the fixed query when dataLayer is null or the provider yields null.
        val searchTerms =
            dataLayer?.let { adSenseSearchTermsProvider.provide(it) }
                ?: "compra venta de artículos de segunda mano"

        // Test ads are requested in every mode except PRODUCTION.
        val clientOptionsBuilder = DynamicHeightSearchAdRequest.Builder()
            .setQuery(searchTerms)
            .setAdTest(productionMode != ProductionMode.PRODUCTION)
            .setAdvancedOptionValue("csa_styleId", configuration.styleId)
            .setNumber(configuration.numberOfAds)

        // Only the shopping ad type adds the extra ad type option; other types send none.
        if (AdSenseConfiguration.AdType.ADSENSE_FOR_SHOPPING == configuration.adType) {
            clientOptionsBuilder.setAdvancedOptionValue("csa_adType", "plas")
        }

        return clientOptionsBuilder.build()
    }

    private fun loadAd(
        searchAdRequest: DynamicHeightSearchAdRequest,
        trackerReference: SingleReference<GoogleAdSenseProductTracker>
    ): Single<AdvertisingProductShowResponse> {
        return Single.create {
            // Each load replaces the listener, so only the latest Single's emitter gets callbacks;
            // it is set before loadAd so no callback is missed.
            searchAdView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    trackerReference.get()?.adDisplay()
                    it.onSuccess(AdvertisingProductShowResponse().success())
                }

                // The tracker and the response each get their own GoogleAdSenseLoadException
                // wrapping the same error.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    trackerReference.get()?.adError(GoogleAdSenseLoadException(error))
                    it.onSuccess(
                        AdvertisingProductShowResponse().error(
                            GoogleAdSenseLoadException(
                                error
                            )
                        )
                    )
                }
            }
            // Records the request event before starting the load; the ?. calls skip tracking while
            // the reference is still empty.
            trackerReference.get()?.adRequest()
            searchAdView.loadAd(searchAdRequest)
        }
    }
}
