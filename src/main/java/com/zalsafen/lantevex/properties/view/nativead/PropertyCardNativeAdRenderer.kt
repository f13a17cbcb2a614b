/*
 * Renders a card-style native ad inside the given FrameLayout, using one of four layouts chosen by
 * the type of the list item shown before it. The matching binding is inflated directly into the
 * frame. A view holder then fills that binding from the ad, using the frame's context.
 */
package com.zalsafen.lantevex.properties.view.nativead

import android.widget.FrameLayout
import com.fenlelia.realestate.core.utils.extensions.getLayoutInflater
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAd
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdAdvancedBinding
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdBasicBinding
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdMinimalBinding
import com.zalsafen.lantevex.properties.ui.databinding.ViewItemNativeAdPremiumBinding

class PropertyCardNativeAdRenderer : CardNativeAdRenderer {

    /**
     * Premium, Advanced and Basic are matched by comparing their int values with previousItemType.
     * Inflating with attachToRoot set to true makes each new view a child of frameLayout as soon
     * as it is created.
     */
    override fun show(frameLayout: FrameLayout, cardNativeAd: CardNativeAd, previousItemType: Int?) {
        if (previousItemType == CardNativeAdRenderer.CardType.Premium.type) {
            NativeAdPremiumViewHolder(
                ViewItemNativeAdPremiumBinding.inflate(
                    frameLayout.context.getLayoutInflater(),
                    frameLayout,
                    true
                )
            ).bind(cardNativeAd, frameLayout.context)
        } else if (previousItemType == CardNativeAdRenderer.CardType.Advanced.type) {
            NativeAdAdvancedViewHolder(
                ViewItemNativeAdAdvancedBinding.inflate(
                    frameLayout.context.getLayoutInflater(),
                    frameLayout,
                    true
                )
            ).bind(cardNativeAd, frameLayout.context)
        } else if (previousItemType == CardNativeAdRenderer.CardType.Basic.type) {
            NativeAdBasicViewHolder(
                ViewItemNativeAdBasicBinding.inflate(
                    frameLayout.context.getLayoutInflater(),
                    frameLayout,
                    true
                )
            ).bind(cardNativeAd, frameLayout.context)
        } else {
            // Reached when previousItemType is null, is a CardType that is not listed above, or is
            // any other int.
            NativeAdMinimalViewHolder(
                ViewItemNativeAdMinimalBinding.inflate(
                    frameLayout.context.getLayoutInflater(),
                    frameLayout,
                    true
                )
            ).bind(cardNativeAd, frameLayout.context)
        }
    }
}
