/*
 * Binds one CardNativeAd to the premium native-ad row: photo or placeholder illustration, branding
 * icon, title and description. Unlike the basic and minimal rows, it draws no advertisement badge,
 * and it toggles borderImageBranding instead of agencyLogo.
 */
package com.zalsafen.lantevex.properties.view.nativead

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAd
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdPremiumBinding

internal class NativeAdPremiumViewHolder(
    private val binding: ViewItemNativeAdPremiumBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardNativeAd: CardNativeAd, context: Context) {
        cardNativeAd.image?.let {
            binding.nativeAdPhoto.propertyPhotoImage.setImageDrawable(it)
        } ?: run {
            // Clears any drawable left from a previous bind, since rows are recycled.
            binding.nativeAdPhoto.propertyPhotoImage.setImageDrawable(null)
            binding.nativeAdPhoto.propertyPhotoImage.background = context.getDrawableCompat(R.drawable.illustration_without_photo)
        }

        cardNativeAd.icon?.let {
            binding.imageBranding.setImageDrawable(it)
            binding.borderImageBranding.isVisible = true
        } ?: run {
            binding.borderImageBranding.isVisible = false
        }

        // Null text maps to empty, so each bind overwrites the row's earlier values.
        binding.nativeAdTitle.text = cardNativeAd.title ?: ""
        binding.nativeAdDescription.text = cardNativeAd.description ?: ""
    }
}
