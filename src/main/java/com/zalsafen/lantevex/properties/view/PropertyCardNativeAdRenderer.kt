/*
 * Renders a loaded native ad by inflating the ad row layout into the given parent and binding it
 * through a throwaway NativeAdHolder with the injected image loader.
 */
package com.zalsafen.lantevex.properties.view

import android.view.View
import android.view.ViewGroup
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.renvivan.adplacementmanager.domain.nativead.NativeAdRenderer
import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel

class PropertyCardNativeAdRenderer(
    private val imageLoader: ImageLoader
) : NativeAdRenderer {

    override val rendererId: Int? = null

    override fun onAdLoaded(nativeAdModel: NativeAdModel, parent: ViewGroup) {
        // Inflating with a root attaches the layout and returns parent itself, so the holder's
        // lookups and click listener act on parent.
        val adView = View.inflate(parent.context, R.layout.view_item_native_ad, parent)
        val nativeAdHolder = NativeAdHolder(adView)
        nativeAdHolder.bind(nativeAdModel, imageLoader)
    }
}
