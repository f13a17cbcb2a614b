/*
 * Loads one Google Ad Manager native ad into a FrameLayout and renders it with renderers looked up
 * in the internal registry by the ids in the renderer configuration. A programmatic renderer, a
 * custom-format renderer or both can be registered. createView registers both loaders on one
 * AdLoader.Builder, applies targeting, sends the request and returns the still-empty root at once.
 * The ad arrives later through the loader callbacks, which render into that root and keep the ad
 * objects in fields so destroyView can release them. A custom-format ad that rendered without
 * error is also kept, so displayed can forward it to the listener subscribed in init.
 */
package com.fenlelia.android.saitama.domain.product

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.fenlelia.android.saitama.domain.notification.Channel
import com.fenlelia.android.saitama.domain.placeholder.PlaceHolder
import com.fenlelia.android.saitama.domain.placeholder.PlaceHolderRegistry
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdListener
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.CustomAdNotification
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.NativeAdRenderer
import com.fenlelia.android.saitama.infrastructure.google.admanager.nativead.renderer.SaitamaInternalNativeRendererRegistry
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

class GoogleAdManagerNativeV1Product(
    positionId: PositionId,
    val adUnitId: String,
    val targeting: GoogleAdManagerTargeting,
    val rendererConfiguration: GoogleAdManagerNativeRendererConfiguration,
    private val showCustomNativeAdChoices: Boolean,
    private val saitamaInternalNativeRendererRegistry: SaitamaInternalNativeRendererRegistry,
    customAdListener: CustomAdListener
) : SelfContainedProduct(
    technology = "googleAdManagerNative-v1",
    positionId, group = null
) {

    /**
     * Subscribed once in init and notified only from displayed, with the last custom-format ad
     * that rendered fully.
     */
    private val customAdChannel = Channel<CustomAdNotification>()
    /**
     * Reset to null on each createView and set only after a custom-format ad has been shown
     * without throwing.
     */
    private var nativeCustomFormatAd: NativeCustomFormatAd? = null
    /**
     * These three fields hold what the loader callbacks produced, so destroyView can release it
     * and clear it.
     */
    private var renderedNativeAd: NativeAd? = null
    private var renderedNativeAdView: NativeAdView? = null
    private var renderedCustomNativeAd: NativeCustomFormatAd? = null

    init {
        customAdChannel.subscribe(customAdListener)
    }

    /**
     * Steps must run in this order: every format is registered and the options are set on the
     * builder before build(), and onAdRequested is reported right after loadAds.
     */
    override fun createView(context: Context, saitamaAdId: SaitamaAdId?): View {
        val rootView = FrameLayout(context)
        val adProductListener = GoogleAdProductListener(
            rootView, this, saitamaAdId?.page,
            placeHolderView = PlaceHolderRegistry.createPlaceHolderView(
                rootView, positionId.value, PlaceHolder.ProductType.NATIVE
            )
        )
        val adLoaderBuilder =
            AdLoader.Builder(context, adUnitId).withAdListener(adProductListener)
        // Both formats share one builder, so whichever format the response carries runs only its
        // own callback.
        buildProgrammaticNativeAdLoader(adLoaderBuilder, this, rootView)
        buildCustomNativeAdLoader(adLoaderBuilder, this, rootView)
        adLoaderBuilder
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build()
            )
        val adRequestBuilder = AdManagerAdRequest.Builder()
        targeting.configure(adRequestBuilder, saitamaAdId)
        val request = adRequestBuilder.build()
        // The count 1 asks the loader for a single ad.
        adLoaderBuilder.build().loadAds(request, 1)
        adProductListener.onAdRequested()
        return rootView
    }

    /**
     * Only FrameLayout views, the type createView returns, are handled. Each field is nulled after
     * destroy, so a repeated call does nothing.
     */
    override fun destroyView(view: View) {
        if (view is FrameLayout) {
            renderedCustomNativeAd?.destroy()
            renderedCustomNativeAd = null
            renderedNativeAd?.destroy()
            renderedNativeAd = null
            renderedNativeAdView?.destroy()
            renderedNativeAdView = null
        }
    }

    /**
     * Only custom-format ads are forwarded here. Programmatic ads are never put in
     * nativeCustomFormatAd.
     */
    override fun displayed(page: Int?, timeElapsed: Long) {
        super.displayed(page, timeElapsed)
        nativeCustomFormatAd?.also {
            notifyCustomAd(it)
        }
    }

    /**
     * Records the impression and starts open measurement on the root view. If the view is not yet
     * attached, this waits for the first attach. Any failure is logged and not thrown.
     */
    private fun onAttachCustomNativeAd(
        nativeAdView: FrameLayout, product: GoogleAdManagerNativeV1Product, ad: NativeCustomFormatAd
    ) {
        if (nativeAdView.isAttachedToWindow) {
            Log.d("Saitama", "attaching customNative ad ${product.positionId}")
            runCatching {
                ad.recordImpression()
                // android-saitama provides the view for the display measurement session
                ad.getDisplayOpenMeasurement()?.also { omMeasurement ->
                    omMeasurement.setView(nativeAdView)
                    omMeasurement.start()
                }
            }.onFailure {
                Log.d(
                    "Saitama",
                    "Error recording Impression customNative ad ${product.positionId} throwable: ($it)"
                )
            }
        } else {
            nativeAdView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first makes later re-attaches record nothing more.
                    nativeAdView.removeOnAttachStateChangeListener(this)
                    Log.d("Saitama", "attaching customNative ad ${product.positionId}")
                    runCatching {
                        ad.recordImpression()
                        // android-saitama provides the view for the display measurement session
                        ad.getDisplayOpenMeasurement()?.also { omMeasurement ->
                            omMeasurement.setView(nativeAdView)
                            omMeasurement.start()
                        }
                    }.onFailure {
                        Log.d(
                            "Saitama",
                            "Error recording Impression customNative ad ${product.positionId} throwable: ($it)"
                        )
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Do nothing
                }
            }
            )
        }
    }

    /**
     * Needs a renderer registered under customRendererId whose type is NativeAdRenderer.Custom,
     * because the cast throws for any other type. With no renderer found, no custom format is
     * registered.
     */
    private fun buildCustomNativeAdLoader(
        adLoaderBuilder: AdLoader.Builder,
        product: GoogleAdManagerNativeV1Product,
        rootView: FrameLayout
    ) {
        // Clears the ad left from an earlier createView, so displayed cannot forward it before the
        // new ad renders.
        nativeCustomFormatAd = null
        val customRendererId = product.rendererConfiguration.customRendererId
        val customFormatId = product.rendererConfiguration.customFormatId
        val customRender =
            saitamaInternalNativeRendererRegistry.find(customRendererId) as NativeAdRenderer.Custom?
        customRender?.also {
            // renderedCustomNativeAd is set before rendering, so destroyView releases the ad even
            // if show throws. The null third argument passes no click handler.
            adLoaderBuilder.forCustomFormatAd(customFormatId, { ad ->
                renderedCustomNativeAd = ad
                runCatching {
                    it.show(rootView, ad)
                    addAdChoices(rootView, ad)
                    onAttachCustomNativeAd(rootView, product, ad)
                    // Set last, so an ad whose show, ad-choices or impression step threw is never
                    // forwarded by displayed.
                    this.nativeCustomFormatAd = ad
                }.onFailure {
                    Log.e("Saitama", "Error showing custom format ad ${product.positionId}", it)
                }
            }, null)
        }
    }

    /**
     * Registers a plain native ad callback only when programmaticRendererId is non-null and the
     * registry finds a renderer for it. A non-Programmatic renderer makes the cast throw.
     */
    private fun buildProgrammaticNativeAdLoader(
        adLoaderBuilder: AdLoader.Builder,
        product: GoogleAdManagerNativeV1Product,
        rootView: FrameLayout
    ) {
        val programmaticNativeRendererId =
            product.rendererConfiguration.programmaticRendererId
        programmaticNativeRendererId?.also { programmaticNativeRendererId ->
            val programmaticRenderer =
                saitamaInternalNativeRendererRegistry.find(programmaticNativeRendererId) as NativeAdRenderer.Programmatic?
            programmaticRenderer?.also { renderer ->
                val nativeAdView = NativeAdView(rootView.context)
                // The NativeAdView joins the root now, before any ad arrives, and the callback
                // fills it later.
                rootView.addView(nativeAdView)

                adLoaderBuilder.forNativeAd { ad ->
                    renderedNativeAd = ad
                    renderedNativeAdView = nativeAdView
                    runCatching {
                        renderer.show(nativeAdView, ad)
                        // The renderer fills the view's contents first, then the ad is bound to
                        // the populated view.
                        nativeAdView.setNativeAd(ad)
                    }.onFailure {
                        Log.e("Saitama", "Error showing programmatic ad ${product.positionId}", it)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless showCustomNativeAdChoices is set and the ad has an image under the asset
     * name "3011". The same name is passed to performClick when the image is tapped.
     */
    private fun addAdChoices(
        root: FrameLayout,
        ad: NativeCustomFormatAd
    ) {
        if (this.showCustomNativeAdChoices) {
            Log.d("Saitama", "showing customNative ad choices")
            ad.getImage("3011")?.also { adChoicesImageAsset ->
                val adChoices = ImageView(root.context)
                // FrameLayout.LayoutParams takes pixels, so this is 40 by 40 raw pixels whatever
                // the screen density.
                val params = FrameLayout.LayoutParams(AD_CHOICES_IMAGE_WIDTH, AD_CHOICES_IMAGE_HEIGHT)
                params.gravity = Gravity.TOP or Gravity.END
                adChoices.layoutParams = params
                adChoices.adjustViewBounds = true
                adChoices.setImageDrawable(adChoicesImageAsset.drawable)
                adChoices.setOnClickListener {
                    ad.performClick("3011")
                }
                // Added after the renderer's content, so it is drawn above it in the top-end
                // corner.
                root.addView(adChoices)
            }
        }
    }

    private fun notifyCustomAd(ad: NativeCustomFormatAd) {
        customAdChannel.notify(CustomAdNotification(ad))
    }

    companion object {
        private const val AD_CHOICES_IMAGE_HEIGHT = 40
        private const val AD_CHOICES_IMAGE_WIDTH = 40
    }
}
