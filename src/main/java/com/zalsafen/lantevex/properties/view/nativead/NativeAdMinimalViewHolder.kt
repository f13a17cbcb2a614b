/*
 * Binds one CardNativeAd to the minimal native-ad row layout, with the same steps as the basic
 * row: photo or placeholder, a Compose advertisement badge, branding shown only when there is an
 * icon, then title and description.
 */
package com.zalsafen.lantevex.properties.view.nativead

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAd
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.ui.R as PropertiesUiR
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdMinimalBinding
import com.zalsafen.lantevex.properties.view.components.BadgeAdvertisement

internal class NativeAdMinimalViewHolder(
    private val binding: ViewItemNativeAdMinimalBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardNativeAd: CardNativeAd, context: Context) {
        cardNativeAd.image?.let {
            binding.nativeAdPhoto.propertyPhotoImage.setImageDrawable(it)
        } ?: run {
            // Clearing the drawable first stops a recycled row from showing the previous ad's
            // photo over the placeholder.
            binding.nativeAdPhoto.propertyPhotoImage.setImageDrawable(null)
            binding.nativeAdPhoto.propertyPhotoImage.background = context.getDrawableCompat(R.drawable.illustration_without_photo)
        }

        binding.badgeAdvertisement.setContent {
            val text = context.getString(PropertiesUiR.string.advertisement_title)
            BadgeAdvertisement(
                text = text
            )
        }

        // Without an icon, the whole agencyLogo view is hidden rather than left empty.
        cardNativeAd.icon?.let {
            binding.imageBranding.setImageDrawable(it)
            binding.agencyLogo.isVisible = true
        } ?: run {
            binding.agencyLogo.isVisible = false
        }

        // Empty strings replace null, so stale text from a reused row is overwritten.
        binding.nativeAdTitle.text = cardNativeAd.title ?: ""
        binding.nativeAdDescription.text = cardNativeAd.description ?: ""
    }
}
