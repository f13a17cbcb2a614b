/*
 * Renders a MyDominance native ad into a host FrameLayout. It replaces the container's content
 * with a newly inflated card, then copies the ad's icon, title, text color and background color
 * onto that card, using palette colors when a color string can't be parsed.
 */
package com.zalsafen.lantevex.property.view.ui.advertising.modules

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAd
import com.zalsafen.lantevex.advertisingui.saitama.nativead.mydominance.MyDominanceNativeAdRenderer
import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.base.utils.extensions.tryParseColor
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.databinding.ViewDetailMydominanceBinding

class DetailMyDominanceInstalledUikitComponent : MyDominanceNativeAdRenderer {

    override fun show(frameLayout: FrameLayout, myDominanceNativeAd: MyDominanceNativeAd) = with(frameLayout) {
        // Clears any earlier card first; otherwise each call would stack another layout inside the
        // same container.
        removeAllViews()
        // Passing true attaches the inflated root to frameLayout, so no separate addView call is
        // needed.
        with(ViewDetailMydominanceBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)) {
            // With no icon, the layout's own drawable stays in place.
            myDominanceNativeAd.icon?.let {
                detailMyDominanceIcon.setImageDrawable(it)
            }
            (myDominanceNativeAd.title ?: "").let {
                detailMyDominanceTitle.text = it.uppercase()
                detailMyDominanceTitle.setTextViewColor(myDominanceNativeAd.textColor)
            }
            // The background color is applied to the card root whether or not an icon or title is
            // present.
            root.setViewColor(myDominanceNativeAd.viewColor)
        }
    }

    // Falls back to white when the color string can't be parsed
    private fun TextView.setTextViewColor(color: String?) {
        setTextColor(color.tryParseColor(context.getColorCompat(R.color.palette_white)))
    }

    // Falls back to dark blue when the color string can't be parsed
    private fun MaterialCardView.setViewColor(color: String?) {
        setCardBackgroundColor(color.tryParseColor(context.getColorCompat(R.color.palette_blue_dark)))
    }
}
