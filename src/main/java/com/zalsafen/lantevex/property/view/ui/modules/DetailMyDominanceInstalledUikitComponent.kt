/*
 * Renders a sticky native ad inside a card on the detail screen. bind asks the ad manager for a
 * native ad, adds that ad's view to the caller's container, then shows it with a configuration
 * whose renderer is this object, so the ad library calls back into onAdLoaded to draw the content.
 * The ad's additional description supplies the card and text colours, and each one has a theme
 * colour resource passed as the fallback.
 */
package com.zalsafen.lantevex.property.view.ui.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.extensions.subscribeAndLog
import com.zalsafen.lantevex.base.utils.extensions.tryParseColor
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.ViewDetailMydominanceBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemMyDominanceViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.mydominance.DetailMyDominanceComponent
import com.renvivan.adplacementmanager.client.AdvertisingProductManager
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfigurationBuilder
import com.renvivan.adplacementmanager.domain.nativead.NativeAdRenderer
import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel
import java.util.Locale

class DetailMyDominanceInstalledUikitComponent(
    private val imageLoader: ImageLoader,
    private val advertisingProductManager: AdvertisingProductManager,
    private val nativeAdConfigurationBuilder: NativeAdConfigurationBuilder
) : DetailMyDominanceComponent, NativeAdRenderer {

    /**
     * Built once, on the first show call, because the configuration passes this instance as the
     * renderer.
     */
    private val nativeAdConfiguration by lazy {
        nativeAdConfigurationBuilder
            .withPlacementCode("sticky")
            .withNativeAdRenderer(this)
            .build()
    }

    fun bind(
        context: Context,
        detailItemMyDominance: DetailItemMyDominanceViewModel,
        container: ViewGroup
    ) {
        // The ad view is attached before show runs, since flatMap only subscribes to show after
        // doOnSuccess has added the view.
        advertisingProductManager.createNativeAd(context)
            .doOnSuccess { nativeAd ->
                container.addView(nativeAd.view())
            }
            .flatMap {
                it.show(nativeAdConfiguration, detailItemMyDominance.advertisingDataLayerParams)
            }
            .subscribeAndLog()
    }

    override fun onAdLoaded(nativeAdModel: NativeAdModel, parent: ViewGroup) {
        // Clears whatever the parent already holds so that repeated loads do not stack layouts;
        // the binding is then inflated straight into that parent.
        parent.removeAllViews()
        val binding = ViewDetailMydominanceBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        nativeAdModel.icon?.let { imageLoader.loadRemoteOriginalImage(it, binding.detailMyDominanceIcon) }
        // A missing title becomes an empty string, and the text is upper-cased with the device's
        // default locale.
        val title = nativeAdModel.title ?: ""
        binding.detailMyDominanceTitle.text = title.uppercase(Locale.getDefault())
        binding.detailMyDominanceTitle.setTextViewColor(nativeAdModel.additionalDescription)
        binding.root.setViewColor(nativeAdModel.additionalDescription)
    }

    private fun TextView.setTextViewColor(additionalDescription: String?) {
        // For a description like "#112233;#FFFFFF", position 1 gives "#FFFFFF". A description with
        // one segment, or none at all, yields null here, and the inverse text colour resource is
        // passed as the fallback.
        val textColor = splitColorOnPosition(additionalDescription, 1)
        setTextColor(textColor.tryParseColor(context.getColorCompat(R.color.textColorPrimaryInverse)))
    }

    private fun MaterialCardView.setViewColor(additionalDescription: String?) {
        val bkColor = splitColorOnPosition(additionalDescription, 0)
        setCardBackgroundColor(bkColor.tryParseColor(context.getColorCompat(R.color.colorAccent)))
    }

    // The description holds ";"-separated colours: background first, then text.
    fun splitColorOnPosition(additionalDescription: String?, position: Int): String? = additionalDescription?.split(";")?.getOrNull(position)

    override val rendererId: Int?
        get() = null
}
