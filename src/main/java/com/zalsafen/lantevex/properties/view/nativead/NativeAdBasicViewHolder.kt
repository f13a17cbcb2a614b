/*
 * Binds one CardNativeAd to a basic native-ad row in a RecyclerView list. bind shows the ad's
 * photo, or a placeholder illustration when there is none, and draws the advertisement badge with
 * Compose. It shows the branding container only when the ad has an icon, then sets the title and
 * description.
 */
package com.zalsafen.lantevex.properties.view.nativead

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAd
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.ui.R as PropertiesUiR
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdBasicBinding
import com.zalsafen.lantevex.properties.view.components.BadgeAdvertisement

internal class NativeAdBasicViewHolder(
    private val binding: ViewItemNativeAdBasicBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardNativeAd: CardNativeAd, context: Context) {
        cardNativeAd.image?.let {
            binding.nativeAdPhoto.propertyPhotoImage.setImageDrawable(it)
        } ?: run {
            // Rows are recycled, so the old drawable is cleared before the placeholder background
            // is set.
            binding.nativeAdPhoto.propertyPhotoImage.setImageDrawable(null)
            binding.nativeAdPhoto.propertyPhotoImage.background = context.getDrawableCompat(R.drawable.illustration_without_photo)
        }

        // The badge text is read from the context on each bind.
        binding.badgeAdvertisement.setContent {
            val text = context.getString(PropertiesUiR.string.advertisement_title)
            BadgeAdvertisement(
                text = text
            )
        }

        cardNativeAd.icon?.let {
            binding.imageBranding.setImageDrawable(it)
            binding.agencyLogo.isVisible = true
        } ?: run {
            binding.agencyLogo.isVisible = false
        }

        // A null title or description becomes empty text, so a reused row does not keep the
        // previous ad's words.
        binding.nativeAdTitle.text = cardNativeAd.title ?: ""
        binding.nativeAdDescription.text = cardNativeAd.description ?: ""
    }
}
